/*
 * Shows the inspection points of one outdoor line for a gas-station or liquefied-gas-station role,
 * and lets the user add a point by choosing a project, scanning a code and filling in a form.
 * initView reads the role to set isType, requests the project list and starts a location fix,
 * while initData reads the line row from the intent and loads its points. The submit button leads
 * to a project pick, a camera permission check, a scan returned to onActivityResult, and the edit
 * dialog, whose confirm posts the point and reloads the list. These steps share state in fields:
 * the coordinates, the chosen project, the parsed scan result and the line row.
 */
package com.ky.luancheng.activity.outdoor.jiaqizhan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.outdoorxianlu.OutdoorPointListAdapter;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.OutdoorCheckLineResp;
import com.ky.luancheng.model.OutdoorProjeclistBean;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.ProjectListBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 户外加气站/液化气站点位列表
 */
public class OutdoorLineJiqizhanPointListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private OutdoorPointListAdapter adapter;
    /**
     * The field is never assigned here; the displayed rows live only inside the adapter created by
     * getPointList.
     */
    private List<OutdoorCheckLineResp.RowsDTO> rows;
    /**
     * Line row taken from the intent in initData; getPointList and postaddPoint both read its line
     * id, so neither may run before initData.
     */
    private OutdoorCheckLineResp.RowsDTO item;
    /**
     * Parsed scan result from the last successful scan; postaddPoint sends its type and id only
     * when it is non-null.
     */
    private ZiXingBean ziXingBean;
    /**
     * Coordinates kept as strings from the last network or GPS fix; an empty longitude blocks the
     * submit flow.
     */
    private String longitude;
    private String latitude;
    private CommonDialog mEditDialog;
    private ProjectListBean projectBean;
    private OutdoorProjeclistBean outdoorProjeclistBean;
    /**
     * Parallel to outdoorProjeclistName: the same index gives a project's id and its name, which
     * setxiangmu relies on.
     */
    private List<String> outdoorProjeclistId;
    private LoginUserInfo loginUserInfo;
    /**
     * Starts empty so the submit button shows the loading toast until the project list request
     * succeeds.
     */
    private List<String> outdoorProjeclistName = new ArrayList<>();
    //定义一个 ProjectListBean集合
    private List<ProjectListBean> projectListBean = new ArrayList<>();
    /**
     * Stays empty unless the role group matches one of the two checks in initView, and it is sent
     * as the list request's only query parameter.
     */
    private String isType = "";


    /**
     * 跳转
     *
     * @param context
     * @param   item
     */
    public static void toActivity(BaseActivity context, OutdoorCheckLineResp.RowsDTO item) {
        // Passes the line row under the key "item", which initData reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, OutdoorLineJiqizhanPointListActivity.class);
        intent.putExtra("item", item);
        context.toActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_line_point_list;
    }

    @Override
    protected void initView() {


        loginUserInfo = BaseApplication.getLoginUserInfo();

        //根据角色确定站点类型和标题
        if (loginUserInfo.roleIdGroup.contains("118")) {
            isType = "2";
            findTextView(R.id.page_title_tv, "户外加气站点位列表");

        } else if (loginUserInfo.roleIdGroup.contains("120")) {
            isType = "3";
            findTextView(R.id.page_title_tv, "户外液化气站点位列表");

        }

        //按站点类型获取项目列表
        getoutdoorProjeclist();

        // Without location permission the user is sent to the settings page, and no fix is
        // requested here; the submit button retries the fix once permission exists.
        if (!XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)){
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(),AndPermissionUtils.LOCATION);
        }else {
            myLocation();
        }
        findView(R.id.back_iv, v -> finish());
        initRecyclerView();
        findView(R.id.submit_tv, v -> {
            // A missing fix stops the flow and re-requests location when permission is granted, so
            // the user must tap again once coordinates arrive.
            if (TextUtils.isNullorEmpty(longitude)){
                ToastUtils.show("请打开定位权限，重新定位");
                if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                }
            }else {
                if(outdoorProjeclistName.size() != 0){
                    setxiangmu();
                }else {
                    ToastUtils.show("正在获取项目列表");
                }
            }
        });
    }
    private void setxiangmu() {
        if(outdoorProjeclistName.size() != 0){
            // Shows the project names; the selected index is mapped back to the id through the
            // parallel list.
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, outdoorProjeclistName, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int index, String s) {
                    projectBean = new ProjectListBean();
                    projectBean.projectId = outdoorProjeclistId.get(index);
                    projectBean.projectName = outdoorProjeclistName.get(index);
                    // Clearing first keeps exactly one project in the request, replacing any
                    // earlier pick.
                    projectListBean.clear();
                    projectListBean.add(projectBean);
                    // Scanning starts only after the camera permission callback, and its result
                    // comes back to onActivityResult under request code 101.
                    AndPermissionUtils.getInstance().cameraPermission(getCurActivity(), () -> {
                        doScan();
                    });
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    /**
     * 获取项目列表
     */
    private void getoutdoorProjeclist(){
        // The request passes the query string "isType=" plus the current type, so with no matching
        // role it sends "isType=".
        BusinessHttpReqUtils.getInstance().requestOutdoorProjeclist("isType=" + isType, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // The body code, not the HTTP status, decides success.
                outdoorProjeclistBean  = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorProjeclistBean.class);

                if (outdoorProjeclistBean.code == 200) {

                    // Rebuilt as new lists on each success, so the names and ids stay aligned
                    // index by index, e.g. rows [A, B] give names [A.name, B.name] and ids [A.id,
                    // B.id].
                    outdoorProjeclistName = new ArrayList<>();
                    outdoorProjeclistId = new ArrayList<>();
                    for (int i =0; i<outdoorProjeclistBean.rows.size();i++){
                        outdoorProjeclistName.add(outdoorProjeclistBean.rows.get(i).projectName);
                        outdoorProjeclistId.add(outdoorProjeclistBean.rows.get(i).projectId);
                    }

                } else {
                    ToastUtils.show(outdoorProjeclistBean.msg);

                }
            }
        });
    }
    // 打开扫码页面
    private void doScan() {
        // The request code 101 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, CaptureActivity.class), 101);
    }

    private void myLocation() {
        try{
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    // Only network or GPS fixes update the coordinates; any other fix type keeps
                    // the previous values and shows a toast. A longitude of 116.4 is stored as
                    // "116.4".
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeGpsLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                    }else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getColor(R.color.gray_light)));
        // Starts with an empty list so the view has an adapter before the point list request
        // returns.
        adapter = new OutdoorPointListAdapter(this, R.layout.layout_outdor_update_spot_item, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示点位名称编辑窗口 弹出框
     */
    private void showEditDialog(String key, OnEditChange onEditChange) {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        // The dialog is built once and reused until hideEditDialog clears it. Because the key, the
        // callback and the project name are captured when it is built, clearing it lets the next
        // scan rebuild the dialog with the current project.
        if (mEditDialog == null) {
            initEditDialogLayout(key, onEditChange);
        }

        if (mEditDialog.isShowing()) {
            return;
        }
        mEditDialog.show();
    }

    private void initEditDialogLayout(String key, OnEditChange onEditChange) {
        WeakReference<FragmentActivity> reference = new WeakReference<>(this);
        mEditDialog = CommonDialog.create(reference.get().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pointadd_ranqizhan_edit)
                .setViewListener((contentView, baseDialog) -> {
                    // The view listener can run after the activity has gone, so it stops when the
                    // activity is gone or finishing.
                    if (reference == null || reference.get() == null || reference.get().isFinishing()) {
                        return;
                    }
                    contentView.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
                        hideEditDialog();

                    });

                    ((TextView) contentView.findViewById(R.id.label_tv)).setText("点位名称");
                    EditText editEt = contentView.findViewById(R.id.edit_et);

                    ((TextView) contentView.findViewById(R.id.principal_tv)).setText("负责人");
                    EditText principalEt = contentView.findViewById(R.id.principal_et);

                    ((TextView) contentView.findViewById(R.id.phonenum_tv)).setText("手机号");
                    EditText phonenumEt = contentView.findViewById(R.id.phonenum_et);

                    TextView select_xiangmu_tv = contentView.findViewById(R.id.select_xiangmu_tv);
                    // Shows the project picked in setxiangmu, which is set before the scan that
                    // opens this dialog.
                    select_xiangmu_tv.setText(projectBean.projectName);

                    contentView.findViewById(R.id.ok_tv).setOnClickListener(v -> {
                        String editEtContent = editEt.getText().toString().trim();
                        String principalEtContent = principalEt.getText().toString().trim();
                        String project = select_xiangmu_tv.getText().toString().trim();
                        String phonenumEtContent = phonenumEt.getText().toString().trim();
                        // All four fields must be non-empty and the phone must pass isMobile;
                        // otherwise one generic toast is shown and nothing is posted.
                        if (TextUtils.isNullorEmpty(editEtContent) ||
                                TextUtils.isNullorEmpty(principalEtContent) ||
                                TextUtils.isNullorEmpty(project)||
                                TextUtils.isNullorEmpty(phonenumEtContent) ||
                                !TextUtils.isMobile(phonenumEtContent)) {
                            ToastUtils.show("请填写完整内容");
                        } else {
                            postaddPoint(key, editEtContent,principalEtContent,phonenumEtContent, onEditChange);
                        }
                    });
                })
                .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                .setGravity(Gravity.CENTER)
                .setOnDismissListener(dialog -> {
                    hideEditDialog();
                })
                .setDialogWidth(ScreenUtils.dp2px(300))
                .setDimAmount(0.2f)
                .setCancelOutside(false)
                .setKeyBackDismiss(false)
                .setTag("Editialog");
    }

    /**
     * 添加点位
     */

    private void postaddPoint(String key, String value,String principalEtContent,String phonenumEtContent, OnEditChange onEditChange) {
        // The body joins the form values with the shared state: the caller's key (here
        // "pointName") maps to the point name, jValue holds the longitude and wValue the latitude.
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value);
            Gson gson = new Gson();
            // projectList is put as a JSON string made by Gson, not as a nested array.
            String jProjectList = gson.toJson(projectListBean);
            obj.put("projectList", jProjectList);
            obj.put("lineId", item.getLineId());
            obj.put("principal", principalEtContent);
            obj.put("phoneNum", phonenumEtContent);
            obj.put("jValue", longitude);
            obj.put("wValue", latitude);
            // Scan fields are added only after a parsed scan, and empty values are sent as "".
            if (ziXingBean != null) {
                obj.put("type", TextUtils.isNullorEmpty(ziXingBean.type)?"":ziXingBean.type);
                obj.put("qrcodeId", TextUtils.isNullorEmpty(ziXingBean.id)?"" : ziXingBean.id );

            }

        } catch (JSONException e) {

        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/addPoint", obj, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("添加失败");
                hideEditDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                CommonResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                // The dialog closes before the result is checked, so after a rejected add the user
                // must scan again to reopen the form.
                hideEditDialog();
                // Success needs both HTTP 200 and a body code of 200; only then does the callback
                // reload the list.
                if (statusCode == 200 && resp != null && resp.code == 200) {
                    if (onEditChange != null) {
                        onEditChange.onEditSuccess(value);
                    }
                    ToastUtils.show(resp.msg);


                } else {
                    ToastUtils.show(resp != null ? resp.msg : "添加失败");
                }
            }
        });
    }

    private void hideEditDialog() {
        if   (mEditDialog != null) {
            // Setting the field to null after the dismiss makes a second call, such as the one
            // from the dismiss listener, do nothing.
            mEditDialog.dismissAllowingStateLoss();
            mEditDialog = null;
        }
    }

    public interface OnEditChange {
        void onEditSuccess(String value);
    }

    @Override
    protected void initData() {
        item = (OutdoorCheckLineResp.RowsDTO)getIntent().getSerializableExtra("item");
        getPointList();
    }

    /**
     * 获取点位列表
     */
    private void getPointList(){
        RequestParams params = new RequestParams();
        // The point list is fetched for the line read in initData.
        params.put("lineId",item.getLineId());
        // 每页参数
        params.put("pageNum", 1);
        // Asks for page 1 with a page size of 999, so one request returns up to 999 points of the
        // line.
        params.put("pageSize", 999);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/pointList",params,new TextHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm","getCheckLine onSuccess = " + responseString);
                PointListBean beans = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, PointListBean.class);
                // Each load builds a new adapter with the returned rows instead of updating the
                // old one.
                adapter = new OutdoorPointListAdapter(OutdoorLineJiqizhanPointListActivity.this, R.layout.layout_outdor_update_spot_item, beans.rows);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常，请重试");
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by doScan.
        if (requestCode == 101) {
            if (data != null) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    //条形码
                    ziXingBean = (BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class));
                    // On a successful add the list is reloaded, so the new point appears.
                    showEditDialog("pointName", new OnEditChange() {
                        @Override
                        public void onEditSuccess(String value) {
                            getPointList();
                        }
                    });
                } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(OutdoorLineJiqizhanPointListActivity.this, "错误", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(OutdoorLineJiqizhanPointListActivity.this, "数据为空", Toast.LENGTH_LONG).show();
            }

        }
    }
}
