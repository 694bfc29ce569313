/*
 * Serializable model of one check item: a name, a normal flag, a result, a remark and image paths.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckItemModel implements Serializable {

    public String name = "";            //检查项目名称
    public boolean isNormal = true;     //是否正常
    public String checkResult = "";     //检查结果
    public String remark = "";          //备注
    public List<String> imgPathList = new ArrayList<>();    //图片路径集合

    /**
     * Sets only name and isNormal; checkResult and remark stay empty strings and imgPathList
     * starts as a new empty list.
     */
    public CheckItemModel(String name, boolean isNormal) {
        this.name = name;
        this.isNormal = isNormal;
    }

    @Override
    public String toString() {
        return "CheckItemModel{" +
                "name='" + name + '\'' +
                ", isNormal=" + isNormal +
                ", checkResult='" + checkResult + '\'' +
                ", remark='" + remark + '\'' +
                ", imgPathList=" + imgPathList +
                '}';
    }
}
