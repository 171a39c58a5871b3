/*
 * Holds the details of one appointment record as public fields: the money values actualExpend and
 * expectMaxExpend and the times are strings, while duration, relationType and status are ints,
 * plus a nested criminalMap block. FlowDetailsModel.DataDTO uses this class for both
 * appointmentDetailVO and roomDetailVO, so adding or renaming a field here changes both. It has no
 * code or msg envelope of its own.
 */
package com.obberel.family.model.result;

public class AppointmentDetailVOModel {

    /**
     * actualExpend : string
     * adminName : string
     * createTime : string
     * criminalId : string
     * criminalMap : {"criminal_name":"string","criminal_no":"string","free_times":"string","prison_name":"string"}
     * duration : 0
     * examineMark : string
     * expectMaxExpend : string
     * id : string
     * relationType : 0
     * startTime : string
     * status : 0
     * userId : string
     */

    public String actualExpend;
    public String adminName;
    public String createTime;
    public String criminalId;
    /**
     * Null until setCriminalMap is called; reading the name takes
     * getCriminalMap().getCriminal_name() and needs a null check first.
     */
    public CriminalMapDTO criminalMap;
    /**
     * Primitive, so an unset duration reads as 0, the same as an explicit 0.
     */
    public int duration;
    public String examineMark;
    /**
     * A string, so comparing it with actualExpend needs parsing first; for example "10" versus "9"
     * compares wrongly as text, since "10" sorts before "9".
     */
    public String expectMaxExpend;
    public String id;
    public int relationType;
    public String startTime;
    /**
     * Same default of 0 as duration; relationType behaves the same way.
     */
    public int status;
    public String userId;

    public String getActualExpend() {
        return actualExpend;
    }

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

    public int getDuration() {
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

    public void setActualExpend(String actualExpend) {
        this.actualExpend = actualExpend;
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

    public void setDuration(int duration) {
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

    /**
     * Differs from CallModel's nested CriminalMapDTO, which has only id and criminal_name; the two
     * are separate types and cannot be swapped.
     */
    public static class CriminalMapDTO {
        /**
         * criminal_name : string
         * criminal_no : string
         * free_times : string
         * prison_name : string
         */

        public String criminal_name;
        public String criminal_no;
        /**
         * free_times is a String, so counting with it needs Integer.parseInt or similar, which
         * throws NumberFormatException on null or non-digit text.
         */
        public String free_times;
        public String prison_name;

        /**
         * Getter names keep the underscore, so bean-style property lookups see criminal_name
         * rather than criminalName.
         */
        public String getCriminal_name() {
            return criminal_name;
        }

        public String getCriminal_no() {
            return criminal_no;
        }

        public String getFree_times() {
            return free_times;
        }

        public String getPrison_name() {
            return prison_name;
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

        public void setPrison_name(String prison_name) {
            this.prison_name = prison_name;
        }
    }
}
