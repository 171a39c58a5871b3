/*
 * Models a response envelope whose data carries a msgType string and a roomCreateVO block
 * describing one room: callType, room number, expected start and end times, two signature strings
 * and small criminalMap and userMap sub-blocks. Values sit three levels deep, so reading the room
 * number is getData().getRoomCreateVO().getRoomNo(), and each call in that chain returns null if
 * its level was never set. Every nested class is public static, so each level can be built and
 * filled on its own. cipher is a String, and code is an int that reads 0 when never set.
 */
package com.obberel.family.model.result;

public class CallModel {


    /**
     * cipher : string
     * code : 0
     * data : {"msgType":"string","roomCreateVO":{"callType":"string","cidSig":"string","criminalMap":{"id":"string","criminal_name":"string"},"expectEndTime":"string","expectStartTime":"string","id":"string","roomNo":"string","uidSig":"string","userMap":{"id":"string","username":"string"}}}
     * msg : string
     */

    public String cipher;
    public int code;
    public DataDTO data;
    public String msg;

    public String getCipher() {
        return cipher;
    }

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * CallModel.DataDTO, distinct from the same-named classes in the other envelopes.
     */
    public static class DataDTO {
        /**
         * msgType : string
         * roomCreateVO : {"callType":"string","cidSig":"string","criminalMap":{"id":"string","criminal_name":"string"},"expectEndTime":"string","expectStartTime":"string","id":"string","roomNo":"string","uidSig":"string","userMap":{"id":"string","username":"string"}}
         */

        public String msgType;
        /**
         * Null until setRoomCreateVO runs; guard it before going deeper.
         */
        public RoomCreateVODTO roomCreateVO;

        public String getMsgType() {
            return msgType;
        }

        public RoomCreateVODTO getRoomCreateVO() {
            return roomCreateVO;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setRoomCreateVO(RoomCreateVODTO roomCreateVO) {
            this.roomCreateVO = roomCreateVO;
        }

        /**
         * All nine fields are public; callType is a String here, like MaxMoneyBean.callType, so
         * values from the two should be compared with equals rather than ==.
         */
        public static class RoomCreateVODTO {
            /**
             * callType : string
             * cidSig : string
             * criminalMap : {"id":"string","criminal_name":"string"}
             * expectEndTime : string
             * expectStartTime : string
             * id : string
             * roomNo : string
             * uidSig : string
             * userMap : {"id":"string","username":"string"}
             */

            public String callType;
            /**
             * cidSig and uidSig are separate strings with no link in this class; each has its own
             * getter and setter.
             */
            public String cidSig;
            public CriminalMapDTO criminalMap;
            /**
             * Times are strings, so checking that expectStartTime comes before expectEndTime needs
             * parsing; text comparison only works if both use the same fixed-width format.
             */
            public String expectEndTime;
            public String expectStartTime;
            public String id;
            /**
             * roomNo is a String, so leading zeros survive; for example "007" stays "007" rather
             * than becoming 7.
             */
            public String roomNo;
            public String uidSig;
            public UserMapDTO userMap;

            public String getCallType() {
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

            public void setCallType(String callType) {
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
             * A two-field subset of AppointmentDetailVOModel.CriminalMapDTO, declared separately,
             * so values cannot pass between them without copying fields.
             */
            public static class CriminalMapDTO {
                /**
                 * id : string
                 * criminal_name : string
                 */

                public String id;
                /**
                 * Field and getter keep the underscore, so bean-property lookups see
                 * criminal_name.
                 */
                public String criminal_name;

                public String getId() {
                    return id;
                }

                public String getCriminal_name() {
                    return criminal_name;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setCriminal_name(String criminal_name) {
                    this.criminal_name = criminal_name;
                }
            }

            /**
             * Holds only id and username; FlowDetailsModel.DataDTO types its userMap as Object,
             * which cannot be cast to this class unless it was built as one.
             */
            public static class UserMapDTO {
                /**
                 * id : string
                 * username : string
                 */

                public String id;
                public String username;

                public String getId() {
                    return id;
                }

                public String getUsername() {
                    return username;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
