/*
 * Holds a reply of an int code and a data object with two strings, accumulate and returnincome,
 * kept as text; numbers in them need parsing before use.
 */
package com.example.lgz.shangtian.Bean;

public class SyDsyBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accumulate;
        private String returnincome;

        public String getAccumulate() {
            return accumulate;
        }

        public String getReturnincome() {
            return returnincome;
        }
    }
}
