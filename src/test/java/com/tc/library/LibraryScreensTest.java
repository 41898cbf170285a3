/*
 * Opens the library's screens one by one: customer service and its two channels, the FAQ list, and
 * the privacy policy and licence screens. It also covers the settings screen reached from the
 * dashboard and the screens its buttons start. Each activity is built with Robolectric, often from
 * an intent another screen started. next reads the class name of the next started activity,
 * consuming it.
 */
package com.tc.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevan.switcher.AppTest;
import com.prilevan.switcher.Main2Activity;
import com.prilevan.switcher.ui.SettingsActivity;
import com.tc.library.ui.ActivityQA;
import com.tc.library.ui.KeFuActivity;
import com.tc.library.ui.OtherKefu;
import com.tc.library.ui.PrivacyActivity;
import com.tc.library.ui.PsdActivity;
import com.tc.library.ui.WxKefu;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.main.LicenseAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import global.AppGlobals;
import o5.LicenseFragment;
import o5.PrivacyPolicyFragment;

public class LibraryScreensTest extends AppTest {
    /**
     * Returns the class name of the earliest activity the screen started that has not been read
     * yet. It fails with a NullPointerException when none is left.
     */
    private static String next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void customerServiceOpensEitherChannelAndCloses() {
        KeFuActivity kefu = Robolectric.buildActivity(KeFuActivity.class).setup().get();
        assertEquals("联系客服", text(kefu, R.id.title_text));
        kefu.findViewById(R.id.other_kefu_button).performClick();
        assertEquals(OtherKefu.class.getName(), next(kefu));
        // Choosing a channel also closes the service screen, so a second one is built for the
        // other button.
        assertTrue(kefu.isFinishing());
        KeFuActivity again = Robolectric.buildActivity(KeFuActivity.class).setup().get();
        again.findViewById(R.id.wx_kefu_button).performClick();
        assertEquals(WxKefu.class.getName(), next(again));
        assertEquals("联系我们", text(Robolectric.buildActivity(OtherKefu.class).setup().get(), R.id.title_text));
        assertEquals("微信在线客服", text(Robolectric.buildActivity(WxKefu.class).setup().get(), R.id.title_text));
    }

    @Test
    public void theFaqListsItsNineQuestionsInOrder() {
        ActivityQA qa = Robolectric.buildActivity(ActivityQA.class).setup().get();
        RecyclerView list = qa.findViewById(R.id.recycler_view);
        // Nine questions are listed; only the first row's question and the start of its answer are
        // checked.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Q:忘记写之前的日记了怎么办？", text(list.getChildAt(0).findViewById(R.id.question_text)));
        assertTrue(text(list.getChildAt(0).findViewById(R.id.answer_text)).startsWith("A:打开设置"));
    }

    private static Fragment privacy(boolean policy) {
        // A plain activity hosts the call, so the intent that startPrivacyActivity builds can be
        // caught and replayed into PrivacyActivity.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PrivacyActivity.startPrivacyActivity(host, policy);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // With policy true the title is the privacy policy string; with false it is the licence
        // string.
        assertEquals(activity.getString(policy ? R.string.privacy_policy : R.string.license), text(activity, R.id.title_text));
        // one back control, the title bar's, and no empty text area
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_privacy).getVisibility());
        // The fragment is read before the back button finishes the activity.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_hold);
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        return shown;
    }

    @Test
    public void privacyPolicyAndLicenceShowTheAppsOwnTexts() {
        Fragment policy = privacy(true);
        assertTrue(policy instanceof PrivacyPolicyFragment);
        // The policy fragment shows exactly the text from the other PrivacyActivity, which is
        // named by its full package because two classes share the name.
        assertEquals(com.zenvarix.ovh.ui.main.PrivacyActivity.getPolicyText().toString(), ((TextView) policy.getView()).getText().toString());
        Fragment licence = privacy(false);
        assertTrue(licence instanceof LicenseFragment);
        // The licence text is checked only for containing a phrase, not for matching in full.
        assertTrue(((TextView) licence.getView()).getText().toString().contains("请换机互传助手用户仔细阅读"));
        assertTrue(LicenseAgreementActivity.getLicenseText(RuntimeEnvironment.getApplication()).contains("换机互传助手"));
    }

    @Test
    public void theDashboardsSettingButtonOpensTheSettingsAndTheirScreens() {
        Main2Activity main = openMain();
        main.findViewById(R.id.navigation_dashboard).performClick();
        idle();
        main.findViewById(R.id.setting_button).performClick();
        assertEquals(SettingsActivity.class.getName(), next(main));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The lock button's label and the psdType it starts depend on whether a code is stored.
        // The settings activity is built again after userPsd is set, and psdType goes from 1 with
        // no code to 3 with one.
        assertEquals("设置应用锁", text(settings, R.id.lock_button));
        settings.findViewById(R.id.lock_button).performClick();
        Intent lock = shadowOf(settings).getNextStartedActivity();
        assertEquals(PsdActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(1, lock.getIntExtra("psdType", 0));
        AppGlobals.instance.setting.userPsd = "1234";
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("关闭应用锁", text(settings, R.id.lock_button));
        settings.findViewById(R.id.lock_button).performClick();
        assertEquals(3, shadowOf(settings).getNextStartedActivity().getIntExtra("psdType", 0));
        settings.findViewById(R.id.policy_button).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getBooleanExtra("intent_key_policy", false));
        settings.findViewById(R.id.license_button).performClick();
        // Each boolean extra is read with a default opposite to the expected value, so a missing
        // extra fails the check.
        assertEquals(false, shadowOf(settings).getNextStartedActivity().getBooleanExtra("intent_key_policy", true));
    }
}
