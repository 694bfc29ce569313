/*
 * Lets a worker look up a gas-meter user by meter number, tick one result row and hand that record
 * back to the calling screen. The number either arrives in the "edRanqiCode" extra, which starts a
 * search at once, or is typed in and searched with the query button. getinfor picks one of two
 * endpoints by the "zhuisumaid" extra and loads the parsed rows into EquipmentCheckAdapter. The
 * adapter reports checkbox changes through addData and addDel, which keep the selection in
 * SelectUserGasListNew and dataDTO. The submit button returns dataDTO under "list" with result
 * code 101.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.SelectUserGasMeterNo;
import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsInfoBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;

public class EquipmentCheckActivity extends BaseActivity implements EquipmentCheckAdapter.Listner {

    private RecyclerView recyclerView;
    private EquipmentCheckAdapter mAdapter;
    /**
     * Current selection. addData keeps it at no more than one record, and the submit button
     * returns a record only while this list is non-empty.
     */
    private ArrayList<QueryQrCodeReplacementRecordsInfoBean> SelectUserGasListNew = new ArrayList<>();
    private TextView tvSubmit, tvChaxun;
    /**
     * Row count of the last successful non-empty search, set in both response handlers.
     */
    private int mCurListCnt;
    private EditText edNumberid;
    private SelectUserGasMeterNo selectUserGasMeterNo;
    /**
     * Record handed back on submit. addData sets it, addDel clears it when the meter id matches,
     * and every code-200 search response clears it.
     */
    private QueryQrCodeReplacementRecordsInfoBean dataDTO;
    /**
     * Mode flag from the intent. "1" selects the smart-meter lookup in getinfor and the
     * smart-meter field set in the adapter; any other value, null included, selects the ordinary
     * lookup.
     */
    private String zhuisumaid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_check;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String edQR=getIntent().getStringExtra("edRanqiCode");
        zhuisumaid = getIntent().getStringExtra("zhuisumaid");
        findView(R.id.back_iv, view -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "户号查询");
        SelectUserGasListNew = new ArrayList<>();
        edNumberid = findView(R.id.ed_numberid);
        // A prefilled number skips manual entry: the keyboard is hidden and the search runs at
        // once with user type "1".
        if(TextUtils.isNullorEmpty(edQR)){
            edNumberid .setText("");
        }else{
            edNumberid.setText(edQR);
            YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
            getinfor(edNumberid .getText().toString().trim(),"1");
        }

        //提交
        tvSubmit = findView(R.id.tv_submit, view -> {
            // The size check stands in for dataDTO. addData fills both and addDel empties both, so
            // a non-empty list means dataDTO holds the chosen record.
            if (SelectUserGasListNew.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("list", dataDTO);

                setResult(101, intent);
                finish();
            } else {
                ToastUtils.show("请选中所要查询的信息");
            }


        });
        tvChaxun = findView(R.id.tv_chaxun, view -> {//查询
            // A blank field is rejected before any request is sent; because of trim(), input such
            // as "  " counts as empty.
            if (TextUtils.isNullorEmpty(edNumberid.getText().toString().trim())) {
                ToastUtils.show("请填写想要查询的表号");
            } else {
                YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
                getinfor(edNumberid .getText().toString().trim(),"1");
            }

        });
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and gets rows only through setList in getinfor.
        // This activity is passed as its Listner, so checkbox changes reach addData and addDel.
        mAdapter = new EquipmentCheckAdapter(this, R.layout.equipmentinstallation_check_item, new ArrayList<>(), zhuisumaid, this);

        recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

    }


