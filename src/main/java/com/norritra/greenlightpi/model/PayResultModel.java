/*
 * Carries what is needed to start a payment: a payType number and two nested beans, one with the
 * WeChat request fields and one with a single Alipay sign string. Nothing here links payType to
 * the beans or checks that the matching one is present. The Gson annotation maps the JSON key
 * package onto a legal Java field.
 */
package com.norritra.greenlightpi.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order to pay: WeChat (payType 1) or Alipay (payType 2).
 */
public class PayResultModel {

    private int payType; //1 微信, 2 支付宝
    /**
     * Either bean may be null, and nothing here ensures that the one matching payType is set.
     */
    private WxAddPayBean wxAddPay;
    private ZfbSigmStrBean zfbSigmStr;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public WxAddPayBean getWxAddPay() {
        return wxAddPay;
    }

    public void setWxAddPay(WxAddPayBean wxAddPay) {
        this.wxAddPay = wxAddPay;
    }

    public ZfbSigmStrBean getZfbSigmStr() {
        return zfbSigmStr;
    }

    public void setZfbSigmStr(ZfbSigmStrBean zfbSigmStr) {
        this.zfbSigmStr = zfbSigmStr;
    }

    /**
     * Holds the WeChat request fields as strings, timestamp included; none of them are built or
     * signed here.
     */
    public static class WxAddPayBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key package is a Java keyword and cannot be a field name, so Gson fills
         * packageX from it through this annotation. The field can be renamed and the mapping still
         * holds, but without the annotation the value is never read.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public @SerializedName("package") String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * Wraps the one Alipay sign string, which is stored and returned unchanged.
     */
    public static class ZfbSigmStrBean {

        private String signStr;

        public String getSignStr() {
            return signStr;
        }

        public void setSignStr(String signStr) {
            this.signStr = signStr;
        }
    }
}
