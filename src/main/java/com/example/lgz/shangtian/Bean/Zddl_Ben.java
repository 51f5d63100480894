/*
 * Holds a reply carrying only an int code, 0 when absent.
 */
package com.example.lgz.shangtian.Bean;

public class Zddl_Ben {

    private int code;

    public int getCode() {
        return code;
    }
}
