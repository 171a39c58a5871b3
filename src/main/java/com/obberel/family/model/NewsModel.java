package com.obberel.family.model;

import java.util.List;

public class NewsModel {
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
         * type "1" is news, "2" a notice.
         */
        public static class DataDTOBean {
            public String id;
            public String imgUrl;
            public String title;
            public String startTime;
            public String type;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getType() {
                return type;
            }
        }
    }
}
