/*
 * Collects the fields for adding an order, all as Strings. Numeric values such as goodsCount and
 * goodsPrice are passed as text, and unset fields stay null.
 */
package com.ky.luancheng.model.req;

public class AddOrderReq {
    public String count;

    public String devicesTypeProblemId;

    public String getgasstoveId;

    public String goodsCount;

    public String goodsPrice;

    public String receivingId;

    public String remark;

    public String remarks;

    public String timeOfAppointment;

    public String wbDevicesId;
}
