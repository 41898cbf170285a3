/*
 * Drives the sending side. startScan opens the Nearby engines, scans under the app's package name
 * and asks the first endpoint found to connect; NearbyLink's callback records the peer once the
 * connection is up. startSession takes a snapshot of pending, sends a begin message with the
 * count, and then for each item sends either a contacts message or a file message followed by the
 * file's Data. The ids that must finish are kept in items, and each successful update for one of
 * them closes a file's descriptor and posts progress on the bus. sent and items carry over between
 * sessions until resetSession clears them.
 */
package connect;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.hms.nearby.IoUtils;
import com.huawei.hms.nearby.discovery.Policy;
import com.huawei.hms.nearby.discovery.ScanEndpointCallback;
import com.huawei.hms.nearby.discovery.ScanEndpointInfo;
import com.huawei.hms.nearby.discovery.ScanOption;
import com.huawei.hms.nearby.transfer.Data;
import com.huawei.hms.nearby.transfer.DataCallback;
import com.huawei.hms.nearby.transfer.TransferStateUpdate;
import com.prilevan.switcher.ui.send.ActivityContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bus.EventBus;
import core.TransferData;
import data.PrimaryItem;
import event.TransferEvent;
import global.AppGlobals;
import model.AppItem;
import model.FileItem;

/**
 * The sender's side of a link (Main2Activity.connectionManager): finds the receiver, connects, and
 * sends what LoadFilesTask queued, each file after a message that names it.
 */
public class ConnectionManager extends NearbyLink {
    /** Told when the other phone is found. */
    public interface Listener {
        void onPeerFound(String name);
    }

    /** A message between the two sides: begin (total), file (folder, name, dataId) or contacts. */
    public static class Message {
        /**
         * kind decides which other fields are filled: "begin" fills total, "file" fills folder,
         * name and dataId, and "contacts" fills contacts. Gson leaves the rest at their defaults.
         */
        public String kind;
        public int total;
        public String folder;
        public String name;
        public long dataId;
        public PrimaryItem contacts;
    }

    /** What the next session sends, in order. */
    public final ArrayList<Object> pending = new ArrayList<>();
    /** The Data that each complete one item, by id (a file's, to close once it is sent). */
    private final Map<Long, Data> items = new HashMap<>();
    /**
     * sent counts items whose transfer succeeded; total starts as the queue size and drops by one
     * for each file that cannot be opened.
     */
    private int sent;
    private int total;

    public ConnectionManager(Context context) {
        super(context);
    }

    public void startScan() {
        openEngines();
        ScanOption option = new ScanOption.Builder().setPolicy(Policy.POLICY_P2P).build();
        discovery.startScan(context.getPackageName(), new ScanEndpointCallback() {
            @Override
            public void onFound(String endpointId, ScanEndpointInfo info) {
                // Scanning stops at the first endpoint found, so only that endpoint is asked to
                // connect.
                discovery.stopScan();
                if (listener != null) listener.onPeerFound(info.getName());
                // The request carries this phone's device name; accepting the connection and
                // recording the peer happen in connectCallback.
                discovery.requestConnect(AppGlobals.instance.appInfo.deviceName, info.getServiceId(), connectCallback)
                        .addOnFailureListener(NearbyLink::fail);
            }

            @Override
            public void onLost(String endpointId) {
            }
        }, option).addOnFailureListener(NearbyLink::fail);
    }

    public void resetSession() {
        items.clear();
        sent = 0;
        total = 0;
    }

    /** Sends every queued item; progress goes on the bus as TransferEvent. */
    public void startSession() {
        openEngines();
        ArrayList<Object> queue;
        // The copy is taken under the pending lock, so later changes to pending do not reach this
        // session's loop.
        synchronized (pending) {
            queue = new ArrayList<>(pending);
        }
        total = queue.size();
        Message begin = new Message();
        begin.kind = "begin";
        begin.total = total;
        // The begin message is queued ahead of every item and carries the count before any file is
        // found unreadable.
        send(begin);
        for (Object item : queue) {
            Message message = new Message();
            if (item instanceof PrimaryItem) {
                message.kind = "contacts";
                message.contacts = (PrimaryItem) item;
                // A contacts item is finished when its own message is delivered, so the message's
                // id is tracked with no Data to close.
                items.put(send(message), null);
                continue;
            }
            FileItem file = (FileItem) item;
            // The category chooses both the folder named to the receiver and where the send is
            // recorded.
            int category = TransferData.categoryOf(file);
            try {
                // Opening a missing file throws FileNotFoundException; the catch then removes the
                // item from total and sends nothing for it.
                Data data = Data.fromFile(new File(file.path));
                message.kind = "file";
                message.folder = ActivityContainer.folderOf(category);
                // an app's APK is saved under the app's name
                message.name = file instanceof AppItem ? file.name + ".apk" : file.name;
                message.dataId = data.getId();
                // The message carries the file's Data id, which the receiver uses to match the
                // name to the file.
                send(message);
                // The id is stored before sendData so that a quick success update still finds it
                // in items.
                items.put(data.getId(), data);
                transfer.sendData(peerId, data).addOnFailureListener(NearbyLink::fail);
                // The path is recorded as soon as the Data is handed to the engine, before the
                // transfer finishes.
                ActivityContainer.recordSent(context, category, file.path);
            } catch (FileNotFoundException e) {
                total--;
            }
        }
        // When nothing can be sent, no update will ever count, so a 0-of-0 completion is posted at
        // once.
        if (total == 0) EventBus.getDefault().post(new TransferEvent(true, 0, 0));
    }

    private long send(Message message) {
        // Each message becomes a UTF-8 JSON bytes payload; its id lets the caller track delivery.
        Data data = Data.fromBytes(new Gson().toJson(message).getBytes(StandardCharsets.UTF_8));
        transfer.sendData(peerId, data).addOnFailureListener(NearbyLink::fail);
        return data.getId();
    }

    @Override
    protected DataCallback dataCallback() {
        return new DataCallback() {
            @Override
            public void onReceived(String endpointId, Data data) {
            }

            @Override
            public void onTransferUpdate(String endpointId, TransferStateUpdate update) {
                // Only successful updates for tracked ids count, and remove drops the id, so a
                // repeated success for the same id counts nothing more.
                if (update.getStatus() == TransferStateUpdate.STATUS_SUCCESS && items.containsKey(update.getDataId())) {
                    Data data = items.remove(update.getDataId());
                    // The entry is null for contacts and for begin-free tracked messages; only
                    // file entries have a descriptor to close.
                    if (data != null) IoUtils.closeQuietly(data.asFile().asParcelFileDescriptor());
                    sent++;
                    // true marks the sending side, where SessionManager posts false; with total 3
                    // the events read 1/3, 2/3, then 3/3.
                    EventBus.getDefault().post(new TransferEvent(true, sent, total));
                }
            }
        };
    }
}
