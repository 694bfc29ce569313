/*
 * Shows service statistics for one week, month or year, chosen by the integer "id" argument (0, 1
 * or 2), as five summary numbers and a stacked bar chart. initView sets the captions, works out
 * the current period, fills the two period labels and sends the first request. The left and right
 * buttons move the period back or forward by one unit and request again. Week mode keeps midnight
 * timestamps in mWeekStartTime and mWeekEndTime, month mode keeps an offset in monthMultiple from
 * the fragment's creation time, and year mode keeps mChangeYear. A response with code 200 goes
 * first to the chart builder and then to the summary text views.
 */
package com.ky.luancheng.fragment.serviecetongji;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.MaintenanceEndDataStatisticsBean;
import com.ky.luancheng.model.ServiceStatisticsyearBean;
import com.ky.luancheng.utils.DateUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.compress.utils.Lists;

public class ServiceTongjiDataStatisticFragment extends BaseFragment {

    private TextView tvTimeZuo;
    private TextView tvTimeYou;
    private TextView tongjitype;
    private TextView ZongfuwuliangCout;
    private TextView Zongfuwuliang;
    private TextView ChapinglinagCout;
    private TextView Chapinglinag;
    private TextView PingjunCout;
    private TextView Pingjun;
    private TextView MaxCout;
    private TextView Max;
    private TextView MixCout;
    private TextView Mix;


    /**
     * Captured once when the fragment is created; every month computed later is relative to this
     * instant, not to the time of a click.
     */
    private long systemTime = System.currentTimeMillis();
    Calendar mCalender = Calendar.getInstance();
    /**
     * The pattern gives 11 characters: four year digits, 年, two month digits, 月, two day digits,
     * 日. Month mode drops the last three ("dd日") to show only year and month.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Midnight timestamps of the week shown in week mode; each click moves both by oneWeek.
     */
    private long mWeekStartTime;
    private long mWeekEndTime;
    /**
     * 7 × 24 × 3600 × 1000 milliseconds, a fixed-length week.
     */
    private long oneWeek = 604800000;
    /**
     * Months away from the month of systemTime; 0 is that month, -1 the month before, 1 the month
     * after.
     */
    private int monthMultiple = 0;
    /**
     * Date.getYear() counts from 1900, so 1900 is added to get the calendar year; year navigation
     * steps from this value.
     */
    private int mChangeYear = new Date(System.currentTimeMillis()).getYear() + 1900;
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy年");
    Date mDate = new Date(System.currentTimeMillis());
    private BarChart barChart;
    private int tagId;
    List<Map<String, Object>> dataRows = Lists.newArrayList();
    Map<String, Object> foodMap = new HashMap<>();
    private MaintenanceEndDataStatisticsBean maintenanceEndDataStatisticsBean;
    /**
     * Start and end of the most recently started request, used only for logging; each request
     * overwrites it.
     */
    private String time="";
    private ServiceStatisticsyearBean serviceStatisticsyearBean;
    @Override
    protected int layoutId() {
        return R.layout.serviece_tongji_data_statistics_fragment;
    }

