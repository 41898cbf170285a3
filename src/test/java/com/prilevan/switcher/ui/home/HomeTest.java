/*
 * Tests the home screen's entries. The new phone button passes an agreement dialog and a
 * permissions dialog before opening the receiver radar. The other home buttons and the bottom tabs
 * open their screens, and the screen cast tab leads to the link and scan screens. Navigation is
 * read from the main activity's nav controller and the shown fragment. Permission callbacks are
 * called on the fragment directly, with results the test builds.
 */
package com.prilevan.switcher.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prilevan.switcher.AppTest;
import com.prilevan.switcher.Main2Activity;
import com.prilevan.switcher.ui.RadarRecieverActivity;
import com.prilevan.switcher.ui.SelectUiFragment;
import com.tc.library.ui.ActivityQA;
import com.zenvarix.ovh.R;
import com.zenvarix.ovh.ui.dialog.DialogPrivacy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import global.AppGlobals;
import util.SettingStore;

public class HomeTest extends AppTest {
    @Test
    public void newPhonePassesTheAgreementAndThePermissionsThenOpensTheReceiverRadar() {
        Main2Activity main = openMain();
        // The agreement is turned off after the main screen opens, so the next tap on the new
        // phone button meets the agreement dialog first.
        AppGlobals.instance.setting.setUserAgreement(false);
        assertEquals(AppGlobals.instance.appInfo.deviceName, text(main, R.id.device_name_text));

        main.findViewById(R.id.new_phone_button).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof DialogPrivacy);
        agreement.findViewById(R.id.btn_right).performClick();
        // Pressing the right button accepts, and the acceptance is kept in the setting.
        assertTrue(AppGlobals.instance.setting.agreenXieyi());

        AlertDialog permissions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("资料传输必备权限", ((TextView) permissions.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        permissions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(HomeFragment.getRequiredPermissions()), Arrays.asList(request.requestedPermissions));

        // the user refuses contacts: it is kept (and saved), and the radar does not open
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean contacts = request.requestedPermissions[i].equals(Manifest.permission.READ_CONTACTS);
            results[i] = contacts ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (!contacts) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
        }
        HomeFragment home = (HomeFragment) shown(main);
        home.onRequestPermissionsResult(2880, request.requestedPermissions, results);
        idle();
        // With contacts refused, navigation stays on home.
        assertEquals(R.id.navigation_home, nav(main).getCurrentDestination().getId());
        assertTrue(SettingStore.load(main).getUserPermsCache().deniedPermissions.contains(Manifest.permission.READ_CONTACTS));

        // next time only what can still be asked is missing, and that is granted: on to the radar
        later(2);
        main.findViewById(R.id.new_phone_button).performClick();
        idle();
        assertEquals(R.id.navigation_radar_receiver, nav(main).getCurrentDestination().getId());
        assertTrue(shown(main) instanceof RadarRecieverActivity);
        // Reaching the receiver radar also leaves a static session manager in place.
        assertTrue(Main2Activity.sessionManager != null);
    }

    @Test
    public void theOtherHomeButtonsOpenTheirScreens() {
        Main2Activity main = openMain();
        main.findViewById(R.id.old_phone_button).performClick();
        idle();
        assertTrue(shown(main) instanceof SelectUiFragment);
        // navigateUp returns to home between taps, so each button is pressed from the home screen.
        nav(main).navigateUp();
        idle();
        main.findViewById(R.id.link_pc_button).performClick();
        idle();
        assertTrue(shown(main) instanceof LinkPcFragment);
        nav(main).navigateUp();
        idle();
        main.findViewById(R.id.cable_button).performClick();
        idle();
        // The cable button opens the same LinkPcFragment as the link PC button.
        assertTrue(shown(main) instanceof LinkPcFragment);
        nav(main).navigateUp();
        idle();
        main.findViewById(R.id.usage_card).performClick();
        // The usage card starts ActivityQA as a separate activity rather than navigating to a
        // fragment.
        assertEquals(ActivityQA.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFileTabIsTheHomeTabWithItsOwnTitles() {
        Main2Activity main = openMain();
        // The file tab shows the home layout with its own sender and receiver titles.
        main.findViewById(R.id.navigation_home_file).performClick();
        idle();
        assertEquals("我要发文件", text(main, R.id.tv_sender_title));
        assertEquals("我要收文件", text(main, R.id.tv_receiver_title));
    }

    @Test
    public void screenCastOpensLinkPcWhichFindsNoDeviceAndItsScanScreen() {
        Main2Activity main = openMain();
        main.findViewById(R.id.navigation_touping).performClick();
        idle();
        main.findViewById(R.id.link_pc_entry).performClick();
        idle();
        assertTrue(shown(main) instanceof LinkPcFragment);
        assertEquals("连接电脑", text(main, R.id.title_text));
        main.findViewById(R.id.connect_button).performClick();
        // With no device found, connect only shows a toast.
        assertEquals("未检测到设备", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.detail_button).performClick();
        idle();
        assertTrue(shown(main) instanceof ScanFragment);
        assertEquals("扫描", text(main, R.id.title_text));
        // The scan screen hides the top bar.
        assertFalse(main.findViewById(R.id.top_bar).isShown());
    }
}
