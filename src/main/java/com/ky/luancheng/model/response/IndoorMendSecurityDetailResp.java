/*
 * Holds one indoor check record in DetailInfo under the inherited msg and code: client, address,
 * inspector, result, level and status codes, documents, signature and recheck ids. Three getters
 * turn the stored code strings into Chinese display labels. Only "1" and "2" get their own label;
 * any other value, null included, falls through to 正常 (normal). The outer toString prints only
 * data.
 */
package com.ky.luancheng.model.response;

import com.ky.luancheng.model.DocInfo;

import java.io.Serializable;
import java.util.List;

public class IndoorMendSecurityDetailResp extends CommonResp implements Serializable {
    public DetailInfo data;


    @Override
    public String toString() {
        return "IndoorMendSecurityDetailResp{" +
                "data=" + data +
                '}';
    }

    public static class DetailInfo implements Serializable {
        public String recordId;
        public String indoorId;
        public String clientName;
        public String clientTel;
        public String addressList;
        public String detailedAddress;
        public String brandName;
        public String checkPersonName;
        public String checkPersonId;
        public String finishTime;
        public String rejectContent;
        public String numberId;
        public String email;
        public String furnaceCode;
        public String checkResult;
        public String status;
        public String initLevel;
        public String hiddenDangerLevel;
        public List<DocInfo> docList;
        public String signPic;
        public String indoorRecheckId;
        public String recordRecheckId;
        public String isBindingQrcode;
        public String userIdNumber;

        @Override
        public String toString() {
            return "DetailInfo{" +
                    "recordId='" + recordId + '\'' +
                    ", indoorId='" + indoorId + '\'' +
                    ", clientName='" + clientName + '\'' +
                    ", clientTel='" + clientTel + '\'' +
                    ", addressList='" + addressList + '\'' +
                    ", detailedAddress='" + detailedAddress + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", checkPersonName='" + checkPersonName + '\'' +
                    ", checkPersonId='" + checkPersonId + '\'' +
                    ", finishTime='" + finishTime + '\'' +
                    ", rejectContent='" + rejectContent + '\'' +
                    ", numberId='" + numberId + '\'' +
                    ", email='" + email + '\'' +
                    ", furnaceCode='" + furnaceCode + '\'' +
                    ", checkResult='" + checkResult + '\'' +
                    ", status='" + status + '\'' +
                    ", initLevel='" + initLevel + '\'' +
                    ", hiddenDangerLevel='" + hiddenDangerLevel + '\'' +
                    ", docList=" + docList +
                    ", signPic='" + signPic + '\'' +
                    ", indoorRecheckId='" + indoorRecheckId + '\'' +
                    ", recordRecheckId='" + recordRecheckId + '\'' +
                    ", isBindingQrcode='" + isBindingQrcode + '\'' +
                    ", userIdNumber='" + userIdNumber + '\'' +
                    '}';
        }

        /**
         * Uses "1".equals(status) so a null status does not throw; for example "1" gives 待整改
         * (awaiting rectification), "2" gives 已整改 (rectified), and "3" or null gives 正常.
         */
        public String getMendStateTxt(){
            if("1".equals(status))
                return "待整改";
            if("2".equals(status))
                return "已整改";
            return "正常";
        }

        /**
         * Maps initLevel the same way: "1" gives 一级 (level one), "2" gives 二级 (level two),
         * anything else 正常; the comparison is exact, so " 1" with a leading space also gives 正常.
         */
        public String getShowInitLevel(){
            if("1".equals(initLevel))
                return "一级";
            if("2".equals(initLevel))
                return "二级";
            return "正常";
        }

        /**
         * Same mapping as getShowInitLevel but over hiddenDangerLevel, so the two labels can
         * differ; for example initLevel "1" with hiddenDangerLevel null shows 一级 and 正常.
         */
        public String getShowHiddenDangerLevel(){
            if("1".equals(hiddenDangerLevel))
                return "一级";
            if("2".equals(hiddenDangerLevel))
                return "二级";
            return "正常";
        }
    }
}