//按表号查询用户信息
    private void getinfor(String number,String type) {
        // Shows a loading dialog; every success and failure callback below hides it before
        // handling the result.
        ZyUtils.getInstance().showLoadingDialog(EquipmentCheckActivity.this, "请求中，请稍候");
        Log.e("createNewCheckLog: ", number + "," + type);
        RequestParams urlParams = new RequestParams();
        // Smart-meter mode sends the number as the GET query string "gasMeterNumber=<number>" and
        // ignores type. The else branch POSTs gasMeterNo and userType as form parameters instead.
        if ("1".equals(zhuisumaid)) {//智能表追溯码
            String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/accurateInquiryOfGasMeterNumber";
            String url2 = "gasMeterNumber=" + number;
            AsyncHttpUtils.getInstance().getwenhao(url, url2, new TextHttpResponseHandler() {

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
                    selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserGasMeterNo.class);
                    int dataListCnt;
                    // A missing data array counts as zero rows. For example, a 200 response with
                    // null data takes the empty-view path and shows the server msg.
                    if (selectUserGasMeterNo.data == null) {
                        dataListCnt = 0;
                    } else {
                        dataListCnt = selectUserGasMeterNo.data.size();
                    }
                    //显示
                    if (selectUserGasMeterNo.code == 200) {
                        // Any code-200 answer drops the previous selection, so submit cannot
                        // return a record picked from earlier results.
                        SelectUserGasListNew.clear();
                        dataDTO = null;
                        if (selectUserGasMeterNo.data != null && selectUserGasMeterNo.data.size() != 0) {
                            mAdapter.setList(dataListCnt == 0 ? new ArrayList<>() : selectUserGasMeterNo.data);
                            mCurListCnt = dataListCnt;
                            if (0 == mCurListCnt) {

                                showEmptyView();
                            }

                        } else {
                            showEmptyView();
                            ToastUtils.show(selectUserGasMeterNo.msg);
                        }
                    } else if (selectUserGasMeterNo.code == 401 || selectUserGasMeterNo.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(selectUserGasMeterNo.msg);
                    }

                }

            });
        } else {
            urlParams.put("gasMeterNo", number);
            urlParams.put("userType", type);
            String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNoAccurateWorker";
            AsyncHttpUtils.getInstance().post(url, urlParams, new TextHttpResponseHandler() {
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

                    // Parsing and code handling match the smart-meter branch; only the endpoint
                    // and request shape differ.
                    selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserGasMeterNo.class);
                    int dataListCnt;
                    if (selectUserGasMeterNo.data == null) {
                        dataListCnt = 0;
                    } else {
                        dataListCnt = selectUserGasMeterNo.data.size();
                    }
                    //显示
                    if (selectUserGasMeterNo.code == 200) {
                        SelectUserGasListNew.clear();
                        dataDTO = null;
                        if (selectUserGasMeterNo.data != null && selectUserGasMeterNo.data.size() != 0) {
                            mAdapter.setList(dataListCnt == 0 ? new ArrayList<>() : selectUserGasMeterNo.data);
                            mCurListCnt = dataListCnt;
                            if (0 == mCurListCnt) {

                                showEmptyView();
                            }

                        } else {
                            showEmptyView();
                            ToastUtils.show(selectUserGasMeterNo.msg);
                        }
                    } else if (selectUserGasMeterNo.code == 401 || selectUserGasMeterNo.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(selectUserGasMeterNo.msg);
                    }


                }
            });
        }

    }


    /**
     * Clears the adapter's backing list in place and installs layout_empty_data, so an empty
     * result never leaves rows from an earlier search on screen.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single-choice selection: whatever the list held, it ends holding only obj, and dataDTO
     * points to it. For example, checking row A and then row B leaves only B selected, even though
     * A's checkbox stays ticked.
     */
    @Override
    public void addData(QueryQrCodeReplacementRecordsInfoBean obj) {
        this.dataDTO = obj;
        if (SelectUserGasListNew != null && SelectUserGasListNew.size() == 0) {
            SelectUserGasListNew.add(obj);
        } else {
            if (SelectUserGasListNew != null && SelectUserGasListNew.size() > 0) {
                SelectUserGasListNew.clear();
                SelectUserGasListNew.add(obj);
            }
        }


    }

    /**
     * Removes each selected entry whose gasMeterNoId equals obj's and clears dataDTO when one
     * matches. Unchecking a row other than the current selection leaves the selection as it was.
     */
    @Override
    public void addDel(QueryQrCodeReplacementRecordsInfoBean obj) {
        if (SelectUserGasListNew != null && SelectUserGasListNew.size() > 0) {

            Iterator<QueryQrCodeReplacementRecordsInfoBean> iterator = SelectUserGasListNew.iterator();
            while (iterator.hasNext()) {
                QueryQrCodeReplacementRecordsInfoBean selected = iterator.next();
                if (selected.gasMeterNoId == (obj.gasMeterNoId)) {
                    iterator.remove();
                    this.dataDTO = null;
                }
            }
        }

    }
}
