package com.obberel.family.model.result;

/**
 * Reply of a file upload; its data goes back to the server as an attachment.
 */
public class UploadImageModel {
    public int code;
    public String msg;
    public String cipher;
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    @Override
    public String toString() {
        return msg == null ? "code=" + code : msg;
    }

    public static class DataDTO {
        public String url;
        public String purpose;
        public String fileName;

        public String getUrl() {
            return url;
        }
    }
}
