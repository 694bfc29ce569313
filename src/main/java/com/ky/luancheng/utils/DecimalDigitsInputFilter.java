/*
 * Limits text entry to digits and one decimal point, with at most decimalDigits digits after it;
 * each edit is checked against the text it would produce.
 */
package com.ky.luancheng.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;//接收小数点后需要保留的位数

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str1 = dest.toString();
        String str2 = source.subSequence(start, end).toString();
        if ((str1.contains(".") && str2.equals("."))) {
            return "";
        }
        // With limit 2, dest "1.23" plus "4" typed at the end gives "1.234", which has three
        // decimals, so the edit is dropped.
        String newS = str1.substring(0, dstart) + str2 + str1.substring(dend);
        //判断小数点后的字数
        if (newS.contains(".")) {
            int index = newS.indexOf(".");
            if (index != newS.lastIndexOf(".")) {
                return "";
            }
            int len = newS.substring(index + 1).length();
            if (len > decimalDigits) {
                return "";
            }
        }
        //判断是否是number
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i))) {
                if (source.charAt(i) == '.') {
                    // A dot passes here because its count and position were already checked above.
                    continue;
                }
                return "";
            }
        }
        // Returning null accepts the edit as typed, while returning "" discards it.
        return null;
    }

}
