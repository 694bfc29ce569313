/*
 * A clickable row view that inflates a layout into itself holding a label, a state text and a
 * right arrow, then exposes setters for their text, colour and visibility. setCheckItemModel
 * stores a model and a callback, and a tap anywhere on the row hands that stored model to the
 * callback. Until a callback is stored, taps do nothing.
 */
package com.ky.luancheng.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.model.CheckItemModel;

/**
 * 自定义组合控件
 */
public class CheckItemView  extends LinearLayout {
    private Context mContext;

    private TextView labelTv;
    private TextView stateTv;
    private ImageView arrowRightIv;

    private CheckItemModel checkItemModel;
    private OnCheckItemClick checkItemClick;

    public CheckItemView(Context context) {
        // Every constructor chains down to the four-argument one, so initView runs exactly once
        // per instance.
        this(context,null);
    }

    public CheckItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CheckItemView(Context context, AttributeSet attrs, int defStyleAttr){
        this(context, attrs,defStyleAttr,0);
    }

    public CheckItemView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        mContext = context;
        // With attachToRoot set to true, the inflated children become children of this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.check_item_view,this,true);
        labelTv = findViewById(R.id.label_tv);
        stateTv = findViewById(R.id.state_tv);
        arrowRightIv = findViewById(R.id.right_iv);

        // The fields are read at click time rather than captured here, so setCheckItemModel can be
        // called any time after construction.
        setOnClickListener(v -> {
            if(checkItemClick!=null){
                checkItemClick.onItemClick(checkItemModel);
            }
        });
    }


    public void setShowArrowRightIv(boolean showRightIv){
        // INVISIBLE rather than GONE keeps the arrow's space, so the other children do not shift
        // when it is hidden.
        arrowRightIv.setVisibility(showRightIv?VISIBLE:INVISIBLE);
    }


    public void setLabelTxt(String labelTxt){
        labelTv.setText(labelTxt);
    }

    public void setShowArrowStateTxt(boolean showState){
        stateTv.setVisibility(showState?VISIBLE:INVISIBLE);
    }

    public void setStateTxt(String txt){
        stateTv.setText(txt);
    }

    /**
     * Expects a colour resource id, not a colour value, because it resolves the id through
     * getResources().getColor.
     */
    public void setStateTxtColor(int colorResId){
        stateTv.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Model and callback are replaced together; the model is passed to the callback unchanged,
     * even if it is null.
     */
    public void setCheckItemModel(CheckItemModel checkItemModel,OnCheckItemClick onCheckItemClick) {
        this.checkItemModel = checkItemModel;
        this.checkItemClick = onCheckItemClick;
    }


    public interface OnCheckItemClick{
        void onItemClick(CheckItemModel checkItemModel);
    }
}
