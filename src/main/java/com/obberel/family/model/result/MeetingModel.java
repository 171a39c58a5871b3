/*
 * Holds a response envelope with a numeric code, a message, a cipher string and a data block. The
 * data block pairs a count with a list of meeting records, and each record nests one criminal map,
 * one user map and a list of entourage names. Every type exposes its state twice: as public
 * fields, and as getters and setters that read or write the same field with no checks, so a write
 * through either path is seen by the other. Getters hand back the stored reference, so a caller
 * that edits a returned list edits the model itself. Only the record class and its nested types
 * implement Serializable; the envelope and the data block do not.
 */
package com.obberel.family.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope is not Serializable, so passing a whole MeetingModel to ObjectOutputStream throws
 * NotSerializableException; only single DataDTOBean records can go through Java serialization.
 */
public class MeetingModel {

    /**
     * A primitive int, so when no value is supplied it reads 0, which cannot be told apart from an
     * explicit 0.
     */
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

    /**
     * count and data are stored independently, and nothing here keeps count equal to data.size().
     * With count 5 and a three-element list, looping to count calls get(3) and throws
     * IndexOutOfBoundsException, so bound loops by the list size.
     */
    public static class DataDTO {

        public int count;
        /**
         * Null until set; getData returns it unchanged, so check for null before iterating.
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

        /**
         * Serializable with no serialVersionUID, so the JVM derives one from the class shape.
         * Adding, removing or retyping a field changes that value, and earlier serialized records
         * then fail to read with InvalidClassException. Every non-transient field must also be
         * serializable at runtime: Strings and ints are, the nested map types implement
         * Serializable, and entourages must hold a serializable List implementation such as
         * ArrayList.
         */
        public static class DataDTOBean implements Serializable {

            public String adminName;
            public String createTime;
            public String criminalId;
            /**
             * Uses this file's own CriminalMapDTO, which is a different class from the ones with
             * the same simple name in PrisonerListModel and RoomIdModel, so values of one cannot
             * be assigned to the other.
             */
            public CriminalMapDTO criminalMap;
            /**
             * duration and expectMaxExpend are kept as Strings, so arithmetic needs parsing first,
             * and a non-numeric value makes Integer.parseInt or Double.parseDouble throw
             * NumberFormatException.
             */
            public String duration;
            public String examineMark;
            public String expectMaxExpend;
            public String id;
            public String prisonId;
            /**
             * An int here that defaults to 0, while PrisonerListModel declares relationType as a
             * String, so copying a value between the two models needs a conversion.
             */
            public int relationType;
            public String startTime;
            /**
             * An int, so an absent status and a real 0 read the same; the UserMapDTO status below
             * is a String instead.
             */
            public int status;
            public String userId;
            public UserMapDTO userMap;
            /**
             * A list of named entries here, whereas PrisonerListModel's entourages is a single
             * object that wraps a records list, so code reading both models must handle each shape
             * on its own.
             */
            public List<EntouragesDTO> entourages;

            public String getAdminName() {
                return adminName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCriminalId() {
                return criminalId;
            }

            public CriminalMapDTO getCriminalMap() {
                return criminalMap;
            }

            public String getDuration() {
                return duration;
            }

            public String getExamineMark() {
                return examineMark;
            }

            public String getExpectMaxExpend() {
                return expectMaxExpend;
            }

            public String getId() {
                return id;
            }

            public String getPrisonId() {
                return prisonId;
            }

            public int getRelationType() {
                return relationType;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public String getUserId() {
                return userId;
            }

            public UserMapDTO getUserMap() {
                return userMap;
            }

            public List<EntouragesDTO> getEntourages() {
                return entourages;
            }

            public void setAdminName(String adminName) {
                this.adminName = adminName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCriminalId(String criminalId) {
                this.criminalId = criminalId;
            }

            public void setCriminalMap(CriminalMapDTO criminalMap) {
                this.criminalMap = criminalMap;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setExamineMark(String examineMark) {
                this.examineMark = examineMark;
            }

            public void setExpectMaxExpend(String expectMaxExpend) {
                this.expectMaxExpend = expectMaxExpend;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPrisonId(String prisonId) {
                this.prisonId = prisonId;
            }

            public void setRelationType(int relationType) {
                this.relationType = relationType;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserMap(UserMapDTO userMap) {
                this.userMap = userMap;
            }

            public void setEntourages(List<EntouragesDTO> entourages) {
                this.entourages = entourages;
            }

            /**
             * allow_meet is a String in this class, but a boolean in PrisonerListModel's
             * CriminalMapDTO. Here it is compared as text and may be null, whereas the boolean one
             * defaults to false.
             */
            public static class CriminalMapDTO implements Serializable {

                public String allow_meet;
                public String criminal_name;
                public String criminal_no;
                /**
                 * free_times is text as well, so count-style comparisons need parsing before use.
                 */
                public String free_times;
                public String id;
                public String prison_id;
                public String prison_name;
                public String sex;

                public String getAllow_meet() {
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

                public void setAllow_meet(String allow_meet) {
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
             * locked_amount and usable_amount are Strings, so adding them directly concatenates:
             * "10" + "5" gives "105". Parse both before doing arithmetic.
             */
            public static class UserMapDTO implements Serializable {

                public String auth;
                public String id;
                public String idcard;
                public String locked_amount;
                public String phone;
                public String prison_name;
                /**
                 * A String here, unlike the int status on DataDTOBean, so the two cannot be
                 * compared without converting one side.
                 */
                public String status;
                public String usable_amount;
                public String username;

                public String getAuth() {
                    return auth;
                }

                public String getId() {
                    return id;
                }

                public String getIdcard() {
                    return idcard;
                }

                public String getLocked_amount() {
                    return locked_amount;
                }

                public String getPhone() {
                    return phone;
                }

                public String getPrison_name() {
                    return prison_name;
                }

                public String getStatus() {
                    return status;
                }

                public String getUsable_amount() {
                    return usable_amount;
                }

                public String getUsername() {
                    return username;
                }

                public void setAuth(String auth) {
                    this.auth = auth;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public void setLocked_amount(String locked_amount) {
                    this.locked_amount = locked_amount;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setPrison_name(String prison_name) {
                    this.prison_name = prison_name;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setUsable_amount(String usable_amount) {
                    this.usable_amount = usable_amount;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            /**
             * Holds one name per element, so the size of the entourages list is the number of
             * names, and a display string is built by joining getName() across the elements.
             */
            public static class EntouragesDTO implements Serializable {

                public String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
