/*
 * Holds the app's server endpoint URLs and a lazily created singleton whose methods send requests
 * through AsyncHttpUtils. Most URLs are built by appending a path to SERVICE_DOMAIN or WEB, and
 * both bases are read once when the class loads. Request methods build a query string,
 * RequestParams, JSON or file parts, then hand the caller's TextHttpResponseHandler to
 * AsyncHttpUtils. Many of them first check connectivity and that their id is non-empty; if either
 * check fails, nothing is sent and the callback is never called. Login and logout also change
 * global login state through BaseApplication. The token and phone code are written to both
 * SharedPreferences and MMKV but read back only from MMKV.
 */
package com.ky.luancheng.utils.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.model.response.LoginResp;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP业务请求
 */
public class BusinessHttpReqUtils {

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private BusinessHttpReqUtils() {

    }

    /**
     * Created on the first getInstance call and then reused by every later call, because the field
     * is static.
     */
    private static BusinessHttpReqUtils mInstance;

    /**
     * Double-checked creation. The outer null test avoids taking the class lock once the instance
     * exists. The inner test under the lock stops two threads that both saw null from each
     * creating an object.
     */
    public static BusinessHttpReqUtils getInstance() {
        if (mInstance == null) {
            synchronized (BusinessHttpReqUtils.class) {
                if (mInstance == null) {
                    mInstance = new BusinessHttpReqUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Read once from the system property, with the given default when the property is unset.
     * Because it comes from a method call, this and every URL built from it are not compile-time
     * constants. Other classes therefore read the value at run time instead of inlining it.
     * Setting the property after this class has loaded changes nothing.
     */
    public static final String SERVICE_DOMAIN = System.getProperty("luancheng.service.domain", "http://203.0.113.10:7777");


    //各部门查询
    public static final String DEPTSELECT = SERVICE_DOMAIN + "/appApi/deptSelect";
    /**
     * Unlike most endpoints here, this path sits under /system rather than /appApi.
     */
    public static final String TREESELECT = SERVICE_DOMAIN + "/system/dept/treeselect";

    /**
     * An alias with exactly the same value as SERVICE_DOMAIN, so both names point at one server.
     */
    public static final String SERVICE_DOMAIN_78 = SERVICE_DOMAIN;

    // 获取服务器端版本号url
    public static final String UPDATEVERSION = SERVICE_DOMAIN + "/updateVersion";
    /**
     * The three constants from here down are plain GET-style paths under /appApi. The request
     * method is chosen by whichever caller uses them.
     */
    public static final String NEWS_LIST = SERVICE_DOMAIN + "/appApi/newsList";
    public static final String SELECTCOUNTYSERVICESCOUNT = SERVICE_DOMAIN + "/appApi/selectCountyServicesCount";
    public static final String SELECTREGIONALSERVICES = SERVICE_DOMAIN + "/appApi/selectRegionalServices";

    /**
     * Ends with a slash, so page names are appended directly. For example, WEB + "Park" becomes
     * the web base, then "/", then "Park".
     */
    public static final String WEB = System.getProperty("luancheng.web.domain", "http://203.0.113.20:10002") + "/";

    //跳转跳转轨动车票
    public static final String WEB_TRAINSTATION = WEB + "TrainStation";
    //跳转跳转实时路况
    public static final String WEB_REALTIMEROADSTATUS = WEB + "RealTimeRoadStatus";
    //跳转跳转停车
    public static final String WEB_PARK = WEB + "Park";
    //跳转跳转汽车充电
    public static final String WEB_MOTORSTATION = WEB + "MotorStation";
    //跳转跳转个人信息
    public static final String GERENXINXI = "http://www.energy-portal.example/gerenxinxi.html";
    // 用户协议
    public static final String FUWU = "http://www.energy-portal.example/fuwu_luancheng.html";
    // 隐私政策
    public static final String YINSI = "http://www.energy-portal.example/yinsi_luancheng.html";
    /**
     * A fixed page address that is built from neither SERVICE_DOMAIN nor WEB, so changing the
     * system properties does not move it.
     */
    public static final String  DISANFANG="http://www.energy-portal.example/disanfang_changli.html";
    /**
     * The coordinationRecord endpoints share one prefix and differ only in the last path segment:
     * add, getInfo, list and type.
     */
    public static final String COORDINATIONRECORD_ADD = SERVICE_DOMAIN + "/appApi/coordinationRecord/add";
    public static final String COORDINATIONRECORD_GETINFO = SERVICE_DOMAIN + "/appApi/coordinationRecord/getInfo";
    public static final String COORDINATIONRECORD_LIST = SERVICE_DOMAIN + "/appApi/coordinationRecord/list";
    public static final String COORDINATIONRECORD_TYPE = SERVICE_DOMAIN + "/appApi/coordinationRecord/type";
    /**
     * This fuzzy meter-number lookup has exact-match siblings, SELECTUSERGASMETERNOACCURATE and
     * its worker variant, further down.
     */
    public static final String SELECTUSERGASMETERNO = SERVICE_DOMAIN + "/appApi/selectUserGasMeterNo";
    public static final String SELECTUSERINFO = SERVICE_DOMAIN + "/appApi/selectUserInfo";
    public static final String UPDATEPWD = SERVICE_DOMAIN + "/appApi/updateUserPwd";
    public static final String PERSONALDATASTATISTICS = SERVICE_DOMAIN + "/appApi/personalDataStatistics";
    public static final String GETMYQRCODE = SERVICE_DOMAIN + "/appApi/getMyQrcode";
    //安全检查
    public static final String SECURITYINSPECTIONANDRECTIFICATION = SERVICE_DOMAIN + "/appApi/device/securityInspectionAndRectification";
    /**
     * This path and the one above belong to the /appApi/device group. DONOTUSEDUALGENERATION below
     * uses a separate dualAgentAuthentication prefix.
     */
    public static final String SECURITYINSPECTIONANDACCEPTANCE = SERVICE_DOMAIN + "/appApi/device/securityInspectionAndAcceptance";
    public static final String DONOTUSEDUALGENERATION = SERVICE_DOMAIN + "/appApi/dualAgentAuthentication/doNotUseDualGeneration";
    //我的设备
    public static final String SELECTDEVICESINFO = SERVICE_DOMAIN + "/appApi/device/selectDevicesInfo";
    //复改验
    public static final String EMPLOYEERECTIFICATIONVERIFICATION = SERVICE_DOMAIN + "/appApi/device/employeeRectificationVerification";
    public static final String VERIFICATIONPERSONNELREVIEWFUNCTION = SERVICE_DOMAIN + "/appApi/device/verificationPersonnelReviewFunction";
    //入网设备列表
    public static final String EQINSTALLATIONRECORD_QUERYLIST = SERVICE_DOMAIN + "/appApi/eqInstallationRecord/queryList";
    //设备切换
    public static final String EQUIPMENTSWITCH = SERVICE_DOMAIN + "/appApi/device/equipmentSwitch";
    //安检记录
    public static final String EQUIPMENTINSTALLATIONVERIFICATION = SERVICE_DOMAIN + "/appApi/device/equipmentInstallationVerification";
    //安检记录log
    public static final String QUERYLOG = SERVICE_DOMAIN + "/appApi/device/queryLog";
    /**
     * SHOPPINGCART and SHOPPINGCART_ADD below hold the same string, so choosing one name over the
     * other does not change the address.
     */
    public static final String SHOPPINGCART = SERVICE_DOMAIN + "/appApi/shoppingCart";
    public static final String SHOPPINGCART_ADD = SERVICE_DOMAIN + "/appApi/shoppingCart";
    /**
     * Only this shopping-cart constant adds the /list segment.
     */
    public static final String SHOPPINGCART_LIST = SERVICE_DOMAIN + "/appApi/shoppingCart/list";
    // 查询表册周期抽检任务-接口2（本日已抽）-----室外安全展示列表
    public static final String OUTDOORSAMPLINGINSPECTION_SELECTOUTDOORAPPINSPECTIONNUM
            = SERVICE_DOMAIN + "/appApi/outdoorSamplingInspection/selectOutdoorAppInspectionNum";
    // 查询表册周期抽检任务-接口1 查询用户抽检信息(室外安全)
    public static final String SELECTOUTDOORAPPINSPECTIONINFO
            = SERVICE_DOMAIN + "/appApi/outdoorSamplingInspection/selectOutdoorAppInspectionInfo";
    //周期
    public static final String SAMPLINGINSPECTION_SELECTLIST = SERVICE_DOMAIN + "/appApi/samplingInspection/selectList";
    // 查询表册周期抽检任务-接口2（室内安全展示列表）
    public static final String SAMPLINGINSPECTION_SELECTINDOORAPPINSPECTIONNUM
            = SERVICE_DOMAIN + "/appApi/samplingInspection/selectIndoorAppInspectionNum";
    // 查询表册周期抽检任务-接口1 查询用户抽检信息(室内安全)
    public static final String SAMPLINGINSPECTION_SELECTINDOORAPPINSPECTIONINFO
            = SERVICE_DOMAIN + "/appApi/samplingInspection/selectIndoorAppInspectionInfo";
    //验证码登录
    public static final String VERIFYCODE = SERVICE_DOMAIN + "/appApi/verifyCode";
    /**
     * A different path from VERIFYCODE just above; the two constants are not interchangeable.
     */
    public static final String VERIFICATIONCODE= SERVICE_DOMAIN + "/appApi/verificationCode";
    /**
     * The unseen_recheck group starts here. Its paths use an underscore in the prefix, unlike the
     * camel-case groups.
     */
    public static final String   UNSEEN_RECHECK_GETINDOORUNSEEN =   SERVICE_DOMAIN + "/appApi/unseen_recheck/getIndoorUnseen";
    public static final String   UNSEEN_RECHECK_GETINDOORUNSEENINFO =   SERVICE_DOMAIN + "/appApi/unseen_recheck/getIndoorUnseenInfo";
    public static final    String  UNSEEN_RECHECK_INDOOUNSEENRRECHECKUPDATE = SERVICE_DOMAIN + "/appApi/unseen_recheck/indooUnseenrRecheckUpdate";
    /**
     * Fingerprint login has its own endpoint. requestLogin posts to /appApi/login instead.
     */
    public static final String FINGERPRINTLOGIN = SERVICE_DOMAIN + "/appApi/fingerprintLogin";
    public static final String GETPOINTMENDINFO = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/getPointMendInfo";
    public static final String CHECK_USER_BINDING = SERVICE_DOMAIN + "/appApi/checkUserBinding";
    public static final String BINDINGUSERONESELF = SERVICE_DOMAIN + "/appApi/bindingUserOneself";
    public static final String BINDINGUSER = SERVICE_DOMAIN + "/appApi/bindingUser";
    /**
     * This path sits under /loginSso, not /appApi.
     */
    public static final String LOGINH5 = SERVICE_DOMAIN + "/loginSso/loginH5";

    public static final String UNSEEN_RECHECK_SUBMITINDOORUNSEENRECHECK = SERVICE_DOMAIN + "/appApi/unseen_recheck/submitIndoorUnseenRecheck";
 /**
  * A separate remark-list path from GETREMARKLIST (under /check) and CHECKOUTDOOR_GETREMARKLIST
  * (under /checkOutdoor). Pick the one that matches the module.
  */
 public static final String UNSEEN_RECHECK_GETREMARKLIST = SERVICE_DOMAIN + "/appApi/unseen_recheck/getRemarkList";

    public static final String UNSEEN_RECHECK_SUBMITUNSEENRECHECK = SERVICE_DOMAIN + "/appApi/unseen_recheck/submitUnseenRecheck";
    public static final String BINDDEVICE = SERVICE_DOMAIN + "/appApi/device/bindDevice";

    /**
     * This and the next constant are the exact-match counterparts of SELECTUSERGASMETERNO. The
     * second adds a worker-specific path.
     */
    public static final String SELECTUSERGASMETERNOACCURATE = SERVICE_DOMAIN + "/appApi/selectUserGasMeterNoAccurate";
    public static final String SELECTUSERGASMETERNOACCURATEWORKER = SERVICE_DOMAIN + "/appApi/selectUserGasMeterNoAccurateWorker";
    /**
     * 精确查询查询气表下的设备列表
     */
    public static final String ACCURATEINQUIRYOFGASMETERNUMBER = SERVICE_DOMAIN + "/appApi/device/accurateInquiryOfGasMeterNumber";
    public static final String GETCOMPANYINFO = SERVICE_DOMAIN + "/appApi/getCompanyInfo";
    public static final String ENTERPRISEDEVICEBINDING = SERVICE_DOMAIN + "/appApi/eqInstallationRecord/enterpriseDeviceBinding";
    public static final String UPDATEUSERINFO = SERVICE_DOMAIN + "/appApi/updateUserInfo";
    public static final String GETADDRESSLIST = SERVICE_DOMAIN + "/appApi/getAddressList";
    /**
     * Ends with a slash, so whatever a caller appends becomes the final path segment. For example,
     * appending "5" gives .../getAddressDetail/5.
     */
    public static final String GETADDRESSDETAIL = SERVICE_DOMAIN + "/appApi/getAddressDetail/";
    public static final String ADDRESSADD = SERVICE_DOMAIN + "/appApi/addressAdd";
    public static final String REPLACEQRCODE = SERVICE_DOMAIN + "/appApi/device/replaceQRCode";
    /**
     * Also ends with a slash, so the id is sent as a path segment, not as a query parameter.
     */
    public static final String ADDRESSDELETE = SERVICE_DOMAIN + "/appApi/addressDelete/";
    public static final String ADDRESSEDIT = SERVICE_DOMAIN + "/appApi/addressEdit";
    //改变状态
    public static final String UPDATEREADINGSTATUS = SERVICE_DOMAIN + "/appApi/updateReadingStatus";
    /**
     * The SupervisionAPPController endpoints keep the controller name, with its capital letters,
     * inside the path. Paths are case-sensitive strings, so keep the casing as written.
     */
    public static final String SUPERVISIONTASKLIST = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/supervisionTaskList";
    public static final String CHECKTASKDETAILS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkTaskDetails";
    //企业选择
    public static final String GETTHEINSPECTIONOBJECT = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/getTheInspectionObject";
    public static final String MODIFYSUPERVISIONANDINSPECTION = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/modifySupervisionAndInspection";
    //隐患项选择
    public static final String QUERYCHECKLIST = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/queryChecklist";
    public static final String CHECKRECORDDETAILS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkRecordDetails";
    //我的企业
    public static final String QUERYENTERPRISELIST = SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseList";
    //单位类型
    public static final String QUERYENTERPRISEDEVICETYPES = SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseDeviceTypes";
    public static final String QUERYENTERPRISEACCEPTANCEPERSONNEL = SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseAcceptancePersonnel";
    public static final String ENTERPRISESUPERVISIONDETAILS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/enterpriseSupervisionDetails";
    public static final String MODIFYTHEINSPECTIONOBJECT = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/modifyTheInspectionObject";
    public static final String ENTERPRISERESULTS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/enterpriseResults";
    public static final String LISTOFSUPERVISIONANDINSPECTIONRESULTS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/listOfSupervisionAndInspectionResults";
    public static final String MODIFICATIONOFENTERPRISEINSPECTIONRESULTS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/modificationOfEnterpriseInspectionResults";
    public static final String DETAILSOFSUPERVISIONANDINSPECTIONRESULTS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/detailsOfSupervisionAndInspectionResults";
    /**
     * The hazardInspectionPlan group starts here. Several endpoints have a second variant whose
     * name ends in zhengwu and whose path ends in the same suffix.
     */
    public static final String HAZARDINVESTIGATIONLIST = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/hazardInvestigationList";
    public static final String SUPERVISIONANDAUDIT = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/supervisionAndAudit";
    public static final String SUBMITHAZARDMANAGEMENT = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/submitHazardManagement";
    public static final String DETAILSOFHIDDENDANGERMANAGEMENT = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHiddenDangerManagement";
    public static final String DETAILSOFHIDDENDANGERMANAGEMENTZHENGWU = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHiddenDangerManagementzhengwu";
    //    隐患整改列表
    public static final String LISTOFHIDDENDANGERMANAGEMENT = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/listOfHiddenDangerManagement";
    //    隐患整改列表
    public static final String LISTOFHIDDENDANGERMANAGEMENTZHENGWU = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/listOfHiddenDangerManagementzhengwu";
    //    隐患整改数量
    public static final String OBTAINHAZARDMANAGEMENTDATA = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/obtainHazardManagementData";
    /**
     * From here the constants return to the /appApi/device group: verification, installation and
     * device-detail queries.
     */
    public static final String VERIFICATIONRECORDLIST = SERVICE_DOMAIN + "/appApi/device/verificationRecordList";
    public static final String QUERYDEVICEDETAILS = SERVICE_DOMAIN + "/appApi/device/queryDeviceDetails";
    public static final String INSTALLATIONRECORDLIST = SERVICE_DOMAIN + "/appApi/device/installationRecordList";
    public static final String SELECTDEVICESLIST = SERVICE_DOMAIN + "/appApi/device/selectDevicesList";
    public static final String VERIFICATIONRECORDDETAILS = SERVICE_DOMAIN + "/appApi/device/verificationRecordDetails";
    public static final String PROJECTRECHECKUNSEENADD = SERVICE_DOMAIN + "/appApi/unseen_recheck/projectRecheckUnseenAdd";
    //复检间的隐患列表（未见面）
    public static final String CHECKINDOORUNSEENLIST = SERVICE_DOMAIN + "/appApi/unseen_recheck/checkIndoorUnseenList";
    //重检间的隐患列表（未见面）
    public static final String RECHECKINDOORUNSEENLIST = SERVICE_DOMAIN + "/appApi/unseen_recheck/recheckIndoorUnseenList";
    public static final String REPLACEPHONE = SERVICE_DOMAIN + "/appApi/replacePhone";
    public static final String USERRESERVATIONSERVICE = SERVICE_DOMAIN + "/appApi/device/userReservationService";
    //进度查询
    public static final String PROJECTPROGRESS = SERVICE_DOMAIN + "/appApi/device/projectProgress";
    public static final String PERSONALINSTALLATIONSTATISTICS = SERVICE_DOMAIN + "/appApi/device/personalInstallationStatistics";
    public static final String CONFIRMATIONOFINSTALLATIONINFORMATION = SERVICE_DOMAIN + "/appApi/device/confirmationOfInstallationInformation";
    public static final String QUERYUSERBINDINGRECORDS = SERVICE_DOMAIN + "/appApi/device/queryUserBindingRecords";
    public static final String QUERYDEVICEINFORMATION = SERVICE_DOMAIN + "/appApi/device/queryDeviceInformation";
    public static final String EMPLOYEEQUERYUSERBINDINGRECORD = SERVICE_DOMAIN + "/appApi/device/employeeQueryUserBindingRecord";
    //故障报告
    public static final String EMPLOYEEREPORTSEQUIPMENTMALFUNCTION = SERVICE_DOMAIN + "/appApi/device/employeeReportsEquipmentMalfunction";
    public static final String EDITBOUNDUSERINFORMATION = SERVICE_DOMAIN + "/appApi/device/editBoundUserInformation";
    public static final String CONSTRUCTIONTEAMSTATISTICS = SERVICE_DOMAIN + "/appApi/device/constructionTeamStatistics";
    public static final String QUERYEQUIPMENTGASSECURITYISSUES = SERVICE_DOMAIN + "/appApi/device/queryEquipmentGasSecurityIssues";
    //置换记录
    public static final String QUERYQRCODEREPLACEMENTRECORDSBYID = SERVICE_DOMAIN + "/appApi/device/queryQrCodeReplacementRecordsById";
    public static final String QUERYDEVICEREPLACEMENTRECORDS = SERVICE_DOMAIN + "/appApi/device/queryDeviceReplacementRecords";
    public static final String EDITHIDDENDANGERINVESTIGATION = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/editHiddenDangerInvestigation";
    public static final String NEWHIDDENDANGERINVESTIGATION = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/newHiddenDangerInvestigation";
    /**
     * The path segment "yjDevicesTypequeryByPage" keeps its mixed casing exactly as the server
     * path.
     */
    public static final String YJDEVICESTYPEQUERYBYPAGE = SERVICE_DOMAIN + "/appApi/device/yjDevicesTypequeryByPage";
    public static final String CHECKOBJECTCLASSIFICATION = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkObjectClassification";
    public static final String CHECKOBJECTCLASSIFICATIONTOOBTAIN = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkObjectClassificationToObtain";
    public static final String MAINTENANCEBUSINESSOUTLETS = SERVICE_DOMAIN + "/appApi/maintenanceBusinessOutlets";
    public static final String MAINTENANCEENDDATASTATISTICS = SERVICE_DOMAIN + "/appApi/maintenanceEndDataStatistics";
    public static final String SERVICESTATISTICSYEAR = SERVICE_DOMAIN + "/appApi/serviceStatisticsyear";
    public static final String SERVICESTATISTICS = SERVICE_DOMAIN + "/appApi/serviceStatistics";
    public static final String DETAILSOFHAZARDINVESTIGATION = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHazardInvestigation";
    /**
     * The riskAssessment group starts here. The list, details and audit endpoints have
     * zhengwu-suffixed variants alongside the plain ones.
     */
    public static final String RISKASSESSMENTLIST = SERVICE_DOMAIN + "/appApi/riskAssessment/riskAssessmentList";
    public static final String CHOOSEARESPONSIBLEPERSON = SERVICE_DOMAIN + "/appApi/riskAssessment/chooseAResponsiblePerson";
    public static final String NEWRISKS = SERVICE_DOMAIN + "/appApi/riskAssessment/newRisks";
    public static final String RISKASSESSMENTDETAILS = SERVICE_DOMAIN + "/appApi/riskAssessment/riskAssessmentDetails";
    public static final String RISKCONTROLDATA = SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlData";
    public static final String RISKCONTROLSUBMISSION = SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlSubmission";
    public static final String RISKCONTROLAUDITZHENGWU = SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlAuditzhengwu";
    public static final String RISKMANAGEMENTDETAILS = SERVICE_DOMAIN + "/appApi/riskAssessment/riskManagementDetails";
    public static final String RISKMANAGEMENTDETAILSZHENGWU = SERVICE_DOMAIN + "/appApi/riskAssessment/riskManagementDetailszhengwu";
    public static final String RISKCONTROLLIST = SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlList";
    public static final String RISKCONTROLLISTZHENGWU = SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlListzhengwu";
    public static final String EDITRISK = SERVICE_DOMAIN + "/appApi/riskAssessment/editRisk";
    public static final String DELETERISK = SERVICE_DOMAIN + "/appApi/riskAssessment/deleteRisk";
    public static final String OUTDOORSAMPLINGINSPECTION_SELECTOUTDOORLIST = SERVICE_DOMAIN + "/appApi/outdoorSamplingInspection/selectOutdoorList";
    /**
     * The menu endpoints from here down cover updating, selecting and querying the more-menus
     * list.
     */
    public static final String UPDATEMENUMODIFICATION = SERVICE_DOMAIN + "/appApi/updatemenuModification";
    public static final String PROBLEMFEEDBACK = SERVICE_DOMAIN + "/appApi/problemFeedback";
    public static final String SELECTMOREMENUS = SERVICE_DOMAIN + "/appApi/selectMoreMenus";
    public static final String QUERYMOREMENUS = SERVICE_DOMAIN + "/appApi/queryMoreMenus";
//    我的设备
    public static final String QUERYMYDEVICE = SERVICE_DOMAIN + "/appApi/appdevice/queryMyDevice";
    public static final String QUERYAPPDEVICETYPES = SERVICE_DOMAIN + "/appApi/appdevice/queryAppDeviceTypes";
    public static final String QUERYDEVICESECURITYRISKS = SERVICE_DOMAIN + "/appApi/appdevice/queryDeviceSecurityRisks";
    public static final String APPDEVICE = SERVICE_DOMAIN + "/appApi/appdevice";
    /**
     * The accMountings group is for accessory classification, accessory and manufacturer lookups.
     */
    public static final String QUERYCLASSIFICATIONID = SERVICE_DOMAIN + "/appApi/accMountings/queryClassificationID";
    public static final String QUERYACCESSORIES = SERVICE_DOMAIN + "/appApi/accMountings/queryAccessories";
    public static final String SEARCHMANUFACTURERSID = SERVICE_DOMAIN + "/appApi/accMountings/searchManufacturerSID";
    public static final String QUERYACCESSORYCLASSIFICATION = SERVICE_DOMAIN + "/appApi/accMountings/queryAccessoryClassification";
    /**
     * The alarmWorkOrder group covers listing, detail and modification of alarm work orders.
     */
    public static final String QUERYALARMWORKORDERS = SERVICE_DOMAIN + "/appApi/alarmWorkOrder/queryAlarmWorkOrders";
    public static final String WORKORDERDETAILS = SERVICE_DOMAIN + "/appApi/alarmWorkOrder/workOrderDetails";
    public static final String MODIFYALARMWORKORDER = SERVICE_DOMAIN + "/appApi/alarmWorkOrder/modifyAlarmWorkOrder";
    /**
     * These WEB_ page addresses append a page name to WEB, so they follow the web-domain property,
     * not the service domain.
     */
    public static final String WEB_zhengxin = WEB + "zhengxin";
    public static final String WEB_yibao = WEB + "yibao";
    public static final String WEB_shebao = WEB + "shebao";
    public static final String WEB_weizhang = WEB + "weizhang";
    /**
     * Already carries a query string ("?type=4"). Any further parameter must be added with "&",
     * not a second "?". WEB_gongjijin below is the same.
     */
    public static final String WEB_etc = WEB + "etc?type=4";
    public static final String WEB_gongjijin = WEB + "gongjijin?type=4";
    public static final String WEB_Tax = WEB + "Tax";
    /**
     * The lineApp group starts here. LINEAPP_ADDPOINT and POINTLIST work on points, while
     * LINEAPP_LIST and LINEAPP_ADD work on the lines themselves.
     */
    public static final String OUTDOORPROJECLIST = SERVICE_DOMAIN + "/appApi/lineApp/outdoorProjeclist";
    public static final String SELECT_LIST = SERVICE_DOMAIN + "/appApi/lineApp/select_list";
    public static final String LINEAPP_ADDPOINT = SERVICE_DOMAIN + "/appApi/lineApp/addPoint";
    public static final String POINTLIST = SERVICE_DOMAIN + "/appApi/lineApp/pointList";
    public static final String LINEAPP_LIST = SERVICE_DOMAIN + "/appApi/lineApp/list";
    public static final String LINEAPP_ADD = SERVICE_DOMAIN + "/appApi/lineApp/add";
    public static final String GETREPAIRORDERLIST = SERVICE_DOMAIN + "/appApi/getRepairOrderList";
    /**
     * A separate order-list path for the store-manager role, next to GETREPAIRORDERLIST.
     */
    public static final String GETREPAIRORDERLISTSTOREMANAGER = SERVICE_DOMAIN + "/appApi/getRepairOrderListstoreManager";
    //    商家列表
    public static final String GETBUSINESSOUTLETSLIST = SERVICE_DOMAIN + "/appApi/getBusinessOutletsList";
 /**
  * This path is under /qualifications, not /appApi. getaddress sends its parentCode query here.
  */
 public static final String CNAREA_LIST = SERVICE_DOMAIN + "/qualifications/cnarea/list";
    //退单
    public static final String CANCELLATIONOFORDER= SERVICE_DOMAIN + "/appApi/cancellationOfOrder";
    //已经派单
    public static final String DISPATCHORDER = SERVICE_DOMAIN + "/appApi/dispatchOrder";
    //    添加检查记录
    public static final String ADDINSPECTIONRECORDS = SERVICE_DOMAIN + "/appApi/SupervisionAPPController/addInspectionRecords";
    /**
     * Gas stove lookup; the order endpoints that follow share the bare /appApi prefix.
     */
    public static final String GETGASSTOVE = SERVICE_DOMAIN + "/appApi/getGasStove";
//    回退操作
    public static final String UPDATEORDERSUANGDAI = SERVICE_DOMAIN + "/appApi/updateOrdersuangdai";
    //改变状态
    public static final String UPDATEORDER = SERVICE_DOMAIN + "/appApi/updateOrder";
    //查询订单
    public static final String GETORDERLIST = SERVICE_DOMAIN + "/appApi/getOrderList";
    //创建订单
    public static final String ADDORDER = SERVICE_DOMAIN + "/appApi/addOrder";
    /**
     * Payment creation has its own path, separate from ADDORDER which creates the order.
     */
    public static final String CREATEORDERPAY = SERVICE_DOMAIN + "/appApi/createOrderPay";
    //取消单
    public static final String CLOSEORDER = SERVICE_DOMAIN + "/appApi/closeOrder?orderCode=";
    public static final String QUERYORDERSTATUS = SERVICE_DOMAIN + "/appApi/queryOrderStatus?orderCode=";
    /**
     * A share endpoint under /appApi; like the neighbouring order constants, it carries no query
     * string.
     */
    public static final String WEIXINSHARE = SERVICE_DOMAIN + "/appApi/weixinshare";
    public static final String ORDERCOMPLETED = SERVICE_DOMAIN + "/appApi/orderCompleted";
    public static final String GETORDERINFO = SERVICE_DOMAIN + "/appApi/getOrderInfo";

    /**
     * A fixed help-page base with a trailing slash, independent of both system properties.
     */
    public static final String HELPDESCRIPTION = "http://appdata.help-docs.example/";
    public static final String ADDCRITICISM = SERVICE_DOMAIN + "/appApi/addCriticism";
    public static final String BINDDEVICESTAFF = SERVICE_DOMAIN + "/appApi/device/bindDevicestaff";
    /**
     * The constants from here to the end are in alphabetical order rather than grouped by module.
     * Search by path prefix (check, checkOutdoor, check_mend and so on) to find related endpoints.
     */
    public static final String CHECKINDOORLIST = SERVICE_DOMAIN + "/appApi/check/checkIndoorList";
    public static final String CHECKMENDGETINDOORMENDINFO = SERVICE_DOMAIN + "/appApi/check_mend/getIndoorMendInfo";
    public static final String CHECKOUTDOORBINDING = SERVICE_DOMAIN + "/appApi/checkOutdoorBinding";
    public static final String CHECKOUTDOORLIST = SERVICE_DOMAIN + "/appApi/checkOutdoor/checkOutdoorList";
    public static final String CHECKOUTDOORMEND = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/getPointMendList";
    public static final String CHECKOUTDOORMENDLIST = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/checkOutdoorMendList";
    public static final String CHECKOUTDOOR_GETPOINTINFO = SERVICE_DOMAIN + "/appApi/checkOutdoor/getPointInfo";
    public static final String CHECKOUTDOOR_GETPOINTLIST = SERVICE_DOMAIN + "/appApi/checkOutdoor/getPointList";
    public static final String CHECKOUTDOOR_GETREMARKLIST = SERVICE_DOMAIN + "/appApi/checkOutdoor/getRemarkList";
    public static final String CHECKOUTDOOR_OUTDOORRECHECKLIST = SERVICE_DOMAIN + "/appApi/checkOutdoor/outdoorRecheckList";
    public static final String CHECKOUTDOOR_POINTPROJECTEDIT = SERVICE_DOMAIN + "/appApi/checkOutdoor/pointProjectEdit";
    public static final String CHECKOUTDOOR_POINTRECHECKADD = SERVICE_DOMAIN + "/appApi/checkOutdoor/pointRecheckAdd";
    public static final String CHECKOUTDOOR_QUERYPOINTINFO = SERVICE_DOMAIN + "/appApi/checkOutdoor/queryPointInfo";
    public static final String CHECKOUTDOOR_REPORTSPECIALPOINTS = SERVICE_DOMAIN + "/appApi/checkOutdoor/reportSpecialPoints";
    public static final String CHECKSUBMITINDOORRECHECK = SERVICE_DOMAIN + "/appApi/check/submitIndoorRecheck";
    public static final String CHECK_GETINDOORINFO = SERVICE_DOMAIN + "/appApi/check/getIndoorInfo";
    public static final String CHECK_INDOORRECHECKUPDATE = SERVICE_DOMAIN + "/appApi/check/indoorRecheckUpdate";
    public static final String CHECK_MEND_GETPROJECTMENDRECHECKINFO = SERVICE_DOMAIN + "/appApi/check_mend/getProjectMendRecheckInfo";
    public static final String CHECK_RECHECKINDOORINFO = SERVICE_DOMAIN + "/appApi/check/recheckIndoorInfo";
    public static final String EQINSTALLATIONRECORD = SERVICE_DOMAIN + "/appApi/eqInstallationRecord";
    public static final String GETDEFAULTADDRESS = SERVICE_DOMAIN + "/appApi/getDefaultAddress";
    /**
     * Sits directly under the service domain with no /appApi prefix.
     */
    public static final String GETDISTANCE = SERVICE_DOMAIN + "/getDistance";
    public static final String GETGOODSDETAILS = SERVICE_DOMAIN + "/appApi/getGoodsDetails/";
    /**
     * Ends with "?typeId=", so the type id is appended as the query value.
     */
    public static final String GETGOODSLIST = SERVICE_DOMAIN + "/appApi/getGoodsList?typeId=";
    /**
     * GETINDOORINFO, GETINDOORMENDINFO, GETMOUNTINGSINFO and GETNOTICEINFO all end with a slash,
     * so the id becomes a path segment.
     */
    public static final String GETINDOORINFO = SERVICE_DOMAIN + "/appApi/getIndoorInfo/";
    public static final String GETINDOORLIST = SERVICE_DOMAIN + "/appApi/getIndoorList";
    public static final String GETINDOORMENDINFO = SERVICE_DOMAIN + "/appApi/getIndoorMendInfo/";
    public static final String GETINDOORMENDLIST = SERVICE_DOMAIN + "/appApi/getIndoorMendList";
    public static final String GETINDOORSYSLIST = SERVICE_DOMAIN + "/appApi/getIndoorSysList";
    public static final String GETINDOORUNSEENINFO = SERVICE_DOMAIN + "/appApi/unseen/getIndoorUnseenInfo";
    public static final String GETINDOORUNSEENLIST = SERVICE_DOMAIN + "/appApi/unseen/getIndoorUnseenList";
    public static final String GETMOUNTINGSINFO = SERVICE_DOMAIN + "/appApi/getMountingsInfo/";
    public static final String GETMOUNTINGSLIST = SERVICE_DOMAIN + "/appApi/getMountingsList";
    public static final String GETNEWSINFO = SERVICE_DOMAIN + "/appApi/getNewsInfo";
    public static final String GETNOTICECOUNT = SERVICE_DOMAIN + "/appApi/getNoticeCount";
    public static final String GETNOTICEINFO = SERVICE_DOMAIN + "/appApi/getNoticeInfo/";
    public static final String GETNOTICELIST = SERVICE_DOMAIN + "/appApi/getNoticeList";
    public static final String GETOUTDOORLIST = SERVICE_DOMAIN + "/appApi/getOutdoorList";
    public static final String GETOUTDOORMENDLIST = SERVICE_DOMAIN + "/appApi/getOutdoorMendList";
    public static final String GETPOINTLIST = SERVICE_DOMAIN + "/appApi/getPointList";
    public static final String GETPOINTMENDLIST = SERVICE_DOMAIN + "/appApi/getPointMendList";
    public static final String GETPROJECTMENDRECHECKLIST = SERVICE_DOMAIN + "/appApi/check_mend/getProjectMendRecheckList";
    public static final String GETPROJECTRECHECKINFO = SERVICE_DOMAIN + "/appApi/check/getProjectRecheckInfo";
    public static final String GETREMARKLIST = SERVICE_DOMAIN + "/appApi/check/getRemarkList";
    /**
     * Ends with a slash, so the phone number or other key a caller appends becomes the final path
     * segment.
     */
    public static final String GETSMSCODE = SERVICE_DOMAIN + "/appApi/getSmsCode/";
    public static final String GETUSERDEFINEDMENUS = SERVICE_DOMAIN + "/appApi/getUserDefinedMenus";
    public static final String INDOORADD = SERVICE_DOMAIN + "/appApi/indoorAdd";
    public static final String INDOORMENDRECHECKUPDATE = SERVICE_DOMAIN + "/appApi/check_mend/indoorMendRecheckUpdate";
    /**
     * Ends with a slash, unlike INDOORUPDATE, so callers of this one append an identifier to the
     * path.
     */
    public static final String INDOORMENDUPDATE = SERVICE_DOMAIN + "/appApi/indoorMendUpdate/";
    public static final String INDOORUNSEENADD = SERVICE_DOMAIN + "/appApi/unseen/indoorUnseenAdd";
    public static final String INDOORUPDATE = SERVICE_DOMAIN + "/appApi/indoorUpdate";
    public static final String LISTOFHAZARDINVESTIGATIONPLANS = SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/listOfHazardInvestigationPlans";
    public static final String OBTAINCOMPANYENTERPRISE = SERVICE_DOMAIN + "/appApi/obtainCompanyEnterprise";
    public static final String OUTDOORADD = SERVICE_DOMAIN + "/appApi/outdoorAdd";
    public static final String OUTDOORMENDRECHECKLIST = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/outdoorMendRecheckList";
    public static final String OUTDOORRECHECKPOINTLIST = SERVICE_DOMAIN + "/appApi/checkOutdoor/outdoorRecheckPointList";
    public static final String POINTADD = SERVICE_DOMAIN + "/appApi/pointAdd";
    public static final String POINTEDIT = SERVICE_DOMAIN + "/appApi/pointEdit";
    public static final String POINTMENDADD = SERVICE_DOMAIN + "/appApi/pointMendAdd";
    public static final String POINTMENDEDIT = SERVICE_DOMAIN + "/appApi/pointMendEdit";
    public static final String POINTMENDRECHECKADD = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/pointMendRecheckAdd";
    public static final String POINTPROJECTMENDEDIT = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/pointProjectMendEdit";
    public static final String PROJECTADD = SERVICE_DOMAIN + "/appApi/projectAdd";
    public static final String PROJECTMENDADD = SERVICE_DOMAIN + "/appApi/projectMendAdd";
    public static final String PROJECTMENDRECHECKADD = SERVICE_DOMAIN + "/appApi/check_mend/projectMendRecheckAdd";
    public static final String PROJECTRECHECKADD = SERVICE_DOMAIN + "/appApi/check/projectRecheckAdd";
    public static final String QUERYENTERPRISESTATIONINFORMATION = SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseStationInformation";
    public static final String QUERYSECURITYINSPECTIONANDACCEPTANCE = SERVICE_DOMAIN + "/appApi/device/querySecurityInspectionAndAcceptance";
    public static final String QUERYTHELISTOFREPLACEMENTQRCODES = SERVICE_DOMAIN + "/appApi/device/queryTheListOfReplacementQRCodes";
    public static final String QUERYUSERINSTALLATIONINFORMATION = SERVICE_DOMAIN + "/appApi/device/queryUserInstallationInformation";
    public static final String RECHECKINDOORLIST = SERVICE_DOMAIN + "/appApi/check/recheckIndoorList";
    public static final String RECHECKINDOORMENDLIST = SERVICE_DOMAIN + "/appApi/check_mend/checkIndoorMendList";
    public static final String REPLACEEQUIPMENT = SERVICE_DOMAIN + "/appApi/device/replaceEquipment";
    public static final String REPORTSPECIALPOINTS = SERVICE_DOMAIN + "/appApi/reportSpecialPoints";
    public static final String STORAGEDEVICEID = SERVICE_DOMAIN + "/appApi/storageDeviceId";
    public static final String SUBMITINDOORMENDRECHECK = SERVICE_DOMAIN + "/appApi/check_mend/submitIndoorMendRecheck";
    /**
     * SUBMITOUTDOOR and SUBMITOUTDOORMEND end with a slash for an appended path segment. The
     * checkOutdoor recheck submit paths below do not.
     */
    public static final String SUBMITOUTDOOR = SERVICE_DOMAIN + "/appApi/submitOutdoor/";
    public static final String SUBMITOUTDOORMEND = SERVICE_DOMAIN + "/appApi/submitOutdoorMend/";
    public static final String SUBMITOUTDOORMENDRECHECK = SERVICE_DOMAIN + "/appApi/checkOutdoorMend/submitOutdoorMendRecheck";
    public static final String SUBMITOUTDOORRECHECK = SERVICE_DOMAIN + "/appApi/checkOutdoor/submitOutdoorRecheck";
    /**
     * Points to check_mend/recheckIndoorMendList, while RECHECKINDOORMENDLIST above points to
     * check_mend/checkIndoorMendList. The names look alike, but the paths are different.
     */
    public static final String checkMendRECHECKINDOORMENDLIST = SERVICE_DOMAIN + "/appApi/check_mend/recheckIndoorMendList";

    /**
     * 登出
     */
    public void logout() {
        // Posts to the logout endpoint with no parameters. No caller callback is taken, so the
        // outcome is only visible in the log and in the cleared login state.
        AsyncHttpUtils.getInstance().post(SERVICE_DOMAIN + "/appApi/logout", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request only writes a log entry. Local login info, push alias and
                // stored user all stay in place.
                ZyUtils.getInstance().insertLog("logout", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("logout", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);

                // Local state is cleared only for exactly 200. Another success status, such as
                // 204, would log the response but leave the user logged in locally.
                if (statusCode == 200) {
                    // Removes the push alias (sequence 0) first, then clears the stored login user
                    // through BaseApplication. Push registration and the local session are both
                    // reset only after the server confirms.
                    JPushInterface.deleteAlias(BaseApplication.getContext(), 0);
                    BaseApplication.updateLoginUserInfo(null);
                }
            }
        });
    }

    /**
     * 清除登录信息并处理登录冲突
     */
    public void autoPwdLogin(Context context) {
        BaseApplication.getLoginUserInfo();
        // Clears the stored login user before reporting the conflict. The isValidLogin value in
        // the log is therefore read after clearing. onConnectionConflict then reacts to the lost
        // login.
        BaseApplication.updateLoginUserInfo(null);
        Log.e("autoPwdLogin: ", "" + BaseApplication.isValidLogin());
        BaseApplication.onConnectionConflict();
    }

    /**
     * 请求登录
     *
     * @param context
     * @param userName
     * @param pwd
     */
    public void requestLogin(Context context, String userName, String pwd, TextHttpResponseHandler callback) {

        // Only the user name is logged; the password never reaches the log.
        ZyUtils.getInstance().insertLog("requestLogin", "userName = " + userName);
        // Both fields must be non-empty. Otherwise only a toast is shown: no request is sent and
        // the callback is never called.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            // JSONObject.put with a non-null key and a string value does not throw. The empty
            // catch exists only because the checked exception must be handled.
            JSONObject object = new JSONObject();
            try {
                object.put("username", userName);
                object.put("password", pwd);
            } catch (JSONException e) {
            }

            // Sends the credentials as a JSON body. The context is also needed later, when a 401
            // or 502 code calls getApplicationContext, so it must not be null.
            AsyncHttpUtils.getInstance().postJson(context, SERVICE_DOMAIN + "/appApi/login", object, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("requestLogin", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                    // A successful HTTP response does not mean a successful login; the code field
                    // inside the body decides. parseJsonObj returns null for an empty or
                    // unparseable body.
                    LoginResp resp = parseJsonObj(responseString, LoginResp.class);
                    // Case trace for the outcomes. A null response gives no toast and
                    // callback.onFailure(-1, ...). Code 401 or 502 shows the message and clears
                    // login through autoPwdLogin, and the callback is not called. Any other
                    // non-200 code shows the message and calls onFailure(-1, ...). Code 200
                    // forwards the original status and text to onSuccess.
                    if (resp == null || resp.code != 200) {
                        if (resp != null && (resp.code == 401 || resp.code == 502)) {
                            ToastUtils.show( resp.msg);
                            // The application context is passed instead of the caller's context,
                            // although autoPwdLogin itself does not use the parameter.
                            getInstance().autoPwdLogin(context.getApplicationContext());
                        } else {
                            if (resp != null) {
                                ToastUtils.show(resp.msg);
                            }
                            if (callback != null) {
                                // Status -1 and an empty response string mark a business-level
                                // failure. Callers can tell it apart from network failures, which
                                // forward the real HTTP status.
                                callback.onFailure(-1, headers, "", new Throwable("登陆失败"));
                            }
                        }
                        // Returning here ensures a rejected login never reaches
                        // callback.onSuccess.
                        return;
                    }
                    if (callback != null) {
                        // Forwards the raw response string, not the parsed LoginResp, so the
                        // caller parses it again.
                        callback.onSuccess(statusCode, headers, responseString);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Called for network errors and non-success HTTP statuses. A generic
                    // network-settings toast is shown, then the original status, headers, body and
                    // throwable are passed on.
                    ZyUtils.getInstance().insertLog("requestLogin", "onFailure response = " + responseString);

                    ToastUtils.show( "登录失败：请查看网络管理设置");
                    if (callback != null) {
                        callback.onFailure(statusCode, headers, responseString, throwable);
                    }
                }
            });
        } else {
            ToastUtils.show( "请完善登录信息");
        }
    }

    public void getbanner(Context context, int position, TextHttpResponseHandler callback) {
        // Logs only whether a token exists, never the token itself.
        ZyUtils.getInstance().insertLog("requestLoginUserInfo", "start hasToken = " + !TextUtils.isEmpty(getToken()));
        Log.e("requestLoginUserInfo: ", "start hasToken = " + !TextUtils.isEmpty(getToken()));

        // The URL and the query text are passed separately to getwenhao. For example, position 3
        // produces the query text "position=3".
        AsyncHttpUtils.getInstance().getwenhao(SERVICE_DOMAIN + "/appApi/banner", "position=" + position, callback);
    }

    /**
     * 获取用户登录信息
     */
    public void requestLoginUserInfo(Context context, TextHttpResponseHandler callback) {
        // Logs only whether a token is stored before fetching the user info.
        ZyUtils.getInstance().insertLog("requestLoginUserInfo", "start hasToken = " + !TextUtils.isEmpty(getToken()));
        Log.e("requestLoginUserInfo: ", "start hasToken = " + !TextUtils.isEmpty(getToken()));

        // A GET with no parameters. The response goes straight to the caller's callback without
        // any parsing here.
        AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/getUserInfo", callback);
    }

    /**
     * 获取用户全部信息
     */
    public void requestUserDetailInfo(RequestParams requestParams, TextHttpResponseHandler callback) {
        // Caller-built parameters are forwarded unchanged, with no connectivity or content checks.
        AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/getUserList", requestParams, callback);
    }

    /**
     * 获取区域信息
     */
    public void getAreaList(RequestParams requestParams, TextHttpResponseHandler callback) {
        // Same pattern as requestUserDetailInfo: caller-built parameters go straight to the
        // area-list GET.
        AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/getAreaList", requestParams, callback);
    }

    /**
     * 获取室内安全检查项目数据
     */
    public void requestIndoorCheckItemListInfo(String indoorId, TextHttpResponseHandler callback) {
        // If the device is offline or indoorId is empty, the method returns without sending, and
        // the callback is never called. The following id-based request methods repeat this guard.
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(indoorId)) {
            RequestParams params = new RequestParams();
            // The server expects the parameter name "indoorId".
            params.add("indoorId", indoorId);
            AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/getProjectList", params, callback);
        }
    }

    /**
     * 隐患整改每个项目信息
     */
    public void requestIndoorgetProjectMendListInfo(String indoorId, TextHttpResponseHandler callback) {
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(indoorId)) {
            RequestParams params = new RequestParams();
            // The argument is named indoorId, but it is sent under the parameter name "recordId".
            params.add("recordId", indoorId);
            AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/getProjectMendList", params, callback);
        }
    }

