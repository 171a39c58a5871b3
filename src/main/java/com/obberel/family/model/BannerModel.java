/*
 * Holds a banner-list response: a numeric code, a message, a cipher string and a data block with a
 * count string and the list of banner items. Each item gives BannerView its image through
 * BannerView.BannerItem. In onClick, each item uses the "auto_status" value stored in the
 * "YUETIAN" preferences to decide whether a tap shows a notice dialog, opens
 * ApplicationLaborActivity or opens its jumpUrl.
 */
package com.obberel.family.model;

import com.obberel.family.ProjectApplication;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.views.BannerView;
import com.obberel.push.SharedPreferencesUtil;

import app.util.StringUtils;
import app.Navigator;
import app.ui.WithdrawalDialog;

import java.util.List;

//轮播图
public class BannerModel {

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


    public static class DataDTO {

        public String getCount() {
            return count;
        }

        public List<DataDTOBeans> getData() {
            return data;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setData(List<DataDTOBeans> data) {
            this.data = data;
        }

        /**
         * Kept as a string; nothing here ties it to the list's size.
         */
        public String count;
        public List<DataDTOBeans> data;

        /**
         * Implements BannerView.BannerItem through getImgUrl and onClick.
         */
        public static class DataDTOBeans implements BannerView.BannerItem {
            public String id;
            public String imgUrl;//图片地址

            public String getId() {
                return id;
            }

            @Override
            public String getImgUrl() {
                return imgUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getShowIndex() {
                return showIndex;
            }

            public String jumpUrl;
            public String purpose;
            /**
             * Kept as a string; nothing here sorts by it.
             */
            public String showIndex;

            @Override
            public void onClick() {
                // Items with no jumpUrl ignore taps entirely, including the status dialog.
                if (!StringUtils.isEmpty(getJumpUrl())){
                    // The top activity must be a BaseActivity, or this cast throws
                    // ClassCastException.
                    BaseActivity app = (BaseActivity) ProjectApplication.getTopActivity();
                    SharedPreferencesUtil  sp= new SharedPreferencesUtil(app, "YUETIAN");
                    // Read fresh on each tap, so a change of status takes effect on the next tap.
                    String auto_status = sp.getStringValue("auto_status", "");
                    // An empty or "2" status shows the notice with the stored service phone
                    // appended, and "1" opens ApplicationLaborActivity. Only other values reach
                    // openUrl; for example, status "3" opens jumpUrl.
                    if (StringUtils.isEmpty(auto_status)||auto_status.equals("2")) {
                        String centerPhone = sp.getStringValue("customer_service_phone", "");
                        WithdrawalDialog dialog = new WithdrawalDialog(app);
                        dialog.setTitleText("温馨提示");
                        dialog.setContentText("您的实名认证信息正在审核中,请耐心等待,如有疑问,请联系客服"+ centerPhone);
                        dialog.show();
                        return;
                    }else if (auto_status.equals("1")){
                        Navigator.startActivity(app, ApplicationLaborActivity.class);
                        return;
                    }
                    Navigator.openUrl(app, getJumpUrl(), "");
                }

            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public void setShowIndex(String showIndex) {
                this.showIndex = showIndex;
            }
        }
    }

}
