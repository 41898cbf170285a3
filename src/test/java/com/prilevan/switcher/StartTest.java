/*
 * Covers the splash's first-run privacy dialog. Agreeing or refusing is stored, the main screen
 * opens either way, a second launch skips the dialog and keeps the same device id, and the two
 * links in the dialog text open the licence and policy screens. privacyDialog looks the dialog up
 * afresh by fragment tag on every call. started calls later(2) before reading the next started
 * activity and returns its class name or null.
 */
package com.prilevan.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prilevan.switcher.ui.SplashActivity;
import com.tc.library.AppSetting;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.main.LicenseAgreementActivity;
import com.zenvarix.ovh.ui.main.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import global.AppGlobals;
import util.SettingStore;

public class StartTest extends AppTest {
    private static Dialog privacyDialog(SplashActivity splash) {
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        // Returns null when the fragment was never added; the second-launch check relies on that.
        return fragment == null ? null : fragment.getDialog();
    }

    private static String started(SplashActivity splash) {
        later(2);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A null component class name means nothing was started, which lets tests compare straight
        // against Main2Activity.class.getName().
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksOnceStoresTheChoiceAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Read before agreeing, so it can be compared with the stored value afterwards and on the
        // second launch.
        String deviceId = AppGlobals.instance.setting.getAndSaveImei();
        // a text longer than the screen scrolls, and both buttons show whole
        TextView text = privacyDialog(splash).findViewById(R.id.tv_bref);
        // Sixty newlines make the text far taller than the dialog, so the button check below only
        // passes if the text scrolls instead of pushing the buttons off.
        text.append(new String(new char[60]).replace('\0', '\n'));
        idle();
        for (int button : new int[]{R.id.btn_cancel, R.id.btn_right}) {
            View view = privacyDialog(splash).findViewById(button);
            Rect shown = new Rect();
            // getGlobalVisibleRect is true if any part is visible; also matching the visible
            // height to the full height shows the button is not clipped.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
        privacyDialog(splash).findViewById(R.id.btn_right).performClick();
        assertEquals(Main2Activity.class.getName(), started(splash));
        AppSetting stored = SettingStore.load(RuntimeEnvironment.getApplication());
        assertTrue(stored.agreenXieyi());
        // The stored id equals the one read before agreeing, so the id is created once and kept.
        assertEquals(deviceId, stored.getAndSaveImei());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog on the second launch, because the choice is already stored.
        assertNull(privacyDialog(second));
        assertEquals(Main2Activity.class.getName(), started(second));
        assertEquals(deviceId, AppGlobals.instance.setting.getAndSaveImei());
    }

    @Test
    public void refusingIsStoredAndStillOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog(splash).findViewById(R.id.btn_cancel).performClick();
        assertEquals(Main2Activity.class.getName(), started(splash));
        AppSetting stored = SettingStore.load(RuntimeEnvironment.getApplication());
        // alreadyShowXieYi true with agreenXieyi false records that the dialog was shown and
        // refused.
        assertTrue(stored.alreadyShowXieYi());
        assertFalse(stored.agreenXieyi());
    }

    @Test
    public void theDialogsLinksOpenTheLicenceAndThePolicy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = privacyDialog(splash).findViewById(R.id.tv_bref);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // links[0] must cover exactly the bracketed licence title.
        assertEquals("《换机互传助手用户许可授权协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        assertEquals(LicenseAgreementActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so each check after a click sees
        // only that click's activity.
        links[1].onClick(text);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
