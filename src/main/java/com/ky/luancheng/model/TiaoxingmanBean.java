/*
 * Gson's SerializedName maps the upper-case keys DT, IMEI, PN, SN and TP onto these fields, so
 * renaming a field does not change the key it reads; TP must hold a number because tP is an int.
 */
package com.ky.luancheng.model;

import com.google.gson.annotations.SerializedName;

public class TiaoxingmanBean {

    @SerializedName("DT")
    public String dT;
    @SerializedName("IMEI")
    public String iMEI;
    @SerializedName("PN")
    public String pN;
    @SerializedName("SN")
    public String sN;
    @SerializedName("TP")
    public int tP;


}
