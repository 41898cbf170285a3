/*
 * Tests the old phone's select screen against fake device content. feedPhone registers
 * FakeProvider for the media and contacts authorities and fills it with rows and files. grant adds
 * runtime permissions, and openSelect opens the main screen on the select destination. The tests
 * then tap tiles and the send button and read counts, info lines, started intents, toasts and
 * dialogs. Counts and choices live in the app-wide TransferData reached through App.instance. A
 * change made in a category's list screen therefore reaches the main screen's tiles, and tests can
 * set TransferData by hand to skip the scans.
 */
package com.prilevan.switcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevan.switcher.App;
import com.prilevan.switcher.AppTest;
import com.prilevan.switcher.FakeProvider;
import com.prilevan.switcher.Main2Activity;
import com.prilevan.switcher.ui.send.ActivityContainer;
import com.prilevan.switcher.ui.send.ActivitySelectFile;
import com.zenvarix.ovh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import core.TransferData;
import data.PrimaryItem;
import model.DocItem;
import model.ImageItem;
import transfer.MediaScanTask;
import util.SettingStore;

public class SelectTest extends AppTest {
    /**
     * Adds one provider row under the given uri. The row holds the display name, a DATA path from
     * the file helper under DCIM for the same name and size, and that size as a long.
     */
    private static void media(android.net.Uri uri, String name, int size) throws IOException {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATA, file("DCIM/" + name, size).getAbsolutePath());
        row.put(MediaStore.MediaColumns.SIZE, (long) size);
        FakeProvider.add(uri, row);
    }

    /** Two images, a video, a song, a document, an installed app and a contact. */
    static void feedPhone() throws IOException {
        // Both authorities are registered before any row is added or any screen queries them.
        Robolectric.setupContentProvider(FakeProvider.class, "media");
        Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", 100);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b.jpg", 200);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "c.mp4", 300);
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "d.mp3", 400);
        // The document is written only as a file under Documents, with no provider row.
        file("Documents/e.pdf", 500);
        installApp("com.example.game", 600);
        Map<String, Object> contact = new HashMap<>();
        contact.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, 1L);
        contact.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "张三");
        contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "13800000000");
        FakeProvider.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
    }

    static void grant(String... permissions) {
        // Grants go to the shadow application, so the app's permission checks see them for the
        // rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The main screen on the select destination, in mode 0, once the scans are done. */
    static Main2Activity openSelect() throws InterruptedException {
        Main2Activity main = openMain();
        main.findViewById(R.id.old_phone_button).performClick();
        idle();
        // Waiting for the scans here lets callers assert category counts straight away.
        waitForScans();
        return main;
    }

    private static void click(Main2Activity main, int id) {
        later(2);
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the positive button of the most recent dialog. Any other dialog type fails with a
     * ClassCastException, and no dialog at all fails with a NullPointerException.
     */
    private static void okOnDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theScansReachTheSixCategoriesAndTheInfoLines() throws Exception {
        feedPhone();
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Content and permissions must be in place before openSelect, because openSelect waits for
        // the scans that read them.
        Main2Activity main = openSelect();
        TextView images = main.findViewById(R.id.image_item);
        assertEquals("2", text(images));
        // each tile shows its category's name beside the count
        assertEquals("图片", text(((ViewGroup) images.getParent()).getChildAt(1)));
        // Images start chosen, whereas contacts below start unchosen until tapped.
        assertTrue(images.isSelected());
        assertEquals("1", text(main, R.id.video_item));
        assertEquals("1", text(main, R.id.music_item));
        assertEquals("1", text(main, R.id.file_item));
        assertEquals("1", text(main, R.id.app_item));
        // on Android 11 and later the other apps are listed only with package visibility
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.QUERY_ALL_PACKAGES));
        assertFalse(main.findViewById(R.id.contacts_item).isSelected());
        click(main, R.id.contacts_item);
        // The tap starts a contacts count, so the test waits until contactsCount holds a value
        // before reading the tile.
        waitFor(() -> App.instance.getTransferData().contactsCount.getValue() != null);
        assertEquals("1", text(main, R.id.contacts_item));
        assertTrue(main.findViewById(R.id.contacts_item).isSelected());
        String[] info = App.instance.getTransferData().getSendInfo();
        // There are seven items: two images plus one video, song, document, app and contact. The
        // sizes fed in sum to 100+200+300+400+500+600 = 2100, which matches the 2.1 prefix.
        assertTrue(info[0], info[0].startsWith("已选择7项，共2.1"));
        assertEquals(info[0], text(main, R.id.first_info_text));
        assertEquals(info[1], text(main, R.id.second_info_text));
    }

    @Test
    public void aCategoryOpensWithStorageAccessAndItsItemsCanBeLeftOut() throws Exception {
        feedPhone();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        Main2Activity main = openSelect();
        // a tap on the tile's name opens the category too
        ViewGroup tile = (ViewGroup) main.findViewById(R.id.image_item).getParent();
        View name = tile.getChildAt(1);
        later(2);
        // A DOWN then an UP at the name's centre make a tap. The name's x and y are relative to
        // its parent, so the point is already in the tile's coordinates, as dispatchTouchEvent on
        // the tile expects.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, name.getX() + name.getWidth() / 2f, name.getY() + name.getHeight() / 2f, 0));
        }
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityContainer.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the intent is replayed into a freshly
        // built ActivityContainer.
        ActivityContainer container = Robolectric.buildActivity(ActivityContainer.class, intent).setup().get();
        assertEquals("图片", text(container, R.id.title_view));
        RecyclerView list = container.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).isSelected());
        // Tapping the first row unchooses that image. The count lives in the shared TransferData,
        // so the main screen's image tile drops from 2 to 1 as well.
        list.getChildAt(0).performClick();
        idle();
        assertFalse(list.getChildAt(0).isSelected());
        assertEquals(Integer.valueOf(1), App.instance.getTransferData().imageCount.getValue());
        assertEquals("1", text(main, R.id.image_item));

        // while a scan runs the waiting overlay shows, and the screen opens 3 s after it ends
        MediaScanTask.running.set(true);
        click(main, R.id.video_item);
        assertEquals(View.VISIBLE, main.findViewById(R.id.waiting_layout).getVisibility());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        MediaScanTask.running.set(false);
        pass(3);
        assertEquals(View.GONE, main.findViewById(R.id.waiting_layout).getVisibility());
        // The started intent carries the category title's string resource id in titleRes. A
        // missing extra would read as 0, which matches no resource id.
        assertEquals(R.string.tv_video, shadowOf(main).getNextStartedActivity().getIntExtra("titleRes", 0));

        // No scan is flagged as running now, so the app tile opens its screen at once.
        click(main, R.id.app_item);
        assertEquals(R.string.tv_app, shadowOf(main).getNextStartedActivity().getIntExtra("titleRes", 0));
    }

    @Test
    public void withoutStorageAccessItAsksAndRemembersARefusal() throws Exception {
        // No permissions are granted and no content is fed, so storage access is missing when
        // music is tapped.
        Main2Activity main = openSelect();
        click(main, R.id.music_item);
        okOnDialog();
        // Android 11 and later: the all-files settings page; coming back without access asks at runtime
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        // The shown fragment's callbacks are called directly here instead of through the
        // framework.
        SelectUiFragment select = (SelectUiFragment) shown(main);
        // Result code 0 is Activity.RESULT_CANCELED. The fragment then asks for
        // getStoragePermissions at runtime.
        select.onActivityResult(2304, 0, null);
        assertEquals(Arrays.asList(Main2Activity.getStoragePermissions()), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // Cleared so that the null check after the refusal sees only what the refusal itself
        // starts.
        shadowOf(main).clearNextStartedActivities();
        select.onRequestPermissionsResult(2304, Main2Activity.getStoragePermissions(), new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal is persisted: a freshly loaded SettingStore lists READ_EXTERNAL_STORAGE
        // among deniedPermissions.
        assertTrue(SettingStore.load(main).getUserPermsCache().deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // refused before: the screen opens without asking again
        click(main, R.id.music_item);
        assertEquals(R.string.tv_music, shadowOf(main).getNextStartedActivity().getIntExtra("titleRes", 0));

        // granted at runtime: the screen opens
        select.onRequestPermissionsResult(2305, Main2Activity.getStoragePermissions(), new int[]{PackageManager.PERMISSION_GRANTED});
        // The screen that opens is the file category's, not the music one tapped before.
        // waitForScans and pass(3) come before that intent is read.
        waitForScans();
        pass(3);
        assertEquals(R.string.tv_file, shadowOf(main).getNextStartedActivity().getIntExtra("titleRes", 0));
    }

    @Test
    public void contactsAskForTheirPermissionFirstUnlessRefusedBefore() throws Exception {
        Main2Activity main = openSelect();
        click(main, R.id.contacts_item);
        // The dialog's OK asks for read and write contacts permissions together.
        okOnDialog();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        SelectUiFragment select = (SelectUiFragment) shown(main);
        // Only READ_CONTACTS is reported, as refused, so the next tap shows a toast instead of
        // asking again.
        select.onRequestPermissionsResult(2302, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        click(main, R.id.contacts_item);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("无通讯录权限"));
    }

    @Test
    public void sendNeedsSomethingChosenThenGoesToTheSenderRadar() throws Exception {
        Main2Activity main = openSelect();
        // Nothing has been fed yet, so no category has items and the send button only shows a
        // toast.
        click(main, R.id.send_button);
        assertEquals("请先选择传输的文件", ShadowToast.getTextOfLatestToast());

        feedPhone();
        TransferData data = App.instance.getTransferData();
        // Content fed after the screen is open is picked up only through reload and the scans that
        // follow.
        data.reload();
        waitForScans();
        // the video left out, the category that updates last now counts 0: the rest is still chosen
        data.toggle(R.string.tv_video, data.videoItems.getValue().get(0));
        click(main, R.id.send_button);
        okOnDialog();
        SelectUiFragment select = (SelectUiFragment) shown(main);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission the send
        // dialog asked for comes back granted.
        select.onRequestPermissionsResult(2306, asked, new int[asked.length]);
        idle();
        assertEquals(R.id.navigation_radar_sender, nav(main).getCurrentDestination().getId());
        Bundle args = shown(main).getArguments();
        // Five items remain: the two images, the song, the document and the app. The video was
        // left out and contacts were never tapped.
        assertTrue(args.getString("tvSize").startsWith("已选择5项"));
        assertFalse(args.getBoolean("retransmit"));
    }

    @Test
    public void theSenderRadarSendsTheFirstContactsEntryAndEveryChosenItem() throws Exception {
        Main2Activity main = openSelect();
        TransferData data = App.instance.getTransferData();
        PrimaryItem contacts = new PrimaryItem(new java.util.ArrayList<>());
        // TransferData is filled by hand with no scans: two primary items, two images, one
        // document and a null video list.
        data.primaryItems.setValue(new java.util.ArrayList<>(Arrays.asList(contacts, new PrimaryItem(new java.util.ArrayList<>()))));
        ImageItem a = new ImageItem("a", "/a", 1);
        ImageItem b = new ImageItem("b", "/b", 1);
        DocItem d = new DocItem("d", "/d", 1);
        data.imageItems.setValue(new java.util.ArrayList<>(Arrays.asList(a, b)));
        data.docItems.setValue(new java.util.ArrayList<>(Arrays.asList(d)));
        data.videoItems.setValue(null);
        RadarSenderActivity.navigateToRadarSender(main.findViewById(R.id.send_button), "size", "time");
        idle();
        // Only the first primary item goes into selectedItems, followed by the images in list
        // order and then the document. The second primary item and the null video list add
        // nothing.
        assertEquals(Arrays.asList(contacts, a, b, d), data.selectedItems);
    }

    @Test
    public void theRecordsShowWhatWasSentOrReceived() throws Exception {
        Main2Activity main = openMain();
        main.findViewById(R.id.navigation_dashboard).performClick();
        idle();
        main.findViewById(R.id.send_button).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySelectFile.class.getName(), sent.getComponent().getClassName());
        // The dashboard's send button starts ActivitySelectFile with activityType 1; the receive
        // and record buttons start it with 2.
        assertEquals(1, sent.getIntExtra("activityType", 0));
        later(2);
        main.findViewById(R.id.receive_button).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("activityType", 0));
        main.findViewById(R.id.record_button).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("activityType", 0));

        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = file("DCIM/sent.jpg", 10);
        // The photo is recorded as a sent image before the records screen is built, so that screen
        // lists it.
        ActivityContainer.recordSent(main, R.string.tv_image, photo.getAbsolutePath());
        // Built from the send button's intent (activityType 1), these are the send records, which
        // hide their own send button.
        ActivitySelectFile records = Robolectric.buildActivity(ActivitySelectFile.class, sent).setup().get();
        assertEquals(View.GONE, records.findViewById(R.id.send_button).getVisibility());
        assertEquals("发送记录", text(records, R.id.title_view));
        records.findViewById(R.id.image_item).performClick();
        Intent list = shadowOf(records).getNextStartedActivity();
        // The image category opened from the send records keeps activityType 1.
        assertEquals(1, list.getIntExtra("activityType", 0));
        ActivityContainer container = Robolectric.buildActivity(ActivityContainer.class, list).setup().get();
        RecyclerView rows = container.findViewById(R.id.recycler_view);
        assertTrue(text(rows.getChildAt(0)).startsWith("sent.jpg"));
        records.findViewById(R.id.contacts_item).performClick();
        assertEquals("请至新手机的通讯录里查看", ShadowToast.getTextOfLatestToast());

        // The received records are opened with an intent built directly with activityType 2.
        Intent received = new Intent(main, ActivitySelectFile.class).putExtra("activityType", 2);
        ActivitySelectFile receivedRecords = Robolectric.buildActivity(ActivitySelectFile.class, received).setup().get();
        assertEquals("接收记录", text(receivedRecords, R.id.title_view));
        receivedRecords.findViewById(R.id.contacts_item).performClick();
        // a tip that goes away by itself, so the screen stays usable
        assertEquals("正在导入通讯录...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
