package com.ky.luancheng.utils;

/**
 * 密码强度校验
 */
public class PasswordCheckUtil {

    public static final String RULE_TIP = "密码需为8-20位，且包含大写字母、小写字母、数字、特殊字符中的至少三种";

    /**
     * True when the password is 8-20 characters long and mixes at least three of upper case,
     * lower case, digits and other characters. Otherwise the rule is shown as a toast.
     */
    public static boolean evalPassword(String password) {
        boolean ok = false;
        if (password != null && password.length() >= 8 && password.length() <= 20
                && !password.contains(" ")) {
            int kinds = 0;
            if (password.matches(".*[A-Z].*")) kinds++;
            if (password.matches(".*[a-z].*")) kinds++;
            if (password.matches(".*\\d.*")) kinds++;
            if (password.matches(".*[^A-Za-z0-9].*")) kinds++;
            ok = kinds >= 3;
        }
        if (!ok) {
            ToastUtils.showToast(RULE_TIP);
        }
        return ok;
    }
}
