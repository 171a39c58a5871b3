/*
 * Holds a response envelope of code, message, cipher and a data block with a count and a list of
 * entries. Each entry carries a criminal map, contact fields, a relation type, and an entourages
 * object whose only content is a list of records. Gson annotations bind JSON keys that do not
 * match the Java field names: the key "2" fills records, and plain keys such as id or status fill
 * the X-suffixed fields of RecordDTO. Unlike MeetingModel, the whole tree from the envelope down
 * implements Serializable. Fields are public and mirrored by plain getters and setters.
 */
package com.obberel.family.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a serialVersionUID, so the default id is computed from the class structure;
 * any field change makes earlier serialized copies fail with InvalidClassException. Java
 * serialization needs every non-transient field to be serializable, which is why each nested class
 * implements Serializable. The List fields must also hold a serializable implementation at
 * runtime.
 */
public class PrisonerListModel implements Serializable {

    public int code;
    public DataDTO data;
    public String cipher;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getCipher() {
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

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO implements Serializable{

        public int count;
        /**
         * count comes from the payload and is not reconciled with data. With count 4 and only two
         * entries, looping to count throws IndexOutOfBoundsException at index 2.
         */
        public List<DataDTOBean> data;

        public int getCount() {
            return count;
        }

        public List<DataDTOBean> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<DataDTOBean> data) {
            this.data = data;
        }

        public static class DataDTOBean implements Serializable {

            public CriminalMapDTO criminalMap;
            /**
             * A single object, not a list. When the payload omits it, getEntourages returns null,
             * and chaining getRecords() onto that throws NullPointerException.
             */
            public EntouragesDTO entourages;
            /**
             * expireTime is kept as a raw String with no format fixed here, so comparing times
             * needs parsing first.
             */
            public String expireTime;
            public String id;
            public String idcard;
            public String phone;
            /**
             * A String here, while RecordDTO's relationTypeX is an Integer and MeetingModel's
             * relationType is an int, so matching them needs a conversion.
             */
            public String relationType;
            /**
             * A primitive int, so Gson leaves it at 0 when the key is missing, and 0 then covers
             * both a real 0 and an absent value.
             */
            public int status;
            public String userId;
            public String username;

            public CriminalMapDTO getCriminalMap() {
                return criminalMap;
            }

            public EntouragesDTO getEntourages() {
                return entourages;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getId() {
                return id;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getPhone() {
                return phone;
            }

            public String getRelationType() {
                return relationType;
            }

            public int getStatus() {
                return status;
            }

            public String getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public void setCriminalMap(CriminalMapDTO criminalMap) {
                this.criminalMap = criminalMap;
            }

            public void setEntourages(EntouragesDTO entourages) {
                this.entourages = entourages;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRelationType(String relationType) {
                this.relationType = relationType;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUsername(String username) {

                this.username = username;
            }

            public static class CriminalMapDTO implements Serializable {

                /**
                 * A primitive boolean: Gson leaves it false when the key is missing, so false
                 * covers both an explicit false and an absent value.
                 */
                public boolean allow_meet;
                public String criminal_name;
                public String criminal_no;
                /**
                 * Kept as text, unlike allow_meet, so any numeric use needs parsing and can throw
                 * NumberFormatException on non-digits.
                 */
                public String free_times;
                public String id;
                public String prison_id;
                public String prison_name;
                public String sex;

                public boolean getAllow_meet() {
                    return allow_meet;
                }

                public String getCriminal_name() {
                    return criminal_name;
                }

                public String getCriminal_no() {
                    return criminal_no;
                }

                public String getFree_times() {
                    return free_times;
                }

                public String getId() {
                    return id;
                }

                public String getPrison_id() {
                    return prison_id;
                }

                public String getPrison_name() {
                    return prison_name;
                }

                public String getSex() {
                    return sex;
                }

                public void setAllow_meet(boolean allow_meet) {
                    this.allow_meet = allow_meet;
                }

                public void setCriminal_name(String criminal_name) {
                    this.criminal_name = criminal_name;
                }

                public void setCriminal_no(String criminal_no) {
                    this.criminal_no = criminal_no;
                }

                public void setFree_times(String free_times) {
                    this.free_times = free_times;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPrison_id(String prison_id) {
                    this.prison_id = prison_id;
                }

                public void setPrison_name(String prison_name) {
                    this.prison_name = prison_name;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }
            }

            /**
             * Maps only one key of the entourages object, so despite the class name it carries a
             * single list.
             */
            public static class EntouragesDTO implements Serializable{

                /**
                 * Binds the JSON key "2" to records, since a Java identifier cannot be a bare
                 * digit. For {"2": [...]} Gson fills records. Gson ignores other keys inside
                 * entourages, so if "2" is absent, records stays null.
                 */
                @SerializedName("2")
                public List<RecordDTO> records;

                public List<RecordDTO> getRecords() {
                    return records;
                }

                public void setRecords(List<RecordDTO> records) {
                    this.records = records;
                }

                public static class RecordDTO implements Serializable{

                    public String adminName;
                    public String createTime;
                    public String createUser;
                    public String criminalId;
                    public String deleteTime;
                    /**
                     * Gson's toJson also writes the annotated name, so an object serialized back
                     * to JSON emits "id", not "idX".
                     */
                    @SerializedName("id")
                    public String idX;
                    @SerializedName("idcard")
                    public String idcardX;
                    public String name;
                    /**
                     * relationTypeX and statusX are boxed Integers, so a missing or null key
                     * leaves them null. Assigning getRelationTypeX() or getStatusX() to an int
                     * then unboxes and throws NullPointerException.
                     */
                    @SerializedName("relationType")
                    public Integer relationTypeX;
                    public String remark;
                    @SerializedName("status")
                    public Integer statusX;
                    public String updateTime;
                    public String updateUser;
                    @SerializedName("userId")
                    public String userIdX;

                    public String getAdminName() {
                        return adminName;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getCreateUser() {
                        return createUser;
                    }

                    public String getCriminalId() {
                        return criminalId;
                    }

                    public String getDeleteTime() {
                        return deleteTime;
                    }

                    public String getIdX() {
                        return idX;
                    }

                    public String getIdcardX() {
                        return idcardX;
                    }

                    public String getName() {
                        return name;
                    }

                    public Integer getRelationTypeX() {
                        return relationTypeX;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public Integer getStatusX() {
                        return statusX;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public String getUpdateUser() {
                        return updateUser;
                    }

                    public String getUserIdX() {
                        return userIdX;
                    }

                    public void setAdminName(String adminName) {
                        this.adminName = adminName;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setCreateUser(String createUser) {
                        this.createUser = createUser;
                    }

                    public void setCriminalId(String criminalId) {
                        this.criminalId = criminalId;
                    }

                    public void setDeleteTime(String deleteTime) {
                        this.deleteTime = deleteTime;
                    }

                    public void setIdX(String idX) {
                        this.idX = idX;
                    }

                    public void setIdcardX(String idcardX) {
                        this.idcardX = idcardX;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setRelationTypeX(Integer relationTypeX) {
                        this.relationTypeX = relationTypeX;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public void setStatusX(Integer statusX) {
                        this.statusX = statusX;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public void setUpdateUser(String updateUser) {
                        this.updateUser = updateUser;
                    }

                    public void setUserIdX(String userIdX) {
                        this.userIdX = userIdX;
                    }
                }
            }
        }
    }
}
