package com.huawei.hms.nearby;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.nearby.discovery.BroadcastOption;
import com.huawei.hms.nearby.discovery.ConnectCallback;
import com.huawei.hms.nearby.discovery.ConnectInfo;
import com.huawei.hms.nearby.discovery.ConnectOption;
import com.huawei.hms.nearby.discovery.ConnectResult;
import com.huawei.hms.nearby.discovery.DiscoveryEngine;
import com.huawei.hms.nearby.discovery.ScanEndpointCallback;
import com.huawei.hms.nearby.discovery.ScanEndpointInfo;
import com.huawei.hms.nearby.discovery.ScanOption;
import com.huawei.hms.nearby.transfer.Data;
import com.huawei.hms.nearby.transfer.DataCallback;
import com.huawei.hms.nearby.transfer.TransferEngine;
import com.huawei.hms.nearby.transfer.TransferStateUpdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TransferTask;

/**
 * Stand-in for HMS Core's Nearby service, a device service (Bluetooth and Wi-Fi discovery and
 * links) that can't be had here. It links the endpoints of this process: a scan finds the
 * broadcasting endpoints of its service id, a connection is made once both sides accept it, and
 * Data goes to the other end of the link (a file as a copy in the receiver's cache, with one progress
 * update before its success); a send to an unknown endpoint fails. Callbacks come on the main thread. As on a device, scanning and broadcasting need the location permission.
 */
public final class Nearby {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();

    private static final class Endpoint {
        final String id = "EP" + IDS.incrementAndGet();
        final Context context;
        String name;
        String serviceId;
        boolean broadcasting;
        ScanEndpointCallback scanCallback;
        ConnectCallback connectCallback;
        DataCallback dataCallback;
        Endpoint peer;
        boolean accepted;

        Endpoint(Context context) {
            this.context = context;
        }
    }

    public static DiscoveryEngine getDiscoveryEngine(Context context) {
        Endpoint endpoint = new Endpoint(context);
        ENDPOINTS.put(endpoint.id, endpoint);
        return new Discovery(endpoint);
    }

    public static TransferEngine getTransferEngine(Context context) {
        return new Transfer();
    }

