/*
 * Shows one checklist row: a label and a state text inflated from a layout, and a tap anywhere on
 * the row hands the model stored by setCheckItemModel to the stored listener. Every constructor
 * chains down to the four-argument one, which inflates and looks up the views, so the text, color
 * and visibility setters work as soon as the view exists. Taps made before a listener is set do
 * nothing.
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

/*
 * 继承 LinearLayout
 */
public class ShuangkongZhengfuCheckItemView extends LinearLayout {
    private Context mContext;
    private TextView labelTv; // label

    /**
     * 状态栏
     */
    private TextView stateTv;

    /**
     * 项点击状态
     */
    private CheckItemModel checkItemModel;
    private OnCheckItemClick checkItemClick;
    private ImageView arrowRightIv;

    public ShuangkongZhengfuCheckItemView(Context context) {
        this(context, null);
    }

    public ShuangkongZhengfuCheckItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuangkongZhengfuCheckItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor is available from API level 21, and the shorter
     * constructors pass null attributes and zero styles into it.
     */
    public ShuangkongZhengfuCheckItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Passing this with attachToRoot true puts the inflated layout inside this LinearLayout,
        // so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.shaungkong_zhengfu_check_item_view, this, true);
        labelTv = findViewById(R.id.label_tv);
        stateTv = findViewById(R.id.state_tv);

        // The listener and model are read when the tap happens, so a later setCheckItemModel call
        // still takes effect; the listener receives whatever model was stored last.
        setOnClickListener(v -> {
            if(checkItemClick != null){
                checkItemClick.onItemClick(checkItemModel);
            }
        });
    }
    public void setLabelTxt(String labelTxt){
        labelTv.setText(labelTxt);
    }

    public void setShowArrowStateTxt(boolean showState){
        // INVISIBLE, not GONE, keeps the hidden state text's space in the layout.
        stateTv.setVisibility(showState ? VISIBLE : INVISIBLE);
    }

    public void setStateTxt(String stateTxt){
        stateTv.setText(stateTxt);
    }

    public void setStateTxtColor(int color){
        stateTv.setTextColor(color);
    }

    public void setCheckItemModel(CheckItemModel checkItemModel,OnCheckItemClick checkItemClick){
        this.checkItemModel = checkItemModel;
        this.checkItemClick = checkItemClick;
    }


    public interface OnCheckItemClick{
        void onItemClick(CheckItemModel checkItemModel);
    }


}
