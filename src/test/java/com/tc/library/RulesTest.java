/*
 * Checks the rules that AppSetting, PayNode and PayParam apply to stored settings, run through
 * Robolectric: when the agreement and the lock code count as set, how the device id and the pay
 * data persist, and when the pay node or the pay request goes stale. Values are written through
 * AppGlobals.instance.setting and read back through SettingStore.load, so a test sees what a fresh
 * start would load. The last test parses server answers with Gson and checks which codes and
 * bodies count as success.
 */
package com.tc.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prilevan.switcher.AppTest;
import com.tc.library.api.PayNode;
import com.tc.library.api.PayParam;
import com.tc.library.api.ResponseWxPay;
import com.tc.library.api.StatisticalResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import global.AppGlobals;
import util.SettingStore;

public class RulesTest extends AppTest {
    private static final long MINUTE = 60 * 1000;

    /**
     * Loads the settings anew from the application's storage instead of reusing the in-memory
     * instance, so a match proves the value was written. It gives null while nothing has been
     * saved yet.
     */
    private static AppSetting stored() {
        return SettingStore.load(RuntimeEnvironment.getApplication());
    }

    private static PayNode node(String fee, long lastReqTime) {
        // Builds a PayNode the way Gson reads a server answer, and a null fee becomes a JSON null
        // rather than a string. For example, node("0.01", 5) parses
        // {"code":200,"fee":"0.01","lastReqTime":5}.
        return new Gson().fromJson("{\"code\":200,\"fee\":" + (fee == null ? "null" : "\"" + fee + "\"") + ",\"lastReqTime\":" + lastReqTime + "}", PayNode.class);
    }

    @Test
    public void agreementStatesAndTheLockCode() {
        AppSetting setting = new AppSetting();
        // A new setting has neither shown nor accepted the agreement, and setUserAgreement(false)
        // marks it shown but still not accepted.
        assertFalse(setting.alreadyShowXieYi());
        assertFalse(setting.agreenXieyi());
        setting.setUserAgreement(false);
        assertTrue(setting.alreadyShowXieYi());
        assertFalse(setting.agreenXieyi());
        setting.setUserAgreement(true);
        assertTrue(setting.agreenXieyi());
        // A three-character code does not count as a lock code, but a four-character one does.
        assertFalse(setting.havePsd());
        setting.userPsd = "123";
        assertFalse(setting.havePsd());
        setting.userPsd = "1234";
        assertTrue(setting.havePsd());
    }

    @Test
    public void theDeviceIdIsMadeAndSavedOnce() {
        AppSetting setting = AppGlobals.instance.setting;
        // The id begins with the channel from appInfo. A second call, in memory or after a reload,
        // gives the same id instead of making a new one.
        String id = setting.getAndSaveImei();
        assertTrue(id.startsWith(AppGlobals.instance.appInfo.channel));
        assertEquals(id, setting.getAndSaveImei());
        assertEquals(id, stored().getAndSaveImei());
    }

    @Test
    public void payRequestAndPayNodeAreSavedWhenAsked() {
        AppSetting setting = AppGlobals.instance.setting;
        // With the flag false the request stays in memory only, so a reload still finds nothing
        // saved.
        setting.setPayReq(new PayParam(new PayReq()), false);
        assertNull(stored());
        setting.setPayReq(new PayParam(new PayReq()), true);
        assertTrue(stored().getPayParam() != null);
        setting.updatePayNote(node("1", 5));
        assertEquals("1", stored().getPayNode().fee);
    }

    @Test
    public void thePayNodeIsFetchedAgainAfterAnHour() {
        AppSetting setting = AppGlobals.instance.setting;
        // A fetch is due with no node yet and with a node stamped at time 0. A node 59 minutes old
        // is still fresh and one 61 minutes old is stale, so the limit lies between them.
        assertTrue(PayNode.needUpdate());
        setting.updatePayNote(node("1", 0));
        assertTrue(PayNode.needUpdate());
        setting.updatePayNote(node("1", System.currentTimeMillis() - 59 * MINUTE));
        assertFalse(PayNode.needUpdate());
        setting.updatePayNote(node("1", System.currentTimeMillis() - 61 * MINUTE));
        assertTrue(PayNode.needUpdate());
    }

    @Test
    public void paymentIsNeededUnlessTheFeeIsBelowOneCent() {
        AppSetting setting = AppGlobals.instance.setting;
        // Payment is needed when there is no node. Only a fee that parses to zero turns it off,
        // while an empty fee, 0.01 or non-numeric text such as free keeps it on.
        assertTrue(PayNode.needPay());
        setting.updatePayNote(node("", 1));
        assertTrue(PayNode.needPay());
        setting.updatePayNote(node("0", 1));
        assertFalse(PayNode.needPay());
        setting.updatePayNote(node("0.01", 1));
        assertTrue(PayNode.needPay());
        setting.updatePayNote(node("free", 1));
        assertTrue(PayNode.needPay());
        // The label falls back to the fixed text when the node or its fee is null. Otherwise it
        // begins with the fee, so 0.01 gives 0.01元开始传输.
        assertEquals("点我开始传输", PayNode.getUiFee(null));
        assertEquals("点我开始传输", PayNode.getUiFee(node(null, 1)));
        assertEquals("0.01元开始传输", PayNode.getUiFee(node("0.01", 1)));
    }

    @Test
    public void thePayRequestIsRefreshedAfterFortyMinutes() {
        // A missing wrapper, or one holding no PayReq, must be refreshed. A freshly made one is
        // current.
        assertTrue(PayParam.needRefreshPayParam(null));
        assertTrue(PayParam.needRefreshPayParam(new PayParam(null)));
        assertFalse(PayParam.needRefreshPayParam(new PayParam(new PayReq())));
        // The requestTime is set 41 minutes back by parsing JSON, because the constructor stamps
        // the current time.
        PayParam old = new Gson().fromJson("{\"payReq\":{},\"requestTime\":" + (System.currentTimeMillis() - 41 * MINUTE) + "}", PayParam.class);
        assertTrue(PayParam.needRefreshPayParam(old));
    }

    @Test
    public void serverAnswersSucceedOnlyWithCode200() {
        Gson gson = new Gson();
        // ResponseWxPay needs both code 200 and an info object, and the JSON key package lands in
        // info.payPackage.
        assertTrue(gson.fromJson("{\"code\":200,\"info\":{\"package\":\"Sign=WXPay\"}}", ResponseWxPay.class).isSuccess());
        assertEquals("Sign=WXPay", gson.fromJson("{\"code\":200,\"info\":{\"package\":\"Sign=WXPay\"}}", ResponseWxPay.class).info.payPackage);
        assertFalse(gson.fromJson("{\"code\":200}", ResponseWxPay.class).isSuccess());
        assertFalse(gson.fromJson("{\"code\":500,\"info\":{}}", ResponseWxPay.class).isSuccess());
        // StatisticalResp needs only code 200. assertNotEquals(true, ...) passes for any answer
        // other than true.
        assertTrue(gson.fromJson("{\"code\":200}", StatisticalResp.class).isSuccess());
        assertNotEquals(true, gson.fromJson("{\"code\":404}", StatisticalResp.class).isSuccess());
    }
}
