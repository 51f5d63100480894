/*
 * Holds a reply carrying only an int code, which reads 0 when absent.
 */
package com.example.lgz.shangtian.Bean;

public class DxyzBean {

    private int code;

    public int getCode() {
        return code;
    }
}
