/*
 * Loads the goods of one type id from /appApi/getGoodsList into a grid and opens a detail screen
 * when an item is tapped. initData creates an empty adapter and starts the request. A reply with
 * code 200 stores its rows in products and sends a message to mHandler, which passes them to the
 * adapter; a 401 or 502 starts an automatic password login. The tapped grid position is used as an
 * index into products.
 */
package com.ky.luancheng.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.GoodsDetailActivity;
import com.ky.luancheng.adapter.ProductsAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.response.ProductResp;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {
    private GridView gridView;
    List<ProductResp.RowsDTO> products;
    ProductsAdapter adapter;
    /**
     * Sent as the typeId query value; the no-argument constructor keeps 1.
     */
    private int mType = 1;

    public ProductFragment(){

    }
    public ProductFragment(int type){
        mType = type;
    }
    @Override
    protected int layoutId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initView(View rootView) {
        Log.d("lhm", "ProductFragment initView" );
        gridView = (GridView) findView(R.id.gv_product);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // products is assigned from a successful reply, and the adapter is given that same
                // reference, so grid positions index into it directly.
                ProductResp.RowsDTO dto = products.get(position);
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("id", dto.getGoodsId());
                // The detail screen always receives type 1 here, whatever mType holds.
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ProductsAdapter(mContext, new ArrayList<>());
        gridView.setAdapter(adapter);
        getProduct();
    }

    private void getProduct(){
        // typeId is appended to the URL itself, so no RequestParams are built.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getGoodsList?typeId=" + mType,  new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                // Parsed with a new Gson directly rather than the shared parser; any code other
                // than 200, 401 or 502 is ignored without feedback.
                ProductResp resp = new Gson().fromJson(responseString, ProductResp.class);
                if (resp == null) {
                    // 响应为空
                    return;
                }
                if(resp.getCode()==200){
                    products = resp.getRows();
                    // The rows are handed to the adapter through mHandler, not from inside this
                    // callback; the message value 1 is not read by handleMessage.
                    mHandler.sendEmptyMessage(1);
                } else if((resp.getCode() == 401) || (resp.getCode() == 502)){
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                }

            }
        });

    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. It gives the adapter the latest products on every message.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.setData(products);

        }
    };
}
