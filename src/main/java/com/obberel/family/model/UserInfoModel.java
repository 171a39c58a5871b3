package com.obberel.family.model;

public class UserInfoModel {
    public int code;
    public String msg;
    public String cipher;
    public DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * status: "1" not verified (or manual review refused), "2" under review, "4"/"5" verified.
     */
    public static class DataDTO {
        public String idCard;
        public String phone;
        public String userId;
        public String username;
        public String prison_name;
        public String status;
        public String usable_amount;

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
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
    }
}
