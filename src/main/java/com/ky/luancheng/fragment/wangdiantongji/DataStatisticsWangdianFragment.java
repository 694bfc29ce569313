/*
 * Shows per-person dispatch-completion and negative-review counts for one week, month or year,
 * chosen once by the "id" argument, and lets the user step backwards and forwards through periods.
 * initView sets up the first period. leftdata and rightdata shift the shared period state (week
 * millis, month offset or year counter), refresh the labels, and call
 * getconstructionTeamStatistics with request-format start and end strings. A successful response
 * becomes the stored bean and gets a 合计 total row appended before it feeds the adapter. submit
 * exports that same bean to an .xls file, and OnPingjia opens a detail screen with the period kind
 * and the display strings startTimenew/endTimenew.
 */
package com.ky.luancheng.fragment.wangdiantongji;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.wangdiantongji.WanddianTongjiStatisticsActivity;
import com.ky.luancheng.adapter.my.StatisticsWangdianAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.MaintenanceEndDataStatisticsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.DateUtils;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The adapter reports rows back through OnPingjia, so the fragment passes itself as the listener
 * when it builds the adapter.
 */
public class DataStatisticsWangdianFragment extends BaseFragment implements StatisticsWangdianAdapter.DeleteListner {

    Calendar mCalender;
    private SimpleDateFormat mDateFormat;
    /**
     * Epoch millis of local midnight on the shown week's Monday, paired with mWeekEndTime for its
     * Sunday; in week mode both move only in whole oneWeek steps.
     */
    private long mWeekStartTime;
    private long mWeekEndTime;
    /**
     * 1000*60*60*24*7 is 604,800,000, computed in int arithmetic; that is below the int maximum,
     * so the product does not overflow before it is widened to long.
     */
    private long oneWeek;
    /**
     * Captured once at construction; every month offset is measured from this instant's month, not
     * from the current clock.
     */
    private long systemTime ;
    private TextView tvTimeZuo;
    private TextView tvTimeYou;
    private StatisticsWangdianAdapter statisticsWangdianAdapter;
    private RecyclerView recyclerView;
    /**
     * Month offset from systemTime's month: 0 is the current month, -1 the previous one, +1 the
     * next one.
     */
    private int monthMultiple;
    /**
     * Year shown in year mode; leftdata and rightdata pre-decrement or pre-increment it before
     * formatting.
     */
    private int mChangeYear ;
    private SimpleDateFormat mYearFormat;
    private MaintenanceEndDataStatisticsBean maintenanceEndDataStatisticsBean;
    private String name;
    /**
     * Request start and end joined by "-", set on each successful load; submit builds the export
     * file name from it.
     */
    private String time;
    /**
     * Period kind read from the "id" argument: 0 week, 1 month, 2 year. Nothing changes it after
     * initView, so paging never switches modes.
     */
    private int tagId;
    /**
     * Counter of issued requests; a response is applied only while its captured number still
     * equals this value.
     */
    private int requestSeq;

    /**
     * Mirrors tagId in every branch and is passed to the detail screen as "postion".
     */
    private  int postion =0;

    public  DataStatisticsWangdianFragment() {
        this.systemTime = System.currentTimeMillis();
        this.mCalender = Calendar.getInstance();
        this.mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        this.oneWeek = 1000 * 60 * 60 * 24 * 7;
        this.monthMultiple = 0;
        mDate = new Date(System.currentTimeMillis());
        // Date.getYear counts years since 1900, so adding 1900 gives the calendar year.
        mChangeYear = mDate.getYear() + 1900;
        mYearFormat=new SimpleDateFormat("yyyy年");
        this.time="";
        startTimenew="";
        endTimenew="";
    }

    @Override
    protected int layoutId() {
        return R.layout.aa;
    }

