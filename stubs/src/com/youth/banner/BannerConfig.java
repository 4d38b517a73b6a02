// Stand-in for com.youth.banner 1.4 (BannerConfig): the indicator styles, positions and default delay.
package com.youth.banner;

public class BannerConfig {
    /** Banner styles: a dot per image, or an "n/total" counter. */
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    /** Indicator positions. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    /** Autoplay delay (ms) until setDelayTime is called. */
    public static final int TIME = 2000;
}
