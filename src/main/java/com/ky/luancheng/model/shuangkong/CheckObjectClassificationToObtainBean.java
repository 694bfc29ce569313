/*
 * Holds the full detail of one inspection record: code, msg and a DataDTO with task, inspector,
 * region and attachment fields plus two child lists. jdInspectionItemsAPPocVO carries hazard items
 * and jdSurveyItemsocVO carries survey items, each repeating the task and region fields. Every
 * class in the tree implements Serializable, so a filled instance can pass through Java
 * serialization as one graph. The only behaviour is getfillResult, which turns a comma-joined
 * fillResult string into an array.
 */
package com.ky.luancheng.model.shuangkong;

import com.ky.luancheng.utils.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 获取指定检查对象具体详情
 */
public class CheckObjectClassificationToObtainBean implements Serializable {

    public Integer code;
    public DataDTO data;
    public String msg;

    public static class DataDTO implements Serializable {

        public String jdInspectionRecordId;
        /**
         * 任务id
         */
        public String taskId;
        /**
         * 任务名称
         */
        public String taskName;
        /**
         * 是否强制执行
         */
        public String isEnforcement;
        /**
         * 巡检人员id
         */
        public String inspectorId;
        /**
         * 巡检人员名字
         */
        public String inspectorName;
        /**
         * 巡检人员电话
         */
        public String inspectortel;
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
         * 附件地址
         */
        public String attachmentAddress;

        /**
         * Both lists default to null when never assigned, so check them before iterating.
         */
        public List<JdInspectionItemsAPPocVODTO> jdInspectionItemsAPPocVO;
        public List<JdSurveyItemsocVODTO> jdSurveyItemsocVO;

        /**
         * Unlike DataDTO, taskId and orderNumber here are boxed Integer, so they hold null rather
         * than 0 when unset.
         */
        public static class JdInspectionItemsAPPocVODTO implements Serializable {
            /**
             * 隐患任务id
             */
            public String jdInspectionItemsRecordId;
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
             * 任务id
             */
            public Integer taskId;
            /**
             * 任务名字
             */
            public String taskName;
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
             * 隐患名称
             */
            public String hazardName;
            /**
             * 排序
             */
            public Integer orderNumber;
        }

        /**
         * Survey item whose taskId and orderNumber are Integer as in the hazard item class, while
         * fillResult holds several values joined by commas for getfillResult to split.
         */
        public static class JdSurveyItemsocVODTO implements Serializable {
             /**
             * 任务id
             */
            public Integer taskId;
            /**
             * 任务名字
             */
            public String taskName;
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
             * 排序
             */
            public Integer orderNumber;

            public String jdSurveyItemsRecordId;
            public String jdInspectionRecordId;
            public String resultOptions;
            public String surveyItemsId;
            public String content;
            public String fillType;
            public String fillResult;
            /**
             * Returns an empty array when TextUtils.isNullorEmpty flags fillResult, otherwise
             * splits on commas: "A,B" gives ["A","B"], "A,,B" gives ["A","","B"], and "A,B," gives
             * ["A","B"] because String.split drops trailing empty strings.
             */
            public String[] getfillResult() {
                if (TextUtils.isNullorEmpty(fillResult)){
                    // A fresh zero-length array lets callers loop or read length without a null
                    // check.
                    return new String[]{};
                }
                // No trimming is done, so "A, B" yields "A" and " B" with its leading space.
                return fillResult.split(",");
            }

        }
    }
}
