package com.obberel.family.model.result;

import java.util.List;

public class CapitalFlowModel {
    public int code;
    public String msg;
    public String cipher;
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        public int count;
        public List<DataDTOBean> data;

        public List<DataDTOBean> getData() {
            return data;
        }

        /**
         * One wallet flow; group 1 recharge, 2 withdrawal, 3 meeting, 4 recharge by the back office.
         */
        public static class DataDTOBean {
            public String id;
            public Integer group;
            public String createTime;
            public String afterAmount;
            public String amount;

            public String getId() {
                return id;
            }

            public Integer getGroup() {
                return group;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAfterAmount() {
                return afterAmount;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
