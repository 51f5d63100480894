package com.example.lgz.shangtian.MyUtils;

/**
 * Countdown item type of the product list; MyAdapter takes a list of them but reads no member.
 */
public class TimerItem {
}
