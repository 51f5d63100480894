/*
 * Holds a reply of an int code, a message and a nested object of one int id and five strings:
 * mail, phone, user_token, payment_psd and login_type. Only getters exist, so absent values read
 * as 0 or null.
 */
package com.example.lgz.shangtian.Bean;

public class DlBen {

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

        /**
         * Being an int, a missing id reads as 0, not null.
         */
        private int id;
        private String mail;
        private String phone;
        private String user_token;
        private String payment_psd;
        private String login_type;

        public int getId() {
            return id;
        }

        public String getMail() {
            return mail;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_token() {
            return user_token;
        }

        public String getPayment_psd() {
            return payment_psd;
        }

        public String getLogin_type() {
            return login_type;
        }
    }
}
