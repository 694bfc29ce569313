/*
 * A password input built from an EditText and a toggle icon, inflated into this LinearLayout.
 * initView starts from default text, hint, colours and size, and overrides them with any XML
 * attributes. It applies only the values that are set, then chooses the masked or plain input type
 * and the matching icon from hidePwd. Tapping the icon runs updatePwdState, which flips hidePwd
 * and swaps both the input type and the icon. getText and setText wrap the EditText content.
 */
package com.ky.luancheng.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ky.luancheng.R;

/**
 * 自定义组合控件
 */
public class EditTextWithPwdView  extends LinearLayout {
    private Context mContext;
    private EditText pwdEt;
    private ImageView pwdIv;

    /**
     * Set to true when input is masked; the hide_pwd attribute can override it, and each tap on
     * the icon inverts it.
     */
    private  boolean hidePwd = true;//密码是否隐藏

    public EditTextWithPwdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    public EditTextWithPwdView(Context context) {
        this(context,null);
    }

    public EditTextWithPwdView(Context context, AttributeSet attrs) {
       this(context, attrs,0);
    }

    public EditTextWithPwdView(Context context, AttributeSet attrs, int defStyleAttr){
        this(context, attrs,defStyleAttr,0);

    }

    private void initView(Context context, AttributeSet attrs){
        mContext = context;
        String txt = "";//输入框文本
        String hintTxt = "请输入密码";//提示文本
        int textColor = Color.parseColor("#333333");  //输入框字体颜色
        int hintColor = Color.parseColor("#666666");//提示颜色
        float sizeTxt = 12.0F; //字体大小
        int bgResId = 0; //背景


        if(attrs!=null){
            // Attributes are read only when the view comes from XML; code-created instances keep
            // the defaults above.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithPwdView);
            txt = array.getString(R.styleable.EditTextWithPwdView_edit_text);
            hintTxt = array.getString(R.styleable.EditTextWithPwdView_hint_text);
            hidePwd = array.getBoolean(R.styleable.EditTextWithPwdView_hide_pwd,true);
            // The fallback here is 0, so a missing colour attribute leaves the EditText with the
            // colour from its layout.
            textColor = array.getColor(R.styleable.EditTextWithPwdView_text_color,0x000000);
            hintColor = array.getColor(R.styleable.EditTextWithPwdView_hint_color,0x000000);
            sizeTxt = array.getFloat(R.styleable.EditTextWithPwdView_text_size,12.0F);
            bgResId =  array.getResourceId(R.styleable.EditTextWithPwdView_edit_background,0);
            // The TypedArray must be recycled once its values have been read.
            array.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.edit_text_pwd_view,this,true);
        pwdEt = findViewById(R.id.et_pwd);
        pwdIv = findViewById(R.id.pwd_iv);
        // A resource id of 0 means no edit_background was given, so the layout's own background
        // stays.
        if(bgResId > 0){
            pwdEt.setBackgroundResource(bgResId);
        }
        if(!TextUtils.isEmpty(txt)){
            pwdEt.setText(txt);
        }
        // 颜色值带透明度时为负数，0 表示未设置
        if(textColor!=0){
            pwdEt.setTextColor(textColor);
        }
        if(hintColor!=0){
            pwdEt.setHintTextColor(hintColor);
        }

        // setTextSize(float) treats the value as sp, so the default of 12 gives 12sp text.
        if(sizeTxt > 0){
            pwdEt.setTextSize(sizeTxt);
        }

        pwdEt.setHint(hintTxt);

        pwdIv.setOnClickListener(v -> updatePwdState());

        if(hidePwd){
            // The password variation takes effect only when combined with the TYPE_CLASS_TEXT
            // class; without it the text is not masked.
            pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pwdIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.hide_pwd,null));
        }else{
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            pwdIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.show_pwd,null));
        }
    }

    //密码显示隐藏控制
    private void updatePwdState() {
        if(hidePwd){ //显示密码
            hidePwd = false;
            // These two branches repeat the input-type and icon pairs from initView; change both
            // places together, or the icon will disagree with the masking.
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            pwdIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.show_pwd,null));
        }else{//隐藏密码
            hidePwd = true;
            pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pwdIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.hide_pwd,null));
        }
        // 光标移到文本末尾
        pwdEt.setSelection(pwdEt.getText().toString().length());
    }


    public String getText(){
        // The null check returns an empty string instead of throwing if the EditText was not found
        // in the layout.
        return pwdEt!=null ? pwdEt.getText().toString(): "";
    }

    public void setText(String txt){
        if(pwdEt!=null){
            // Null or empty input clears the field to "".
            pwdEt.setText(TextUtils.isEmpty(txt)?"" : txt);
        }
    }

}
