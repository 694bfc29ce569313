/*
 * Holds one page of outdoor inspection points. The fields total, code and msg describe the result,
 * and rows lists one RowsDTO per point with its line, name, location and completion state. Unlike
 * the indoor beans, the outer class and both nested classes implement Serializable, so the whole
 * page can go through Java serialization.
 */
package com.ky.luancheng.model.fuwu.outdoor;

import java.io.Serializable;
import java.util.List;

public class SelectOutdoorAppInspectionInfoBean implements Serializable {

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {

        public String id;
        public String lineId;
        public String lineName;
        public String pointId;
        public String pointName;
        public String pointLocation;
        public String complete;
        public String checkType;
        public String jvalue;
        public String wvalue;
        public String outdoorId;
        /**
         * Java serialization also needs the runtime values of these Object fields to be
         * serializable. A non-serializable object in any of them makes writeObject throw
         * NotSerializableException.
         */
        public Object isDelete;
        public Object correspondingClassification;
        public Object createId;
        public Object createBy;
        public Object createTime;
        public Object updateId;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public Object searchValue;
        public Object projectList;
        public Object principal;
        public Object phoneNum;
        public Object type;
        public Object qrcodeId;
        public ParamsDTO params;

        public static class ParamsDTO implements Serializable {
        }
    }
}