    @Override
    protected void initView(View view) {
        //首次打开Fragment
        Date date = new Date(systemTime);
        String formatdata = mDateFormat.format(date);

        Log.e("initView1: ", formatdata);
        //tagId =0: 默认初始化为周数据 1:月 2:年 name:姓名
        Bundle bundle = getArguments();
        // The "name" and "id" arguments must be supplied by whoever creates this fragment; tagId
        // falls back to 0 (week) only if "id" is absent and the bundle exists.
        name = bundle.getString("name");
        tagId=bundle.getInt("id");
        tvTimeZuo = findView(R.id.tv_time_zuo);
        tvTimeYou = findView(R.id.tv_time_you);

        //------------------------周开始
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, setting DAY_OF_WEEK to Monday keeps a Sunday inside the
        // week that ends on it rather than moving to the following Monday.
        mCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String mondayDate = mDateFormat.format(mCalender.getTime());
        //获得周开始
        try {
            // Formatting and re-parsing through the day-only pattern drops the time of day, so
            // mWeekStartTime is local midnight and later oneWeek steps stay on midnights.
            mWeekStartTime = mDateFormat.parse(mondayDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            mWeekStartTime=0;
        }
        // 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Targets six days after the first day, i.e. the Sunday of the same Monday-based week,
        // using a fresh Calendar so mCalender is left on Monday.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);
        String sundayDate = mDateFormat.format(cal.getTime());
        //获得周结束
        try {
            // Same round trip as the Monday value, so the stored end is midnight at the start of
            // Sunday.
            mWeekEndTime = mDateFormat.parse(sundayDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            mWeekEndTime=0;
        }

        //------------------------周结束

        DateUtils.getToMonth();
        int toYear = DateUtils.getToYear();

         // Each branch sets both labels and the display period used by OnPingjia, then requests
         // that period; an unexpected id leaves labels empty and sends no request.
         if(tagId==0){
             postion = 0;
             tvTimeZuo.setText(mondayDate);
             tvTimeYou.setText(sundayDate);
             this.startTimenew=mondayDate;
             this.endTimenew=sundayDate;
             SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy年MM月dd日");
             try {
                 // DateUtils.getTime turns the parsed display dates into the request format; if
                 // parsing fails the request is skipped, and only a stack trace is printed.
                 String startTime = DateUtils.getTime(simpleDateFormat.parse(mondayDate));
                 String endTime=DateUtils.getTime(simpleDateFormat.parse(sundayDate));
                 getconstructionTeamStatistics(startTime,endTime);
             } catch (ParseException e) {
                 e.printStackTrace();
             }
         }else if(tagId==1){
             postion =1;
             String yueStartTime = nowMonthStartTime(monthMultiple);
             String yueEndTime = nowMonthEndTime(monthMultiple);
             startTimenew=yueStartTime;
             endTimenew=yueEndTime;
             // A "yyyy年MM月dd日" string has 11 characters, so trimming 3 leaves the 8-character
             // year-month label.
             tvTimeZuo.setText(yueStartTime.substring(0, yueStartTime.length() - 3));
             // The end label is trimmed by the start string's length, which is the same because
             // both use the same pattern.
             tvTimeYou.setText(yueEndTime.substring(0, yueStartTime.length() - 3));

             SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
             try {
                 String startTime = DateUtils.getTime(simpleDateFormat.parse(yueStartTime));
                 String endTime=DateUtils.getTime(simpleDateFormat.parse(yueEndTime));
                 getconstructionTeamStatistics(startTime,endTime);
             } catch (ParseException e) {
                 e.printStackTrace();
             }

         }else if(tagId==2){
             postion = 2;
             // Year mode stores the bare year as its display period, unlike the full dates stored
             // for weeks and months.
             startTimenew=toYear+"";
             endTimenew=toYear+"";
             tvTimeZuo.setText(toYear+"年");
             tvTimeYou.setText(toYear+"年");


             // The year request spans January 1 to December 31, built as plain strings rather than
             // through DateUtils.getTime.
             String startTime = toYear+"-01-01";
             String endTime=toYear+"-12-31";

             getconstructionTeamStatistics(startTime,endTime);
         }

        //切换到上一个时间段
        findView(R.id.ll_left, view1 -> leftdata());
        //切换到下一个时间段
        findView(R.id.ll_right, view1 -> rightdata());
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; onSuccess later fills it, relying on the response callback
        // arriving after initView has assigned this adapter.
        statisticsWangdianAdapter = new StatisticsWangdianAdapter(mContext, R.layout.data_statisticstem_wangdian_item_adapter, new ArrayList<>(),this);
        recyclerView.setAdapter(statisticsWangdianAdapter);
        statisticsWangdianAdapter.notifyDataSetChanged();
        findView(R.id.tv_submit, view1 -> submit());
    }

    /**
     * Moves to the next period of the current mode and reloads; leftdata is its mirror with the
     * steps reversed.
     */
    private void rightdata() {
        if(tagId==0){
            postion = 0;
            //周开始
            mWeekStartTime += oneWeek;
            //周结束
            mWeekEndTime += oneWeek;
            Date nowWeekStartData = new Date(mWeekStartTime);
            Date nowWeekEndData = new Date(mWeekEndTime);
            String nowWeekStartTime = mDateFormat.format(nowWeekStartData);
            String nowWeekEndTime = mDateFormat.format(nowWeekEndData);

            this.startTimenew=nowWeekStartTime;
            this.endTimenew=nowWeekEndTime;
            tvTimeZuo.setText(nowWeekStartTime);
            tvTimeYou.setText(nowWeekEndTime);
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy年MM月dd日");
            try {
                String startTime = DateUtils.getTime(simpleDateFormat.parse(nowWeekStartTime));
                String endTime=DateUtils.getTime(simpleDateFormat.parse(nowWeekEndTime));
                getconstructionTeamStatistics(startTime,endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(tagId==1){
            postion =1;
            // Calendar's default leniency normalizes month overflow: month index 11 plus 1 becomes
            // January of the following year.
            String yueStartTime = nowMonthStartTime(++monthMultiple);
            String yueEndTime = nowMonthEndTime(monthMultiple);
            startTimenew=yueStartTime;
            endTimenew=yueEndTime;
            tvTimeZuo.setText(yueStartTime.substring(0, yueStartTime.length() - 3));
            tvTimeYou.setText(yueEndTime.substring(0, yueStartTime.length() - 3));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                String startTime = DateUtils.getTime(simpleDateFormat.parse(yueStartTime));
                String endTime=DateUtils.getTime(simpleDateFormat.parse(yueEndTime));
                getconstructionTeamStatistics(startTime,endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else if(tagId==2){
            postion = 2;
            // getYearFirst returns the year followed by 年, which is shown as-is on both labels.
            String yearStartTime = getYearFirst(++mChangeYear);

            tvTimeZuo.setText(yearStartTime);
            tvTimeYou.setText(yearStartTime);
            // Dropping the last character strips 年, so a 5-character label such as the 4-digit
            // year plus 年 yields the bare 4-digit year.
            this.startTimenew=yearStartTime.substring(0,yearStartTime.length()-1);
            this.endTimenew=yearStartTime.substring(0,yearStartTime.length()-1);

            String startTime = yearStartTime.substring(0,yearStartTime.length()-1)+"-01-01";
            String endTime=yearStartTime.substring(0,yearStartTime.length()-1)+"-12-31";

            getconstructionTeamStatistics(startTime,endTime);
        }
    }

    /**
     * Moves to the previous period of the current mode and reloads, mirroring rightdata.
     */
    private void leftdata() {
        if(tagId==0){
            postion = 0;
            //周开始
            mWeekStartTime -= oneWeek;
            //周结束
            mWeekEndTime -= oneWeek;
            Date nowWeekStartData = new Date(mWeekStartTime);
            Date nowWeekEndData = new Date(mWeekEndTime);
            String nowWeekStartTime = mDateFormat.format(nowWeekStartData);
            String nowWeekEndTime = mDateFormat.format(nowWeekEndData);

            this.startTimenew=nowWeekStartTime;
            this.endTimenew=nowWeekEndTime;
            tvTimeZuo.setText(nowWeekStartTime);
            tvTimeYou.setText(nowWeekEndTime);
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy年MM月dd日");
            try {
                String startTime = DateUtils.getTime(simpleDateFormat.parse(nowWeekStartTime));
                String endTime=DateUtils.getTime(simpleDateFormat.parse(nowWeekEndTime));
                getconstructionTeamStatistics(startTime,endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(tagId==1){
            postion = 1;
            // A negative offset also normalizes: month index 0 minus 1 becomes December of the
            // prior year.
            String yueStartTime = nowMonthStartTime(--monthMultiple);
            String yueEndTime = nowMonthEndTime(monthMultiple);
            startTimenew=yueStartTime;
            endTimenew=yueEndTime;
            tvTimeZuo.setText(yueStartTime.substring(0, yueStartTime.length() - 3));
            tvTimeYou.setText(yueEndTime.substring(0, yueStartTime.length() - 3));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                String startTime = DateUtils.getTime(simpleDateFormat.parse(yueStartTime));
                String endTime=DateUtils.getTime(simpleDateFormat.parse(yueEndTime));
                getconstructionTeamStatistics(startTime,endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else if(tagId==2){
            postion = 2;
            String yearStartTime = getYearFirst(--mChangeYear);
            this.startTimenew=yearStartTime.substring(0,yearStartTime.length()-1);
            this.endTimenew=yearStartTime.substring(0,yearStartTime.length()-1);
            tvTimeZuo.setText(yearStartTime);
            tvTimeYou.setText(yearStartTime);
            String startTime = yearStartTime.substring(0,yearStartTime.length()-1)+"-01-01";
            String endTime=yearStartTime.substring(0,yearStartTime.length()-1)+"-12-31";

            getconstructionTeamStatistics(startTime,endTime);
        }
    }

    /**
     * Writes the stored bean, including its total row, to an .xls file in external storage after
     * checking data and storage permission.
     */
    private void submit() {
        // Export needs a loaded bean with a row list. The list includes the appended total row
        // whenever it is not null, so a list holding only that row has no data.
        if (maintenanceEndDataStatisticsBean == null || maintenanceEndDataStatisticsBean.data.wsVoList==null || maintenanceEndDataStatisticsBean.data.wsVoList.size() <= 1){
            ToastUtils.show("当前筛选条件暂无数据禁止导出");
            return;
        }

        // Stops early with a toast instead of requesting the permission here.
        if (!XXPermissions.isGrantedPermissions(getContext(), AndPermissionUtils.ALL_PERMISSIONS_DUXIE)) {
            ToastUtils.show("请先授予存储权限");
            return;
        }
        try {
            // 创建 Excel 工作簿对象
            Workbook workbook = new HSSFWorkbook();
            // 创建工作表对象
            Sheet sheet = workbook.createSheet("Sheet1");
            // 创建第一行，用于表示表头
            Row headerRow = sheet.createRow(0);

            // Header columns match the per-row fields: name, dispatch completions, negative
            // reviews.
            Cell cell1 = headerRow.createCell(0);
            cell1.setCellValue("姓名");
            Cell cell2 = headerRow.createCell(1);
            cell2.setCellValue("派单完成量");
            Cell cell3 = headerRow.createCell(2);
            cell3.setCellValue("差评量");


            Log.e("initView: ", maintenanceEndDataStatisticsBean.data.wsVoList.size()+"" );
            // 填充数据行
            for (int i = 1; i <= maintenanceEndDataStatisticsBean.data.wsVoList.size(); i++) {
                Row dataRow = sheet.createRow(i);
                Cell cell = dataRow.createCell(0);
                cell.setCellValue(maintenanceEndDataStatisticsBean.data.wsVoList.get(i - 1).name);
                Cell cellrank1 = dataRow.createCell(1);
                // Both counts are written as ints through intValue, so each row entry needs these
                // fields set.
                cellrank1.setCellValue(maintenanceEndDataStatisticsBean.data.wsVoList.get(i - 1).dispatchCompletionQuantity.intValue());
                Cell cellrank2 = dataRow.createCell(2);
                cellrank2.setCellValue(maintenanceEndDataStatisticsBean.data.wsVoList.get(i - 1).description.intValue());

            }
            // The file name is the first entry's name plus the stored time range and the suffix,
            // so each period exports under its own name.
            String name =  maintenanceEndDataStatisticsBean.data.wsVoList.get(0).name+time+"数据统计.xls";
            // 保存工作簿到文件
            File fileXls = new File(Environment.getExternalStorageDirectory(),name);
            OutputStream outputStream = new FileOutputStream(fileXls);
            // The inner finally closes the stream even when write throws; that IOException then
            // reaches the outer catch.
            try {
                workbook.write(outputStream);
                ToastUtils.show("已成功导出请在手机文件管理器查看");
                // 关闭输出流
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        }catch (IOException e){
            e .printStackTrace();
            ToastUtils.show("导出失败");
        }
    }

    @Override
    protected void initData() {

    }
    /**
     * 按起止时间查询维护端数据统计
     */
    private void getconstructionTeamStatistics(String startTiem, String endTime) {
        RequestParams params = new RequestParams();
        params.put("startingTime", startTiem);
        params.put("stopingTime", endTime);
        // Captured per call so the callback can tell whether a newer request was issued after this
        // one.
        final int seq = ++requestSeq;
        Log.e("getconstruction: ", startTiem+","+endTime );
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/maintenanceEndDataStatistics", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                  Throwable throwable) {
                // Failures are not checked against the sequence number, so a stale failure still
                // logs and shows a toast.
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("debuglog", "requestListData onSuccess rsp = " + responseString);
                // Drops responses superseded by a later paging step, so a slow earlier reply
                // cannot overwrite the newer period.
                if (seq != requestSeq) return;


                // The total row is built up front and filled only on code 200.
                MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO wsVoListDTO = new MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO();
                // Each successful response replaces the previous bean. The export always uses the most recent
                // successful load.
                MaintenanceEndDataStatisticsBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, MaintenanceEndDataStatisticsBean.class);
                if (bean != null) {
                    if (bean.code == 200) {
                        // Only code 200 replaces the bean; other codes keep the previous one.
                        maintenanceEndDataStatisticsBean = bean;
                        DataStatisticsWangdianFragment.this.time = startTiem + "-" + endTime;
                        // Counted before the total row is appended, so lastsize is the number of
                        // server rows only.
                        int lastsize=0;
                        if (maintenanceEndDataStatisticsBean.data.wsVoList==null){
                            lastsize=0;
                        }else {
                            lastsize=maintenanceEndDataStatisticsBean.data.wsVoList.size();
                        }
                        wsVoListDTO.name="合计";
                        wsVoListDTO.dispatchCompletionQuantity=maintenanceEndDataStatisticsBean.data.totalDispatch;
                        wsVoListDTO.description=maintenanceEndDataStatisticsBean.data.totalNegativeReviews;

                        if (maintenanceEndDataStatisticsBean.data.wsVoList != null) {
                            for (int i=0;i<maintenanceEndDataStatisticsBean.data.wsVoList.size();i++){
                                // Positions run 0..n-1 over server rows, and the total row gets n.
                                maintenanceEndDataStatisticsBean.data.wsVoList.get(i).postion=i;
                            }

                            // 末尾追加合计行
                            wsVoListDTO.postion=maintenanceEndDataStatisticsBean.data.wsVoList.size();
                            maintenanceEndDataStatisticsBean.data.wsVoList.add(wsVoListDTO);
                        }

                        // When the server returned no rows, the adapter gets an empty list rather
                        // than a lone total row.
                        statisticsWangdianAdapter.setList(lastsize == 0 ? new ArrayList<>() : maintenanceEndDataStatisticsBean.data.wsVoList);

                        if (lastsize == 0) {
                            showEmptyView();
                        }
                    } else if (bean.code == 401 || bean.code == 502) {
                        // 401 and 502 start an automatic re-login; this request is not retried
                        // here.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + bean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }
    /**
     * Clears the adapter's current rows and shows the empty-data layout in their place.
     */
    public void showEmptyView() {
        statisticsWangdianAdapter.getData().clear();
        statisticsWangdianAdapter.setEmptyView(R.layout.layout_empty_data);
        statisticsWangdianAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnPingjia(MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO dataDTO) {
        // The total row has no person behind it, so selecting it does nothing.
        if (dataDTO.name.equals("合计")) return;
        //周-0 月-1 年-2
        Intent intent = new Intent(getContext(), WanddianTongjiStatisticsActivity.class);
        // Week and month send full "yyyy年MM月dd日" dates, year sends the bare year, and postion
        // tells the detail screen which of these it gets.
        intent.putExtra("postion", postion);
        intent.putExtra("startTime", startTimenew);
        intent.putExtra("endTime", endTimenew);
        intent.putExtra("userId", dataDTO.userId);
        intent.putExtra("name", dataDTO.name);
        Log.e("OnPingjia: ",startTimenew+","+endTimenew+","+postion+","+dataDTO.userId);
        toActivity(intent);
    }


    /**
     * Display-form period bounds kept current by initView, leftdata and rightdata for OnPingjia.
     */
    private String startTimenew;
    private String endTimenew;

    /**
     * 相对本月偏移monthMultiple个月的1号日期
     * @param monthMultiple
     * @return
     */
    private String nowMonthStartTime(int monthMultiple) {
        Date date = new Date(systemTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sets day 1 of the offset month; the month field may fall outside 0..11 and is
        // normalized.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthMultiple, 1);
        Date time = calendar.getTime();
        return mDateFormat.format(time);
    }

    /**
     * 相对本月偏移monthMultiple个月的最后一天日期
     * @param monthMultiple
     * @return
     */
    private String nowMonthEndTime(int monthMultiple) {

        Date date = new Date(systemTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthMultiple, 1);
        // roll wraps DATE within the same month without touching the month, so day 1 rolled back
        // by one becomes the last day, e.g. 30 in a 30-day month.
        calendar.roll(Calendar.DATE, -1);
        Date time = calendar.getTime();
        return mDateFormat.format(time);
    }

    /**
     * Used only in the constructor to derive mChangeYear.
     */
    private Date mDate;

    /**
     * 获取年份第一天
     *
     * @return
     * @params year 获取第几年
     */
    private String getYearFirst(int year) {
        Calendar calendar=Calendar.getInstance();
        // clear resets every field first, so setting only the year yields January 1 at midnight
        // before formatting with the "yyyy年" pattern.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        Date currYearFirst = calendar.getTime();
        String stringDateTime = mYearFormat.format(currYearFirst);
        Log.e("getYearFirst: ", stringDateTime);
        return stringDateTime;
    }
}