    private static boolean located(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static final class Discovery extends DiscoveryEngine {
        private final Endpoint self;

        Discovery(Endpoint self) {
            this.self = self;
        }

        /**
         * BroadcastOption is ignored, so its connection policy has no effect here, unlike the
         * service.
         */
        @Override
        public TransferTask<Void> startBroadcasting(String endpointName, String serviceId, ConnectCallback callback, BroadcastOption options) {
            if (!located(self.context)) return TransferTask.failure(TransferTask.STATUS_MISSING_PERMISSION);
            self.name = endpointName;
            self.serviceId = serviceId;
            self.connectCallback = callback;
            self.broadcasting = true;
            for (Endpoint other : ENDPOINTS.values()) {
                ScanEndpointCallback scan = other.scanCallback;
                if (other != self && scan != null && serviceId.equals(other.serviceId)) {
                    MAIN.post(() -> scan.onFound(self.id, new ScanEndpointInfo(serviceId, endpointName)));
                }
            }
            return TransferTask.success();
        }

        @Override
        public void stopBroadcasting() {
            self.broadcasting = false;
        }

        /**
         * ScanOption is ignored here, unlike the service, which applies its policy.
         */
        @Override
        public TransferTask<Void> startScan(String serviceId, ScanEndpointCallback callback, ScanOption options) {
            if (!located(self.context)) return TransferTask.failure(TransferTask.STATUS_MISSING_PERMISSION);
            self.serviceId = serviceId;
            self.scanCallback = callback;
            for (Endpoint other : ENDPOINTS.values()) {
                if (other != self && other.broadcasting && serviceId.equals(other.serviceId)) {
                    MAIN.post(() -> callback.onFound(other.id, new ScanEndpointInfo(serviceId, other.name)));
                }
            }
            return TransferTask.success();
        }

        @Override
        public void stopScan() {
            self.scanCallback = null;
        }

        @Override
        public TransferTask<Void> requestConnectEx(String endpointName, String serviceId, ConnectCallback callback, ConnectOption option) {
            return requestConnect(endpointName, serviceId, callback);
        }

        /** Connects to the first endpoint broadcasting serviceId. */
        @Override
        public TransferTask<Void> requestConnect(String endpointName, String serviceId, ConnectCallback callback) {
            // The second argument is matched as a service id against the first unlinked
            // broadcaster, whereas the service takes the endpoint id found by a scan.
            for (Endpoint other : ENDPOINTS.values()) {
                if (other != self && other.broadcasting && other.peer == null && serviceId.equals(other.serviceId)) {
                    self.name = endpointName;
                    self.connectCallback = callback;
                    self.peer = other;
                    other.peer = self;
                    ConnectCallback remote = other.connectCallback;
                    MAIN.post(() -> {
                        callback.onEstablish(other.id, new ConnectInfo(other.name));
                        remote.onEstablish(self.id, new ConnectInfo(endpointName));
                    });
                    return TransferTask.success();
                }
            }
            return TransferTask.failure(ConnectResult.STATUS_CONNECT_REJECTED);
        }

        @Override
        public TransferTask<Void> acceptConnect(String endpointId, DataCallback dataCallback) {
            Endpoint peer = self.peer;
            if (peer == null || !peer.id.equals(endpointId)) return TransferTask.failure(ConnectResult.STATUS_CONNECT_REJECTED);
            self.dataCallback = dataCallback;
            self.accepted = true;
            if (peer.accepted) {
                ConnectCallback mine = self.connectCallback;
                ConnectCallback theirs = peer.connectCallback;
                MAIN.post(() -> {
                    mine.onResult(peer.id, new ConnectResult(ConnectResult.STATUS_SUCCESS));
                    theirs.onResult(self.id, new ConnectResult(ConnectResult.STATUS_SUCCESS));
                });
            }
            return TransferTask.success();
        }

        @Override
        public TransferTask<Void> rejectConnect(String endpointId) {
            // The endpoint id is ignored: whatever link this endpoint has is rejected, where the
            // service rejects only the named endpoint.
            Endpoint peer = self.peer;
            if (peer != null) {
                ConnectCallback mine = self.connectCallback;
                ConnectCallback theirs = peer.connectCallback;
                unlink(self);
                MAIN.post(() -> {
                    mine.onResult(peer.id, new ConnectResult(ConnectResult.STATUS_CONNECT_REJECTED));
                    theirs.onResult(self.id, new ConnectResult(ConnectResult.STATUS_CONNECT_REJECTED));
                });
            }
            return TransferTask.success();
        }

        @Override
        public void disconnect(String endpointId) {
            // The endpoint id is ignored and the whole link is dropped, unlike the service, which
            // closes only the named endpoint.
            disconnectAll();
        }

        @Override
        public void disconnectAll() {
            Endpoint peer = self.peer;
            if (peer == null) return;
            ConnectCallback theirs = peer.connectCallback;
            unlink(self);
            MAIN.post(() -> theirs.onDisconnected(self.id));
        }

        private static void unlink(Endpoint endpoint) {
            if (endpoint.peer != null) {
                endpoint.peer.peer = null;
                endpoint.peer.accepted = false;
            }
            endpoint.peer = null;
            endpoint.accepted = false;
        }
    }

    private static final class Transfer extends TransferEngine {
        @Override
        public TransferTask<Void> sendData(String endpointId, Data data) {
            Endpoint target = endpointId == null ? null : ENDPOINTS.get(endpointId);
            Endpoint from = target == null ? null : target.peer;
            if (from == null || !target.accepted || !from.accepted) return TransferTask.failure(ConnectResult.STATUS_CONNECT_REJECTED);
            IO.execute(() -> {
                Data received;
                long size;
                try {
                    received = copy(data, target.context);
                    size = data.getType() == Data.Type.FILE ? received.asFile().getSize()
                            : data.getType() == Data.Type.BYTES ? data.asBytes().length : 0;
                } catch (IOException e) {
                    TransferStateUpdate failed = new TransferStateUpdate(data.getId(), TransferStateUpdate.STATUS_FAILURE, 0, 0);
                    MAIN.post(() -> from.dataCallback.onTransferUpdate(endpointId, failed));
                    return;
                }
                TransferStateUpdate done = new TransferStateUpdate(data.getId(), TransferStateUpdate.STATUS_SUCCESS, size, size);
                // as the service does, a file's transfer reports its progress before its success
                TransferStateUpdate progress = new TransferStateUpdate(data.getId(), TransferStateUpdate.STATUS_TRANSFER_IN_PROGRESS, size, size / 2);
                MAIN.post(() -> {
                    target.dataCallback.onReceived(from.id, received);
                    if (data.getType() == Data.Type.FILE) {
                        target.dataCallback.onTransferUpdate(from.id, progress);
                        from.dataCallback.onTransferUpdate(endpointId, progress);
                    }
                    target.dataCallback.onTransferUpdate(from.id, done);
                    from.dataCallback.onTransferUpdate(endpointId, done);
                });
            });
            return TransferTask.success();
        }

        @Override
        public TransferTask<Void> sendData(List<String> endpointIds, Data data) {
            for (String id : endpointIds) {
                TransferTask<Void> task = sendData(id, data);
                if (!task.isSuccessful()) return task;
            }
            return TransferTask.success();
        }

        @Override
        public TransferTask<Void> cancelDataTransfer(long dataId) {
            // Does nothing and reports success, whereas the service cancels the transfer in
            // progress.
            return TransferTask.success();
        }

        /** The Data as the receiver gets it: the same bytes, or a file copied into its cache. */
        private static Data copy(Data data, Context receiver) throws IOException {
            if (data.getType() == Data.Type.BYTES) return Data.ofBytes(data.asBytes(), data.getId());
            File dir = new File(receiver.getCacheDir(), "nearby");
            dir.mkdirs();
            File copy = new File(dir, String.valueOf(data.getId()));
            try (InputStream in = data.getType() == Data.Type.FILE
                    ? new FileInputStream(Data.File.javaFileOf(data.asFile())) : data.asStream().asInputStream();
                 FileOutputStream out = new FileOutputStream(copy)) {
                in.transferTo(out);
            }
            if (data.getType() == Data.Type.FILE) return Data.ofFile(Data.File.open(copy, copy.length()), data.getId());
            return Data.ofStream(Data.Stream.ofInputStream(Files.newInputStream(copy.toPath())), data.getId());
        }
    }
}
