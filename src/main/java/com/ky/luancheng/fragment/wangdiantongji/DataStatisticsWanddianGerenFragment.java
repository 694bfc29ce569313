/*
 * Loads one person's statistics (completed dispatch count and negative-review count per row) for a
 * week, month or year range and shows them in a list. The user can step the range back or forward
 * with two arrows, and the loaded rows can be exported to an .xls file. initView reads the
 * arguments, picks the first range from the mode and the passed position, and requests data.
 * leftdata and rightdata shift the shared range state (week millis, month offset, year) and
 * request again. Each response replaces the held bean, gets a summary row appended and feeds the
 * adapter, and submitdata writes whichever bean is held at that moment.
 */
package com.ky.luancheng.fragment.wangdiantongji;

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
import com.ky.luancheng.adapter.my.DataStatisticstemwangdianAdapter;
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

public class DataStatisticsWanddianGerenFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private DataStatisticstemwangdianAdapter dataStatisticstemAdapter;
    /**
     * Range mode: 0 is week, 1 is month, 2 is year. For any other value initView sends no request
     * and both arrows do nothing, because no switch here has a default branch.
     */
    private int tagId;
    private String name;
    private TextView tvTimeZuo, tvTimeYou;

    /**
     * Base instant for month ranges: each month is computed as this instant's month plus
     * monthMultiple. When a month is passed in, initView resets it to that month's first day.
     */
    private long systemTime = System.currentTimeMillis();
    Calendar mCalender = Calendar.getInstance();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Local-midnight millis of the shown week's Monday and Sunday; the arrows add or subtract
     * oneWeek from both.
     */
    private long mWeekStartTime; // 星期一凌晨的时间
    private long mWeekEndTime; // 星期日深夜的时间
    /**
     * The product is computed in int and fits below 2,147,483,647, so it does not overflow before
     * being widened to long.
     */
    private long oneWeek = 7 * 24 * 3600 * 1000;// 一周的时间 7 * 24 * 3600 * 1000 = 604800000
    private String startTimenew, endTimenew;
    /**
     * Mode that the passed startTime/endTime belong to; the passed values are only used when this
     * equals tagId.
     */
    private int postion;
    /**
     * Month offset from systemTime's month; negative values are earlier months.
     */
    private int monthMultiple = 0;
    private Date mDate = new Date(System.currentTimeMillis());
    /**
     * Date.getYear counts from 1900, so adding 1900 gives the calendar year that the year arrows
     * step from.
     */
    private int mChangeYear = mDate.getYear() + 1900;
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy年");
    private String userId;
    private MaintenanceEndDataStatisticsBean maintenanceEndDataStatisticsBean;
    /**
     * Range of the currently held rows, set on each successful response and used in the export
     * file name.
     */
    private String time;
    /**
     * Incremented for every request so that a late response from an older request can be
     * recognised and dropped.
     */
    private int requestSeq;

    @Override
    protected int layoutId() {
        return R.layout.a;
    }

    @Override
    protected void initView(View rootView) {
        Date date = new Date(systemTime);
        Log.e("initView1: ",mDateFormat.format(date));

        // The fragment needs its arguments set; with no Bundle, the first getString call throws a
        // NullPointerException.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getInt("id");
        startTimenew = bundle.getString("startTime");
        endTimenew = bundle.getString("endTime");
        userId = bundle.getString("userId");
        postion = bundle.getInt("postion", 0);
        tvTimeZuo = findView(R.id.tv_time_zuo);
        tvTimeYou = findView(R.id.tv_time_you);
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to the
        // Monday of the current week; on a Sunday it moves back six days.
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        mCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 1表示周日，2表示周一
        // Formatting to a date-only string and parsing it back drops the time of day, leaving
        // local midnight. If parsing fails, the start stays 0.
        String st = mDateFormat.format(mCalender.getTime());
        long mWeekStartTime1 = 0;
        long mWeekEndTime1 = 0;
        try {
            mWeekStartTime1 = mDateFormat.parse(st).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mWeekStartTime = mWeekStartTime1;
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // MONDAY + 6 is 8, one past SATURDAY; the lenient Calendar resolves it as the Sunday that
        // ends this Monday-first week.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
        String st2 = mDateFormat.format(c.getTime());

        try {
            mWeekEndTime1 = mDateFormat.parse(st2).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mWeekEndTime = mWeekEndTime1;
        DateUtils.getToMonth();
        int year = DateUtils.getToYear();

        switch (tagId) {
            case 0:
                SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                // Only a week passed in for week mode is used; otherwise the current
                // Monday-to-Sunday week computed above is shown.
                if (postion == 0) {
                    tvTimeZuo.setText(startTimenew);
                    tvTimeYou.setText(endTimenew);
                    try {
                        // The passed strings must match the yyyy年MM月dd日 pattern. On a
                        // ParseException the trace is printed and no request is sent, though the
                        // labels already show the passed text.
                        mWeekStartTime = df.parse(startTimenew).getTime();
                        mWeekEndTime = df.parse(endTimenew).getTime();
                        // Each parsed Date is converted by DateUtils.getTime into the string sent
                        // to the server.
                        getconstructionTeamStatistics(DateUtils.getTime(df.parse(startTimenew)), DateUtils.getTime(df.parse(endTimenew)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvTimeZuo.setText(st);
                    tvTimeYou.setText(st2);
                    startTimenew = st;
                    endTimenew = st2;
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(df.parse(st)), DateUtils.getTime(df.parse(st2)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                String nowMonthStartTime = nowMonthStartTime(monthMultiple);
                String nowMonthEndTime = nowMonthEndTime(monthMultiple);
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
                if (postion == 1) {
                    // The pattern yields 11 characters, and cutting the last 3 (the day and 日)
                    // leaves the year and month. The passed strings are cut by the length of
                    // nowMonthStartTime's result, so they must use the same pattern.
                    tvTimeZuo.setText(startTimenew.substring(0, nowMonthStartTime.length() - 3));
                    tvTimeYou.setText(endTimenew.substring(0, nowMonthStartTime.length() - 3));
                    try {
                        // The arrows move from the month passed in.
                        systemTime = df1.parse(startTimenew).getTime();
                        getconstructionTeamStatistics(DateUtils.getTime(df1.parse(startTimenew)), DateUtils.getTime(df1.parse(endTimenew)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no month passed in, offset 0 gives the first and last day of the month
                    // that contains systemTime.
                    startTimenew = nowMonthStartTime;
                    endTimenew = nowMonthEndTime;
                    tvTimeZuo.setText(startTimenew.substring(0, nowMonthStartTime.length() - 3));
                    tvTimeYou.setText(endTimenew.substring(0, nowMonthStartTime.length() - 3));
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(df1.parse(nowMonthStartTime)), DateUtils.getTime(df1.parse(nowMonthEndTime)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 2:
                // In year mode the passed start time must be a plain decimal year;
                // Integer.parseInt throws NumberFormatException otherwise, and nothing here
                // catches it.
                if (postion == 2) {
                    startTimenew = startTimenew + "";
                    endTimenew = startTimenew + "";
                    tvTimeZuo.setText(startTimenew + "年");
                    tvTimeYou.setText(startTimenew + "年");
                    // The arrows step from the year passed in.
                    mChangeYear = Integer.parseInt(startTimenew);
                    // Year ranges are sent as literal yyyy-01-01 and yyyy-12-31 strings, not
                    // through DateUtils.getTime as week and month ranges are.
                    getconstructionTeamStatistics(startTimenew + "-01-01", startTimenew + "-12-31");
                } else {
                    startTimenew = year + "";
                    endTimenew = year + "";
                    tvTimeZuo.setText(year + "年");
                    tvTimeYou.setText(year + "年");

                    // mChangeYear keeps the year from the system clock set at field
                    // initialisation, so the arrows step from there.
                    getconstructionTeamStatistics(year + "-01-01", year + "-12-31");
                }

                break;
        }
        findView(R.id.ll_left, v -> {
            leftdata();
        });
        findView(R.id.ll_right, v -> {
            rightdata();
        });
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is replaced through setList in onSuccess, which uses this
        // field, so the field must be set before any response is handled.
        dataStatisticstemAdapter = new DataStatisticstemwangdianAdapter(mContext, R.layout.data_statisticstem_wangdian_item_adapter, new ArrayList(), name);
        recyclerView.setAdapter(dataStatisticstemAdapter);
        dataStatisticstemAdapter.notifyDataSetChanged();
        findView(R.id.tv_submit, v -> {
            submitdata();
        });
    }

    @Override
    protected void initData() {

    }

    //导出
    private void submitdata() {
        // Without storage permission, the method shows a toast, opens the permission screen and
        // returns; the user has to tap export again after granting.
        if (!XXPermissions.isGrantedPermissions(getContext(), AndPermissionUtils.ALL_PERMISSIONS_DUXIE)) {
            ToastUtils.show("请打开存储权限");
            XXPermissions.startPermissionActivity(getContext(), AndPermissionUtils.ALL_PERMISSIONS_DUXIE);
            return;
        }
        // onSuccess always appends a summary row, so a list of size 1 or less means the server
        // returned no rows, and the export is refused.
        if (maintenanceEndDataStatisticsBean == null || maintenanceEndDataStatisticsBean.data == null
                || maintenanceEndDataStatisticsBean.data.wsVoList == null || maintenanceEndDataStatisticsBean.data.wsVoList.size() <= 1) {
            ToastUtils.show("导出失败");
            return;
        }
        try {
            //1.创建excel文件对象
            Workbook wb = new HSSFWorkbook();
            //2.创建sheet对象
            Sheet sheet = wb.createSheet("Sheet1");
            //3.循环创建行对象
            //4.循环创建单元格对象
            //创建第一行标题
            Row row = sheet.createRow(0);//行号从0开始

            //向第一行中写入数据，每写一个row.createCell（）方法，就会在前一个的基础上，多一个单元格（列号从0开始）
            Cell cell = row.createCell(0);
            cell.setCellValue("日期");
            row.createCell(1).setCellValue("姓名");
            row.createCell(2).setCellValue("派单完成量");
            row.createCell(3).setCellValue("差评量");

            //创建后面日期行
            int h = maintenanceEndDataStatisticsBean.data.wsVoList.size();
            for (int j = 1; j <= h; j++) {
                Row rowj = sheet.createRow(j);

                rowj.createCell(0).setCellValue(maintenanceEndDataStatisticsBean.data.wsVoList.get(j - 1).time);

                // Every row, including the totals row, gets this fragment's name argument rather
                // than the row's own name field.
                rowj.createCell(1).setCellValue(name);
                rowj.createCell(2).setCellValue(maintenanceEndDataStatisticsBean.data.wsVoList.get(j - 1).dispatchCompletionQuantity);
                rowj.createCell(3).setCellValue(maintenanceEndDataStatisticsBean.data.wsVoList.get(j - 1).description);
            }
            //5.创建文件,定义保存路径和保存文件名称
            String names = maintenanceEndDataStatisticsBean.data.wsVoList.get(0).name + time + "数据统计.xls";
            // The file is written at the root of external storage; FileOutputStream replaces an
            // existing file of the same name.
            File file = new File(Environment.getExternalStorageDirectory(), names);

            //6.创建流对象(低级到高级都可以),指向创建的excel文件
            OutputStream os = new FileOutputStream(file);
            // The finally block closes the stream even when write fails, and an IOException from
            // writing or closing reaches the outer catch and shows the failure toast.
            try {
                //7.将workbook对象使用流写到excel文件中(目标文件)
                wb.write(os);
                //8.关闭资源
                ToastUtils.show("已成功导出请在手机文件管理器查看");
                os.flush();
            } finally {
                os.close();
            }
        } catch (IOException e) {
            ToastUtils.show("导出失败");
            e.printStackTrace();
        }
    }

    //向右走
    private void rightdata() {
        switch (tagId) {
            case 0:
                // Both ends move by exactly seven days of millis, then are reformatted to dates
                // for the labels and the request.
                mWeekStartTime += oneWeek;
                mWeekEndTime += oneWeek;
                Date startWeek = new Date(mWeekStartTime);
                Date endWeek = new Date(mWeekEndTime);
                String startWeeknew = mDateFormat.format(startWeek); // 星期一凌晨的时间
                String endWeeknew = mDateFormat.format(endWeek);
                startTimenew = startWeeknew;
                endTimenew = endWeeknew;

                tvTimeZuo.setText(startWeeknew);
                tvTimeYou.setText(endWeeknew);
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(df1.parse(startWeeknew)), DateUtils.getTime(df1.parse(endWeeknew)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                // The pre-increment changes the shared offset first, and the end date reuses it.
                // Calendar.set rolls an out-of-range month into the next year: month index 11 plus
                // 1 gives 12, which becomes January of the following year.
                String startMonth = nowMonthStartTime(++monthMultiple);
                String endMonth = nowMonthEndTime(monthMultiple);
                startTimenew = startMonth;
                endTimenew = endMonth;
                tvTimeZuo.setText(startMonth.substring(0, startMonth.length() - 3));
                // Both strings share one pattern, so cutting the end date by the start date's
                // length also leaves its year and month.
                tvTimeYou.setText(endMonth.substring(0, startMonth.length() - 3));
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(df2.parse(startMonth)), DateUtils.getTime(df2.parse(endMonth)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // getYearFirst returns yyyy年, and dropping its last character leaves the digits.
                // This local time shadows the field, so the export name is only changed by the
                // next successful response.
                String time = getYearFirst(++mChangeYear);
                tvTimeZuo.setText(time);
                tvTimeYou.setText(time);
                getconstructionTeamStatistics(time.substring(0, time.length() - 1) + "-01-01", time.substring(0, time.length() - 1) + "-12-31");

                break;
        }
    }

    //向左走
    private void leftdata() {
        switch (tagId) {
            case 0:
                // 开始时间
                mWeekStartTime -= oneWeek;
                // 结束时间
                mWeekEndTime -= oneWeek;
                Date startWeek = new Date(mWeekStartTime);
                Date endWeek = new Date(mWeekEndTime);

                String startWeeknew = mDateFormat.format(startWeek); // 星期一凌晨的时间
                String endWeeknew = mDateFormat.format(endWeek); // 星期日深夜的时间
                startTimenew = startWeeknew;
                endTimenew = endWeeknew;
                tvTimeZuo.setText(startWeeknew);
                tvTimeYou.setText(endWeeknew);
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(df1.parse(startWeeknew)), DateUtils.getTime(df1.parse(endWeeknew)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                // The pre-decrement moves one month back; from January the offset -1 resolves to
                // December of the previous year.
                String startMonth = nowMonthStartTime(--monthMultiple);
                String endMonth = nowMonthEndTime(monthMultiple);
                startTimenew = startMonth;
                endTimenew = endMonth;
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy年MM月dd日");
                tvTimeZuo.setText(startMonth.substring(0, startMonth.length() - 3));
                tvTimeYou.setText(endMonth.substring(0, startMonth.length() - 3));
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(df2.parse(startMonth)), DateUtils.getTime(df2.parse(endMonth)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                String time = getYearFirst(--mChangeYear);
                // The year digits are stored in startTimenew and endTimenew, the same form
                // initView uses for a passed year.
                startTimenew = time.substring(0, time.length() - 1);
                endTimenew = time.substring(0, time.length() - 1);
                tvTimeZuo.setText(time);
                tvTimeYou.setText(time);
                getconstructionTeamStatistics(time.substring(0, time.length() - 1) + "-01-01", time.substring(0, time.length() - 1) + "-12-31");
                break;
        }
    }

    //获取人员统计数据
    private void getconstructionTeamStatistics(String startWeek, String endWeek) {
        // The server receives the two range strings as startingTime and stopingTime, together with
        // the user id.
        RequestParams params = new RequestParams();
        params.put("startingTime", startWeek);
        params.put("stopingTime", endWeek);//结束时间
        params.put("userId", userId);
        // seq is captured per request. onSuccess ignores a response once a newer request has
        // started, but onFailure does not check it, so an older request's failure still shows its
        // toast.
        final int seq = ++requestSeq;
        Log.e("getconstruction: ", startWeek + "," + endWeek + userId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/personalDataStatistics", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("getconstructionTeamStatistics", "requestListData onSuccess rsp = " + responseString);
                if (seq != requestSeq) return;
                // A new summary row is built for each response and appended after the server's
                // rows.
                MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO wsVoListDTO = new MaintenanceEndDataStatisticsBean.DataDTO.WsVoListDTO();
                maintenanceEndDataStatisticsBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, MaintenanceEndDataStatisticsBean.class);
                if (maintenanceEndDataStatisticsBean != null) {
                    if (maintenanceEndDataStatisticsBean.code == 200) {
                        // The range of the rows now held, used in the export file name.
                        DataStatisticsWanddianGerenFragment.this.time = startWeek + "-" + endWeek;

                        // Counts only the server's rows, before the summary row is added, and
                        // decides whether the empty view is shown.
                        int youhuodekeywordsize = maintenanceEndDataStatisticsBean.data.wsVoList == null ? 0 : maintenanceEndDataStatisticsBean.data.wsVoList.size();
                        if (maintenanceEndDataStatisticsBean.data.wsVoList == null) {
                            maintenanceEndDataStatisticsBean.data.wsVoList = new ArrayList<>();
                        }
                        // The summary row is labelled 合计 (total) and carries the server's totals,
                        // not sums computed here.
                        wsVoListDTO.time = "合计";
                        wsVoListDTO.name = "";
                        wsVoListDTO.dispatchCompletionQuantity = maintenanceEndDataStatisticsBean.data.totalDispatch;
                        wsVoListDTO.description = maintenanceEndDataStatisticsBean.data.totalNegativeReviews;
                        // Each row gets its list index, and the summary row gets the next one:
                        // three rows get 0, 1 and 2, and the summary gets 3.
                        for (int i = 0; i < maintenanceEndDataStatisticsBean.data.wsVoList.size(); i++) {
                            maintenanceEndDataStatisticsBean.data.wsVoList.get(i).postion = i;
                        }
                        // 末尾追加合计行
                        wsVoListDTO.postion = maintenanceEndDataStatisticsBean.data.wsVoList.size();
                        maintenanceEndDataStatisticsBean.data.wsVoList.add(wsVoListDTO);
                        // With no server rows, the adapter gets an empty list and shows the empty
                        // layout. The held bean still contains just the summary row, which
                        // submitdata's size check refuses.
                        dataStatisticstemAdapter.setList(youhuodekeywordsize == 0 ? new ArrayList<>() : maintenanceEndDataStatisticsBean.data.wsVoList);
                        if (youhuodekeywordsize == 0) {
                            if (youhuodekeywordsize == 0) {
                                showEmptyView();
                            }
                        }
                    } else {
                        // Codes 401 and 502 start an automatic password login; any other non-200
                        // code shows the server's msg.
                        if (maintenanceEndDataStatisticsBean.code == 401 || maintenanceEndDataStatisticsBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                        } else {
                            ToastUtils.show("获取列表数据失败: " + maintenanceEndDataStatisticsBean.msg);
                        }

                    }
                } else {
                    // Reached when parseJsonObj returns null for the response body.
                    ToastUtils.show("获取列表数据失败");
                }

            }

        });
    }

    /**
     * Clears the adapter's own data list in place before showing the empty layout, so earlier rows
     * do not remain on screen.
     */
    public void showEmptyView() {
        dataStatisticstemAdapter.getData().clear();
        dataStatisticstemAdapter.setEmptyView(R.layout.layout_empty_data);
        dataStatisticstemAdapter.notifyDataSetChanged();
    }


    /**
     * 根据当前日期获得本月第一天日期
     *
     * @return 本月第一天 日期
     */
    private String nowMonthStartTime(int x) {
        // Starts from systemTime, moves x months and sets day 1 (the time of day is kept, but only
        // the date is formatted). x = -1 from January calls set(year, -1, 1), which resolves to
        // December 1 of the previous year.
        Date date = new Date(systemTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(year, month + x, 1);
        Date monthFirstDay = calendar.getTime();
        return mDateFormat.format(monthFirstDay);

    }

    /**
     * 根据当前日期获得本月最后一天日期(关键是利用了Calendar的roll方法)
     *
     * @return 本月最后一天 日期
     */
    private String nowMonthEndTime(int x) {
        Date date = new Date(systemTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(year, month + x, 1);
        // Rolling DAY_OF_MONTH by -1 from day 1 wraps within the same month without changing the
        // month or year, giving that month's last day: 28, 29, 30 or 31.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        Date monthLastDay = calendar.getTime();
        return mDateFormat.format(monthLastDay);
    }


    private String getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so only the year is set and the result is January 1 of that
        // year at midnight, formatted as yyyy年.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        Date currYearFirst = calendar.getTime();
        return mYearFormat.format(currYearFirst);
    }
}
