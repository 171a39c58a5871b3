/*
 * Holds a response envelope whose data is a flat list of region entries, with no count field and
 * no nested data block. Each entry is a set of String fields with accessors that read and write
 * them unchanged.
 */
package com.obberel.family.model.result;

import java.util.List;

/**
 * Neither this class nor DataDTO implements Serializable, so instances cannot go through Java
 * serialization as they stand.
 */
public class ProvincesModel {

    public int code;
    public String cipher;
    public String msg;
    /**
     * data is the list itself. getData returns null when it was never set and the live list
     * otherwise, so edits through the returned list change the model.
     */
    public List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getCipher() {
        return cipher;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Every field is a String, including id, pid, level and both prison ids. Ordering by them
         * with compareTo is therefore lexical: "10" sorts before "9". Matching one entry to
         * another by id or pid needs equals, not ==.
         */
        public String id;
        public String level;
        public String name;
        public String pid;
        public String prisonEndId;
        public String prisonStartId;
        public String provinceId;
        public String regionType;

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getPrisonEndId() {
            return prisonEndId;
        }

        public String getPrisonStartId() {
            return prisonStartId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrisonEndId(String prisonEndId) {
            this.prisonEndId = prisonEndId;
        }

        public void setPrisonStartId(String prisonStartId) {
            this.prisonStartId = prisonStartId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }
    }
}
