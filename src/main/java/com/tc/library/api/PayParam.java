/*
 * Wraps a WeChat PayReq with the time the wrapper was created. needRefreshPayParam asks for a new
 * one when the wrapper or its request is null, or when the wrapper is older than 40 minutes
 * (2,400,000 ms).
 */
package com.tc.library.api;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayParam {
    private PayReq payReq;
    private long requestTime = System.currentTimeMillis();

    public PayParam(PayReq payReq) {
        this.payReq = payReq;
    }
    public PayReq getPayReq() {
        return payReq;
    }


    public static boolean needRefreshPayParam(PayParam payParam) {
        if (payParam == null) return true;
        if (payParam.payReq == null) return true;
        long now = System.currentTimeMillis();
        return (now - payParam.requestTime) > 40 * 60 * 1000;
    }
}
