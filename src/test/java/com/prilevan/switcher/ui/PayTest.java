/*
 * Tests the pay flow: the waiting page that leads to VipActivity, VipActivity showing the fee, a
 * delayed service link and WeChat payment, and WXPayEntryActivity handling WeChat's answer. fee
 * seeds the global setting with a PayNode parsed from JSON, so each test decides whether there is
 * anything to pay before opening the screen. In the main payment test the activity's wxApi is
 * wrapped in a java.lang.reflect.Proxy. The proxy records every PayReq and every return value
 * while still calling the real SDK, so the test can tell which stored order each tap sent.
 */
package com.prilevan.switcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.prilevan.switcher.AppTest;
import com.tc.library.api.PayNode;
import com.tc.library.api.PayParam;
import com.tc.library.ui.KeFuActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.LoadingDialog;
import global.AppGlobals;
import util.SettingStore;

public class PayTest extends AppTest {
    private static void fee(String fee) {
        // Gson fills the fields straight from JSON: fee("9.9") gives code 200, fee "9.9" and
        // lastReqTime 1. The fee is spliced in unescaped, so it must not contain a double quote.
        AppGlobals.instance.setting.updatePayNote(new Gson().fromJson("{\"code\":200,\"fee\":\"" + fee + "\",\"lastReqTime\":1}", PayNode.class));
    }

    private static VipActivity openVip() {
        return Robolectric.buildActivity(VipActivity.class, new Intent().putExtra("enableVipBtn", "x")).setup().get();
    }

    @Test
    public void theWaitingPageNamesTheOtherPhoneAndGoesOnToThePayScreen() {
        String sender = RuntimeEnvironment.getApplication().getString(R.string.sender_title);
        Intent intent = new Intent().putExtra("enableVipBtn", sender);
        VipMiddlePageActivity page = Robolectric.buildActivity(VipMiddlePageActivity.class, intent).setup().get();
        // The title depends on the enableVipBtn extra: the sender title gives one text, and the
        // other value below gives the other.
        assertEquals("已发现新手机，正在连接...", text(page, R.id.title_text));
        assertEquals(View.GONE, page.findViewById(R.id.back_button).getVisibility());
        // Back is consumed and the back button is hidden, so the waiting page cannot be left by
        // hand.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Nothing is started after pass(9), and one more pass(1) starts VipActivity, so the switch
        // happens at the tenth step and not before.
        pass(9);
        assertNull(shadowOf(page).getNextStartedActivity());
        pass(1);
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(sender, vip.getStringExtra("enableVipBtn"));
        // Forwarding the result and finishing the page sends the pay screen's result to whoever
        // started the waiting page.
        assertTrue((vip.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(page.isFinishing());

        VipMiddlePageActivity receiver = Robolectric.buildActivity(VipMiddlePageActivity.class, new Intent().putExtra("enableVipBtn", "我是新手机")).setup().get();
        assertEquals("已发现旧手机，正在连接...", text(receiver, R.id.title_text));
    }

    @Test
    public void thePayScreenShowsTheFeeServiceAndPaysThroughWeChat() throws Exception {
        fee("9.9");
        VipActivity vip = openVip();
        // The button label joins the fee with fixed text.
        assertEquals("9.9元开始传输", text(vip, R.id.pay_button));
        assertFalse(vip.isFinishing());
        assertTrue(vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, vip.findViewById(R.id.service_text).getVisibility());
        // The service link stays hidden until pass(5) has run.
        pass(5);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.service_text).getVisibility());
        vip.findViewById(R.id.service_text).performClick();
        assertEquals(KeFuActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // the pay button fetches an order from the server, stores it and hands it to WeChat,
        // which answers unpaid here (no WeChat app)
        List<PayReq> sent = new ArrayList<>();
        List<Object> answers = new ArrayList<>();
        IWXAPI sdk = vip.wxApi;
        // Every call goes on to the original SDK and its return value is recorded; only sendReq
        // arguments are captured as PayReq.
        vip.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent.add((PayReq) args[0]);
            Object answer = method.invoke(sdk, args);
            answers.add(answer);
            return answer;
        });
        vip.findViewById(R.id.pay_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // A LoadingDialog shows as soon as pay is tapped and is gone after pass(2).
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        pass(2);
        assertFalse(loading.isShowing());
        PayReq order = SettingStore.load(vip).getPayParam().getPayReq();
        // The order fetched from the server is stored in the setting with a filled prepay id and
        // sign, and the same prepay id is what reached WeChat.
        assertTrue(order.prepayId.startsWith("wx") && !order.sign.isEmpty());
        assertEquals(order.prepayId, sent.get(0).prepayId);
        // Exactly one SDK call went through the proxy, and it returned false because WeChat
        // answers unpaid.
        assertEquals(Arrays.asList(false), answers);
        // a second tap within 40 minutes reuses the stored order
        later(4);
        vip.findViewById(R.id.pay_button).performClick();
        pass(2);
        // The second request carries the first order's prepay id, so no new order was fetched.
        assertEquals(order.prepayId, sent.get(1).prepayId);
        assertFalse(vip.isFinishing());
        assertFalse(AppGlobals.instance.setting.isVip());
        // a failed payment clears it; with the server failing no new order comes, the dialog still closes
        AppGlobals.instance.setting.setPayReq(null, false);
        // The order request now goes to a path the test server fails on.
        AppGlobals.instance.appInfo.serverUrl = server.url() + "down/";
        later(4);
        vip.findViewById(R.id.pay_button).performClick();
        pass(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppGlobals.instance.setting.getPayParam());
        // Still two requests: with no stored order and no new one, nothing reaches sendReq.
        assertEquals(2, sent.size());
        AppGlobals.instance.appInfo.serverUrl = server.url();

        // The counter reaching 1, the device id in the server's VIP list and the reloaded count
        // together show the VIP report was sent and saved.
        waitFor(() -> AppGlobals.instance.setting.statisticsUserVip == 1);
        assertTrue(server.vipUsers().contains(AppGlobals.instance.setting.getAndSaveImei()));
        assertEquals(1, SettingStore.load(vip).statisticsUserVip);
    }

