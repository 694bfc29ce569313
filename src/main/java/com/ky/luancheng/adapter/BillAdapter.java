/*
 * Flattens a list of bills into one list of date header rows and bill rows for a pinned-section
 * list view. inflaterItems groups bills by the first ten characters of createTime and emits the
 * groups in descending key order, with each header followed by its bills in input order.
 * notifyDataSetChanged rebuilds that list before notifying, so the adapter shows nothing until it
 * is first called, and it must be called again after bills changes. Headers have view type 1,
 * which is the pinned type.
 */
package com.ky.luancheng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.bean.Item;
import com.ky.luancheng.bean.Resultzijin;
import com.ky.luancheng.view.PullStickyListView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 按日期分组的账单列表适配器，日期标题项吸顶
 */
public class BillAdapter extends BaseAdapter implements PullStickyListView.PinnedSectionListAdapter{
    private Activity context;
    private ArrayList<Resultzijin> bills;
    private ArrayList<Item> items;
    private TreeMap<String, ArrayList<Resultzijin>> groupBills;

    public BillAdapter(Activity context, ArrayList<Resultzijin> bills) {
        this.context = context;
        this.bills = bills;
        items = new ArrayList<>();
        groupBills = new TreeMap<String, ArrayList<Resultzijin>>();
    }
    public void inflaterItems() {
        items.clear();
        groupBills.clear();
        for (Resultzijin bill: bills) {
            // createTime must be non-null and at least ten characters long, or substring throws;
            // bills that share the same prefix go into one group.
            String groupName = bill.createTime.substring(0, 10);
            if (groupBills.containsKey(groupName)) {
                groupBills.get(groupName).add(bill);
            } else {
                ArrayList<Resultzijin> list = new ArrayList<>();
                list.add(bill);
                groupBills.put(groupName, list);
            }
        }

        // TreeMap keeps its keys sorted in ascending order, so the descending view puts the
        // lexicographically largest prefix first.
        for (Map.Entry<String, ArrayList<Resultzijin>> entry : groupBills.descendingMap().entrySet()) {
            // 添加组项目
            items.add(new Item(1, entry.getKey()));
            // 添加子项目
            for (Resultzijin bill : entry.getValue()) {
                items.add(new Item(0, bill));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = (Item) getItem(position);
        View view;
        // A new view is inflated on every call, and convertView is not reused.
        if (item.type == 1) {
            // 使用R.layout.item_earn_detail_title作布局
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_earn_detail_title, null);
            TextView groupName = (TextView) view.findViewById(R.id.item_month);
            groupName.setText(item.groupName);

        } else {
            // 使用R.layout.item_earn_detail作布局
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_earn_detail, null);
            TextView name = (TextView) view.findViewById(R.id.item_earn_name);
            TextView time = (TextView) view.findViewById(R.id.item_earn_time);
            TextView price = (TextView) view.findViewById(R.id.item_earn_price);

            // moneyType must be non-null here. Types 1, 5 and 6 get a plus sign and types 2, 3 and
            // 4 get a minus sign; any other type leaves the price text as it was inflated.
            if (item.moneyType.equals("1")){
                price.setText("+"+item.money);
            } else if (item.moneyType.equals("2")) {
                price.setText("-"+item.money);
            } else if (item.moneyType.equals("3")) {
                price.setText("-"+item.money);
            }  else if (item.moneyType.equals("4")) {
                price.setText("-"+item.money);
            }else if (item.moneyType.equals("5")) {
                price.setText("+"+item.money);
            }else if (item.moneyType.equals("6")) {
                price.setText("+"+item.money);
            }

            if (item.moneyType.equals("1")){
                name.setText("余额充值");
            } else if (item.moneyType.equals("2")) {

                String goodsNames="";
                // Goods names are joined with no separator; when there are no goods, the fixed
                // consumption label is used.
                if (item.goodsName != null && item.goodsName.size() > 0) {
                    for (int i=0; i < item.goodsName.size(); i++ ){
                        goodsNames+=item.goodsName.get(i).goodsName;
                    }
                }else{
                    goodsNames="商品消费";
                }

                name.setText(""+goodsNames);
            } else if (item.moneyType.equals("3")) {
                name.setText("余额提现");
            }  else if (item.moneyType.equals("4")) {
                name.setText("押金充值");
            }else if (item.moneyType.equals("5")) {
                name.setText("押金退还");
            }else if (item.moneyType.equals("6")) {
                name.setText("商品退还");
            }

            // For every type other than 2, the remark replaces the label set above, so type 1, for
            // example, shows moneyRemark and not the recharge label.
            if (!item.moneyType.equals("2")){

                name.setText(""+item.moneyRemark);

            }
            time.setText(item.createTime);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, matching the values 0 and 1 that getItemViewType returns; a type outside
        // that range would break the list view's recycling.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void notifyDataSetChanged() {
        inflaterItems();
        super.notifyDataSetChanged();
    }
}
