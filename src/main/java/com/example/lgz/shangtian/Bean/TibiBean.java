/*
 * Holds a reply of an int code and a data object of four strings: type_name, capital,
 * single_pen_min and describe. capital and single_pen_min arrive as text, so comparing them as
 * numbers needs parsing first.
 */
package com.example.lgz.shangtian.Bean;

public class TibiBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type_name;
        private String capital;
        private String single_pen_min;
        private String describe;

        public String getType_name() {
            return type_name;
        }

        public String getCapital() {
            return capital;
        }

        public String getSingle_pen_min() {
            return single_pen_min;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
