/*
 * Holds one inspection record's details: code, msg and a DataDTO with task, inspector, region and
 * attachment strings plus lists of hazard items and survey items. Its field set is close to
 * CheckObjectClassificationToObtainBean's, but the hazard item has no jdInspectionItemsRecordId
 * and the survey item no jdSurveyItemsRecordId. Nothing here implements Serializable, and taskId
 * and orderNumber in the items are Strings. There are no methods, so fillResult stays the raw
 * string as assigned.
 */
package com.ky.luancheng.model.shuangkong;

import java.util.List;

/**
 * 检查记录详情
 */
public class CheckRecordDetailsBean {

    public Integer code;
    public DataDTO data;
    public String msg;

    public static class DataDTO {

        /**
         * The same record id field also appears on each item class, so an item's
         * jdInspectionRecordId can be compared with this one.
         */
        public String jdInspectionRecordId;
        public String inspectorId;
        public String taskId;
        public String isEnforcement;
        public String inspectorName;
        public String taskName;
        /**
         * Both lists stay null until assigned, so check them before iterating.
         */
        public List<JdInspectionItemsAPPocVODTO> jdInspectionItemsAPPocVO;
        public List<JdSurveyItemsocVODTO> jdSurveyItemsocVO;
        /**
         * 省id
         */
        public String parentId;
        /**
         * 省名字
         */
        public String parentName;
        /**
         * 市id
         */
        public String childId;
        /**
         * 市名字
         */
        public String childName;
        /**
         * 巡检人员电话
         */
        public String inspectortel;
        /**
         * 附件地址
         */
        public String attachmentAddress;

        /**
         * orderNumber is a String here, so sorting by it compares text: "10" sorts before "9"
         * unless the values are parsed first.
         */
        public static class JdInspectionItemsAPPocVODTO {
            /**
             * 省id
             */
            public String parentId;
            /**
             * 省名字
             */
            public String parentName;
            /**
             * 市id
             */
            public String childId;
            /**
             * 市名字
             */
            public String childName;
            /**
             * 隐患任务项目id
             */
            public String jdInspectionItemsId;
            /**
             * 隐患图片
             */
            public String hazardPhoto;
            /**
             * 检查对象整改要求
             */
            public String rectificationRequirements;
            /**
             * 巡检记录
             */
            public String jdInspectionRecordId;
            public String responsibility;
            /**
             * 隐患等级
             */
            public String hazardLevel;
            /**
             * 隐患描述
             */
            public String hazardDescription;
            /**
             * 隐患类型
             */
            public String hazardCategoryCode;
            /**
             * 隐患存在
             */
            public String existsHazard;
            /**
             * 隐患名称
             */
            public String hazardName;
            /**
             * 任务id
             */
            public String taskId;
            /**
             * 任务名字
             */
            public String taskName;
            /**
             * 排序
             */
            public String orderNumber;

        }

        /**
         * resultOptions and fillResult stay unparsed strings at this level, with no splitting
         * helper.
         */
        public static class JdSurveyItemsocVODTO {

            /**
             * 省id
             */
            public String parentId;
            /**
             * 省名字
             */
            public String parentName;
            /**
             * 市id
             */
            public String childId;
            /**
             * 市名字
             */
            public String childName;
            /**
             * 任务id
             */
            public String taskId;
            /**
             * 任务名字
             */
            public String taskName;
            /**
             * 排序
             */
            public String orderNumber;
            public String jdInspectionRecordId;
            /**
             * 选项
             */
            public String resultOptions;
            /**
             * Holds the raw value exactly as assigned; the comma split exists only on the
             * Serializable variant in CheckObjectClassificationToObtainBean.
             */
            public String fillResult;
            public String surveyItemsId;
            /**
             * 内容
             */
            public String content;
            /**
             * 填写类型
             */
            public String fillType;


        }
    }
}