    /**
     * 室内复查每一项
     */
    public void requestIndoorgetProjectRecheckList(String indoorId, TextHttpResponseHandler callback) {
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(indoorId)) {
            RequestParams params = new RequestParams();
            // The argument is sent as "indoorRecheckId" to the check module's project recheck
            // list.
            params.add("indoorRecheckId", indoorId);
            AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/check/getProjectRecheckList", params, callback);
        }
    }

    /**
     * 室内隐患整改复查每一项
     */
    public void requestIndoorgetProjectMendRecheckList(String indoorId, TextHttpResponseHandler callback) {
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(indoorId)) {
            RequestParams params = new RequestParams();
            // The argument is sent as "recordRecheckId" and uses the GETPROJECTMENDRECHECKLIST
            // constant rather than an inline path.
            params.add("recordRecheckId", indoorId);
            AsyncHttpUtils.getInstance().get(GETPROJECTMENDRECHECKLIST, params, callback);
        }
    }

    /**
     * 查询用户绑定状态
     */
    public void postZixingUserInfo(String id, String type, TextHttpResponseHandler callback) {
        // Requires a connection and both values to be non-empty. Each value is escaped with
        // Uri.encode before joining, so an id such as "a b&c" becomes "a%20b%26c" and cannot split
        // the query.
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            AsyncHttpUtils.getInstance().post(CHECK_USER_BINDING + "?qrcodeId=" + Uri.encode(id) + "&type=" + Uri.encode(type), callback);
        }
    }

    public void requestunseenRecheckId(String unseenRecheckId, TextHttpResponseHandler callback) {
        // Same offline and empty-id guard: nothing is sent and no callback fires when it fails.
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(unseenRecheckId)) {
            RequestParams params = new RequestParams();
            params.add("unseenRecheckId", unseenRecheckId);
            AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/unseen_recheck/getProjectRecheckUnseenList", params, callback);
        }

    }

    /**
     * 获取室外安全检查项目列表
     */
    public void requestOutdoorCheckItemListInfo(String lineId, TextHttpResponseHandler callback) {
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(lineId)) {
            // The line id is appended as the last path segment. For example, "12" gives
            // .../getLineProject/12.
            AsyncHttpUtils.getInstance().get(SERVICE_DOMAIN + "/appApi/getLineProject/" + lineId, callback);
        }
    }

    public void requestOutdoorPointCheckItemListInfo(String lineId, String isitspecial, TextHttpResponseHandler callback) {
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(lineId)) {
            // Only lineId is checked; isitspecial is concatenated as given, and a null becomes the
            // text "null". For example, lineId "7" and isitspecial "1" give
            // "reportedId=7&isitspecial=1".
            AsyncHttpUtils.getInstance().getwenhao(SERVICE_DOMAIN + "/appApi/getPointInfo", "reportedId=" + lineId + "&isitspecial=" + isitspecial, callback);
        }
    }

    /**
     * 获取室外点位整改信息
     */
    public void requestOutdoorPointMeedListInfo(String lineId, String isitspecial, TextHttpResponseHandler callback) {
        if (ZyUtils.getInstance().isNetConnected() && !TextUtils.isEmpty(lineId)) {
            // Uses /appApi/getPointMendInfo, not the GETPOINTMENDINFO constant, which points to
            // /appApi/checkOutdoorMend/getPointMendInfo. The query text is built the same way as
            // in the method above.
            AsyncHttpUtils.getInstance().getwenhao(SERVICE_DOMAIN + "/appApi/getPointMendInfo", "reportedId=" + lineId + "&isitspecial=" + isitspecial, callback);
        }
    }

    /**
     * 获取地址所有数据
     */
    public void getaddress(String parentCode, TextHttpResponseHandler callback) {
        // Only connectivity is checked. parentCode is passed on as given, with no emptiness test.
        if (ZyUtils.getInstance().isNetConnected()) {
            RequestParams params = new RequestParams();
            params.put("parentCode", parentCode);
            AsyncHttpUtils.getInstance().get(CNAREA_LIST, params, callback);
        }

    }

    /**
     * 安检记录详情
     */
    public void requestverificationRecordDetails(String qrCodeId, TextHttpResponseHandler callback) {

        // No connectivity or empty-id check, so the request is always attempted. The id is
        // concatenated without encoding.
        AsyncHttpUtils.getInstance().getwenhao(VERIFICATIONRECORDDETAILS, "qrCodeId=" + qrCodeId, callback);
    }

    public void requestOutdoorProjeclist(String isType, TextHttpResponseHandler callback) {

        // isType is used as the whole query text, not just a value. The caller must supply the
        // full "name=value" form itself.
        AsyncHttpUtils.getInstance().getwenhao(OUTDOORPROJECLIST, isType, callback);
    }


    /**
     * 上传文件到服务器
     *
     * @param file
     */
    public void uploadFile(File file, TextHttpResponseHandler callback) {
        ZyUtils.getInstance().insertLog("devuser", "uploadFile start");
        // The file must be non-null and exist, or nothing is sent.
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            try {
                // Sent as the multipart field "file". If the file cannot be opened here, the error
                // is only logged and the upload call below still runs with whatever the params
                // hold.
                params.put("file", file);
            } catch (FileNotFoundException e) {
                ZyUtils.getInstance().insertLog("devuser", "uploadFile e = " + e.toString());
            }

            AsyncHttpUtils.getInstance().uploadFile(SERVICE_DOMAIN + "/appApi/common/upload", params, callback);
        } else {
            // A missing file is only logged; the callback is never called.
            ZyUtils.getInstance().insertLog("devuser", "uploadFile 文件不存在");
        }

    }

    /**
     * 修改用户头像
     *
     * @param file
     */
    public void changeUserHeaderImg(File file, TextHttpResponseHandler callback) {
        // Same existence rule as uploadFile. A missing file is skipped silently, with no log entry
        // and no callback.
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            try {
                // Sent under the multipart field name "avatarfile", not "file".
                params.put("avatarfile", file);
            } catch (FileNotFoundException e) {
                ZyUtils.getInstance().insertLog("changeUserHeaderImg", "e = " + e.toString());
            }
            AsyncHttpUtils.getInstance().uploadFile(SERVICE_DOMAIN + "/appApi/uploadAvatar", params, callback);
        }
    }

    // 保存token
    public void saveToken(String token) {
        // Null or empty tokens are ignored, so saveToken("") keeps whatever token was stored
        // before.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Written to both SharedPreferences and MMKV under the key "token". getToken reads only
        // the MMKV copy.
        SharedPreferencesUtil.saveStringData("token", token);
        MMKVUtil.getInstance().saveStringToMMKV("token", token);

    }

    public String getUserType() {
        // Returns "" when nothing is stored; nothing in this class writes "userType".
        return MMKVUtil.getInstance().readStringFromMMKV("userType", "");

    }

    // 获取token
    public String getToken() {
        // Returns "" when no token is stored, which is why callers test the result with
        // TextUtils.isEmpty rather than against null.
        return MMKVUtil.getInstance().readStringFromMMKV("token", "");
    }

    // 保存手机验证码
    public void setPhoneCode(String getPhoneCode) {
        // Unlike saveToken, there is no empty check, so an empty or null code overwrites the
        // stored one in both stores.
        SharedPreferencesUtil.saveStringData("getPhoneCode", getPhoneCode);
        MMKVUtil.getInstance().saveStringToMMKV("getPhoneCode", getPhoneCode);
    }

    // 获取手机验证码
    public String getPhoneCode() {
        // Reads only the MMKV copy and falls back to "" when nothing is stored.
        return MMKVUtil.getInstance().readStringFromMMKV("getPhoneCode", "");
    }

    // 将JSON字符串解析为对象，失败时返回null
    public <T> T parseJsonObj(String jsonStr, Class<T> clazz) {
        // Null or empty input returns null without calling Gson.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        T obj;
        try {
            // A new Gson is created on every call. Any exception, such as malformed JSON or a type
            // mismatch, yields null, so callers cannot tell a bad body from an empty one.
            obj = new Gson().fromJson(jsonStr, clazz);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }
}
