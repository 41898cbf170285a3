/*
 * Runs a whole transfer in one test. One main screen waits as the new phone on the receiver radar,
 * while another chooses every fed category, contacts included, and sends. Both pass the pay gate
 * and end on their result screens. The two screens share the app-wide TransferData, the static
 * connection manager and the fake content provider. The outcome is checked through saved files
 * under App.getSavePath and the rows FakeProvider.INSERTED collected.
 */
package com.prilevan.switcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.prilevan.switcher.App;
import com.prilevan.switcher.AppTest;
import com.prilevan.switcher.FakeProvider;
import com.prilevan.switcher.Main2Activity;
import com.tc.library.api.PayNode;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import global.AppGlobals;

public class TransferTest extends AppTest {
    /** The waiting page, the pay screen and a payment only this test makes; the result goes back to the radar. */
    private void passPayGate(Main2Activity main, ShadowActivity.IntentForResult started) {
        // The started intent must open the waiting page. After pass(10), the pay screen is built
        // from the page's next started intent, and a payment response with error code 0 goes
        // through the pay entry activity. The pay screen's result code 1 is then fed back to the
        // given main screen under the original request code.
        assertEquals(VipMiddlePageActivity.class.getName(), started.intent.getComponent().getClassName());
        VipMiddlePageActivity page = Robolectric.buildActivity(VipMiddlePageActivity.class, started.intent).setup().get();
        pass(10);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        idle();
        assertEquals(1, shadowOf(vip).getResultCode());
        shadowOf(main).callOnActivityResult(started.requestCode, 1, null);
        idle();
    }

    @Test
    public void theOldPhoneSendsEverythingChosenToTheNewOne() throws Exception {
        SelectTest.feedPhone();
        SelectTest.grant(HomeFragmentPermissions.ALL);
        // A pay note parsed from JSON is stored before either side starts.
        AppGlobals.instance.setting.updatePayNote(new Gson().fromJson("{\"code\":200,\"fee\":\"9.9\",\"lastReqTime\":1}", PayNode.class));

        // the new phone waits to be found
        Main2Activity receiver = openMain();
        receiver.findViewById(R.id.new_phone_button).performClick();
        idle();
        assertTrue(shown(receiver) instanceof RadarRecieverActivity);

        // the old phone chooses everything, contacts too, and sends
        Main2Activity sender = SelectTest.openSelect();
        later(2);
        sender.findViewById(R.id.contacts_item).performClick();
        waitFor(() -> App.instance.getTransferData().contactsCount.getValue() != null);
        later(2);
        sender.findViewById(R.id.send_button).performClick();
        idle();
        assertTrue(shown(sender) instanceof RadarSenderActivity);
        assertEquals(7, App.instance.getTransferData().selectedItems.size());
        // The connection manager must hold seven pending entries, as many as selectedItems, before
        // the pay gate is handled.
        waitFor(() -> Main2Activity.connectionManager.pending.size() == 7);

        // each side found the other and shows its waiting page, then passes the pay gate
        Map<String, ShadowActivity.IntentForResult> waiting = new HashMap<>();
        // Drains every started-for-result intent recorded on the sender and keys each by its
        // enableVipBtn extra. The receiver's and sender's entries are then looked up by their
        // title strings.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(sender).getNextStartedActivityForResult()) != null; ) {
            waiting.put(r.intent.getStringExtra("enableVipBtn"), r);
        }
        passPayGate(receiver, waiting.get(receiver.getString(R.string.receive_title)));
        assertTrue(shown(receiver) instanceof FileTransferActivity);
        assertEquals("正在接收", text(receiver, R.id.status_text));
        passPayGate(sender, waiting.get(sender.getString(R.string.sender_title)));
        waitFor(() -> shown(sender) instanceof ResultActivity && shown(receiver) instanceof ResultActivity);

        assertEquals("发送成功", text(sender, R.id.result_text));
        assertEquals("接收成功", text(receiver, R.id.result_text));
        // 100 bytes, the size a.jpg was fed with.
        assertTrue(new File(App.getSavePath(), "images/a.jpg").length() == 100);
        assertTrue(new File(App.getSavePath(), "apps/com.example.game.apk").exists());
        assertTrue(new File(App.getSavePath(), "docs/e.pdf").exists());
        waitFor(() -> text(receiver, R.id.tip_text).startsWith("已导入"));
        assertEquals("已导入1个联系人", text(receiver, R.id.tip_text));
        boolean written = false;
        // The |= keeps the flag true once any inserted row carries the contact's display name, so
        // one match anywhere in INSERTED is enough.
        for (ContentValues values : FakeProvider.INSERTED) {
            written |= "张三".equals(values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
        }
        assertTrue(written);
        assertFalse(((ResultActivity) shown(receiver)).progressDialog.isShowing());
    }
}
