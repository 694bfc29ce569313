package com.ky.luancheng.utils;

/**
 * Version name comparison.
 */
public class UpdateUtil {

    /**
     * Compares dotted version names part by part as numbers: 1 when version1 is newer, -1 when
     * older, 0 when equal ("1.2" equals "1.2.0"). Non-numeric parts count as 0.
     */
    public static int versionComparison(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        int len = Math.max(a.length, b.length);
        for (int i = 0; i < len; i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
