/*
 * Shows per-person construction statistics (install counts and items needing rectification) for
 * one day, week, month or year, picked by the "id" argument, and lets the user step that period
 * back and forward. Every period change recomputes a start and end, shows them in tv_time and
 * calls getconstructionTeamStatistics. That method fetches the rows, adds a "合计" total row and
 * hands the list to the adapter. The shared fields startTimenew, endTimenew and postion describe
 * the period now shown. OnPingjia passes them to DataStatisticsActivity when a row is tapped, and
 * the export button writes the loaded rows to an .xls file.
 */
package com.ky.luancheng.fragment.datastatistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.datastatistics.DataStatisticsActivity;
import com.ky.luancheng.adapter.tongji.ConstructionTeamStatisticsAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.tongji.ConstructionTeamStatisticsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.DateUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class DataStatisticsyuangongFragment extends BaseFragment implements ConstructionTeamStatisticsAdapter.DeleteListner {
    /**
     * Captured once when the fragment is created, so month offsets are always counted from this
     * instant and not from the current time.
     */
    private long systemTime =System.currentTimeMillis();
    Calendar mCalender=Calendar.getInstance();//创建日历
    private RecyclerView recyclerView;
    private ConstructionTeamStatisticsAdapter constructionTeamStatisticsAdapter;

    private TextView tv_time;
    private String name;
    private  ConstructionTeamStatisticsBean constructionTeamStatisticsBean;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");//日期格式
    /**
     * Midnight of the shown week's Monday in epoch milliseconds; the arrow buttons shift it by
     * whole weeks.
     */
    private long mWeekStartTime;//时间（毫秒）
    private long mWeekEndTime;//时间
    /**
     * 7×24×3600×1000 = 604,800,000, which still fits in an int, so the multiplication does not
     * overflow before widening to long.
     */
    private long oneWeek=7*24*3600*1000;//七天
    /**
     * Period mode from the arguments: 0 day, 1 week, 2 month, 3 year; every switch below branches
     * on it.
     */
    private  int tagId;
    private String textDate;
    /**
     * Offset in months from the month of systemTime: 0 is the current month, -1 the previous one,
     * and so on.
     */
    private int monthMultiple=0;//月份倍数
    private Date mDate = new Date(System.currentTimeMillis());
    /**
     * Date.getYear() counts from 1900, so adding 1900 gives the calendar year; the year arrows
     * step this value.
     */
    private int mChangeYear = mDate.getYear() + 1900;//获取现在年份
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy年");
    String[] columnHeaders = new String[]{"姓名", "安装量", "需整改"};
    List<Map<String, Object>> dataRows =  Lists.newArrayList();//声明一个返回列表类型的变量
    Map<String,Object>foodMap=new HashMap<String,Object>();
    private  String riday;
    private  String time="";
    /**
     * Incremented by each request so that a response can tell whether a newer request has been
     * sent since.
     */
    private int requestSeq;
    private LocalDate today;//定义LocalDate对象
    /**
     * Copy of tagId set each time a period is loaded; OnPingjia reads it to decide whether a row
     * tap opens details.
     */
    private int postion=0;
    /**
     * Start of the shown period as passed to DataStatisticsActivity: "yyyy年MM月dd日" text for week
     * and month, bare year digits for year mode.
     */
    private String startTimenew="";
    private String endTimenew="";
    @Override
    protected void initView(View view) {//初始化控件
        Date date = new Date(systemTime);
        textDate = mDateFormat.format(date);//初始化日期
        Log.e("initView1: ",textDate );
        // The fragment needs arguments holding "name" and "id"; without them bundle is null and
        // the next line throws.
        Bundle bundle=getArguments();
        ///获取Bundle对象
        name=bundle.getString("name");//获取名字
        tagId=bundle.getInt("id");
        tv_time=(TextView) findView(R.id.tv_time);
        // 获取一周开始时间
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        mCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //定位到本周星期一
        String mWeekStart = mDateFormat.format(mCalender.getTime());//获取第一天
        long timeOfMonday = 0;
        try {
            timeOfMonday = mDateFormat.parse(mWeekStart).getTime();//获取第一天的时间的毫秒数
        } catch (ParseException e) {
            e.printStackTrace();//运行过程中遇到的错误；
        }
        // If the parse failed, this stays 0, which is the epoch and not this week.
        mWeekStartTime=timeOfMonday;//把周一的毫秒数赋值

            //计算本周结束时间
            Calendar cal=Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);//设定周一为周的开始
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek()+6);
            String mWeekEnd = mDateFormat.format(cal.getTime());
            long timeOfSunDay = 0;
            try {
                timeOfSunDay = mDateFormat.parse(mWeekEnd).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        // Holds midnight of the end day, found the same way as the Monday above.
        mWeekEndTime=timeOfSunDay;
        DateUtils.getToMonth();
       int nowDate=DateUtils.getToYear();
        today = LocalDate.now();//获取当前的日期
         riday=DateUtils.formatLocalDate(today);//格式化日期

        Log.e("initViewriday: ",riday);
        // Loads the first period for the chosen mode; the tv_time text and the request dates use
        // different formats in week and month modes.
        switch (tagId){
            case 0:
                postion=0;
                tv_time.setText(riday);
                // Day mode sends the same formatted date as start and end, so the server gets a
                // one-day range.
                getconstructionTeamStatistics(riday,riday);
                break;
            case 1:
                postion=1;
                tv_time.setText(mWeekStart+"—"+mWeekEnd);
                startTimenew=mWeekStart;
                endTimenew=mWeekEnd;
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    // The Chinese-format dates are parsed back to Date and converted by
                    // DateUtils.getTime into the request format, while the Chinese text stays in
                    // startTimenew for DataStatisticsActivity.
                    getconstructionTeamStatistics(DateUtils.getTime(sdf.parse(mWeekStart)), DateUtils.getTime(sdf.parse(mWeekEnd)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2://月统计
                postion=2;
                 // With monthMultiple at 0 these give the first and last day of the current month.
                 String nowMonthStartTime = nowMonthStartTime(monthMultiple);//这个月的初始时间
                 String nowMonthEndTime = nowMonthEndTime(monthMultiple);//这个月的结束时间
                startTimenew=nowMonthStartTime;
                endTimenew=nowMonthEndTime;
                tv_time.setText(nowMonthStartTime+"—"+nowMonthEndTime);
                SimpleDateFormat sim=new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(sim.parse(nowMonthStartTime)), DateUtils.getTime(sim.parse(nowMonthEndTime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case  3://年统计
                postion=3;
                // Year mode asks for the 1 January to 31 December range of the current year, built
                // as strings.
                getconstructionTeamStatistics(nowDate+"-01-01",nowDate+"-12-31");
                tv_time.setText(nowDate+"年");
                startTimenew = nowDate+"";
                endTimenew=nowDate+"";
                break;
        }
         //左按钮
        findView(R.id.ll_left, v -> {
            switch (tagId){//tag判断
                case 0:
                    postion=0;
                    // LocalDate is immutable, so the earlier day has to be stored back into today
                    // for later taps to keep counting from it.
                    today = today.minusDays(1);//获取前一天
                     riday=DateUtils.formatLocalDate(today);//获取时间
                    tv_time.setText(riday);//更新UI
                    startTimenew=riday;
                    endTimenew = riday;
                    getconstructionTeamStatistics(riday,riday);
                    break;
                case 1:
                    postion=1;
                    // Both bounds move by exactly seven days of milliseconds, so the shown range
                    // keeps a length of one week.
                    mWeekStartTime -= oneWeek;
                    mWeekEndTime -= oneWeek;
                    Date startTime = new Date(mWeekStartTime);
                    Date endTime = new Date(mWeekEndTime);
                    String weekStart = mDateFormat.format(startTime);
                    String weekEnd = mDateFormat.format(endTime);
                    startTimenew=weekStart;
                    endTimenew = weekEnd;
                    tv_time.setText(weekStart+"—"+weekEnd);
                    SimpleDateFormat sim=new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sim.parse(weekStart)), DateUtils.getTime(sim.parse(weekEnd)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2://月
                    postion=2;
                    // Stepping the offset lets nowMonthStartTime and nowMonthEndTime roll over
                    // year boundaries, because Calendar normalises out-of-range months.
                    monthMultiple--;
                    String monthStart = nowMonthStartTime(monthMultiple);
                    String monthEnd = nowMonthEndTime(monthMultiple);
                    startTimenew = monthStart;
                    endTimenew =monthEnd;
                    tv_time.setText(monthStart+"—"+monthEnd);
                    SimpleDateFormat sims=new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sims.parse(monthStart)), DateUtils.getTime(sims.parse(monthEnd)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://年
                    postion=3;
                    mChangeYear--;//年减一

                    String yearFirst = getYearFirst(mChangeYear);
                    // getYearFirst returns text such as "N年"; dropping the last character leaves
                    // only the year digits.
                    startTimenew=yearFirst.substring(0,yearFirst.length()-1);//自定义时间
                    endTimenew=yearFirst.substring(0,yearFirst.length()-1);
                    tv_time.setText(yearFirst);
                    // The digits are turned into a full-year range, for example "N-01-01" to
                    // "N-12-31".
                    getconstructionTeamStatistics(yearFirst.substring(0,yearFirst.length()-1)+"-01-01",yearFirst.substring(0,yearFirst.length()-1)+"-12-31");
                    break;
            }
        });
        //右侧按钮
        findView(R.id.ll_right,v ->{
            switch (tagId){
                case 0:
                    postion=0;
                    // The right-arrow day branch leaves startTimenew and endTimenew unchanged;
                    // OnPingjia ignores row taps in day mode, so they are not read there.
                    today= today.plusDays(1);//获取一天后的时间
                   riday=DateUtils.formatLocalDate(today);
                    tv_time.setText(riday);//更新UI
                    getconstructionTeamStatistics(riday,riday);
                    break;
                case 1:
                    postion=1;
                    mWeekStartTime += oneWeek;
                    mWeekEndTime += oneWeek;
                    Date startTimes = new Date(mWeekStartTime);
                    Date endTimes = new Date(mWeekEndTime);
                    String weekStart = mDateFormat.format(startTimes);
                    String weekEnd = mDateFormat.format(endTimes);
                    startTimenew=weekStart;
                    endTimenew = weekEnd;
                    tv_time.setText(weekStart+"——"+weekEnd);
                    SimpleDateFormat sims=new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sims.parse(weekStart)), DateUtils.getTime(sims.parse(weekEnd)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://月
                    postion=2;
                    monthMultiple++;
                    String monthStart = nowMonthStartTime(monthMultiple);
                    String monthEnd = nowMonthEndTime(monthMultiple);
                    tv_time.setText(monthStart+"——"+monthEnd);
                    startTimenew=monthStart;
                    endTimenew =monthEnd;
                    SimpleDateFormat simss=new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(simss.parse(monthStart)), DateUtils.getTime(simss.parse(monthEnd)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    postion=3;
                    mChangeYear++;//加1年
                    String yearFirsts = getYearFirst(mChangeYear);
                    tv_time.setText(yearFirsts);
                    startTimenew=yearFirsts.substring(0,yearFirsts.length()-1);
                    endTimenew=yearFirsts.substring(0,yearFirsts.length()-1);
                    getconstructionTeamStatistics(yearFirsts.substring(0,yearFirsts.length()-1)+"-01-01",yearFirsts.substring(0,yearFirsts.length()-1)+"-12-31");
                    break;
            }
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//回收站设置为垂直
        recyclerView.setLayoutManager(linearLayoutManager);//视图布局
        //设置分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10.0f),
                ContextCompat.getColor(mContext, R.color.gray_light)));
        // Starts with an empty list; the rows arrive later through setList in the response
        // handler. Passing this registers the fragment for row taps via OnPingjia.
        constructionTeamStatisticsAdapter = new ConstructionTeamStatisticsAdapter(mContext, R.layout.data_statisticstem_yuangong_item_adapter, new ArrayList<>(),this);
        //创建适配器
        recyclerView.setAdapter(constructionTeamStatisticsAdapter);//设置适配器
        constructionTeamStatisticsAdapter.notifyDataSetChanged();//更新数据
        //点击导出
        findView(R.id.tv_submit,v ->{
            // A non-null list always carries the appended total row, so a size of 1 or less means
            // there are no person rows to export.
            if (constructionTeamStatisticsBean == null || constructionTeamStatisticsBean.data == null || constructionTeamStatisticsBean.data.dataStatisticsVos==null || constructionTeamStatisticsBean.data.dataStatisticsVos.size() <= 1){
                ToastUtils.show("当前筛选条件暂无数据禁止导出");
                return;
            }
            //判断是否拥有文件读写权限
            if (!XXPermissions.isGrantedPermissions(getContext(), AndPermissionUtils.ALL_PERMISSIONS_DUXIE)) {
                ToastUtils.show("请先授予文件读写权限后再导出");
                return;
            }
            // HSSFWorkbook produces the binary .xls format, which matches the file extension used
            // below.
            try {
                Workbook workbook = new HSSFWorkbook();//创建工作本
                // 创建工作表
                Sheet sheet = workbook.createSheet("Sheet1");//创建工作表
                Row row = sheet.createRow(0);//创建行
                Cell nameCell = row.createCell(0);//创建单元格
                nameCell.setCellValue("姓名");//数据值
                Cell passwordCell = row.createCell(1);//第2列
                passwordCell.setCellValue("两码");
                Cell statusCell = row.createCell(2);
                statusCell.setCellValue("需整改");
                Log.e("initView: ", constructionTeamStatisticsBean.data.dataStatisticsVos.size()+"");
                // Row 0 is the header, so data row i holds list item i-1; the loop also writes the
                // appended "合计" row as the last line.
                for (int i = 1; i <= constructionTeamStatisticsBean.data.dataStatisticsVos.size(); i++) {
                    row = sheet.createRow(i);//创建行
                    Cell dataCell = row.createCell(0);//创建第1列
                    dataCell.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).fullName);//第1列的字段
                    Cell data1Cell = row.createCell(1);//创建第2列
                    // The second column holds twoCodeNumber under the "两码" header; oneCodeNumber
                    // is not exported.
                    data1Cell.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).twoCodeNumber.intValue());//第2列的字段
                    Cell data2Cell = row.createCell(2);//创建第3列
                    data2Cell.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).rectificationRequired.intValue());
                }
                // The name uses the first row's fullName plus the time range saved by the last
                // accepted response, so a new export for the same person and range writes to the
                // same file again.
                String fileName = constructionTeamStatisticsBean.data.dataStatisticsVos.get(0).fullName+time+ "数据统计" + ".xls";
                // Written at the top level of external storage and not into an app-specific
                // folder.
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                // A failure to create the file throws IOException here, which the outer catch
                // turns into the failure toast.
                OutputStream outputStream = new FileOutputStream(file);
                try {
                    workbook.write(outputStream);
                    ToastUtils.show("已成功导出请在手机文件管理器查看");

                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("导出失败: " + e.getMessage());
            }
        });
    }

    /**
     * Sends a GET with the period bounds and, on success, replaces the adapter's list with the new
     * rows plus a total row, or shows the empty view when there are none.
     */
    private void getconstructionTeamStatistics(String startWeek,String endWeek) {
        RequestParams params = new RequestParams();
        params.put("startingTime",startWeek);
        params.put("stopingTime",endWeek);  //参数

        // The sequence number is captured in the callback so the success handler can compare it
        // with the latest value of requestSeq.
        final int seq = ++requestSeq;
        Log.e("getconstruction: ",startWeek+","+endWeek );
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/constructionTeamStatistics", params, new TextHttpResponseHandler() {  //网络请求
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are logged and shown without the sequence check, so a failed older
                // request still shows its toast.
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {//成功回调
                Log.d("devlog", "requestListData onSuccess rsp = " + responseString);
                // Drops any response that is not from the most recent request; after quick
                // repeated arrow taps only the last range's data and range text are kept.
                if (seq != requestSeq) return;
                ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO rowsDTO= new ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO();//实体类
                // parseJsonObj yields null when the body cannot be parsed, which the else branch
                // below reports.
                constructionTeamStatisticsBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ConstructionTeamStatisticsBean.class);//json解析
                if (constructionTeamStatisticsBean != null) {//判断
                    if (constructionTeamStatisticsBean.code == 200) {//状态码
                        // The range of the rows now held, used in the export file name.
                        DataStatisticsyuangongFragment.this.time = startWeek + "-" + endWeek;
                        int rowsSize=0;
                        // A missing list is treated as zero rows, and the total row is then not
                        // appended anywhere.
                        if (constructionTeamStatisticsBean.data.dataStatisticsVos == null){
                             rowsSize = 0;
                        }else {
                             rowsSize = constructionTeamStatisticsBean.data.dataStatisticsVos.size();//数量;
                        }
                        // The total row takes its numbers from the response's aggregate fields and
                        // is not computed from the rows.
                        rowsDTO.fullName="合计";//合计赋值
                        rowsDTO.twoCodeNumber=constructionTeamStatisticsBean.data.twoCodeTotalNumber;
                        rowsDTO.oneCodeNumber=constructionTeamStatisticsBean.data.oneCodeTotalNumber;
                        rowsDTO.rectificationRequired=constructionTeamStatisticsBean.data.totalRectificationRequired;
                        if (constructionTeamStatisticsBean.data.dataStatisticsVos != null) {
                            // The total is appended to the bean's own list, so the export button
                            // sees it as the last entry.
                            constructionTeamStatisticsBean.data.dataStatisticsVos.add(rowsDTO);//添加合计
                        }
                        // When there are no person rows the adapter gets an empty list even though
                        // the bean's list still holds the total row.
                        constructionTeamStatisticsAdapter.setList(rowsSize == 0 ? new ArrayList<>() : constructionTeamStatisticsBean.data.dataStatisticsVos);//绑定数据源
                        if (rowsSize == 0) {
                            if (rowsSize == 0) {
                                showEmptyView();//显示空
                            }
                        }
                    } else {
                        // Codes 401 and 502 start an automatic re-login through autoPwdLogin; any
                        // other code shows the server's message.
                        if (constructionTeamStatisticsBean.code == 401 || constructionTeamStatisticsBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);//自动登录
                        } else {
                            ToastUtils.show("获取列表数据失败: " + constructionTeamStatisticsBean.msg);//失败提示
                        }
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }
    /**
     * Clears the adapter's current data and shows the shared empty-data layout in its place.
     */
    private void showEmptyView() {
        constructionTeamStatisticsAdapter.getData().clear();
        constructionTeamStatisticsAdapter.setEmptyView(R.layout.layout_empty_data);//空布局
        constructionTeamStatisticsAdapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return R.layout.data_statistics_yuangong_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void OnPingjia(ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO rowsDTO) {
        // The total row has no single person behind it, so tapping it does nothing.
        if (rowsDTO.fullName.equals("合计")){
            return;
        }else {
            // Day mode (postion 0) has no detail screen; only week, month and year taps go on.
            if (postion==0){
                return;
            }else{
                Intent intent=new Intent(getContext(), DataStatisticsActivity.class);
                // Shifted down by one so that week, month and year arrive as 0, 1 and 2.
                intent.putExtra("postion",postion-1);
                intent.putExtra("startTime",startTimenew);
                intent.putExtra("endTime",endTimenew);
                intent.putExtra("userId",rowsDTO.userId);
                Log.e("OnPingjia: ", startTimenew+","+endTimenew+","+postion+","+rowsDTO.userId);
                toActivity(intent);
            }
        }

    }

    /**
     * Returns the first day of the month that lies monthMultiple months from systemTime, in
     * "yyyy年MM月dd日" form.
     */
    private String nowMonthStartTime(int monthMultiple){
        String strtTime = "";
        Date chooseDate = new Date(systemTime);
        Calendar cale = Calendar.getInstance();
        cale.setTime(chooseDate);//设置起时间
        // Calendar is lenient, so an out-of-range month rolls into another year: month 0 with
        // offset -1 becomes December of the previous year.
        cale.set(cale.get(Calendar.YEAR),cale.get(Calendar.MONTH) + monthMultiple,1);

        Date monthStarTime = cale.getTime();
        strtTime = mDateFormat.format(monthStarTime);//设置时间、转换为文本格式
        return strtTime;
    }
    private String nowMonthEndTime(int monthMultiple){
        String endTime = "";
        Date chooseDate = new Date(systemTime);
        Calendar cale = Calendar.getInstance();
        cale.setTime(chooseDate);
        cale.set(cale.get(Calendar.YEAR),cale.get(Calendar.MONTH) + monthMultiple,1);
        // roll changes only the day field and never the month, so rolling day 1 back by one wraps
        // to the last day of the same month; in a leap-year February the result is day 29.
        cale.roll(Calendar.DAY_OF_MONTH, -1);//设置为月末一天


        Date monthEndTime = cale.getTime();//获取月末一天的时间
        endTime = mDateFormat.format(monthEndTime);
        return endTime;
    }

    /**
     * Returns the given year formatted as "yyyy年"; callers strip the last character to get the
     * year digits.
     */
    private String getYearFirst(int mChangeYear) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so after the year is set the time is 1 January at midnight
        // and only the year matters.
        calendar.clear();
        calendar.set(Calendar.YEAR,mChangeYear);//设置年份
        Date currYearFirst = calendar.getTime();
        String  yearTime = mYearFormat.format(currYearFirst);
        Log.e("getYearFirst: ",yearTime );
        return yearTime;
    }

}
