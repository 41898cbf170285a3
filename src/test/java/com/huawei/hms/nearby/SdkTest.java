/*
 * Robolectric tests of the Nearby SDK's own classes. Option and message objects must survive a
 * Parcel round trip as equal but separate objects, and the three kinds of Data must keep their
 * content. The permission proxy activity must report its result to the registered listener once,
 * and a copy of a core message must not share arrays with its source. The helpers parcel a value
 * and rebuild it through its class's CREATOR field, recycling the parcel after the read.
 */
package com.huawei.hms.nearby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.nearby.common.internal.PermissionActivityProxy;
import com.huawei.hms.nearby.common.message.IBeaconInfo;
import com.huawei.hms.nearby.common.message.NamespaceType;
import com.huawei.hms.nearby.common.message.UidInstance;
import com.huawei.hms.nearby.discovery.BroadcastOption;
import com.huawei.hms.nearby.discovery.ChannelPolicy;
import com.huawei.hms.nearby.discovery.ConnectOption;
import com.huawei.hms.nearby.discovery.Policy;
import com.huawei.hms.nearby.discovery.ScanOption;
import com.huawei.hms.nearby.nstackx.core.NstackxCoreMsg;
import com.huawei.hms.nearby.transfer.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private static Parcel write(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so the parcel can be read back at once.
        parcel.setDataPosition(0);
        return parcel;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T read(Parcel parcel, Class<?> type) throws Exception {
        // CREATOR is the static field every Parcelable class has; reading it by reflection lets
        // one helper rebuild any of them.
        T copy = ((Parcelable.Creator<T>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static <T extends Parcelable> T roundTrip(T value) throws Exception {
        return read(write(value), value.getClass());
    }

    @Test
    public void optionsAndMessagesComeBackEqualThroughAParcel() throws Exception {
        // Covers builder-made options and the Policy constants, and UidInstance both with and
        // without an instance, so a null field is parcelled too.
        List<Parcelable> values = Arrays.asList(
                new BroadcastOption.Builder().setPolicy(Policy.POLICY_STAR).build(),
                new ScanOption.Builder().setPolicy(Policy.POLICY_P2P).build(),
                new ConnectOption.Builder().setPolicy(ChannelPolicy.CHANNEL_HIGH_THROUGHPUT).build(),
                Policy.POLICY_MESH, ChannelPolicy.CHANNEL_INSTANCE,
                new NamespaceType("space", null), new UidInstance("uid", "instance"), new UidInstance("uid", null),
                new IBeaconInfo("uuid", true, (short) 7, false, (short) 0));
        for (Parcelable value : values) {
            Parcelable copy = roundTrip(value);
            // assertNotSame proves a new object was built; the message carries the value's text so
            // a failure names it.
            assertNotSame(value, copy);
            assertEquals(value.toString(), value, copy);
        }
    }

    @Test
    public void dataComesBackWithTheSameContent() throws Exception {
        Data bytes = roundTrip(Data.fromBytes(new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{1, 2, 3}, bytes.asBytes());
        // Byte data must come back with the same bytes and the BYTES type.
        assertEquals(Data.Type.BYTES, bytes.getType());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "f.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("file".getBytes());
        }
        Data fileData = Data.fromFile(file);
        Parcel parcel = write(fileData);
        // what follows a file without a uri is read back as itself
        parcel.setDataPosition(parcel.dataSize());
        // A marker string is written after the file's data to check where the read stops.
        parcel.writeString("next");
        parcel.setDataPosition(0);
        // Robolectric lets one descriptor of a parcelled pair work at a time: the sender's is closed
        fileData.asFile().asParcelFileDescriptor().close();
        Data copy = Data.CREATOR.createFromParcel(parcel);
        // Reading the marker right after createFromParcel shows the file's part was read to its
        // end and no further.
        assertEquals("next", parcel.readString());
        parcel.recycle();
        // The copy has no uri but keeps the id, the 4-byte size of "file" and the canonical path,
        // and the same contents can be read from it.
        assertEquals(null, Data.File.uriOf(copy.asFile()));
        assertEquals(fileData.getId(), copy.getId());
        assertEquals(4, copy.asFile().getSize());
        assertEquals(file.getCanonicalPath(), Data.File.javaFileOf(copy.asFile()).getPath());
        assertArrayEquals("file".getBytes(), Files.readAllBytes(Data.File.javaFileOf(copy.asFile()).toPath()));

        // A stream is checked the same way: the sender's descriptor is closed, then the rebuilt
        // data's whole content is read back.
        Data stream = Data.fromStream(new ByteArrayInputStream("stream".getBytes()));
        parcel = write(stream);
        stream.asStream().asParcelFileDescriptor().close();
        InputStream in = ((Data) read(parcel, Data.class)).asStream().asInputStream();
        assertArrayEquals("stream".getBytes(), in.readAllBytes());
    }

    @Test
    public void thePermissionProxyHandsTheResultToItsListenerOnce() {
        List<String> calls = new ArrayList<>();
        // The listener records its arguments as one string, so the test can see every call and its
        // order.
        PermissionActivityProxy.registerListener("p1", (granted, denied, result) -> calls.add(granted + " " + denied + " " + result));
        Intent answer = new Intent().putExtra("granted_permissions", new String[]{"a"}).putExtra("denied_permissions", new String[]{"b"});
        PermissionActivityProxy proxy = Robolectric.buildActivity(PermissionActivityProxy.class,
                new Intent().putExtra("activity_proxy_id", "p1")).setup().get();
        // The same result is delivered twice, yet the list must hold a single call, so the
        // listener fires only once.
        shadowOf(proxy).callOnActivityResult(0, 0, answer);
        shadowOf(proxy).callOnActivityResult(0, 0, answer);
        // The arrays print as [a] and [b], and result code 0 is passed through.
        assertEquals(Arrays.asList("[a] [b] 0"), calls);

        PermissionActivityProxy.registerListener("p2", (granted, denied, result) -> calls.add(granted + " " + denied + " " + result));
        PermissionActivityProxy empty = Robolectric.buildActivity(PermissionActivityProxy.class,
                new Intent().putExtra("activity_proxy_id", "p2")).setup().get();
        // An intent with no permission extras gives empty arrays and -1, although the result code
        // given is 0.
        shadowOf(empty).callOnActivityResult(0, 0, new Intent());
        assertEquals("[] [] -1", calls.get(1));

        // the permission screen can't be opened: the listener hears -1 at once and the proxy closes
        PermissionActivityProxy.registerListener("p3", (granted, denied, result) -> calls.add(granted + " " + denied + " " + result));
        ActivityController<PermissionActivityProxy> failing = Robolectric.buildActivity(PermissionActivityProxy.class,
                new Intent().putExtra("activity_proxy_id", "p3").putExtra("pending_intent", PendingIntent.getActivity(
                        RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        // Set before setup so that sending the pending intent fails while the proxy is being
        // created.
        shadowOf(failing.get()).setThrowIntentSenderException(true);
        failing.setup();
        assertEquals("[] [] -1", calls.get(2));
        // isFinishing shows the proxy closed itself after the failure.
        assertTrue(failing.get().isFinishing());
    }

    @Test
    public void aCoreMessagesCopyIsIndependent() {
        NstackxCoreMsg msg = new NstackxCoreMsg();
        // The arrays are assigned directly so the test can change them after copying.
        msg.mFileNameList = new String[]{"a"};
        msg.mByteUserData = new byte[]{1, 2, 3};
        msg.mTotalBytes = 2;
        msg.mSessionId = 5;
        NstackxCoreMsg copy = msg.cloneWifiTransferCallback();
        // Changing the source after the copy must leave the copy's values as they were.
        msg.mFileNameList[0] = "changed";
        msg.mByteUserData[0] = 9;
        assertEquals("a", copy.getFileNames()[0]);
        // An mTotalBytes of 2 limits the copied user data to its first two bytes.
        assertArrayEquals(new byte[]{1, 2}, copy.getUserData());
        assertEquals(5, copy.getSessionId());
        msg.mTotalBytes = 0;
        // With mTotalBytes at 0 the copy carries no user data at all.
        assertNull(msg.cloneWifiTransferCallback().getUserData());
    }
}