    @Override
    protected void initView(View parentView) {
        barChart = findView(R.id.duiDieChart);
        Date date = new Date(systemTime);
        Log.e("initView1: ", mDateFormat.format(date));
        // getInt returns 0 when "id" is absent, which selects week mode; getArguments() must not
        // be null here.
        tagId = getArguments().getInt("id");
        tvTimeZuo = findView(R.id.tv_time_zuo);
        tvTimeYou = findView(R.id.tv_time_you);
        tongjitype = findView(R.id.tv_tongjitype);
        ZongfuwuliangCout = findView(R.id.tv_zongfuwuliang_cout);
        Zongfuwuliang = findView(R.id.tv_zongfuwuliang);
        ChapinglinagCout = findView(R.id.tv_chapinglinag_cout);
        Chapinglinag = findView(R.id.tv_chapinglinag);
        PingjunCout = findView(R.id.tv_pingjun_cout);
        Pingjun = findView(R.id.tv_pingjun);
        MaxCout = findView(R.id.tv_max_cout);
        Max = findView(R.id.tv_max);
        MixCout = findView(R.id.tv_min_cout);
        Mix = findView(R.id.tv_min);

        // Captions are set before any data arrives, so they show even if the request fails.
        settadacount();
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        // Moves mCalender to the Monday of the current week while keeping the current time of day.
        mCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);  //设置周一
        String weekStartDate = mDateFormat.format(mCalender.getTime());
        try {
            // Formatting and parsing again drops the time of day, leaving midnight of that Monday
            // in the default time zone; if the parse fails the field stays 0.
            mWeekStartTime = mDateFormat.parse(weekStartDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // MONDAY is 2, so the value set is 8, one past SATURDAY (7); the date the calendar
        // produces for it is formatted as the week's end.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);  //设置周日
        String weekEndDate = mDateFormat.format(calendar.getTime());

        try {
            mWeekEndTime = mDateFormat.parse(weekEndDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateUtils.getToMonth();
        int toYear = DateUtils.getToYear();

        // Each case fills the two labels and requests the current week, month or year.
        switch (tagId) {
            case 0:
                postion = 0;
                tvTimeZuo.setText(weekStartDate);
                tvTimeYou.setText(weekEndDate);
                startTimenew = weekStartDate;
                endTimenew = weekEndDate;
                SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    // The displayed strings are parsed back into Date objects and passed through
                    // DateUtils.getTime to build the request parameters.
                    getconstructionTeamStatistics(DateUtils.getTime(myFmt2.parse(weekStartDate)), DateUtils.getTime(myFmt2.parse(weekEndDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                postion = 1;
                String startToMonth = nowMonthStartTime(monthMultiple);
                String endToMonth = nowMonthEndTime(monthMultiple);
                startTimenew = startToMonth;
                endTimenew = endToMonth;
                // Both strings have the fixed 11-character form, so dropping three characters
                // leaves "yyyy年MM月" on each label.
                tvTimeZuo.setText(startToMonth.substring(0, startToMonth.length() - 3));
                tvTimeYou.setText(endToMonth.substring(0, startToMonth.length() - 3));
                SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(myFmt1.parse(startToMonth)), DateUtils.getTime(myFmt1.parse(endToMonth)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                postion = 2;
                // Year mode sends literal "-01-01" and "-12-31" bounds and does not go through
                // DateUtils.getTime.
                String firstDayOfYear = toYear + "";
                String lastDayOfYear = toYear + "";
                startTimenew = firstDayOfYear;
                endTimenew = lastDayOfYear;
                tvTimeZuo.setText(firstDayOfYear + "年");
                tvTimeYou.setText(lastDayOfYear + "年");
                getconstructionTeamStatistics(toYear + "-01-01", toYear + "-12-31");

                break;
            default:
                break;
        }

        // The left button delegates to leftfangshi; the right handler below is its mirror,
        // stepping forward instead.
        findView(R.id.ll_left, v -> {
            leftfangshi();
        });


        findView(R.id.ll_right, v -> {
            switch (tagId) {
                case 0:
                    postion = 0;
                    // Shifting both ends by the same amount keeps the span at seven days.
                    mWeekStartTime += oneWeek;
                    mWeekEndTime += oneWeek;
                    Date start = new Date(mWeekStartTime);
                    Date end = new Date(mWeekEndTime);
                    String startDate = mDateFormat.format(start);
                    String endDate = mDateFormat.format(end);
                    startTimenew = startDate;
                    endTimenew = endDate;
                    tvTimeZuo.setText(startDate);
                    tvTimeYou.setText(endDate);
                    SimpleDateFormat myFmt11 = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(myFmt11.parse(startDate)), DateUtils.getTime(myFmt11.parse(endDate)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    postion = 1;
                    // Pre-increment, so the start and the end (next line) both use the new offset;
                    // each call recomputes from systemTime, so the offset is absolute, not
                    // cumulative.
                    String rightToMonth = nowMonthStartTime(++monthMultiple);
                    String rightToMonth1 = nowMonthEndTime(monthMultiple);
                    startTimenew = rightToMonth;
                    endTimenew = rightToMonth1;
                    tvTimeZuo.setText(rightToMonth.substring(0, rightToMonth.length() - 3));
                    tvTimeYou.setText(rightToMonth1.substring(0, rightToMonth.length() - 3));
                    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        getconstructionTeamStatistics(DateUtils.getTime(myFmt.parse(rightToMonth)), DateUtils.getTime(myFmt.parse(rightToMonth1)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    postion = 2;
                    // getYearFirst returns the year followed by 年; the lines below cut off that
                    // last character to get the bare four digits for the request.
                    String nextyear = getYearFirst(++mChangeYear);
                    tvTimeZuo.setText(nextyear);
                    tvTimeYou.setText(nextyear);
                    startTimenew = nextyear.substring(0, nextyear.length() - 1) + "";
                    endTimenew = nextyear.substring(0, nextyear.length() - 1) + "";
                    getconstructionTeamStatistics(nextyear.substring(0, nextyear.length() - 1) + "-01-01", nextyear.substring(0, nextyear.length() - 1) + "-12-31");
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * Moves the shown period one unit earlier: a week back, monthMultiple down by one, or
     * mChangeYear down by one. It then relabels and requests exactly as the right button does.
     */
    private void leftfangshi() {
        switch (tagId) {
            case 0:
                postion = 0;
                mWeekStartTime -= oneWeek;
                mWeekEndTime -= oneWeek;
                Date start = new Date(mWeekStartTime);
                Date end = new Date(mWeekEndTime);
                String weekStartDate = mDateFormat.format(start);
                String weekEndDate = mDateFormat.format(end);
                startTimenew = weekStartDate;
                endTimenew = weekEndDate;
                tvTimeZuo.setText(weekStartDate);
                tvTimeYou.setText(weekEndDate);
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(myFmt.parse(weekStartDate)), DateUtils.getTime(myFmt.parse(weekEndDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                postion = 1;
                // Pre-decrement, so both the start and the end use the earlier month.
                String leftToMonth = nowMonthStartTime(--monthMultiple);
                String leftToMonth1 = nowMonthEndTime(monthMultiple);
                startTimenew = leftToMonth;
                endTimenew = leftToMonth1;
                tvTimeZuo.setText(leftToMonth.substring(0, leftToMonth.length() - 3));
                tvTimeYou.setText(leftToMonth1.substring(0, leftToMonth.length() - 3));
                SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    getconstructionTeamStatistics(DateUtils.getTime(myFmt2.parse(leftToMonth)), DateUtils.getTime(myFmt2.parse(leftToMonth1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                postion = 2;
                String lastyear = getYearFirst(--mChangeYear);
                // Removing the trailing 年 leaves the four-digit year, used for the stored bounds
                // and for the "-01-01" and "-12-31" request range.
                startTimenew = lastyear.substring(0, lastyear.length() - 1) + "";
                endTimenew = lastyear.substring(0, lastyear.length() - 1) + "";
                tvTimeZuo.setText(lastyear);
                tvTimeYou.setText(lastyear);
                getconstructionTeamStatistics(lastyear.substring(0, lastyear.length() - 1) + "-01-01", lastyear.substring(0, lastyear.length() - 1) + "-12-31");
                break;
            default:
                break;
        }
    }

    /**
     * Picks caption text for the current mode; year mode describes its average, maximum and
     * minimum per month rather than per day. Any other tagId leaves the layout's own text.
     */
    private void settadacount() {
        if (tagId == 0) {
            tongjitype.setText("周数据统计");
            Zongfuwuliang.setText("本周总服务量");
            Chapinglinag.setText("本周差评量");
            Pingjun.setText("每日平均服务量");
            Max.setText("日最高服务量");
            Mix.setText("日最低服务量");
        } else if (tagId == 1) {
            tongjitype.setText("月数据统计");
            Zongfuwuliang.setText("本月总服务量");
            Chapinglinag.setText("本月差评量");
            Pingjun.setText("每日平均服务量");
            Max.setText("日最高服务量");
            Mix.setText("日最低服务量");
        } else if (tagId == 2) {
            tongjitype.setText("年数据统计");
            Zongfuwuliang.setText("本年总服务量");
            Chapinglinag.setText("本年差评量");
            Pingjun.setText("每月平均服务量");
            Max.setText("月最高服务量");
            Mix.setText("月最低服务量");
        }
    }

    private String startTimenew = "";
    private String endTimenew = "";

    private int postion = 0;

    /**
     * Sends a GET with the range as startingTime and stopingTime, then hands the parsed bean to
     * the chart and summary views. Responses arrive asynchronously, so a later click can start a
     * new request before an earlier one returns.
     */
    private void getconstructionTeamStatistics(String startTime, String endTime) {
        RequestParams params = new RequestParams();
        params.put("startingTime", startTime);
        params.put("stopingTime", endTime);
        String url = "";
        time = startTime+"-"+endTime;
        Log.e("SERVICESTATISTICS: ", time+"1111");
        // The endpoint must match the bean type parsed in onSuccess, so both are chosen by the
        // same tagId test.
        if (tagId == 2)
            url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/serviceStatisticsyear";
        else
            url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/serviceStatistics";
        // 接口操作
        AsyncHttpUtils.getInstance().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Logs the shared time field, which holds the latest request's range and may not
                // be this request's when clicks overlap.
                Log.e("SERVICESTATISTICS: ", ""+time);
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Year responses parse into ServiceStatisticsyearBean; week and month responses
                // parse into MaintenanceEndDataStatisticsBean.
                if (tagId==2){
                    Log.d("SERVICESTATISTICS", "requestListData onSuccess rsp = " + responseString);
                    serviceStatisticsyearBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ServiceStatisticsyearBean.class);
                    // If parsing yields null, nothing is shown and no message appears.
                    if (serviceStatisticsyearBean != null) {
                        if (serviceStatisticsyearBean.code == 200) {
                            // The chart is built before the summary numbers; each method receives
                            // only the bean for its mode, with the other argument null.
                            settongjidata(serviceStatisticsyearBean,null);
                            setdatashujv(serviceStatisticsyearBean,null);
                        } else if (serviceStatisticsyearBean.code == 401 || serviceStatisticsyearBean.code == 502) {        //重新登陆
                            // Codes 401 and 502 trigger an automatic password login; the
                            // statistics request is not repeated here.
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                        } else {
                            ToastUtils.show("获取列表数据失败: " + serviceStatisticsyearBean.msg);
                        }
                    }
                }else {
                    maintenanceEndDataStatisticsBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, MaintenanceEndDataStatisticsBean.class);
                    // Logs the list size only when data and wsVoList are both present.
                    if (maintenanceEndDataStatisticsBean != null && maintenanceEndDataStatisticsBean.data != null && maintenanceEndDataStatisticsBean.data.wsVoList != null) {
                        Log.d("wsVoListsize", "requestListData onSuccess rsp = " + maintenanceEndDataStatisticsBean.data.wsVoList.size());
                    }
                    if (maintenanceEndDataStatisticsBean != null) {
                        if (maintenanceEndDataStatisticsBean.code == 200) {
                            settongjidata(null,maintenanceEndDataStatisticsBean);
                            setdatashujv(null,maintenanceEndDataStatisticsBean);
                        } else if (maintenanceEndDataStatisticsBean.code == 401 || maintenanceEndDataStatisticsBean.code == 502) {        //重新登陆
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                        } else {
                            ToastUtils.show("获取列表数据失败: " + maintenanceEndDataStatisticsBean.msg);
                        }
                    }
                }

            }
        });
    }

    /**
     * Copies the five summary values into the count views. The bean matching tagId must be
     * non-null with non-null data, because the other argument is null.
     */
    private void setdatashujv(ServiceStatisticsyearBean serviceStatisticsyearBean, MaintenanceEndDataStatisticsBean maintenanceEndDataStatisticsBean) {

        if (tagId == 2) {
            // The year response uses the same field names as week and month, and the captions from
            // settadacount give them their per-month meaning.
            ZongfuwuliangCout.setText(serviceStatisticsyearBean.data.totalDispatch + "");
            ChapinglinagCout.setText(serviceStatisticsyearBean.data.totalNegativeReviews + "");
            PingjunCout.setText(serviceStatisticsyearBean.data.averageServiceVolumePerSession + "");
            MaxCout.setText(serviceStatisticsyearBean.data.dailyMaximumServiceVolume + "");
            MixCout.setText(serviceStatisticsyearBean.data.dailyMinimumServiceVolume + "");
        } else {
            ZongfuwuliangCout.setText(maintenanceEndDataStatisticsBean.data.totalDispatch + "");
            ChapinglinagCout.setText(maintenanceEndDataStatisticsBean.data.totalNegativeReviews + "");
            PingjunCout.setText(maintenanceEndDataStatisticsBean.data.averageServiceVolumePerSession + "");
            MaxCout.setText(maintenanceEndDataStatisticsBean.data.dailyMaximumServiceVolume + "");
            MixCout.setText(maintenanceEndDataStatisticsBean.data.dailyMinimumServiceVolume + "");
        }
    }

    /**
     * Configures the bar chart's look and its x-axis labels for the current mode, then fills it
     * through setChartData. The bean argument for the other mode is null, and the label formatter
     * reads only the bean that matches tagId.
     */
    public void settongjidata(ServiceStatisticsyearBean serviceStatisticsyearBean,final MaintenanceEndDataStatisticsBean maintenanceEndDataStatisticsBean) {
        // 初始化设置
        barChart.getDescription().setEnabled(false);//不显示图表描述
        barChart.setDrawValueAboveBar(false);//数值不画在柱子顶部
        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        // Scaling is disabled, so the user cannot zoom and all bars stay visible at once.
        barChart.setScaleEnabled(false);

        Legend l2 = barChart.getLegend();//图例设置
        l2.setEnabled(false);//隐藏


        // 设置左侧坐标
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setAxisMinimum(0f);// 设置Y轴的左轴参数从0开始
        // 设置右侧坐标
        YAxis axisRight = barChart.getAxisRight();
        // Both y-axes are disabled, so the chart draws only the x-axis labels and the bars.
        axisRight.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();     //获取左边Y轴
        leftAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false); //隐藏轴线
        leftAxis.setDrawGridLines(false); //隐藏网格线

        // 设置横坐标格式
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false); //隐藏轴线
        xAxis.setDrawGridLines(false); //隐藏网格线

        // A new list is made on every call, so labels from an earlier response are not carried
        // into the new formatter.
        final List<String> labels = new ArrayList<>();


        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Week and month labels are the last three characters of each item's time string;
                // year labels are the last three characters of each item's month string.
                if (tagId == 0 || tagId == 1) {
                    for (int i = 0; i < maintenanceEndDataStatisticsBean.data.wsVoList.size(); i++) {
                        labels.add(maintenanceEndDataStatisticsBean.data.wsVoList.get(i).time.substring(maintenanceEndDataStatisticsBean.data.wsVoList.get(i).time.length() - 3));
                    }
                    // Bar i sits at x = i in setChartData, so the value cast to int indexes the
                    // label of item i; the first n entries of labels are items 0 to n-1 in order.
                    return labels.get((int) value);
                } else if (tagId == 2) {
                    for (int i = 0; i < serviceStatisticsyearBean.data.wsVoList.size(); i++) {
                        labels.add(serviceStatisticsyearBean.data.wsVoList.get(i).month.substring(serviceStatisticsyearBean.data.wsVoList.get(i).month.length() - 3));
                    }
                    return labels.get((int) value);
                } else {
                    return "";
                }
            }
        });

        //修改图例显示
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//垂直对齐底部
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//水平居中对齐
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例水平排列
        l.setDrawInside(false);//图例不显示在框内

        // Data is set after the axis formatter is in place, so the first draw already uses the new
        // labels.
        setChartData(serviceStatisticsyearBean,maintenanceEndDataStatisticsBean);


    }

    /**
     * 显示数据
     */
    private void setChartData(ServiceStatisticsyearBean serviceStatisticsyearBean,MaintenanceEndDataStatisticsBean maintenanceEndDataStatisticsBean) {
        // 填充数据
        ArrayList<BarEntry> values = new ArrayList<>();
        // 为图表填充数据
        if (tagId==0||tagId==1){
            // Each item becomes one stacked bar at x = i. The lower segment is description and the
            // upper segment is dispatchCompletionQuantity minus description, so the stack's height
            // equals dispatchCompletionQuantity. For example, 10 and 3 give segments 3 and 7,
            // drawn to a height of 10.
            for (int i = 0; i < maintenanceEndDataStatisticsBean.data.wsVoList.size(); i++) {
                values.add(new BarEntry(i, new float[]{maintenanceEndDataStatisticsBean.data.wsVoList.get(i).description, maintenanceEndDataStatisticsBean.data.wsVoList.get(i).dispatchCompletionQuantity-maintenanceEndDataStatisticsBean.data.wsVoList.get(i).description}));
            }
        }else {
            for (int i = 0; i < serviceStatisticsyearBean.data.wsVoList.size(); i++) {
                values.add(new BarEntry(i, new float[]{serviceStatisticsyearBean.data.wsVoList.get(i).description, serviceStatisticsyearBean.data.wsVoList.get(i).dispatchCompletionQuantity-serviceStatisticsyearBean.data.wsVoList.get(i).description}));

            }
        }


        BarDataSet set1;
        // After the first response the existing data set is reused, and only its values are
        // replaced and the chart notified; colors set on the first build stay in effect.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
            // With stacked entries the colors apply per segment in order: the first to the
            // description part, the second to the remainder.
            int[] colors = new int[]{Color.parseColor("#FF6E65"), Color.parseColor("#00C8D1")};
            set1.setColors(colors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            // Segment values are not drawn as text on the bars.
            data.setDrawValues(false);
            barChart.setData(data);
        }

        // Pads the x range by half a bar width on each side, so the first and last bars are not
        // cut off.
        barChart.setFitBars(true);

        // Redraws with the new data.
        barChart.invalidate();
    }

    //获取当前日期的月开始时间
    private String nowMonthStartTime(int monthMultiple) {
        // Always starts from systemTime; the monthMultiple parameter hides the field and gives the
        // offset.
        Date date = new Date(systemTime);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int monthIndex = c.get(Calendar.MONTH);
        // Calendar is lenient, so month indexes outside 0–11 carry into the year: month index 0
        // with offset -1 gives -1, which is December of the previous year. The day is set to 1,
        // and formatting drops the time of day.
        c.set(year, monthIndex + monthMultiple, 1);
        date = c.getTime();
        return mDateFormat.format(date);
    }

    //获取当前日期的月结束时间
    private String nowMonthEndTime(int monthMultiple) {
        Date date = new Date(systemTime);
        // 获取该月的最后一天
        Calendar cale = Calendar.getInstance();
        cale.setTime(date);
        int year = cale.get(Calendar.YEAR);
        int monthIndex = cale.get(Calendar.MONTH);
        cale.set(year, monthIndex + monthMultiple, 1);
        // roll changes only the day field, never the month, so moving day 1 back by one wraps to
        // that month's last day: 31, 30, 28 or 29.
        cale.roll(Calendar.DATE, -1);
        Date data = cale.getTime();
        return mDateFormat.format(data);
    }

    /**
     * 获取某年第一天日期
     */
    private String getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so setting only YEAR gives midnight on the first day of that
        // year; the format keeps only the year and 年.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        Date currYearFirst = calendar.getTime();
        String yearFirst = mYearFormat.format(currYearFirst);
        Log.e("getYearFirst: ", yearFirst);
        return yearFirst;
    }


    /**
     * Nothing extra is loaded here; the first request is already sent from initView.
     */
    @Override
    protected void initData() {

    }
}
