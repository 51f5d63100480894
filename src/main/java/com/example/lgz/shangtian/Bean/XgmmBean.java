/*
 * Holds a reply of only an int code and a message.
 */
package com.example.lgz.shangtian.Bean;

public class XgmmBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
