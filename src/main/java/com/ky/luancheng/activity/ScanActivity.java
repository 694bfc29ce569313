/*
 * Device lookup screen. Its code field is filled by hand or from a QR scan. The scan image asks
 * for camera permission before launching the capture screen with request 101, and onActivityResult
 * parses the returned text into an id and a type.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends BaseActivity {


    private ZiXingBean ziXingBean;
    private String type;
    private String qrcodeId;
    private EditText edCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiye_scan;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv,"设备查询");
        // doScan runs only from the permission callback, so the capture screen never opens without
        // camera access.
        findView(R.id.img_scan,v->AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan()));
        edCode = (EditText) findView(R.id.ed_code);
    }

    private void doScan() {
        Intent intent = new Intent(ScanActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Any result type other than success is ignored without a message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // The raw scan text is shown first and is replaced below only by a type-3 id.
                    edCode.setText(result);
                    ziXingBean = new ZiXingBean();
                    try {
                        // The query part starts at "?" and the first value is taken after "=". For
                        // example, "x?id=7&type=3" gives "?id=7" and "type=3", so id "7" and type
                        // "3". Text with no "?" or only one parameter throws, which the catch
                        // below turns into a toast.
                        String parms = result.substring(result.indexOf("?"));

                        String[] strings = parms.split("&");
                        String id = strings[0].substring(strings[0].indexOf("=")+1);
                        String type = strings[1].substring(strings[1].indexOf("=")+1);
                        ziXingBean.id=id;
                        ziXingBean.type=type;
                        // Only type "3" replaces the field with the id; other types keep the raw
                        // text and show a toast.
                        if(ziXingBean.type.equals("3")){
                            edCode.setText(id);
                        }else {
                            ToastUtils.show("扫描的不是维保码或者巡检码，请确认后扫描");
                        }
                    }catch (Exception e){
                        ToastUtils.show("二维码错误");
                    }
                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }
}
