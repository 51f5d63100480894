/*
 * Holds a bare list of wallet entries with no code field; each entry has an int wallet_id and the
 * strings type_name, pic, capital and freeze_assets.
 */
package com.example.lgz.shangtian.Bean;

import java.util.List;

public class MyccBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int wallet_id;
        private String type_name;
        private String pic;
        /**
         * Amounts arrive as text, so arithmetic on them needs parsing first.
         */
        private String capital;
        private String freeze_assets;

        public int getWallet_id() {
            return wallet_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPic() {
            return pic;
        }

        public String getCapital() {
            return capital;
        }

        public String getFreeze_assets() {
            return freeze_assets;
        }
    }
}
