/*
 * Holds a reply of an int code and a data object whose android member carries two strings, pic and
 * url. Each level's getter returns null when that level is absent.
 */
package com.example.lgz.shangtian.Bean;

public class GGbean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        public static class AndroidBean {

            private String pic;
            private String url;

            public String getPic() {
                return pic;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
