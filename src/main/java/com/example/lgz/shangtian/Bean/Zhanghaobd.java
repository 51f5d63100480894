/*
 * Holds a reply of an int code plus a message text.
 */
package com.example.lgz.shangtian.Bean;

public class Zhanghaobd {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
