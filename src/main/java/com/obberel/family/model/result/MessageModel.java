package com.obberel.family.model.result;

import java.util.List;

public class MessageModel {
    public int code;
    public String msg;
    public String cipher;
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * The rows come under "records", not "data".
     */
    public static class DataDTO {
        public List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            public String title;
            public String content;
            public String createTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
