/*
 * Tells the AutoLayout config singleton to scale against the device's own screen size; being
 * global, one call affects every later layout.
 */
package com.example.lgz.shangtian.MyUtils;

import android.app.Activity;

import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * Screen adaptation: the layouts are in dp, so the auto-layout config is only told to use the
 * device's own size.
 */
public class AutoUtils {
    public static void auto(Activity activity) {
        AutoLayoutConifg.getInstance().useDeviceSize();
    }
}
