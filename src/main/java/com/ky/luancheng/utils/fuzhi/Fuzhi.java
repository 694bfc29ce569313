/*
 * Turns the numeric string codes used for task, hazard, risk, control, review, inspection,
 * enforcement and rectification fields into Chinese display labels, and sets drawable backgrounds
 * on status views. Every text lookup is a stateless static method with the same shape. A null or
 * empty code, as reported by TextUtils.isNullorEmpty, returns "" before the switch is reached. A
 * code with no matching case also returns "". The three background setters pair with particular
 * lookups so that a label and its badge share one code.
 */
package com.ky.luancheng.utils.fuzhi;

import android.view.View;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.TextUtils;

public class Fuzhi {

    //任务状态
    public static String gettaskStatus(String taskStatus) {
        if (TextUtils.isNullorEmpty(taskStatus)) {
            return "";
        }
        switch (taskStatus) {
            case "0":
                return "未开始";
            case "1":
                return "进行中";
            case "2":
                return "已结束";
            default:
                return "";

        }
    }
    /**
     * Two-valued flag: "0" gives 否 and "1" gives 是. Any other value renders as blank text rather
     * than failing.
     */
    public static String getexistsHazard(String existsHazard) {
        if (TextUtils.isNullorEmpty(existsHazard)) {
            return "";
        }
        switch (existsHazard) {
            case "0":
                return "否";
            case "1":
                return "是";
            default:
                return "";

        }
    }

