/*
 * Seeds installWork records for employee 201 in the test server's store, opens the team statistics
 * screen whose pager pages (fragments found by their "id" argument, 0 day to 3 year) list figures
 * per person, and compares the rows and the .xls files written to external storage. The figures
 * asserted count records with codes 2 under 两码 and records with rectification "1" under 需整改, over
 * the page's date range. The ll_left and ll_right arrows step a page's period, and tapping a name
 * opens the person screen for the period shown.
 */
package com.ky.luancheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.datastatistics.DataStatisticsActivity;
import com.ky.luancheng.activity.datastatistics.DataStatisticsyuangongActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Installation statistics (menu 78): the team's figures per day/week/month/year, a person's figures, the .xls exports. */
public class InstallationStatisticsTest extends ContentSteps {

    /**
     * Format of the stored dates, the day page label and the range in export file names.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Inserts one install record for a user on a day; codes and the "1"/"0" rectification flag are
     * the two values the statistics count.
     */
    private void install(String userId, LocalDate day, int codes, boolean rectify) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("date", day.format(DAY));
        w.addProperty("codes", codes);
        w.addProperty("rectification", rectify ? "1" : "0");
        store().insert("installWork", w);
    }

    /** The rows of a sheet as text (numbers without decimals). */
    static List<List<String>> sheet(File file) throws IOException {
        // Reads the first sheet with POI; numeric cells are cut to a long so 2.0 reads as "2", and
        // all other cells are read as strings.
        assertTrue("no export " + file, file.exists());
        List<List<String>> out = new ArrayList<>();
        try (FileInputStream in = new FileInputStream(file)) {
            Sheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                for (Cell c : row) {
                    cells.add(c.getCellTypeEnum() == org.apache.poi.ss.usermodel.CellType.NUMERIC
                            ? String.valueOf((long) c.getNumericCellValue()) : c.getStringCellValue());
                }
                out.add(cells);
            }
        }
        return out;
    }

    @Test
    public void teamAndPersonFiguresExportedToXls() throws IOException {
        loginEmployee();
        // Clears 201's seeded records so its figures come only from the records inserted below;
        // 王安装's row comes from other store data.
        store().remove("installWork", "userId", "201");
        LocalDate today = LocalDate.now();
        install("201", today, 2, true);
        install("201", today, 2, false);
        install("201", today, 1, false);
        // Two years back lies outside the day and week ranges used here, so it must not be
        // counted.
        install("201", today.minusYears(2), 2, true);
        LocalDate lastWeek = today.minusWeeks(1);
        install("201", lastWeek, 2, true);

        Activity team = open(DataStatisticsyuangongActivity.class);
        View day = page(team, 0);
        assertEquals(today.format(DAY), text(day, R.id.tv_time));
        RecyclerView rows = day.findViewById(R.id.recyclerView);
        // The team rows end with 合计, which sums each column: 2+1=3 for 两码 and 1+0=1 for 需整改.
        assertEquals(Arrays.asList("李安检", "王安装", "合计"), column(rows, R.id.tv_name));
        assertEquals(Arrays.asList("2", "1", "3"), column(rows, R.id.tv_liangma));
        assertEquals(Arrays.asList("1", "0", "1"), column(rows, R.id.tv_xuzhenggai));
        click(day.findViewById(R.id.tv_submit));
        assertEquals("已成功导出请在手机文件管理器查看", lastToast());
        // The export is named after the user, then from-to in yyyy-MM-dd, then 数据统计.xls; on the
        // day page both ends are today.
        String range = today.format(DAY) + "-" + today.format(DAY);
        assertEquals(Arrays.asList(Arrays.asList("姓名", "两码", "需整改"), Arrays.asList("李安检", "2", "1"),
                Arrays.asList("王安装", "1", "0"), Arrays.asList("合计", "3", "1")),
                sheet(new File(Environment.getExternalStorageDirectory(), "李安检" + range + "数据统计.xls")));

        View week = page(team, 1);
        // One step left moves the week page to last week, so tapping 李安检 opens the person screen
        // on that week.
        click(week.findViewById(R.id.ll_left));
        clickName(week.findViewById(R.id.recyclerView), "李安检");
        Activity person = follow(team);
        assertEquals(DataStatisticsActivity.class, person.getClass());
        // Monday of last week: a Thursday the 14th has Monday the 11th, so the range runs from the
        // 4th to Sunday the 10th.
        LocalDate monday = today.with(DayOfWeek.MONDAY).minusWeeks(1);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        View personWeek = page(person, 0);
        // The opened week's label joins its ends with a single —, while after a forward step the
        // next test expects ——.
        assertEquals(monday.format(label) + "—" + monday.plusDays(6).format(label), text(personWeek, R.id.tv_time));
        RecyclerView days = personWeek.findViewById(R.id.recyclerView);
        // Only days with records get a dated row, so last week shows one day plus 合计.
        assertEquals(Arrays.asList(lastWeek.format(label), "合计"), column(days, R.id.tv_time));
        assertEquals(Arrays.asList("1", "1"), column(days, R.id.tv_liangma));
        click(personWeek.findViewById(R.id.tv_submit));
        String weekRange = monday.format(DAY) + "-" + monday.plusDays(6).format(DAY);
        // The person export adds a 时间 column before 姓名, and its 合计 row leaves the name cell empty.
        assertEquals(Arrays.asList(Arrays.asList("时间", "姓名", "两码", "需整改"), Arrays.asList(lastWeek.format(label), "李安检", "1", "1"),
                Arrays.asList("合计", "", "1", "1")),
                sheet(new File(Environment.getExternalStorageDirectory(), "李安检" + weekRange + "数据统计.xls")));
    }

    /** A person's week opened from the team's last week steps on from that week, not from this one. */
    @Test
    public void personWeekStepsFromTheWeekOpened() {
        loginEmployee();
        store().remove("installWork", "userId", "201");
        LocalDate today = LocalDate.now();
        install("201", today, 2, false);
        Activity team = open(DataStatisticsyuangongActivity.class);
        View week = page(team, 1);
        click(week.findViewById(R.id.ll_left));
        clickName(week.findViewById(R.id.recyclerView), "李安检");
        Activity person = follow(team);
        View personWeek = page(person, 0);
        // A step right from the opened last week must land on this week, which holds today's
        // record; stepping from the current week would show next week instead.
        click(personWeek.findViewById(R.id.ll_right));
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        assertEquals(monday.format(label) + "——" + monday.plusDays(6).format(label), text(personWeek, R.id.tv_time));
        assertEquals(Arrays.asList(today.format(label), "合计"), column(personWeek.findViewById(R.id.recyclerView), R.id.tv_time));
    }

    /** Someone in no installation team sees no rows, and the export is refused. */
    @Test
    public void noTeamNothingToExport() {
        loginEmployee();
        JsonObject noTeam = new JsonObject();
        // An empty groupName leaves employee 201 in no team, so the week page's adapter data is
        // empty.
        noTeam.addProperty("groupName", "");
        store().update("staff", "userId", "201", noTeam);
        Activity team = open(DataStatisticsyuangongActivity.class);
        View week = page(team, 1);
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) week.findViewById(R.id.recyclerView))
                .getAdapter()).getData().size());
        click(week.findViewById(R.id.tv_submit));
        assertEquals("当前筛选条件暂无数据禁止导出", lastToast());
        // The refused export writes nothing, so external storage must stay empty.
        assertEquals(0, Environment.getExternalStorageDirectory().list().length);
    }

    /** Period (day/week/month/year, and one step back and forth) → the range asked for: boundary days in and out. */
    @Test
    public void periodDecidesTheQueriedRange() {
        loginEmployee();
        store().remove("installWork", "userId", "201");
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate first = today.withDayOfMonth(1);
        LocalDate jan1 = today.withDayOfYear(1);
        // Gathers each day, week, month and year boundary plus the days either side, without
        // duplicates, and gives each one record with codes 2, so a range's 两码 equals the number of
        // these days inside it.
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d : new LocalDate[]{today, monday, monday.plusDays(6), first, first.plusMonths(1).minusDays(1), jan1,
                jan1.plusYears(1).minusDays(1)}) {
            for (int shift : new int[]{-1, 0, 1}) {
                if (!days.contains(d.plusDays(shift))) days.add(d.plusDays(shift));
            }
        }
        for (LocalDate d : days) install("201", d, 2, false);

        Activity team = open(DataStatisticsyuangongActivity.class);
        for (int tab = 0; tab < 4; tab++) {
            View page = page(team, tab);
            RecyclerView rows = page.findViewById(R.id.recyclerView);
            // Order matters: step 0 reads the current period, one left reads the previous, and two
            // rights from there reach the next.
            for (int step : new int[]{0, -1, 1}) {
                if (step == -1) click(page.findViewById(R.id.ll_left));
                if (step == 1) {
                    click(page.findViewById(R.id.ll_right));
                    click(page.findViewById(R.id.ll_right));
                }
                // Expected range per tab: a single day, Monday to Sunday, first to last of the
                // month, or 1 January to 31 December, each shifted by step periods.
                LocalDate from = tab == 0 ? today.plusDays(step) : tab == 1 ? monday.plusWeeks(step)
                        : tab == 2 ? first.plusMonths(step) : jan1.plusYears(step);
                LocalDate to = tab == 0 ? from : tab == 1 ? from.plusDays(6) : tab == 2 ? from.plusMonths(1).minusDays(1)
                        : from.plusYears(1).minusDays(1);
                long inside = days.stream().filter(d -> !d.isBefore(from) && !d.isAfter(to)).count();
                // Only the first row's 两码 is compared with the count of seeded days in range; for
                // tab 0 step 0 that is today alone, so "1".
                assertEquals("tab " + tab + " step " + step, String.valueOf(inside), column(rows, R.id.tv_liangma).get(0));
            }
        }
    }

    /** Taps the name in the row showing it (the adapter listens on the name only). */
    static void clickName(RecyclerView list, String name) {
        click(findText(row(list, name), name));
    }

    /**
     * Takes any root view so the fragment page views returned by page() can be read as well as
     * activities.
     */
    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
