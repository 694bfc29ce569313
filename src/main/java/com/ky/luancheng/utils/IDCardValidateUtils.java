/*
 * Checks an 18-character resident ID number in three steps, each able to reject it: the shape by
 * regex, then the birth date in characters 7-14, then the final check character computed from the
 * first 17 digits.
 */
package com.ky.luancheng.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验（18 位）
 */
public class IDCardValidateUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for an 18-character number with a valid region start, birth date and check digit.
     */
    public static boolean validate_effective(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("^[1-9]\\d{16}[0-9X]$")) {
            return false;
        }
        // 出生日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a date such as 19990230 instead of rolling it over into March.
        sdf.setLenient(false);
        try {
            Date birth = sdf.parse(id.substring(6, 14));
            if (birth == null || birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // 校验码
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character; for example, a remainder of 2 requires 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }
}
