/* Stand-in for the unserved Banner 1.4 library (com.youth.banner): the indicator gravity constants. */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
