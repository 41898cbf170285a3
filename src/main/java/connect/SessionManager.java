/*
 * Drives the receiving side. startBroadcast advertises this phone under its device name and a
 * service id, and NearbyLink's callback accepts the sender using the callback built here. Byte
 * payloads are JSON messages: begin resets the count, file records the name and folder for a later
 * Data id, and contacts are written at once. File payloads are held by id until their transfer
 * ends and are then moved into their folder. Each finished item goes through itemDone, which
 * reports progress to the listener and the bus and reports the result once the count reaches
 * total.
 */
package connect;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.hms.nearby.IoUtils;
import com.huawei.hms.nearby.discovery.BroadcastOption;
import com.huawei.hms.nearby.discovery.Policy;
import com.huawei.hms.nearby.transfer.Data;
import com.huawei.hms.nearby.transfer.DataCallback;
import com.huawei.hms.nearby.transfer.TransferStateUpdate;
import com.prilevan.switcher.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import bus.EventBus;
import common.CommonUtils;
import event.TransferEvent;
import global.AppGlobals;

/**
 * The receiver's side of a link (Main2Activity.sessionManager): makes the phone findable, accepts
 * the sender and saves what arrives under App.getSavePath() (contacts in contacts.json).
 */
public class SessionManager extends NearbyLink {
    public interface ProgressListener {
        void onProgress(int received, int total);
    }

    public interface ResultListener {
        void onResult(int received);
    }

    public static final String CONTACTS_FILE = "contacts.json";
    public ProgressListener progressListener;
    public ResultListener resultListener;
    private String packageName;
    /**
     * Holds file messages keyed by the Data id of the file each one names; entries are removed
     * when that transfer ends.
     */
    private final Map<Long, ConnectionManager.Message> expected = new HashMap<>();
    /**
     * Holds non-bytes payloads that have arrived but whose transfer has not yet ended, keyed by
     * id.
     */
    private final Map<Long, Data> files = new HashMap<>();
    private int received;
    /**
     * total is -1 until a begin message arrives, so resendState posts nothing before a session
     * starts.
     */
    private int total = -1;

    public SessionManager(Context context) {
        super(context);
    }

    /** The service the phone broadcasts: the app's package. */
    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public void startBroadcast() {
        openEngines();
        // Without a setPackage call, the service is this app's package, which matches the name the
        // sender's startScan looks for.
        String service = packageName == null ? context.getPackageName() : packageName;
        BroadcastOption option = new BroadcastOption.Builder().setPolicy(Policy.POLICY_P2P).build();
        discovery.startBroadcasting(AppGlobals.instance.appInfo.deviceName, service, connectCallback, option)
                .addOnFailureListener(NearbyLink::fail);
    }

    @Override
    protected void onPeerAsks(String name) {
        // The name reaches the screen before the connection is accepted.
        if (listener != null) listener.onPeerFound(name);
    }

    /** Posts the last progress again, for a screen that starts listening late. */
    public void resendState() {
        if (total >= 0) EventBus.getDefault().post(new TransferEvent(false, received, total));
    }

    private void itemDone() {
        received++;
        if (progressListener != null) progressListener.onProgress(received, total);
        EventBus.getDefault().post(new TransferEvent(false, received, total));
        // With total 2, the result fires when the second item finishes.
        if (received >= total && resultListener != null) resultListener.onResult(received);
    }

    @Override
    protected DataCallback dataCallback() {
        return new DataCallback() {
            @Override
            public void onReceived(String endpointId, Data data) {
                // Any payload other than bytes is kept by id and handled when onTransferUpdate
                // reports its end.
                if (data.getType() != Data.Type.BYTES) {
                    files.put(data.getId(), data);
                    return;
                }
                // Messages are the sender's ConnectionManager.Message objects encoded as UTF-8
                // JSON.
                ConnectionManager.Message message = new Gson().fromJson(new String(data.asBytes(), StandardCharsets.UTF_8), ConnectionManager.Message.class);
                if ("begin".equals(message.kind)) {
                    received = 0;
                    total = message.total;
                    // An empty session never reaches itemDone, so completion is posted here
                    // instead.
                    if (total == 0) EventBus.getDefault().post(new TransferEvent(false, 0, 0));
                } else if ("file".equals(message.kind)) {
                    // Only the name is stored here; the file is saved in onTransferUpdate, which
                    // needs both this entry and the payload.
                    expected.put(message.dataId, message);
                } else if ("contacts".equals(message.kind)) {
                    // Each contacts message overwrites contacts.json, and it counts as done even
                    // if writing fails.
                    try (Writer out = new FileWriter(new File(App.getSavePath(), CONTACTS_FILE))) {
                        new Gson().toJson(message.contacts, out);
                    } catch (IOException e) {
                        CommonUtils.logError(e);
                    }
                    itemDone();
                }
            }

            @Override
            public void onTransferUpdate(String endpointId, TransferStateUpdate update) {
                // a file's bookkeeping stays until its transfer ends
                if (update.getStatus() == TransferStateUpdate.STATUS_TRANSFER_IN_PROGRESS) return;
                // Both entries are removed whatever the end status, so a failed file leaves
                // nothing behind and is not counted. A byte message's own update finds neither
                // entry and stops at the next check.
                Data data = files.remove(update.getDataId());
                ConnectionManager.Message message = expected.remove(update.getDataId());
                if (update.getStatus() != TransferStateUpdate.STATUS_SUCCESS || data == null || message == null) return;
                // The descriptor is closed before the file is moved.
                IoUtils.closeQuietly(data.asFile().asParcelFileDescriptor());
                File dir = new File(App.getSavePath(), message.folder);
                // mkdirs does nothing when the folder already exists.
                dir.mkdirs();
                try {
                    // For example, photo.jpg announced for folder X lands at the save path
                    // /X/photo.jpg; a file already there with that name is replaced.
                    Files.move(Data.File.javaFileOf(data.asFile()).toPath(), new File(dir, message.name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    CommonUtils.logError(e);
                }
                // The item counts even when the move failed.
                itemDone();
            }
        };
    }
}
