/*
 * Indoor inspection item detail. The nested DocListDTO describes each attached document by its URL
 * and name. msg has no getter, so only code and data are readable.
 */
package com.ky.luancheng.model.response;

import java.util.List;

/**
 * 室内安检项目详情：是否有问题、检查结果、备注和图片
 */
public class ProjectInfoResp {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        // 0 有问题 1 无问题
        private int isQuestion;
        private String remark;
        private String checkResult;
        /**
         * No default is set, so docList stays null unless the response fills it; read it only
         * after a null check.
         */
        private List<DocListDTO> docList;

        public int getIsQuestion() {
            return isQuestion;
        }

        public String getRemark() {
            return remark;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public List<DocListDTO> getDocList() {
            return docList;
        }

        /**
         * One attached document, read-only, holding only the URL and the display name.
         */
        public static class DocListDTO {
            private String docUrl;
            private String docName;

            public String getDocUrl() {
                return docUrl;
            }

            public String getDocName() {
                return docName;
            }
        }
    }
}
