/*
 * Holds a function-button list response: a numeric code, a message, a cipher string and a list of
 * entries, each with names, a code, a description, a display flag, extras, an icon, a jump path,
 * prisonId and type.
 */
package com.obberel.family.model;

import java.util.List;

//功能按钮
public class ButtonModel {


    public String getCipher() {
        return cipher;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null until a list is set.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String cipher;
    public int code;
    public List<DataDTO> data;
    public String msg;

    /**
     * One button entry; its code is a string, unlike the outer response's int code.
     */
    public static class DataDTO {

        public String getChName() {
            return chName;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Boxed, so an unset display flag is null, and unboxing it in a condition throws
         * NullPointerException.
         */
        public Boolean getDisplay() {
            return display;
        }

        public String getExtras() {
            return extras;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getPrisonId() {
            return prisonId;
        }

        public int getType() {
            return type;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplay(Boolean display) {
            this.display = display;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPrisonId(int prisonId) {
            this.prisonId = prisonId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String chName;
        public String code;
        public String description;
        public Boolean display;
        public String extras;
        public String icon;
        public String jumpUrl;//跳转路径
        /**
         * prisonId and type are primitives, so unset values read as 0 rather than null.
         */
        public int prisonId;
        public int type;
    }
}
