/*
 * Row model for a bill list that mixes date headers with bill entries. The header constructor
 * fills only groupName, while the bill constructor copies one Resultzijin record's fields and
 * leaves groupName null. The list references are shared with the Resultzijin record, not copied.
 */
package com.ky.luancheng.bean;

import java.util.List;

/**
 * 账单列表的一行：type 1 为日期标题，type 0 为一条账单
 */
public class Item {
    public int type;
    public String groupName;
    public String moneyType;
    public String money;
    public List<Resultzijin.GoodsNameBean> goodsName;
    public String moneyRemark;
    public String createTime;

    public Item(int type, String groupName) {
        this.type = type;
        this.groupName = groupName;
    }

    public Item(int type, Resultzijin bill) {
        this.type = type;
        this.moneyType = bill.moneyType;
        this.money = bill.money;
        this.goodsName = bill.goodsName;
        this.moneyRemark = bill.moneyRemark;
        this.createTime = bill.createTime;
    }
}
