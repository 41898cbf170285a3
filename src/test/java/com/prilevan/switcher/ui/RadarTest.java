/*
 * Tests the radar screens and the nearby-connection managers inside the main activity.
 * openReceiverRadar grants permissions through SelectTest.grant, opens the main screen and taps
 * the new-phone button, which leaves the receiver radar shown. Tests move time forward with pass,
 * set the shadow Bluetooth adapter's scan mode to steer the discoverability check, and enter and
 * leave screens through the nav controller. ConnectionManager and SessionManager are built
 * directly to check two things: a radar that was left neither finds nor answers anything, and a
 * nearby failure surfaces as a dialog on the main screen.
 */
package com.prilevan.switcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prilevan.switcher.AppTest;
import com.prilevan.switcher.Main2Activity;
import com.zenvarix.ovh.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import connect.ConnectionManager;
import connect.SessionManager;
import data.PrimaryItem;
import global.AppGlobals;

public class RadarTest extends AppTest {
    private static String dialogTitle(Dialog dialog) {
        // Reads the title view of the AppCompat alert layout, so this only works for androidx
        // AlertDialogs.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static Main2Activity openReceiverRadar(String... permissions) {
        SelectTest.grant(permissions);
        Main2Activity main = openMain();
        main.findViewById(R.id.new_phone_button).performClick();
        idle();
        return main;
    }

    @Test
    public void theReceiverChecksThatBluetoothCanBeFoundAndOffersToMakeItSo() {
        Main2Activity main = openReceiverRadar(HomeFragmentPermissions.ALL);
        RadarRecieverActivity radar = (RadarRecieverActivity) shown(main);
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // Connectable but not discoverable, which is the state that triggers the prompt.
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE);
        // No dialog after pass(7); it appears on the next pass(1), so the first check happens at
        // the eighth step.
        pass(7);
        assertNull(ShadowDialog.getLatestDialog());
        pass(1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请蓝牙可被发现权限提示", dialogTitle(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button asks the system for discoverability through
        // ACTION_REQUEST_DISCOVERABLE.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, shadowOf(main).getNextStartedActivity().getAction());

        // discoverable now: checked again in 30 s, and every 30 s after that, with no dialog
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        pass(30);
        assertFalse(radar.discoveryTask.isDisposed());
        // The latest dialog is still the first prompt and the task is still live.
        assertEquals(ask, ShadowDialog.getLatestDialog());
        nav(main).navigateUp();
        idle();
        // Navigating up from the radar sets discoveryTask to null, which ends the periodic check.
        assertNull(radar.discoveryTask);
    }

    @Test
    public void withoutBluetoothScanTheRadarAsksForItFirst() {
        // refused before, so the home tab goes on without it
        AppGlobals.instance.setting.getUserPermsCache().deniedPermissions = new HashSet<>(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN));
        Main2Activity main = openReceiverRadar(HomeFragmentPermissions.ALL);
        // The runtime denial takes effect once the screen is open; after pass(8), the first entry
        // of the last permission request is BLUETOOTH_SCAN.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        pass(8);
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aNearbyFailureReachesTheMainScreen() {
        Main2Activity main = openMain();
        // Started straight after openMain, with no SelectTest.grant in this test, so the broadcast
        // is expected to fail with code 8002 and show the missing-permission dialog.
        new SessionManager(main).startBroadcast();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("缺少权限，错误码：8002", dialogTitle(dialog));
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("授予换机互传助手权限"));
    }

    @Test
    public void leavingTheRadarStopsItsSearch() {
        SelectTest.grant(HomeFragmentPermissions.ALL);
        Main2Activity main = openMain();
        // Each radar is entered and then left, with idle after each step so leaving completes
        // before the next radar opens.
        for (int radar : new int[]{R.id.navigation_radar_receiver, R.id.navigation_radar_sender}) {
            nav(main).navigate(radar);
            idle();
            nav(main).navigateUp();
            idle();
        }
        // an old phone looks, then a new phone offers itself: neither left radar is found or reached
        List<String> found = new ArrayList<>();
        ConnectionManager oldPhone = new ConnectionManager(main);
        // found gathers whatever either listener reports and must end up empty.
        oldPhone.listener = found::add;
        oldPhone.startScan();
        idle();
        oldPhone.release();
        SessionManager newPhone = new SessionManager(main);
        newPhone.listener = found::add;
        newPhone.startBroadcast();
        idle();
        newPhone.release();
        assertEquals(new ArrayList<>(), found);
        // No activity may have been started by either connection attempt.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void whenTheOtherPhoneHasGoneTheSenderIsToldAndLeavesTheTransferScreen() {
        Main2Activity main = openMain();
        // An empty pending item is added before the transfer screen opens as sender. With no other
        // phone present, a toast ending in the failure text is expected.
        Main2Activity.getConnectionManager(main).pending.add(new PrimaryItem(new ArrayList<>()));
        Bundle args = new Bundle();
        args.putString("title", main.getString(R.string.sender_title));
        nav(main).navigate(R.id.navigation_file_transfer, args);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("连接失败"));
        // Back is refused during the transfer: a different toast appears and the destination stays
        // the transfer screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("正在传输，请点左上角返回", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_file_transfer, nav(main).getCurrentDestination().getId());
        // The on-screen back view asks for confirmation, and its positive button returns to the
        // home destination.
        main.findViewById(R.id.back_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.navigation_home, nav(main).getCurrentDestination().getId());
    }
}
