/*
 * Holds a response envelope with code, message, an Object cipher and a data block describing one
 * update entry. The entry has identifiers, a file name and URL, content text, a version string and
 * two Boolean flags. Fields are public and mirrored by getters and setters that store and return
 * values as given.
 */
package com.obberel.family.model.result;

public class UpdateModel {

    public int code;
    public DataDTO data;
    /**
     * Object-typed, so check its runtime type before casting, or the cast throws
     * ClassCastException.
     */
    public Object cipher;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public Object getCipher() {
        return cipher;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setCipher(Object cipher) {
        this.cipher = cipher;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {

        public String apply;
        public String createUser;
        public String fileName;
        /**
         * fileUrl and fileName are stored as given, with no check that the URL is well-formed or
         * that the name matches it.
         */
        public String fileUrl;
        public String id;
        /**
         * status and updateMode are boxed Booleans and stay null when unset. Writing if
         * (getStatus()) unboxes and throws NullPointerException on null, while
         * Boolean.TRUE.equals(getStatus()) treats null as false.
         */
        public Boolean status;
        public String systemType;
        public String updateContent;
        public Boolean updateMode;
        public String updateTime;
        /**
         * A String, so comparing versions with compareTo is lexical: "1.10" sorts before "1.9". To
         * order versions, split on dots and compare the parts as numbers.
         */
        public String version;

        public String getApply() {
            return apply;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getId() {
            return id;
        }

        public Boolean getStatus() {
            return status;
        }

        public String getSystemType() {
            return systemType;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public Boolean getUpdateMode() {
            return updateMode;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getVersion() {
            return version;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public void setUpdateMode(Boolean updateMode) {
            this.updateMode = updateMode;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
