/* Part of the stand-in for the unserved Baidu LBS SDK (host service): the one place where the stand-in's "device
 * position" comes from. Java system properties, read at each use so a test can change them:
 *   baidu.location.lat       latitude  (default 37.9003)
 *   baidu.location.lng       longitude (default 114.6486)
 *   baidu.location.addr      full address text (default 河北省石家庄市栾城区栾城镇裕翔街1号)
 *   baidu.location.towncode  9-digit town code the geocoder answers (default 130111100)
 * The address is split into province / city / district / town / street at their suffixes (省, 市, 区/县, 镇/乡/街道).
 * Not a class of the real SDK; LocationClient and the geocoder share it. */
package com.baidu.location;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocationSetting {

    private static final Pattern PARTS = Pattern.compile(
            "^(.*?(?:省|自治区))?(.*?(?:市|自治州|地区|盟))?(.*?(?:区|县|旗|市))?(.*?(?:镇|乡|街道))?(.*)$");

    private LocationSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("baidu.location.lat", "37.9003"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("baidu.location.lng", "114.6486"));
    }

    public static String address() {
        return System.getProperty("baidu.location.addr", "河北省石家庄市栾城区栾城镇裕翔街1号");
    }

    public static String townCode() {
        return System.getProperty("baidu.location.towncode", "130111100");
    }

    /** {province, city, district, town, street} of address(); a missing part is "". */
    public static String[] addressParts() {
        String[] parts = {"", "", "", "", ""};
        Matcher m = PARTS.matcher(address());
        if (m.matches()) {
            for (int i = 0; i < 5; i++) {
                parts[i] = m.group(i + 1) == null ? "" : m.group(i + 1);
            }
        }
        return parts;
    }
}
