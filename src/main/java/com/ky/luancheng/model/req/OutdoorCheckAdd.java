/*
 * Write-only request body with setters but no getters, so its fields are read only by whatever
 * serializes it. Any field left unset keeps its Java default: 0 for the ints, null for the
 * strings.
 */
package com.ky.luancheng.model.req;

/**
 * 新建室外安检请求体
 */
public class OutdoorCheckAdd {
    private int lineId;
    private int checkPersonId;
    private String lineName;
    private String checkPersonTel;
    private int isEmphasis;

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setCheckPersonId(int checkPersonId) {
        this.checkPersonId = checkPersonId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setCheckPersonTel(String checkPersonTel) {
        this.checkPersonTel = checkPersonTel;
    }

    public void setIsEmphasis(int isEmphasis) {
        this.isEmphasis = isEmphasis;
    }
}