    /**
     * Badge for the gettaskStatus codes: "0" uses huang3, "1" uses main3 and "2" uses hui3. There
     * is no null guard, so status must be non-null or the switch throws NullPointerException. Any
     * other code leaves the view's existing background unchanged. The same view is returned so the
     * call can be chained.
     */
    public static View setTaskStatusBackgroundResource(View view, String status) {

        switch (status) {
            case "0":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);
                break;
            case "1":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);
                break;
            case "2":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_hui3);
                break;
        }
        return view;
    }


    public static String getriskLevel(String riskLevel) {
        if (TextUtils.isNullorEmpty(riskLevel)) {
            return "";
        }
        switch (riskLevel) {
            case "1":
                return "较低风险";
            case "2":
                return "一般风险";
            case "3":
                return "较大风险";
            case "4":
                return "重大风险";
            default:
                return "";

        }
    }


    /**
     * Codes start at 1 here: "1" 未管控, "2" 部分管控, "3" 已管控.
     */
    public static String getcontrolStatus(String controlStatus) {
        if (TextUtils.isNullorEmpty(controlStatus)) {
            return "";
        }
        switch (controlStatus) {
            case "1":
                return "未管控";
            case "2":
                return "部分管控";
            case "3":
                return "已管控";
            default:
                return "";

        }
    }

    /**
     * Maps "0" to red3, "1" to main3 and "2" to huang3. Like the other setters it needs a non-null
     * status, and it keeps the current background when no case matches.
     */
    public static View setControlStatusBackgroundResource(View view, String status) {

        switch (status) {
            case "0":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_red3);
                break;
            case "1":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);
                break;
            case "2":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);
                break;
        }
        return view;
    }


    /**
     * Review result codes: "0" 驳回, "1" 通过, "2" 待审核.
     */
    public static String getsupervisionStatus(String supervisionStatus) {
        if (TextUtils.isNullorEmpty(supervisionStatus)) {
            return "";
        }
        switch (supervisionStatus) {
            case "0":
                return "驳回";
            case "1":
                return "通过";
            case "2":
                return "待审核";
            default:
                return "";

        }
    }

    /**
     * Uses the same three labels as getsupervisionStatus, but with "0" and "2" swapped. For
     * example "0" shows 待审核 here and 驳回 there, so the caller must pick the method that matches
     * where the code came from.
     */
    public static String getyinhuansupervisionStatus(String supervisionStatus) {
        if (TextUtils.isNullorEmpty(supervisionStatus)) {
            return "";
        }
        switch (supervisionStatus) {
            case "0":
                return "待审核";
            case "1":
                return "通过";
            case "2":
                return "驳回";

            default:
                return "";

        }
    }

    /**
     * Colours the getyinhuansupervisionStatus codes: pending "0" gets huang3, passed "1" gets
     * main3 and rejected "2" gets red3. A non-null status is required.
     */
    public static View setyinhuanBackgroundResource(View view, String status) {


        switch (status) {
            case "0":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_huang3);
                break;
            case "1":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_main3);
                break;
            case "2":
                view.setBackgroundResource(R.drawable.shape_modify_state_bg_red3);
                break;
        }
        return view;
    }

    /**
     * Inspection type codes 1 to 4. A "0" is not a case and gives "".
     */
    public static String gettaskType(String taskType) {
        if (TextUtils.isNullorEmpty(taskType)) {
            return "";
        }
        switch (taskType) {
            case "1":
                return "专项检查";
            case "2":
                return "日常检查";
            case "3":
                return "第三方评估抽查";
            case "4":
                return "双随机检查";
            default:
                return "";

        }
    }


    /**
     * "0" means no restriction, and "2" and "3" limit spot checks by count or by ratio
     * respectively.
     */
    public static String getcountyCheckMethod(String countyCheckMethod) {
        if (TextUtils.isNullorEmpty(countyCheckMethod)) {
            return "";
        }
        switch (countyCheckMethod) {
            case "0":
                return "不限制";
            case "1":
                return "全覆盖";
            case "2":
                return "抽查一定数量";
            case "3":
                return "抽查一定比例";

            default:
                return "";

        }
    }

    /**
     * Severity scale: "0" means no hazard, "1" to "3" are the graded ordinary levels, and "4" is a
     * major hazard.
     */
    public static String gethazardLevel(String hazardLevel) {
        if (TextUtils.isNullorEmpty(hazardLevel)) {
            return "";
        }
        switch (hazardLevel) {
            case "0":
                return "无隐患";
            case "1":
                return "一般（一级）";
            case "2":
                return "一般（二级）";
            case "3":
                return "一般（三级）";
            case "4":
                return "重大隐患";

            default:
                return "";

        }
    }

    /**
     * Rectification urgency codes 1 to 3.
     */
    public static String getrectificationRequirements(String rectificationRequirements) {
        if (TextUtils.isNullorEmpty(rectificationRequirements)) {
            return "";
        }
        switch (rectificationRequirements) {
            case "1":
                return "立即整改";
            case "2":
                return "限期整改";
            case "3":
                return "要求整改";

            default:
                return "";

        }
    }

    /**
     * Party held responsible: "1" the gas company, "2" the user, "3" a third party.
     */
    public static String getresponsibility(String responsibility) {
        if (TextUtils.isNullorEmpty(responsibility)) {
            return "";
        }
        switch (responsibility) {
            case "1":
                return "燃气企业";
            case "2":
                return "用户";
            case "3":
                return "第三方";

            default:
                return "";

        }
    }

    /**
     * Extends the yes/no pattern of getexistsHazard with a third state: "2" gives 待执法, meaning
     * enforcement is still pending.
     */
    public static String getzhifa(String shifou) {
        if (TextUtils.isNullorEmpty(shifou)) {
            return "";
        }
        switch (shifou) {
            case "0":
                return "否";
            case "1":
                return "是";
            case "2":
                return "待执法";

            default:
                return "";

        }
    }

    /**
     * Penalty categories "1" to "7". The last one is a catch-all for other penalties set by law.
     */
    public static String getenforcementType(String enforcementType) {
        if (TextUtils.isNullorEmpty(enforcementType)) {
            return "";
        }
        switch (enforcementType) {
            case "1":
                return "警告";
            case "2":
                return "罚款";
            case "3":
                return "没收违法所得、没收非法财物";
            case "4":
                return "责令停产停业";
            case "5":
                return "暂扣或者吊销许可证、暂扣或者吊销执照";
            case "6":
                return "行政拘留";
            case "7":
                return "法律、行政法规规定的其他行政处罚";

            default:
                return "";

        }
    }

    /**
     * Shares its four labels with getrectificationStatus but starts counting at 1. For example "1"
     * gives 无需整改 here but 未整改 there.
     */
    public static String getzhenggaiType(String zhenggaiType) {
        if (TextUtils.isNullorEmpty(zhenggaiType)) {
            return "";
        }
        switch (zhenggaiType) {
            case "1":
                return "无需整改";
            case "2":
                return "未整改";
            case "3":
                return "部分整改";
            case "4":
                return "已整改";
            default:
                return "";

        }
    }


    /**
     * Zero-based counterpart of getzhenggaiType: "0" 无需整改 up to "3" 已整改. A "4" matches no case
     * here and returns "".
     */
    public static String getrectificationStatus(String rectificationStatus) {
        if (TextUtils.isNullorEmpty(rectificationStatus)) {
            return "";
        }
        switch (rectificationStatus) {
            case "0":
                return "无需整改";
            case "1":
                return "未整改";
            case "2":
                return "部分整改";
            case "3":
                return "已整改";
            default:
                return "";

        }
    }

}
