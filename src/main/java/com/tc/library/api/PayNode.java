/*
 * Pay-info response that AppSetting also stores and saves. isSuccess stamps lastReqTime,
 * needUpdate uses that stamp for a one-hour refresh, needPay decides from the parsed fee, and
 * getUiFee builds the button label.
 */
package com.tc.library.api;

import common.CommonUtils;

import global.AppGlobals;

import model.BaseResponse;

public class PayNode extends BaseResponse {
    public int code;
    public String fee;
    public String payCode;

    private long lastReqTime;

    @Override
    public boolean isSuccess() {
        // isSuccess records the time as a side effect. A stored node that was never checked keeps
        // lastReqTime 0, so needUpdate treats it as stale.
        lastReqTime = System.currentTimeMillis();
        return code == 200;
    }

    public static boolean needUpdate() {
        PayNode payNode = AppGlobals.instance.setting.getPayNode();

        if (payNode == null) return true;

        if (payNode.lastReqTime <= 0) return true;

        long now = System.currentTimeMillis();
        // 1000 * 60 * 60 = 3,600,000 ms, which is one hour. A node checked 59 minutes ago is kept,
        // and one checked 61 minutes ago is refreshed.
        return now - payNode.lastReqTime > 1000 * 60 * 60;

    }


    /**
     * 如果没有payNote，或者payNote的fee为空，则返回true
     */
    public static boolean needPay() {
        PayNode payNode = AppGlobals.instance.setting.getPayNode();
        boolean ret = true;
        if (payNode != null && CommonUtils.isNotEmpty(payNode.fee)) {
            //该逻辑执行，说明payNode和fee都不会为null
            try {

                // A fee of "0.01" or more means payment is needed, while "0" or "0.001" means it
                // is not. A fee that does not parse is logged and leaves ret true.
                ret = Float.parseFloat(payNode.fee) >= 0.01F;
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }

        return ret;
    }

    public static String getUiFee(PayNode payNode) {
        // A null node or null fee gives a fixed prompt. Otherwise the raw fee string is shown with
        // a fixed suffix.
        if(payNode == null || payNode.fee == null) return "点我开始传输";
        else
            return payNode.fee + "元开始传输";
    }
}
