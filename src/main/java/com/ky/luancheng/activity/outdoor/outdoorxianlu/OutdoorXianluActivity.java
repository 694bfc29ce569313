/*
 * Lists outdoor inspection lines and routes the user onward. Tapping a line opens
 * OutdoorLinePointListActivity for that row, and the submit button opens OutdoorLineAddActivity.
 * The list is fetched once in initData and fetched again whenever the add screen returns, so a
 * newly added line shows up without leaving this screen.
 */
package com.ky.luancheng.activity.outdoor.outdoorxianlu;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.OutdoorXianluAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.OutdoorCheckLineResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class OutdoorXianluActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private OutdoorXianluAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_xianlu_list;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户外线路列表");
        findView(R.id.back_iv, v -> {
            finish();
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10), getColor(R.color.gray_light)));

        // The adapter starts empty and is filled in place by getCheckLine, so the click listener
        // set here stays attached across reloads.
        adapter = new OutdoorXianluAdapter(OutdoorXianluActivity.this, R.layout.layout_outdoor_modify_xianlu_item, new ArrayList<>());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is cast to the line type that the point list screen expects as its intent
            // extra.
            OutdoorCheckLineResp.RowsDTO item = (OutdoorCheckLineResp.RowsDTO) adapter.getItem(position);
            OutdoorLinePointListActivity.toActivity(OutdoorXianluActivity.this,item);
        });
        recyclerView.setAdapter(adapter);

        findView(R.id.submit_tv, view -> {
            Intent intent = new Intent(OutdoorXianluActivity.this, OutdoorLineAddActivity.class);
            // Request code 101 makes onActivityResult reload the lines when the add screen
            // returns.
            startActivityForResult(intent, 101);
        });
    }

    @Override
    protected void initData() {
        getCheckLine();
    }

    /**
     * Requests the line list with the isType parameter set to 1 through getwenhao, and parses the
     * body with Gson. On failure a toast asks the user to try again later, and the list keeps its
     * current rows.
     */
    private void getCheckLine() {
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/list";
        String para = "isType=1 ";
        AsyncHttpUtils.getInstance().getwenhao(url, para, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getCheckLine onSuccess = " + s);
                OutdoorCheckLineResp checkLineResp = new Gson().fromJson(s, OutdoorCheckLineResp.class);
                // setList replaces the adapter's rows with the rows from the response.
                adapter.setList(checkLineResp.getRows());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastUtils.show("获取线路列表失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, including when the add screen is left without saving.
        if (requestCode == 101) {
            getCheckLine();
        }
    }
}
