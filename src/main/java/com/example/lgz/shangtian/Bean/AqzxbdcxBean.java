/*
 * Holds a reply of an int code plus one nested object with four int values named phone, mail,
 * open_id and payment_psd. Only getters exist, so every field stays 0 or null unless set by
 * reflection.
 */
package com.example.lgz.shangtian.Bean;

public class AqzxbdcxBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int phone;
        private int mail;
        private int open_id;
        private int payment_psd;

        public int getPhone() {
            return phone;
        }

        public int getMail() {
            return mail;
        }

        public int getOpen_id() {
            return open_id;
        }

        public int getPayment_psd() {
            return payment_psd;
        }
    }
}
