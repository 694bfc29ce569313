/*
 * Checks two statistics areas against "serviceWork" records that the @Before step rebuilds for
 * each test: five records with user ids, dates and scores. The outlet screen shows per-worker
 * counts of completed and badly rated services for a week or a year page, exports the shown table
 * as an .xls file, and opens a single worker's daily breakdown. The charts screen shows totals and
 * stacked bars per day of the week or per month. ll_left and ll_right step the shown period back
 * or forward, and each step is checked against the counts that period should hold.
 */
package com.ky.luancheng.content;

import static com.ky.luancheng.content.InstallationStatisticsTest.DAY;
import static com.ky.luancheng.content.InstallationStatisticsTest.sheet;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.servicetongji.ServiceTongjiActivity;
import com.ky.luancheng.activity.my.wangdiantongji.WanddianTongjiStatisticsActivity;
import com.ky.luancheng.activity.my.wangdiantongji.WangdianTongjiActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/** Outlet statistics per person with export (menu 97) and the service statistics charts (menu 98). */
public class ServiceStatisticsTest extends ContentSteps {

    private final LocalDate today = LocalDate.now();

    /**
     * Inserts one service record for a worker; the date is written with the shared DAY format, and
     * score decides whether the service counts as badly rated.
     */
    private void served(String userId, LocalDate day, int score) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("date", day.format(DAY));
        w.addProperty("score", score);
        store().insert("serviceWork", w);
    }

    /** Today: 李安检 two services (one badly rated), 赵维修 one; a worker of another outlet one; last year one. */
    @Before
    public void todaysServices() {
        loginEmployee();
        // Removes every existing record by id, so the counts asserted below come only from the
        // five inserted next.
        for (JsonObject w : store().all("serviceWork")) store().remove("serviceWork", "id", w.get("id").getAsString());
        // Of the scores 5, 1 and 4 given today, only the 1 is counted as bad; a later test day
        // shows that a 2 counts as bad too.
        served("201", today, 5);
        served("201", today, 1);
        served("203", today, 4);
        // User 204 works at another outlet, so this record must not show in the outlet rows or
        // their total.
        served("204", today, 5);
        // Same month one year earlier, so it shows up only after the year page steps back, and in
        // the same month slot of the chart.
        served("201", today.minusYears(1), 5);
    }

    @Test
    public void outletFiguresPerPersonExported() throws IOException {
        Activity outlet = open(WangdianTongjiActivity.class);
        View week = page(outlet, 0);
        RecyclerView rows = week.findViewById(R.id.recyclerView);
        // The outlet's three workers plus the 合计 total row; the second worker has no records and
        // must still show with zeros.
        assertEquals(Arrays.asList("李安检", "王安装", "赵维修", "合计"), column(rows, R.id.tv_name));
        // The total row is the column sum: 2 + 0 + 1 = 3.
        assertEquals(Arrays.asList("2", "0", "1", "3"), column(rows, R.id.tv_paidanwancheng));
        assertEquals(Arrays.asList("1", "0", "0", "1"), column(rows, R.id.tv_xuzhenggai));
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        // Monday through Sunday of the current week, both formatted with DAY and joined by "-";
        // the export file name embeds this range.
        String weekRange = monday.format(DAY) + "-" + monday.plusDays(6).format(DAY);
        click(week.findViewById(R.id.tv_submit));
        // The sheet holds a header row and then one row per table row, including the total, in the
        // same order as the screen.
        assertEquals(Arrays.asList(Arrays.asList("姓名", "派单完成量", "差评量"), Arrays.asList("李安检", "2", "1"),
                Arrays.asList("王安装", "0", "0"), Arrays.asList("赵维修", "1", "0"), Arrays.asList("合计", "3", "1")),
                sheet(new File(Environment.getExternalStorageDirectory(), "李安检" + weekRange + "数据统计.xls")));

        // Page index 2 is the year page; this year's counts equal today's because the only other
        // record for the outlet falls in last year.
        View year = page(outlet, 2);
        RecyclerView yearRows = year.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("2", "0", "1", "3"), column(yearRows, R.id.tv_paidanwancheng));
        click(year.findViewById(R.id.ll_left));
        // One year back only the record dated a year ago remains: 1 for the first worker and a
        // total of 1.
        assertEquals(Arrays.asList("1", "0", "0", "1"), column(yearRows, R.id.tv_paidanwancheng));

        // Inserted after the pages loaded; the step back on the week page below reloads from the
        // store, so last week shows this single record.
        served("201", today.minusWeeks(1), 2);
        click(week.findViewById(R.id.ll_left));
        assertEquals(Arrays.asList("1", "0", "0", "1"), column(rows, R.id.tv_paidanwancheng));
        // Tapping the worker's name opens the person screen at the week the outlet page shows
        // (last week), as the Monday label check below confirms.
        click(findText(row(rows, "李安检"), "李安检"));
        Activity person = follow(outlet);
        assertEquals(WanddianTongjiStatisticsActivity.class, person.getClass());
        DateTimeFormatter label = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        LocalDate lastMonday = monday.minusWeeks(1);
        View personWeek = page(person, 0);
        assertEquals(lastMonday.format(label), ((TextView) personWeek.findViewById(R.id.tv_time_zuo)).getText().toString());
        RecyclerView days = personWeek.findViewById(R.id.recyclerView);
        // One row for the day that has a service, then the total; the score 2 service counts as
        // bad, which the export below shows.
        assertEquals(Arrays.asList(today.minusWeeks(1).format(label), "合计"), column(days, R.id.tv_time));
        assertEquals(Arrays.asList("1", "1"), column(days, R.id.tv_paidanwancheng));
        click(personWeek.findViewById(R.id.tv_submit));
        String lastWeekRange = lastMonday.format(DAY) + "-" + lastMonday.plusDays(6).format(DAY);
        // The person export adds a 日期 column, and its total row repeats the worker's name in the
        // name column.
        assertEquals(Arrays.asList(Arrays.asList("日期", "姓名", "派单完成量", "差评量"),
                Arrays.asList(today.minusWeeks(1).format(label), "李安检", "1", "1"), Arrays.asList("合计", "李安检", "1", "1")),
                sheet(new File(Environment.getExternalStorageDirectory(), "李安检" + lastWeekRange + "数据统计.xls")));
    }

    /** A worker's week opened from the outlet's last week steps on from that week, not from this one. */
    @Test
    public void personWeekStepsFromTheWeekOpened() {
        // Cleared by @Before, the outlet's last week is empty; stepping the person screen forward
        // must land on the current week, not the week after it.
        Activity outlet = open(WangdianTongjiActivity.class);
        View week = page(outlet, 0);
        click(week.findViewById(R.id.ll_left));
        click(findText(row(week.findViewById(R.id.recyclerView), "李安检"), "李安检"));
        Activity person = follow(outlet);
        View personWeek = page(person, 0);
        click(personWeek.findViewById(R.id.ll_right));
        DateTimeFormatter label = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        assertEquals(today.with(DayOfWeek.MONDAY).format(label), ((TextView) personWeek.findViewById(R.id.tv_time_zuo)).getText().toString());
        // Today's two services by user 201 fill the single day row and the total row.
        assertEquals(Arrays.asList("2", "2"), column(personWeek.findViewById(R.id.recyclerView), R.id.tv_paidanwancheng));
    }

    @Test
    public void serviceChartsDrawTheOutletsFigures() {
        Activity stats = open(ServiceTongjiActivity.class);
        View week = page(stats, 0);
        assertEquals("周数据统计", ((TextView) week.findViewById(R.id.tv_tongjitype)).getText().toString());
        // The week holds 3 services in total, of which 1 is badly rated; user 204's record is not
        // counted.
        assertEquals("3", ((TextView) week.findViewById(R.id.tv_zongfuwuliang_cout)).getText().toString());
        assertEquals("1", ((TextView) week.findViewById(R.id.tv_chapinglinag_cout)).getText().toString());
        assertEquals("3", ((TextView) week.findViewById(R.id.tv_max_cout)).getText().toString());
        assertEquals("0", ((TextView) week.findViewById(R.id.tv_min_cout)).getText().toString());
        BarChart chart = week.findViewById(R.id.duiDieChart);
        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(7, bars.getEntryCount());
        // Monday maps to bar 0 and Sunday to bar 6, so on a Wednesday today's bar is index 2; its
        // stack is 1 bad and 2 other services, and every other day stays at zero.
        int at = today.getDayOfWeek().getValue() - 1;
        for (int i = 0; i < 7; i++) {
            assertArrayEquals("day " + i, i == at ? new float[]{1, 2} : new float[]{0, 0}, bars.getEntryForIndex(i).getYVals(), 0f);
        }
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd日")), chart.getXAxis().getLabel(at));

        View year = page(stats, 2);
        BarChart yearChart = year.findViewById(R.id.duiDieChart);
        IBarDataSet months = yearChart.getData().getDataSetByIndex(0);
        assertEquals(12, months.getEntryCount());
        // Month bars are indexed by month value minus one; this month carries the same 1 and 2 as
        // today's day bar.
        assertArrayEquals(new float[]{1, 2}, months.getEntryForIndex(today.getMonthValue() - 1).getYVals(), 0f);
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM月")), yearChart.getXAxis().getLabel(today.getMonthValue() - 1));
        assertEquals("每月平均服务量", ((TextView) year.findViewById(R.id.tv_pingjun)).getText().toString());
        click(year.findViewById(R.id.ll_left));
        // Reads the data set fetched before the step, so the step must update the chart entries in
        // place; last year's single score-5 record gives 0 bad and 1 other in the same month.
        assertArrayEquals(new float[]{0, 1}, months.getEntryForIndex(today.getMonthValue() - 1).getYVals(), 0f);
        assertEquals("1", ((TextView) year.findViewById(R.id.tv_zongfuwuliang_cout)).getText().toString());
    }
}
