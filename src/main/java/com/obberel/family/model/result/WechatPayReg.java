package com.obberel.family.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat payment order, sent as the JSON text of an order's orderInfo.
 */
public class WechatPayReg {
    public String appid;
    public String noncestr;
    public String out_order_no;
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOut_order_no() {
        return out_order_no;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
