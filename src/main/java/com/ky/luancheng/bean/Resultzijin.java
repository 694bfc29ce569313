package com.ky.luancheng.bean;

import java.util.List;

/**
 * 资金明细记录（账单列表的一条）
 */
public class Resultzijin {
    // 1 余额充值 2 商品消费 3 余额提现 4 押金充值 5 押金退还 6 商品退还
    public String moneyType;
    public String money;
    public List<GoodsNameBean> goodsName;
    public String moneyRemark;
    // yyyy-MM-dd HH:mm:ss，前10位用于按日期分组
    public String createTime;

    public static class GoodsNameBean {
        public String goodsName;
    }
}
