/*
 * Serializable part line whose id, name, unitPrice and amount are all Strings, unlike the numeric
 * fields in MountingsListBean rows.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class MountingsVoListBean implements Serializable {

    public String mountingsId;
    public String mountingsName;
    public String unitPrice;
    public String amount;

    /**
     * Prints each field quoted, in declaration order.
     */
    @Override
    public String toString() {
        return "MountingsVoListBean{" +
                "mountingsId='" + mountingsId + '\'' +
                ", mountingsName='" + mountingsName + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
