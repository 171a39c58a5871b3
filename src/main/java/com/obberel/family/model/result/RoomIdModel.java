/*
 * Holds a response envelope with code, message, an Object cipher and a data block describing one
 * room. The room carries a call type, a room number, two signature strings, expected start and end
 * times, and two small nested maps that hold only ids. These nested CriminalMapDTO and UserMapDTO
 * classes are separate from the fuller classes of the same simple names in MeetingModel, so they
 * need qualified names when both are in use. None of these types implements Serializable.
 */
package com.obberel.family.model.result;

public class RoomIdModel {

    public int code;
    public DataDTO data;
    /**
     * Typed Object, so its runtime type must be checked before any cast, or the cast throws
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

        /**
         * A primitive int, so an absent value reads 0 and cannot be told apart from a real 0.
         */
        public int callType;
        /**
         * cidSig and uidSig are both plain Strings held side by side, so passing one where the
         * other belongs is not caught by the type system.
         */
        public String cidSig;
        public CriminalMapDTO criminalMap;
        /**
         * expectEndTime and expectStartTime are raw Strings, and no check here keeps the start
         * before the end or validates either one.
         */
        public String expectEndTime;
        public String expectStartTime;
        public String id;
        public String roomNo;
        public String uidSig;
        public UserMapDTO userMap;

        public int getCallType() {
            return callType;
        }

        public String getCidSig() {
            return cidSig;
        }

        public CriminalMapDTO getCriminalMap() {
            return criminalMap;
        }

        public String getExpectEndTime() {
            return expectEndTime;
        }

        public String getExpectStartTime() {
            return expectStartTime;
        }

        public String getId() {
            return id;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getUidSig() {
            return uidSig;
        }

        public UserMapDTO getUserMap() {
            return userMap;
        }

        public void setCallType(int callType) {
            this.callType = callType;
        }

        public void setCidSig(String cidSig) {
            this.cidSig = cidSig;
        }

        public void setCriminalMap(CriminalMapDTO criminalMap) {
            this.criminalMap = criminalMap;
        }

        public void setExpectEndTime(String expectEndTime) {
            this.expectEndTime = expectEndTime;
        }

        public void setExpectStartTime(String expectStartTime) {
            this.expectStartTime = expectStartTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setUidSig(String uidSig) {
            this.uidSig = uidSig;
        }

        public void setUserMap(UserMapDTO userMap) {
            this.userMap = userMap;
        }

        /**
         * Carries only an id, so any other criminal details must come from another model such as
         * MeetingModel's CriminalMapDTO.
         */
        public static class CriminalMapDTO {

            public String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Holds id and userId as separate fields that are set independently, so they may differ
         * and are not interchangeable.
         */
        public static class UserMapDTO {

            public String id;
            public String userId;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
