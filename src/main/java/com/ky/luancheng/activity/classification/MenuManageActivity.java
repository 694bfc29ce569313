/*
 * Lets the user pick and reorder up to ten shortcut menus from a server-supplied catalogue, open
 * any menu's screen, and save the chosen order back to the server. Loading is a two-step chain.
 * initData fetches the user's current picks into indexSelect, and only after that succeeds does
 * requestListData fetch the grouped catalogue, flag the entries already picked and fill the
 * expandable list. The text of tv_top_sure doubles as the mode flag: "管理" means browse mode, where
 * taps open screens through initUrl, and "完成" means edit mode, where the picks change through
 * AddMenu and DelMeun. Pressing "完成" leaves edit mode and posts the ordered ids, and a 200 reply
 * closes the screen with RESULT_OK. A scan result handler also looks up the user bound to a
 * scanned code and routes to a client-info editor chosen by user type.
 */
package com.ky.luancheng.activity.classification;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jpush.android.helper.Logger;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.NewsListActivity;
import com.ky.luancheng.activity.baojingyuangong.BaojingYuangongActivity;
import com.ky.luancheng.activity.datastatistics.DataStatisticsyuangongActivity;
import com.ky.luancheng.activity.emergency.EmergencyListActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.CheckShebeisubmitActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationChangzhanActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationFamenjingActivity;
import com.ky.luancheng.activity.equipmentInstallation.shebeichange.ShebeiCheckInfoActivity;
import com.ky.luancheng.activity.equipmentInstallation.zhusumachange.ZhuisumahangeActivity;
import com.ky.luancheng.activity.fuwu.RanqizaoActivity;
import com.ky.luancheng.activity.fuwu.gongjiao.BusAddressActivity;
import com.ky.luancheng.activity.fuwu.jiaofei.JiaofeiActivity;
import com.ky.luancheng.activity.fuwu.paidan.FuwuPaidanActivity;
import com.ky.luancheng.activity.fuwu.xiangmujindu.XiangmujinduActivity;
import com.ky.luancheng.activity.fuwu.yuyue.YuyueActivity;
import com.ky.luancheng.activity.home.ServiceCentreListActivity;
import com.ky.luancheng.activity.house.NotFindHouseActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListActivity;
import com.ky.luancheng.activity.indoor.indoorspotcheck.IndoorSpotCheckActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoCityEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoRuralEditActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckListActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.my.servicetongji.ServiceTongjiActivity;
import com.ky.luancheng.activity.my.shebei.ShebeiListActivity;
import com.ky.luancheng.activity.my.wangdianpaidan.WangdianPaidanActivity;
import com.ky.luancheng.activity.my.wangdiantongji.WangdianTongjiActivity;
import com.ky.luancheng.activity.outdoor.OutdoorMendListActivity;
import com.ky.luancheng.activity.outdoor.OutdoorSecurityCheckActivity;
import com.ky.luancheng.activity.outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity;
import com.ky.luancheng.activity.outdoor.mendcheck.OutdoorMendCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorcheck.OutdoorCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorSpotCheckActivity;
import com.ky.luancheng.activity.outdoor.outdoorxianlu.OutdoorXianluActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuCheckListActivity;
import com.ky.luancheng.activity.shangbao.ShangbaoActivity;
import com.ky.luancheng.activity.shuangkong.ShuangkongMenus;
import com.ky.luancheng.activity.web.ShopActivity;
import com.ky.luancheng.activity.web.X5WebChaxunActivity;
import com.ky.luancheng.activity.xietiao.XietiaoListActivity;
import com.ky.luancheng.activity.yijianfankui.YijianfankuiActivity;
import com.ky.luancheng.adapter.drag.MenuParentAdapter;
import com.ky.luancheng.adapter.drag.MyAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.fuwu.GetUserDefinedMenusBean;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.model.fuwu.QueryMoreMenusBean;
import com.ky.luancheng.ui.drag.DragCallback;
import com.ky.luancheng.ui.drag.DragForScrollView;
import com.ky.luancheng.ui.drag.DragGridView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MenuManageActivity extends BaseActivity {

    /**
     * Latest parsed reply of the picks request; its rows become indexSelect on success.
     */
    private GetUserDefinedMenusBean getUserDefinedMenusBean;
    /**
     * Latest parsed catalogue reply; its rows become menuList on success.
     */
    private QueryMoreMenusBean queryMoreMenusBean;
    /**
     * Catalogue groups from the latest queryMoreMenus reply; each group's rows hold menu entries
     * whose isSelect flag marks them as picked. The field is static so the static AddMenu can
     * reach it, which also means every instance of this screen shares it.
     */
    private static List<QueryMoreMenusBean.RowsDTO> menuList = new ArrayList<QueryMoreMenusBean.RowsDTO>();

    private LinearLayout ll_top_back, ll_top_sure;
    private TextView tv_top_title, tv_top_sure;
    private DragForScrollView sv_index;
    private ExpandableListView expandableListView;
    private TextView tv_drag_tip;
    /**
     * Static for the same reason as menuList. It is set in initnew, cleared in onDestroy and null
     * until the catalogue request succeeds, hence the null checks before it is used.
     */
    private static MenuParentAdapter menuParentAdapter;

    private static BaseApplication appContext;
    private DragGridView dragGridView;
    /**
     * Adapter for the draggable grid of picked menus. It is null until getUserDefinedMenus
     * succeeds and again after onDestroy, so the manage button ignores taps while it is null.
     */
    private static MyAdapter adapterSelect;
    /**
     * The picked menus in display order; postMenu sends their appMenuId values in this order. Each
     * successful load replaces it wholesale with the server's rows, so it then refers to that
     * reply's own list object.
     */
    private static List<MoreMenusJiBean> indexSelect = new ArrayList<MoreMenusJiBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_manage;
    }


    /**
     * Sets the window to draw behind a transparent status bar on Lollipop and later, or to
     * fullscreen on KitKat, then joins the picked ids and posts them. Each id is prefixed with a
     * comma, so picks with ids 3 and 7 produce ",3,7", and no picks at all produce an empty
     * string.
     */
    protected void postMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Built by plain concatenation in indexSelect order, which is the order the user left the
        // grid in after dragging.
        String ids = "";

        Log.e("AddMenuadd2: ", indexSelect.size()+"");
        for (int i = 0; i < indexSelect.size(); i++) {
            ids = ids + "," +indexSelect.get(i).appMenuId;
            Log.e("postMenu: ", ids);
        }

        postupdatemenuModification(ids);

    }

    /**
     * Saves the selection as the form field menuIds. Whenever the reply parses, the server's msg
     * is toasted. Code 200 reports RESULT_OK to the caller and closes the screen; 401 or 502 calls
     * autoPwdLogin and leaves the screen open. A reply that does not parse shows nothing.
     */
    private void postupdatemenuModification(String ids) {
        RequestParams params = new RequestParams();
        params.put("menuIds", ids);

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/updatemenuModification", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + e.getMessage());
                // Falls back to a fixed "save failed" text when the throwable carries no message.
                ToastUtils.show(e.getMessage() != null ? e.getMessage() : "保存失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, BaseBean.class);
                if (baseBean != null) {
                    ToastUtils.show(baseBean.msg);
                    if (baseBean.code == 200) {
                        setResult(RESULT_OK);
                        // setResult comes before finish so the caller receives RESULT_OK when this
                        // screen closes.
                        finish();
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }

        });
    }


    /**
     * 初始化布局。
     */
    @Override
    public void initView() {

        // Cached in a static field and handed to each MyAdapter built in the load callback.
        appContext = (BaseApplication) getApplication();
        dragGridView = (DragGridView) findViewById(R.id.gridview);
        sv_index = (DragForScrollView) findViewById(R.id.sv_index);
        ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
        ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);
        SpannableString spannableString = new SpannableString("专属权益");
        TextView s = (TextView) findViewById(R.id.tv_item_cate_name);
        // Colours the first two characters of "专属权益" (span 0 to 2, end exclusive) with the app's
        // main colour and leaves the last two in the default text colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getCurActivity(),R.color.main)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setText(spannableString);
        tv_top_title.setText("更多功能");
        // The starting label "管理" puts the screen in browse mode; every click handler below
        // compares against this text to tell the two modes apart.
        tv_top_sure.setText("管理");
        tv_top_sure.setVisibility(View.VISIBLE);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // Passing null removes the group indicator, so no expand or collapse arrow is drawn beside
        // the groups.
        expandableListView.setGroupIndicator(null);

        tv_drag_tip = (TextView) findViewById(R.id.tv_drag_tip);


        ll_top_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the user's picks have loaded do nothing, since there is no grid
                // adapter yet to switch into edit mode.
                if (adapterSelect == null) {
                    return;
                }
                // Toggles by label. From "管理" it puts both adapters in edit mode and shows the
                // drag hint; from "完成" it leaves edit mode and saves, so the save request fires
                // only when the user finishes editing.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    tv_top_sure.setText("完成");
                    adapterSelect.setEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.setEdit();
                    }
                    tv_drag_tip.setVisibility(View.VISIBLE);
                } else {
                    // Restores the browse label first, so initUrl accepts taps again while the
                    // save request is still in flight.
                    tv_top_sure.setText("管理");
                    tv_drag_tip.setVisibility(View.GONE);
                    adapterSelect.endEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.endEdit();
                    }
                    // The screen stays open until the save reply arrives, and only a 200 reply
                    // finishes it.
                    postMenu();
                }
            }
        });

        ll_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Relays the grid's drag start and end positions to the enclosing DragForScrollView
        // through its startDrag and endDrag calls.
        dragGridView.setDragCallback(new DragCallback() {

            public void startDrag(int position) {
                Logger.i("start drag at ", "" + position);
                sv_index.startDrag(position);
            }

            public void endDrag(int position) {
                Logger.i("end drag at ", "" + position);
                sv_index.endDrag(position);
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener", adapterSelect.getEditStatue() + "");
                // Grid taps open a menu only outside edit mode; in edit mode this handler does
                // nothing. The position indexes indexSelect directly because that list backs the
                // grid adapter.
                if (!adapterSelect.getEditStatue()) {
                    MoreMenusJiBean menuEntity = indexSelect.get(position);
                    initUrl(menuEntity);
                }
            }
        });
        dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // A long press enters edit mode if the screen is not already in it, then starts
                // dragging the pressed cell, so one gesture both unlocks editing and begins
                // reordering.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    tv_top_sure.setText("完成");
                    adapterSelect.setEdit();
                    if (menuParentAdapter != null) {
                        menuParentAdapter.setEdit();
                    }
                    tv_drag_tip.setVisibility(View.VISIBLE);
                }
                dragGridView.startDrag(position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    /**
     * 初始化数据。
     */
    @Override
    public void initData() {
        // Starts the load chain. The catalogue request is issued from this call's success callback
        // rather than in parallel, because flagging picked catalogue entries needs indexSelect
        // filled first.
        postUpdatemenuModification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static adapter references, which were built with this activity, so a later
        // instance starts from null and its null checks apply until its own load completes.
        menuParentAdapter = null;
        adapterSelect = null;
    }

    /**
     * Fetches the user's current picks. On code 200 it flags each returned entry as selected,
     * shows the entries in the grid and then calls requestListData. Code 401 or 502 calls
     * autoPwdLogin, other codes toast the server msg, and a reply that does not parse toasts a
     * generic failure; in each of these cases the catalogue is not loaded.
     */
    private void postUpdatemenuModification() {

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getUserDefinedMenus", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + e.getMessage());
                ToastUtils.show(e.getMessage() != null ? e.getMessage() : "获取列表数据失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("debug111", "requestListData onSuccess rsp = " + rsp);
                getUserDefinedMenusBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, GetUserDefinedMenusBean.class);

                if (getUserDefinedMenusBean != null) {
                    if (getUserDefinedMenusBean.code == 200) {
                        // Takes the reply's list object itself, so later AddMenu calls add to that
                        // same list.
                        indexSelect = getUserDefinedMenusBean.rows;
                        for (int i = 0; i < indexSelect.size(); i++) {
                            indexSelect.get(i).isSelect = true;
                        }
                        // A fresh adapter is built on every load and bound to the same list object
                        // as indexSelect, so changes to the list show after notifyDataSetChanged.
                        adapterSelect = new MyAdapter(MenuManageActivity.this, appContext, indexSelect);
                        dragGridView.setAdapter(adapterSelect);
                        // Called only here, after indexSelect holds the new picks that the
                        // catalogue callback compares against.
                        requestListData();
                    } else {
                        if (getUserDefinedMenusBean.code == 401 || getUserDefinedMenusBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                        } else {
                            ToastUtils.show("获取列表数据失败: " + getUserDefinedMenusBean.msg);
                        }
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }

    /**
     * Fetches the grouped menu catalogue, flags the entries the user already picked and builds the
     * expandable list. Error codes are handled the same way as in the picks request.
     */
    private void requestListData() {
        RequestParams params = new RequestParams();

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/queryMoreMenus", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + e.getMessage());
                ToastUtils.show(e.getMessage() != null ? e.getMessage() : "获取列表数据失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("debug111", "requestListData onSuccess rsp = " + rsp);
                queryMoreMenusBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, QueryMoreMenusBean.class);
                // A null parse result toasts a generic failure and leaves the previous catalogue
                // in place.
                if (queryMoreMenusBean != null) {
                    if (queryMoreMenusBean.code == 200) {
                        // mark every menu the user already picked as selected
                        for (int i = 0; i < indexSelect.size(); i++) {
                            // Matching here is by appMenuId, whereas AddMenu and DelMeun match
                            // catalogue entries by menuName.
                            String appMenuId = indexSelect.get(i).appMenuId;
                            Log.e("onSuccess1111: ", appMenuId+"，，，");
                            for (int j = 0; j < queryMoreMenusBean.rows.size(); j++) {
                                for (int k = 0; k < queryMoreMenusBean.rows.get(j).rows.size(); k++) {
                                    String appMenuId1 = queryMoreMenusBean.rows.get(j).rows.get(k).appMenuId;
                                    if (appMenuId.equals(appMenuId1)) {
                                        Log.e("onSuccess1111: ", appMenuId+"，，，"+appMenuId1);
                                        queryMoreMenusBean.rows.get(j).rows.get(k).isSelect =true;
                                        // The break leaves only the innermost loop, so scanning
                                        // continues through the remaining groups and a menu listed
                                        // in two groups is flagged in both. For example, a picked
                                        // id found at group 0 row 2 and at group 3 row 1 sets
                                        // isSelect on both entries.
                                        break;
                                    }
                                }
                            }
                        }
                        // Empties the previous catalogue list before the field is pointed at the
                        // new reply's rows.
                        menuList.clear();
                        menuList = queryMoreMenusBean.rows;
                        // Passes the same list that the static field now holds, so the adapter,
                        // AddMenu and DelMeun all work on shared entry objects.
                        initnew(queryMoreMenusBean.rows);
                    } else {
                        if (queryMoreMenusBean.code == 401 || queryMoreMenusBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                        }else {
                            ToastUtils.show("获取列表数据失败: "+queryMoreMenusBean.msg);
                        }
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }

            }
        });
    }

    /**
     * Binds the catalogue to the expandable list, hands adapter taps back to initUrl, expands
     * every group and installs the list's click handlers.
     */
    private void initnew(List<QueryMoreMenusBean.RowsDTO> menuList) {

        menuParentAdapter = new MenuParentAdapter(this, menuList);
        // Gives the adapter a reference to initUrl, so its menus open with the same routing and
        // browse-mode check as the grid.
        menuParentAdapter.setInitUrl(this::initUrl);
        expandableListView.setAdapter(menuParentAdapter);

        // Expands every group once after the adapter is set; the group-click handler below stops
        // the groups from being collapsed again.
        for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                MenuManageActivity.menuList.get(groupPosition);
                // Returning true marks the group click as handled, so ExpandableListView does not
                // toggle the group.
                return true;
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps act only in browse mode; in edit mode this handler does nothing.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    MoreMenusJiBean rowsDTO = MenuManageActivity.menuList.get(position).rows.get(position);
                    initUrl(rowsDTO);
                }
            }
        });
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press in browse mode relabels the button and switches both adapters to
                // edit mode. It does not show the drag hint or start a drag, and returning false
                // leaves the press unconsumed.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    tv_top_sure.setText("完成");
                    adapterSelect.setEdit();
                    menuParentAdapter.setEdit();
                }
                return false;
            }
        });
    }

    /**
     * Opens the screen for a menu entry, but only in browse mode. openornot must be "0" for the
     * entry to open; any other non-empty value toasts that the feature is under development, and a
     * null or empty value toasts a null notice. The appMenuId string selects the target activity,
     * and some ids share one activity, told apart by their extras.
     */
    public void initUrl(MoreMenusJiBean menuEntity) {
        if (tv_top_sure.getText().toString().equals("管理")) {
            if (!TextUtils.isNullorEmpty(menuEntity.openornot)) {
                if (menuEntity.openornot.equals("0")) {
                    // Ids with no case below, such as "52" or "67", fall to the default branch and
                    // open the service-centre list.
                    switch (menuEntity.appMenuId) {
                        case "1":
                            toActivity(new Intent(this, IndoorSecurityCheckActivity.class));
                            break;
                        case "2":
                            toActivity(new Intent(this, IndoorMendListActivity.class));
                            break;
                        case "3":
                            toActivity(new Intent(this, OutdoorSecurityCheckActivity.class));
                            break;
                        case "4":
                            toActivity(new Intent(this, OutdoorMendListActivity.class));
                            break;
                        case "5":
                            // Ids 5 to 8 and 22 all open the emergency list, each passing its own
                            // type number to toEmergencyListActivity.
                            EmergencyListActivity.toEmergencyListActivity(this, 2);
                            break;
                        case "6":
                            EmergencyListActivity.toEmergencyListActivity(this, 1);
                            break;
                        case "7":
                            EmergencyListActivity.toEmergencyListActivity(this, 3);
                            break;
                        case "8":
                            EmergencyListActivity.toEmergencyListActivity(this, 4);
                            break;
                        case "9":
                            toActivity(new Intent(this, OutdoorXianluActivity.class));
                            break;
                        case "10":
                            // Id "10" is matched but opens nothing, so tapping that menu has no
                            // effect.
                            break;
                        case "11":
                            toActivity(new Intent(this, IndoorCheckListActivity.class));
                            break;
                        case "12":
                            toActivity(new Intent(this, OutdoorCheckListActivity.class));
                            break;
                        case "13":
                            toActivity(new Intent(this, XietiaoListActivity.class));
                            break;
                        case "14":
                            toActivity(new Intent(this, NotFindHouseActivity.class));
                            break;
                        case "15":
                            toActivity(new Intent(this, RuhubuyuCheckListActivity.class));
                            break;
                        case "16":
                            toActivity(new Intent(this, ShangbaoActivity.class));
                            break;
                        case "17":
                            toActivity(new Intent(this, IndoorMendCheckListActivity.class));
                            break;
                        case "18":
                            toActivity(new Intent(this, OutdoorMendCheckListActivity.class));
                            break;
                        case "19":
                            toActivity(new Intent(this, EquipmentInstallationActivity.class));
                            break;
                        case "20":
                            // Ids 20 and 21 open the same activity and are told apart only by the
                            // isType extra, "2" or "3".
                            intent = new Intent(this, OutdoorXianluJiaqiZhanActivity.class);
                            intent.putExtra("isType", "2");
                            toActivity(intent);
                            break;
                        case "21":
                            intent = new Intent(this, OutdoorXianluJiaqiZhanActivity.class);
                            intent.putExtra("isType", "3");
                            toActivity(intent);
                            break;
                        case "22":
                            EmergencyListActivity.toEmergencyListActivity(this, 5);
                            break;
                        case "23":
                            // The news-list ids differ only in the newsType extra; for example, id
                            // "24" sends "1" and id "45" sends "8".
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "4");
                            toActivity(intent);
                            break;
                        case "24":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "1");
                            toActivity(intent);
                            break;
                        case "25":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "2");
                            toActivity(intent);
                            break;
                        case "26":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "3");
                            toActivity(intent);
                            break;
                        // These nine ids share RanqizaoActivity and pass the whole entry as the
                        // canshu extra instead of an id.
                        case "27":
                        case "28":
                        case "29":
                        case "30":
                        case "31":
                        case "33":
                        case "34":
                        case "35":
                        case "36":
                            intent = new Intent(this, RanqizaoActivity.class);
                            intent.putExtra("canshu",menuEntity);
                            toActivity(intent);
                            break;
                        case "32":
                            toActivity(new Intent(this, YijianfankuiActivity.class));
                            break;
                        case "37":
                            toActivity(new Intent(this, ShebeiListActivity.class));
                            break;
                        case "38":
                            toActivity(new Intent(this, FuwuPaidanActivity.class));
                            break;
                        case "39":
                            toActivity(new Intent(this, EquipmentInstallationActivity.class));
                            break;
                        case "40":
                            // Ids 40 to 43 all open JiaofeiActivity and pass their own appMenuId,
                            // so one activity serves four menus.
                            intent = new Intent(this, JiaofeiActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "41":
                            intent = new Intent(this, JiaofeiActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "42":
                            intent = new Intent(this, JiaofeiActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "43":
                            intent = new Intent(this, JiaofeiActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "44":
                            // The ids that open X5WebChaxunActivity (44, 53, 54, 57, 62, 65 and
                            // 66) and BusAddressActivity (56, 58, 61, 63 and 64) likewise receive
                            // their appMenuId as the only extra.
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "45":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "8");
                            toActivity(intent);
                            break;
                        case "46":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "9");
                            toActivity(intent);
                            break;
                        case "47":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "10");
                            toActivity(intent);
                            break;
                        case "48":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "11");
                            toActivity(intent);
                            break;
                        case "49":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "12");
                            toActivity(intent);
                            break;
                        case "50":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "13");
                            toActivity(intent);
                            break;
                        case "51":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "17");
                            toActivity(intent);
                            break;
                        case "53":
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "54":
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "55":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "14");
                            toActivity(intent);
                            break;
                        case "56":
                            intent = new Intent(this, BusAddressActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "57":
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "58":
                            intent = new Intent(this, BusAddressActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "59":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "15");
                            toActivity(intent);
                            break;
                        case "60":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "16");
                            toActivity(intent);
                            break;
                        case "61":
                            intent = new Intent(this, BusAddressActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "62":
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "63":
                            intent = new Intent(this, BusAddressActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "64":
                            intent = new Intent(this, BusAddressActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "65":
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;
                        case "66":
                            intent = new Intent(this, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId",menuEntity.appMenuId);
                            toActivity(intent);
                            break;


                        case "78":
                            toActivity(new Intent(this, DataStatisticsyuangongActivity.class));
                            break;
                        case "79":
                            toActivity(new Intent(this, CheckShebeisubmitActivity.class));
                            break;
                        case "80":
                            toActivity(new Intent(this, BaojingYuangongActivity.class));
                            break;
                        case "81":
                            toActivity(new Intent(this, EquipmentInstallationFamenjingActivity.class));
                            break;
                        case "82":
                            toActivity(new Intent(this, EquipmentInstallationChangzhanActivity.class));
                            break;
                        case "83":
                            intent = new Intent(this, ZhuisumahangeActivity.class);
                            // Passes an empty id extra.
                            intent.putExtra("id","");
                            toActivity(intent);
                            break;
                        case "84":
                            toActivity(new Intent(this, CheckShebeiInfoZhenggaiActivity.class));
                            break;
                        case "85":
                            toActivity(new Intent(this, ShebeiCheckInfoActivity.class));
                            break;
                        case "86":
                            toActivity(new Intent(this, YuyueActivity.class));
                            break;
                        case "87":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "5");
                            toActivity(intent);
                            break;
                        case "88":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "6");
                            toActivity(intent);
                            break;
                        case "89":
                            intent = new Intent(this, NewsListActivity.class);
                            intent.putExtra("newsType", "7");
                            toActivity(intent);
                            break;
                        case "90":
                            toActivity(new Intent(this, XiangmujinduActivity.class));
                            break;
                        case "91":
                            intent = new Intent(this, ShopActivity.class);
                            toActivity(intent);
                            break;
                        case "92":
                            intent = new Intent(this, IndoorSpotCheckActivity.class);
                            toActivity(intent);
                            break;
                        case "93":
                            intent = new Intent(this, OutdoorSpotCheckActivity.class);
                            toActivity(intent);
                            break;
                        case "96":
                            intent = new Intent(this, WangdianPaidanActivity.class);
                            toActivity(intent);
                            break;
                        case "97":
                            intent = new Intent(this, WangdianTongjiActivity.class);
                            toActivity(intent);
                            break;
                        case "98":
                            intent = new Intent(this, ServiceTongjiActivity.class);
                            toActivity(intent);
                            break;
                        case "99": case "100": case "101": case "102": case "103": //双控 企业管理
                        case "104": case "105": case "106": case "107": //双控 政府管理
                            // Ids 99 to 107 are mapped to an activity class by
                            // ShuangkongMenus.screen from the appMenuId string.
                            toActivity(new Intent(this, ShuangkongMenus.screen(menuEntity.appMenuId)));
                            break;
                        default:
                            // Catch-all for every id that has no case above.
                            toActivity(new Intent(this, ServiceCentreListActivity.class));
                    }
                } else {
                    // Any openornot value other than "0" keeps the menu closed, and only this
                    // message is shown.
                    ToastUtils.show(menuEntity.menuName + "正在开发中...");
                }
            } else {
                ToastUtils.show(menuEntity.menuName + "返回null...");

            }
        }

    }

    /**
     * Clears the selected flag on every catalogue entry whose menuName equals the removed entry's,
     * then refreshes both adapters. It only updates the flags; indexSelect is not changed here.
     */
    public void DelMeun(MoreMenusJiBean indexData, int position) {
        for (int i = 0; i < menuList.size(); i++) {
                for (int j = 0; j < menuList.get(i).rows.size(); j++) {
                    // Matching by name means that two catalogue entries sharing a menuName are
                    // both unflagged.
                    if (menuList.get(i).rows.get(j).menuName.equals(indexData.menuName)) {
                        menuList.get(i).rows.get(j).isSelect = false;
                    }
                }
                if (menuParentAdapter != null) {
                    menuParentAdapter.notifyDataSetChanged();
                }
                // This refresh sits inside the outer loop, so it runs once per catalogue group,
                // and with an empty catalogue neither adapter is refreshed.
                adapterSelect.notifyDataSetChanged();
        }
    }

    /**
     * Appends an entry to the picks and flags it in the catalogue, with a limit of ten picks. The
     * method is static and reaches the screen only through the static lists and adapters, so it
     * needs a live instance whose loads have set menuParentAdapter and adapterSelect.
     */
    public static void AddMenu(MoreMenusJiBean menuEntity) {
        indexSelect.add(menuEntity);
        // The entry is added first and the count checked afterwards. With ten picks the add makes
        // eleven, the check fails, and the entry is taken back out with a toast; with nine picks
        // the add makes ten and the entry is kept.
        if (indexSelect.size() < 11) {
            for (int i = 0; i < menuList.size(); i++) {
                    for (int j = 0; j < menuList.get(i).rows.size(); j++) {
                        // Flags by menuName, so an entry with the same name in several groups is
                        // flagged in each of them.
                        if (menuList.get(i).rows.get(j).menuName.equals(menuEntity.menuName)) {
                            menuList.get(i).rows.get(j).isSelect = true;
                        }
                    }
            }
            Log.e("AddMenuadd: " , indexSelect.size()+"");
            menuParentAdapter.notifyDataSetChanged();
            adapterSelect.notifyDataSetChanged();
        } else {
            Log.e("AddMenuadd1: " , indexSelect.size()+"");
            // remove(Object) takes out the first element equal to menuEntity, bringing the list
            // back to ten entries.
            indexSelect.remove(menuEntity);
            ToastUtils.show("最多展示10个模块");
        }
    }

    /**
     * Request code for launching the scanner; the result handler separately treats request code
     * 100 as a signal to reload the picks.
     */
    private static final int REQUEST_CODE_SCAN = 101;
    /**
     * Opens the barcode and QR scanner; its result comes back in onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
    /**
     * Handles the scanner result. It reads result_type and result_string from the extras, turns
     * the scanned text into a ZiXingBean holding id and type, and looks up the bound user. Request
     * code 100 reloads the user's picks instead, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN) {
            // A null Intent toasts an empty-data notice, while a null extras bundle returns
            // without any message.
            if (data != null) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type is compared with the CodeUtils success and failure constants; any
                // other value is ignored.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Text containing "http" is treated as a link with query parameters; any other
                    // text is parsed as JSON into ZiXingBean.
                    if (result.contains("http")){
                        ziXingBean = new ZiXingBean();
                        // id and type are the first two query parameters of the scanned link
                        try {
                            // Takes everything from the first "?" onward and splits it on "&". For
                            // scanned text ending in "?id=abc&type=2" this gives "?id=abc" and
                            // "type=2", so id becomes "abc" and type becomes "2". The parameters
                            // are read by position, not by name.
                            String substring = result.substring(result.indexOf("?"));
                            String[] split = substring.split("&");
                            // If the text has no "?", indexOf returns -1 and substring throws. If
                            // there is only one parameter, split[1] is out of bounds. Both cases
                            // land in the catch and show a QR-code error.
                            String substring1 = split[0].substring(split[0].indexOf("=") + 1);
                            String substring2 = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = substring1;
                            ziXingBean.type = substring2;
                            Log.e("onActivityResult: ", substring1+";"+substring2);
                            postZixingUserInfo(ziXingBean);

                        }catch (Exception e){
                            ToastUtils.show("二维码错误");
                        }

                    }else {


                        // A JSON parse that yields null is reported as a QR-code error, and no
                        // lookup is made.
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        Log.e("onActivityResult: ", ziXingBean.id + ";" + ziXingBean.type);
                        postZixingUserInfo(ziXingBean);

                    }
                } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    ToastUtils.show("错误");

                }
            } else {
                ToastUtils.show("数据为空");
            }
        } else if (requestCode ==100){
            postUpdatemenuModification();
        }
    }

    /**
     * Asks the server whether the scanned code is bound to a user, sending id and type as
     * URL-encoded query parameters on a POST with no body. Both callbacks hide the loading dialog.
     * A reply that does not parse toasts an error; otherwise setdata decides where to go.
     */
    private void postZixingUserInfo(ZiXingBean ziXingBean1) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + Uri.encode(ziXingBean1.id) + "&type=" + Uri.encode(ziXingBean1.type),  new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }
                // The scan bean is passed along so the editors receive the scanned id and type
                // even when the lookup finds no user.
                setdata(selectUserInfoBean,ziXingBean1);
            }
        });
    }

    /**
     * Holds the last looked-up or chosen user type code; usertypename below holds its label.
     */
    private String usertype = "";
    private String usertypename = "";
    /**
     * Holds the latest scanned code and is replaced on each scan.
     */
    private ZiXingBean ziXingBean;
    /**
     * Routes to a client-info editor. With code 200 and data present, the server's userType picks
     * the editor and the lookup bean is passed in. Otherwise the user chooses a type from a list
     * and the editor opens with a null bean. Each editor call passes the scanned id and type
     * followed by "2".
     */
    private void setdata(SelectUserInfoBean selectUserInfoBean,ZiXingBean ziXingBean1) {
        String id = ziXingBean1.id;
        String type = ziXingBean1.type;

        if (selectUserInfoBean.code == 200 && selectUserInfoBean.data != null) {
            usertype = selectUserInfoBean.data.userType;
            // Codes 1, 2, 5 and 6 open an editor, while 3 and 4 only set the label and open
            // nothing. Commercial (5) and industrial (6) share ClientInfoEditActivity, which also
            // receives the label as its last argument.
            if ("1".equals(usertype)) {
                usertypename = "农村天然气用户";
                ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type,"2");
            } else if ("2".equals(usertype)) {
                usertypename = "城镇天然气用户";
                ClientInfoCityEditActivity.toClientInfoCityEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type,"2");

            } else if ("3".equals(usertype)) {
                usertypename = "液化石油气用户";
            } else if ("4".equals(usertype)) {
                usertypename = "人工煤气用户";
            } else if ("5".equals(usertype)) {
                usertypename = "商业用户";
                ClientInfoEditActivity.toClientInfoEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type,"2", usertypename);
            } else if ("6".equals(usertype)) {
                usertypename = "工业用户";
                ClientInfoEditActivity.toClientInfoEditActivity(this, usertype, usertypename, selectUserInfoBean, id,  type,"2",usertypename);
            }
        } else {
            // The chooser offers four types: rural natural gas, urban natural gas, commercial and
            // industrial.
            List<String> strings = new ArrayList<>();
            strings.add("农村天然气用户");
            strings.add("城镇天然气用户");
            strings.add("商业用户");
            strings.add("工业用户");
            // The callbacks use mCurActivity rather than this. Cancelling the chooser does
            // nothing, so usertype keeps its previous value.
            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, strings, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String result) {
                    // The label is stored before any matching, so usertypename holds whatever was
                    // picked even when no branch matches.
                    usertypename = result;
                    if ("农村天然气用户".equals(result)) {
                        usertype = "1";
                        ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(mCurActivity, usertype, usertypename, null, id, type,"2");
                    } else if ("城镇天然气用户" .equals(result)) {
                        usertype = "2";
                        ClientInfoCityEditActivity.toClientInfoCityEditActivity(mCurActivity, usertype, usertypename, null, id, type,"2");
                    } else if ("液化石油气用户".equals(result)) {
                        usertype = "3";
                    } else if ("人工煤气用户" .equals(result)) {
                        usertype = "4";
                    } else if ("商业用户".equals(result)) {
                        usertype = "5";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type,"2", result);
                    } else if ("工业用户" .equals(result)) {
                        usertype = "6";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type,"2", result);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            // Shows the server's msg at the same time as the chooser opens.
            ToastUtils.show(selectUserInfoBean.msg);
        }
    }
}
