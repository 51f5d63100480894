/*
 * Holds a reply with no code field whose data object has two independent sections: financing, a
 * list of products, and novice, one product with an int is_null flag beside it. The product types
 * repeat several field names but are separate classes, so a change to one does not carry over.
 * Only getters exist, so anything absent reads as 0 or null.
 */
package com.example.lgz.shangtian.MyUtils;

import java.util.List;

public class SOBEE_CfBean {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    /**
     * Either section may be null if absent; no getter creates a default.
     */
    public static class DataBeanXX {

        private FinancingBean financing;
        private NoviceBean novice;

        public FinancingBean getFinancing() {
            return financing;
        }

        public NoviceBean getNovice() {
            return novice;
        }

        public static class FinancingBean {

            /**
             * Null when the list is absent, which differs from an empty list.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private int id;
                private String product_name;
                /**
                 * Rates, cycle and amounts stay as text, exactly as received.
                 */
                private String interest_rate;
                private String cycle;
                private String begin_ether;
                private String type_name;
                private String pic;
                /**
                 * These three are ints, so a missing value reads as 0 and cannot be told apart
                 * from a real 0.
                 */
                private int status;
                private int count_down;
                private int progress_bar;

                public int getId() {
                    return id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getInterest_rate() {
                    return interest_rate;
                }

                public String getCycle() {
                    return cycle;
                }

                public String getBegin_ether() {
                    return begin_ether;
                }

                public String getType_name() {
                    return type_name;
                }

                public String getPic() {
                    return pic;
                }

                public int getStatus() {
                    return status;
                }

                public int getCount_down() {
                    return count_down;
                }

                public int getProgress_bar() {
                    return progress_bar;
                }
            }
        }

        public static class NoviceBean {

            /**
             * is_null and data are independent fields; one being set says nothing about the other
             * in this code.
             */
            private int is_null;
            private DataBeanX data;

            public int getIs_null() {
                return is_null;
            }

            public DataBeanX getData() {
                return data;
            }

            /**
             * Compared with the financing DataBean this adds interest_novice and lacks pic,
             * status, count_down and progress_bar.
             */
            public static class DataBeanX {

                private int id;
                private String product_name;
                private String interest_rate;
                private String interest_novice;
                private String begin_ether;
                private String type_name;
                private String cycle;

                public int getId() {
                    return id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getInterest_rate() {
                    return interest_rate;
                }

                public String getInterest_novice() {
                    return interest_novice;
                }

                public String getBegin_ether() {
                    return begin_ether;
                }

                public String getType_name() {
                    return type_name;
                }

                public String getCycle() {
                    return cycle;
                }
            }
        }
    }
}