    @Test
    public void nothingToPayClosesThePayScreenWithResultOne() {
        fee("0");
        VipActivity vip = openVip();
        // With fee 0 there is nothing to pay, so the screen finishes as soon as it opens, with
        // result code 1.
        assertTrue(vip.isFinishing());
        assertEquals(1, shadowOf(vip).getResultCode());
    }

    @Test
    public void weChatsAnswerMarksThePaymentOrTellsWhyNot() {
        fee("9.9");
        VipActivity vip = openVip();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancel = new PayResp();
        // The test uses errCode -2 for a cancel, -1 for a failure and 0 for a success.
        cancel.errCode = -2;
        result.onResp(cancel);
        assertEquals("您取消了支付", text(result, R.id.tv_result));
        // An order is stored first so the failure can be seen clearing it.
        AppGlobals.instance.setting.setPayReq(new PayParam(new PayReq()), false);
        PayResp failed = new PayResp();
        failed.errCode = -1;
        result.onResp(failed);
        assertEquals("支付失败，若您的微信已被扣款，请在首页联系客服", text(result, R.id.tv_result));
        assertNull(AppGlobals.instance.setting.getPayParam());
        // The pay screen stays open after both the cancel and the failure.
        assertFalse(vip.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        result.onResp(paid);
        idle();
        assertTrue(AppGlobals.instance.setting.isVip());
        assertTrue(SettingStore.load(result).isVip());
        // Success sets and saves VIP, then finishes both the result screen and the pay screen, the
        // latter with result 1.
        assertTrue(result.isFinishing());
        assertTrue(vip.isFinishing());
        assertEquals(1, shadowOf(vip).getResultCode());
    }
}
