/*
 * Holds a reply with no code field, only a data object with two strings, btc and ync, each null
 * when absent.
 */
package com.example.lgz.shangtian.MyUtils;

public class SOBEE_SyBeann {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String btc;
        private String ync;

        public String getBtc() {
            return btc;
        }

        public String getYnc() {
            return ync;
        }
    }
}
