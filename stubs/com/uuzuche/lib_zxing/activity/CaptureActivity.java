/* Stand-in for the unserved com.uuzuche.lib_zxing (zxing-library) scan screen. There is no camera here: a plain
 * screen built in code with an EditText for the code text (tag "capture_input") and a button "确定" (tag
 * "capture_ok"). 确定 answers RESULT_OK with extras CodeUtils.RESULT_TYPE = RESULT_SUCCESS and RESULT_STRING = the text
 * (RESULT_FAILED and "" when the text is empty), then finishes. The text can also come in with the intent: extra
 * EXTRA_CODE (the text) or EXTRA_IMAGE_PATH (an image file whose code is read with zxing core); either fills the field. */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    public static final String EXTRA_CODE = "capture_code";
    public static final String EXTRA_IMAGE_PATH = "capture_image_path";

    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫（无相机：请输入二维码内容）");
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mInput = new EditText(this);
        mInput.setId(View.generateViewId());
        mInput.setTag("capture_input");
        mInput.setHint("二维码内容");
        root.addView(mInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setId(View.generateViewId());
        ok.setTag("capture_ok");
        ok.setText("确定");
        ok.setOnClickListener(v -> answer());
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Intent intent = getIntent();
        String code = intent.getStringExtra(EXTRA_CODE);
        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        if (code == null && imagePath != null) {
            code = CodeUtils.decodeFile(imagePath);
            if (code == null) {
                title.setText("图片中没有可识别的二维码");
            }
        }
        if (code != null) {
            mInput.setText(code);
        }
    }

    private void answer() {
        String text = mInput.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, text.isEmpty() ? CodeUtils.RESULT_FAILED : CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, text);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
