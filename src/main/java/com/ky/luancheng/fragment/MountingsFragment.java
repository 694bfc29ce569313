/*
 * Shows a grid of goods of one type, fetched from the server with typeId set to mType. initData
 * sends the request. On code 200 the rows are stored and a handler message sets the grid adapter,
 * while code 401 or 502 starts an automatic password login. Tapping a cell opens the goods detail
 * screen with that item's goods id and type 1.
 */
package com.ky.luancheng.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.GoodsDetailActivity;
import com.ky.luancheng.adapter.MountingsAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.response.ProductResp;
import com.ky.luancheng.ui.MyGridView;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MountingsFragment extends BaseFragment {

    private MyGridView gridView;
    /**
     * Sent as the typeId query value; it is 2 unless the one-argument constructor sets it.
     */
    private int mType = 2;

    public MountingsFragment() {
    }

    public MountingsFragment(int type) {
        mType = type;
    }

    @Override
    protected void initView(View rootView) {
        gridView = (MyGridView) findView(R.id.gv_mountings);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mountings directly, and clicks can only arrive after the
                // adapter built from that list has been set.
                ProductResp.RowsDTO item = mountings.get(position);
                Intent goodsDetailIntent = new Intent(getContext(), GoodsDetailActivity.class);
                goodsDetailIntent.putExtra("id",item.getGoodsId());
                goodsDetailIntent.putExtra("type",1);
                startActivity(goodsDetailIntent);
            }
        });
    }

    @Override
    protected void initData() {
        getMountings();
    }

    /**
     * Null until the first successful response with code 200.
     */
    List<ProductResp.RowsDTO> mountings;

    private void getMountings() {
            // For example, mType 3 gives SERVICE_DOMAIN + "/appApi/getGoodsList?typeId=3".
            AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getGoodsList?typeId=" + mType, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.d("lhm", "getMountings onFailure responseString = " + responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("lhm", "getMountings onSuccess responseString = " + responseString);
                    Gson gson = new Gson();
                    ProductResp productResp = gson.fromJson(responseString, ProductResp.class);
                    if (productResp.getCode() == 200) {
                        mountings = productResp.getRows();
                        // The adapter is set through the handler, so the grid is updated from the
                        // handler's message queue rather than inside this callback.
                        mHandler.sendEmptyMessage(1);
                    }else if(productResp.getCode() == 401||productResp.getCode() == 502){
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                    }
                }
            });
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment. handleMessage ignores the message's what value.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            gridView.setAdapter(new MountingsAdapter(mContext, mountings));

        }
    };

    @Override
    protected int layoutId() {
        return R.layout.fragment_mountings;
    }


}
