/*
 * Returns a new, empty, mutable list on every call, so one caller's additions never reach
 * another's.
 */
package com.example.lgz.shangtian.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the countdown items handed to MyAdapter; the adapter keeps its own timers, so the
 * list starts empty.
 */
public class TimerItemUtil {
    public static List<TimerItem> getTimerItemList() {
        return new ArrayList<TimerItem>();
    }
}
