/*
 * Holds a reply of an int code, a message and a nested object of three strings: qrcode,
 * wallet_address and copywrite. Only getters exist, so any field not set by reflection reads as 0
 * or null.
 */
package com.example.lgz.shangtian.Bean;

public class CbBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String qrcode;
        private String wallet_address;
        private String copywrite;

        public String getQrcode() {
            return qrcode;
        }

        public String getWallet_address() {
            return wallet_address;
        }

        public String getCopywrite() {
            return copywrite;
        }
    }
}
