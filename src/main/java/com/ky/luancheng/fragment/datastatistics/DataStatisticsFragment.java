/*
 * Shows one user's installation statistics for a week, month or year, picked by the "id" argument,
 * and lets the user page back and forth by period and export the rows to an .xls file. initView
 * builds the first range from the arguments or the current date, shows it in tvTime and calls
 * getconstructionTeamStatistics; the left and right arrows shift the range and call it again. Each
 * period keeps its own paging state: the week bounds in mWeekStartTime/mWeekEndTime, a month
 * offset in monthMultiple counted from systemTime, and the year in mChangeYear. The response
 * callback stores the parsed bean, appends a total row and fills the adapter, and the export
 * button reads that same stored bean and the range kept in time.
 */
package com.ky.luancheng.fragment.datastatistics;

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
import com.ky.luancheng.adapter.datastatistics.DataStatisticstemAdapter;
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

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class DataStatisticsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private DataStatisticstemAdapter dataStatisticstemAdapter;
    private TextView tvTime;
    private String name;
    private String startTimenew;
    private String endTimenew;
    private int tagId;
    private LocalDate today;
    private String riday;
    private ConstructionTeamStatisticsBean constructionTeamStatisticsBean;
    private String userId;
    private String time;
    /**
     * Counter bumped for each request; a response is applied only if its number is still the
     * newest.
     */
    private int requestSeq;
    /**
     * Index of the tab the passed start/end arguments belong to (0 week, 1 month, 2 year); only a
     * matching tagId uses them.
     */
    private int postion;
    /**
     * Base instant for month paging; nowMonthStartTime and nowMonthEndTime offset from its month.
     * It is replaced by the passed start date when a month range was given.
     */
    private long systemTime = System.currentTimeMillis();
    Calendar mCalender = Calendar.getInstance();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private long mWeekStartTime;
    private long mWeekEndTime;
    /**
     * Milliseconds in seven days, 604,800,000, used to step both week bounds at once.
     */
    private long oneWeek = 7 * 24 * 60 * 60 * 1000;
    /**
     * Months before (negative) or after (positive) the base month of systemTime; the arrows
     * decrement or increment it before computing the new range.
     */
    private int monthMultiple = 0;
    private Date mDate = new Date(System.currentTimeMillis());
    /**
     * Year shown in year mode, starting at the current year because Date.getYear counts from 1900.
     */
    private int mChangeYear = mDate.getYear() + 1900;
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy年");

    @Override
    protected int layoutId() {
        return R.layout.data_statistics_fragment;
    }

    @Override
    protected void initView(View rootView) {
        Date data = new Date(systemTime);
        Log.e("initView1: ", mDateFormat.format(data));
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        tagId = arguments.getInt("id");
        startTimenew = arguments.getString("startTime");
        endTimenew = arguments.getString("endTime");
        userId = arguments.getString("userId");
        postion = arguments.getInt("postion", 0);
        tvTime = findView(R.id.tv_time);
        // 设置每周的开始时间
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as first day, setting DAY_OF_WEEK moves the calendar back or forward to the
        // Monday of the current week.
        mCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String week_start_time = mDateFormat.format(mCalender.getTime());
        long start_date_millis = 0;
        try {   //Date  -----> millis
            // Formatting to a day-only pattern and parsing it back drops the time of day, so
            // mWeekStartTime is that Monday at midnight.
            start_date_millis = mDateFormat.parse(week_start_time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mWeekStartTime = start_date_millis;

        Calendar current = Calendar.getInstance();

        current.setFirstDayOfWeek(Calendar.MONDAY);
        // MONDAY plus six is past Calendar's SATURDAY value; the lenient calendar carries it to
        // the Sunday six days after this week's Monday.
        current.set(Calendar.DAY_OF_WEEK, current.getFirstDayOfWeek() + 6);//本周的最后一天
        String week_end_time = mDateFormat.format(current.getTime());
        long end_date_millis = 0;
        try {   //Date  -----> millis
            end_date_millis = mDateFormat.parse(week_end_time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Week end is that Sunday at midnight, so stepping by oneWeek keeps both bounds on Monday
        // and Sunday.
        mWeekEndTime = end_date_millis;

        DateUtils.getToMonth();
        int yearToYear = DateUtils.getToYear();
        today = LocalDate.now(); // 获取系统默认时区的当前日期
        riday = DateUtils.formatLocalDate(today);
        switch (tagId) {
            case 0:
                //周
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // When postion is 0, the range comes from the arguments in the yyyy年MM月dd日
                // pattern. Otherwise the current week is used.
                if (postion == 0) {
                    // Also overwrite the week bounds so the arrows page from the passed week
                    // rather than from the current one.
                    tvTime.setText(startTimenew + "—" + endTimenew);
                    try {
                        mWeekStartTime = sdf.parse(startTimenew).getTime();
                        mWeekEndTime = sdf.parse(endTimenew).getTime();
                        getconstructionTeamStatistics(DateUtils.getTime(sdf.parse(startTimenew)), DateUtils.getTime(sdf.parse(endTimenew)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    // The bounds computed above for the current week are already in
                    // mWeekStartTime/mWeekEndTime, so only the label and request are needed here.
                    tvTime.setText(week_start_time + "—" + week_end_time);
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sdf.parse(week_start_time)), DateUtils.getTime(sdf.parse(week_end_time)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                //月
                String s = nowMonthStartTime(monthMultiple);
                // monthMultiple is still 0 here, so s and s1 are the first and last days of the
                // month holding systemTime.
                String s1 = nowMonthEndTime(monthMultiple);
                SimpleDateFormat sdt = new SimpleDateFormat("yyyy年MM月dd日");
                if (postion == 1) {
                    tvTime.setText(startTimenew + "—" + endTimenew);
                    try {
                        // Moving systemTime to the passed start makes later offsets count from
                        // that month; for example a start in March followed by one left press
                        // gives February.
                        systemTime = sdt.parse(startTimenew).getTime();
                        getconstructionTeamStatistics(DateUtils.getTime(sdt.parse(startTimenew)), DateUtils.getTime(sdt.parse(endTimenew)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    tvTime.setText(s + "—" + s1);
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sdt.parse(s)), DateUtils.getTime(sdt.parse(s1)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                //年
                if (postion == 2) {
                    // startTimenew is expected to be a bare year such as "2023"; Integer.parseInt
                    // throws if it is not, and mChangeYear then stays the current year.
                    tvTime.setText(startTimenew + " 年");
                    mChangeYear = Integer.parseInt(startTimenew);
                    getconstructionTeamStatistics(startTimenew + "-01-01", startTimenew + "-12-31");
                } else {
                    tvTime.setText(yearToYear + " 年");
                    getconstructionTeamStatistics(yearToYear + "-01-01", yearToYear + "-12-31");
                }
                break;
        }

        findView(R.id.ll_left, v -> {
            switch (tagId) {
                case 0:
                    //周
                    mWeekStartTime = mWeekStartTime - oneWeek;
                    // Both bounds move together so the range stays Monday to Sunday.
                    mWeekEndTime = mWeekEndTime - oneWeek;
                    Date date1 = new Date(mWeekStartTime);
                    Date date2 = new Date(mWeekEndTime);
                    String statTime = mDateFormat.format(date1);
                    String end = mDateFormat.format(date2);

                    tvTime.setText(statTime + "—" + end);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sdf.parse(statTime)), DateUtils.getTime(sdf.parse(end)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //月
                    String start = nowMonthStartTime(--monthMultiple);
                    // monthMultiple was already decremented in the line above, so start and end
                    // use the same new offset.
                    String end_month = nowMonthEndTime(monthMultiple);

                    tvTime.setText(start + "—" + end_month);
                    SimpleDateFormat sdt = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sdt.parse(start)), DateUtils.getTime(sdt.parse(end_month)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //年
                    mChangeYear = mChangeYear - 1;
                    // getYearFirst returns the year followed by "年", e.g. "2022年"; dropping the
                    // last character leaves "2022" for the request dates.
                    String previous_year = getYearFirst(mChangeYear);
                    tvTime.setText(previous_year);
                    getconstructionTeamStatistics(previous_year.substring(0, previous_year.length() - 1) + "-01-01"
                            , previous_year.substring(0, previous_year.length() - 1) + "-12-31");
                    break;
            }
        });

        findView(R.id.ll_right, v -> {

            switch (tagId) {
                case 0:
                    //周
                    mWeekStartTime = mWeekStartTime + oneWeek;
                    // Same step as the left arrow, forward by one week.
                    mWeekEndTime = mWeekEndTime + oneWeek;
                    Date date1 = new Date(mWeekStartTime);
                    Date date2 = new Date(mWeekEndTime);
                    String statTime = mDateFormat.format(date1);
                    String end = mDateFormat.format(date2);
                    tvTime.setText(statTime + "——" + end);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sdf.parse(statTime)), DateUtils.getTime(sdf.parse(end)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //月
                    String start = nowMonthStartTime(++monthMultiple);
                    // The pre-increment above means both calls see the new offset.
                    String end_month = nowMonthEndTime(monthMultiple);

                    tvTime.setText(start + "——" + end_month);
                    SimpleDateFormat sdt = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(sdt.parse(start)), DateUtils.getTime(sdt.parse(end_month)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //年
                    mChangeYear = mChangeYear + 1;
                    // Same trimming as the left arrow: "2024年" becomes "2024", giving 2024-01-01
                    // to 2024-12-31.
                    String next_year = getYearFirst(mChangeYear);
                    tvTime.setText(next_year);
                    getconstructionTeamStatistics(next_year.substring(0, next_year.length() - 1) + "-01-01"
                            , next_year.substring(0, next_year.length() - 1) + "-12-31");
                    break;
            }

        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10.0F), ContextCompat.getColor(mContext, R.color.gray_light)));
        dataStatisticstemAdapter = new DataStatisticstemAdapter(mContext, R.layout.data_statisticstem_item_adapter, new ArrayList<>());
        recyclerView.setAdapter(dataStatisticstemAdapter);
        dataStatisticstemAdapter.notifyDataSetChanged();
        dataStatisticstemAdapter.notifyDataSetChanged();
        //导出Excel
        findView(R.id.tv_submit, v -> {
            // Storage permission must already be granted; otherwise the user is sent to the
            // permission settings and no file is written.
            if (!XXPermissions.isGrantedPermissions(this.getContext(), AndPermissionUtils.ALL_PERMISSIONS_DUXIE)) {
                ToastUtils.show("请打开存储权限");
                XXPermissions.startPermissionActivity(this.getContext(), AndPermissionUtils.ALL_PERMISSIONS_DUXIE);
                return;
            }
            // The stored list always ends with the appended total row, so a size of one or less
            // means there is no real data row to export.
            if (constructionTeamStatisticsBean == null || constructionTeamStatisticsBean.data == null
                    || constructionTeamStatisticsBean.data.dataStatisticsVos == null || constructionTeamStatisticsBean.data.dataStatisticsVos.size() <= 1) {
                ToastUtils.show("导出失败");
                return;
            }
            try {
                //创建HSSFWorkbook对象(excel的文档对象)
                Workbook wb = new HSSFWorkbook();
                //建立新的sheet对象（excel的表单）
                Sheet sheet = wb.createSheet("Sheet1");
                //在sheet中添加表头第0行
                Row row = sheet.createRow(0);
                //创建单元格（左上端）
                Cell cell = row.createCell((short) 0);
                //在单元格中输入一些内容
                cell.setCellValue("时间");
                // Header columns match the fields written per row: date, name, two-code count and
                // rectification count.
                cell = row.createCell((short) 1);
                cell.setCellValue("姓名");
                cell = row.createCell((short) 2);
                cell.setCellValue("两码");
                cell = row.createCell((short) 3);
                cell.setCellValue("需整改");
                Log.e("initView: ", constructionTeamStatisticsBean.data.dataStatisticsVos.size() + "");
                // Row 0 holds the header, so list item i-1 goes to sheet row i; the last row
                // written is the "合计" total row.
                for (int i = 1; i <= constructionTeamStatisticsBean.data.dataStatisticsVos.size(); i++) {
                    Row row1 = sheet.createRow(i);
                    Cell cell1 = row1.createCell((short) 0);
                    cell1.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).displayDate + "");
                    Cell cell2 = row1.createCell((short) 1);
                    cell2.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).fullName);
                    Cell cell3 = row1.createCell((short) 2);
                    cell3.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).twoCodeNumber.intValue());
                    Cell cell4 = row1.createCell((short) 3);
                    cell4.setCellValue(constructionTeamStatisticsBean.data.dataStatisticsVos.get(i-1).rectificationRequired.intValue());
                }
                // File name joins the first row's name, the range stored by the last successful
                // response and a fixed suffix.
                String path = constructionTeamStatisticsBean.data.dataStatisticsVos.get(0).fullName + time + "数据统计.xls";

                // Written straight into the external storage root in the old binary .xls format
                // produced by HSSFWorkbook.
                File file = new File(Environment.getExternalStorageDirectory(), path);
                // The finally block closes the stream even when write throws; the IOException then
                // reaches the outer catch and shows the failure toast.
                OutputStream stream = new FileOutputStream(file);
                try {
                    wb.write(stream);
                    ToastUtils.show("已成功导出请在手机文件管理器查看");
                    stream.flush();
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                ToastUtils.show("导出失败");
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the range and userId as query parameters to the statistics endpoint; the arrows can
     * call this several times before any answer arrives.
     */
    private void getconstructionTeamStatistics(String start, String end) {
        RequestParams params = new RequestParams();
        params.put("startingTime", start);
        params.put("stopingTime", end);
        params.put("userId", userId);
        // Captured per request so the callback can tell whether a newer range has been asked for
        // since.
        final int seq = ++requestSeq;
        Log.e("getconstruction: ", start + "," + end + "," + userId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/personalInstallationStatistics", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("getconstructionTeamStatistics", "requestListData onSuccess rsp = " + rsp);
                // Drops stale responses, so after fast paging only the newest range fills the list
                // and sets constructionTeamStatisticsBean.
                if (seq != requestSeq) return;
                ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO dataStatisticsVosDTO = new ConstructionTeamStatisticsBean.DataDTO.DataStatisticsVosDTO();
                // Replaces the stored bean before the code check, so the export button always sees
                // the last parsed response.
                constructionTeamStatisticsBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, ConstructionTeamStatisticsBean.class);
                if (constructionTeamStatisticsBean != null) {
                    if (constructionTeamStatisticsBean.code == 200) {
                        // The range of the rows now held, used in the export file name.
                        DataStatisticsFragment.this.time = start + "-" + end;
                        // Counted before the total row is appended, so it holds only the server's
                        // own rows.
                        int dataStatisticstemNum = 0;

                        if (constructionTeamStatisticsBean.data.dataStatisticsVos == null) {
                            dataStatisticstemNum = 0;
                        } else {
                            dataStatisticstemNum = constructionTeamStatisticsBean.data.dataStatisticsVos.size();
                        }
                        // Builds a total row from the response's aggregate fields, shown under the
                        // label "合计" with an empty name.
                        dataStatisticsVosDTO.displayDate = "合计";
                        dataStatisticsVosDTO.fullName = "";
                        dataStatisticsVosDTO.twoCodeNumber = constructionTeamStatisticsBean.data.twoCodeTotalNumber;
                        dataStatisticsVosDTO.oneCodeNumber = constructionTeamStatisticsBean.data.oneCodeTotalNumber;
                        dataStatisticsVosDTO.rectificationRequired = constructionTeamStatisticsBean.data.totalRectificationRequired;
                        if (constructionTeamStatisticsBean.data.dataStatisticsVos != null) {
                            // Appending to the bean's own list means both the adapter and the
                            // export see the total as the last item.
                            constructionTeamStatisticsBean.data.dataStatisticsVos.add(dataStatisticsVosDTO);
                        }
                        // With no server rows the adapter gets an empty list instead of a list
                        // holding only the total row.
                        dataStatisticstemAdapter.setList(dataStatisticstemNum == 0 ? new ArrayList<>() : constructionTeamStatisticsBean.data.dataStatisticsVos);
                        if (dataStatisticstemNum == 0 && dataStatisticstemNum == 0) {
                            showEmptyView();
                        }
                    } else if (constructionTeamStatisticsBean.code == 401 || constructionTeamStatisticsBean.code == 502) {
                        // These codes trigger an automatic re-login; the list is left unchanged.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + constructionTeamStatisticsBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }

    /**
     * Clears the adapter's current items before showing the empty-data layout, so rows from the
     * previous range don't stay visible.
     */
    private void showEmptyView() {
        dataStatisticstemAdapter.getData().clear();
        dataStatisticstemAdapter.setEmptyView(R.layout.layout_empty_data);
        dataStatisticstemAdapter.notifyDataSetChanged();
    }

    //当前月偏移multiple个月后的第一天
    private String nowMonthStartTime(int multiple){
        // Uses systemTime rather than the current clock, so the result moves with any start month
        // passed in through the arguments.
        Date newDate = new Date(systemTime);
        Calendar c = Calendar.getInstance();
        c.setTime(newDate);
        int year = c.get(Calendar.YEAR);
        int mouth = c.get(Calendar.MONTH);
        // A month outside 0..11 is carried into the year by the lenient calendar; for example
        // January with multiple -1 gives December 1 of the year before.
        c.set(year, mouth + multiple, 1);
        Date time = c.getTime();
        return mDateFormat.format(time);
    }
    //当前月偏移multiple个月后的最后一天
    private String nowMonthEndTime(int multiple){
        Date newDate = new Date(systemTime);
        Calendar c = Calendar.getInstance();
        c.setTime(newDate);
        int year = c.get(Calendar.YEAR);
        int mouth = c.get(Calendar.MONTH);
        c.set(year, mouth + multiple, 1);
        // roll changes only the day field and never the month, so rolling day 1 back by one wraps
        // to the month's last day, e.g. February 29 in 2024.
        c.roll(Calendar.DATE,-1);
        Date time = c.getTime();
        return mDateFormat.format(time);
    }
    //获取某年第一天的函数
    private String getYearFirst(int year){
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so only the year is set and the result is January 1 of that
        // year at midnight, formatted as e.g. "2023年".
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        Date time = calendar.getTime();
        return mYearFormat.format(time);
    }
}
