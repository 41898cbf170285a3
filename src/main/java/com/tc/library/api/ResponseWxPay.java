/*
 * Gson-mapped response for a WeChat pay order, successful only when code is 200 and info is
 * present. PayInfo holds the order fields. payPackage is read from the JSON key "package" because
 * package is a Java keyword.
 */
package com.tc.library.api;

import com.google.gson.annotations.SerializedName;

import model.BaseResponse;

public class ResponseWxPay extends BaseResponse {
    public int code;
    public PayInfo info;

    @Override
    public boolean isSuccess() {
        return code == 200 && info != null;
    }

    public static class PayInfo {

        public String appid;
        @SerializedName("package")
        public String payPackage;

        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
