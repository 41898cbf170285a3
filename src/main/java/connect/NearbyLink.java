package connect;

import android.content.Context;

import com.huawei.hms.nearby.Nearby;
import com.huawei.hms.nearby.discovery.ConnectCallback;
import com.huawei.hms.nearby.discovery.ConnectInfo;
import com.huawei.hms.nearby.discovery.ConnectResult;
import com.huawei.hms.nearby.discovery.DiscoveryEngine;
import com.huawei.hms.nearby.transfer.DataCallback;
import com.huawei.hms.nearby.transfer.TransferEngine;

import bus.EventBus;
import event.ConnectEvent;
import events.NavigationEvent;
import tasks.TransferTask;

/**
 * What both sides of a link share: the Nearby engines, accepting the connection, ConnectEvent once
 * it is up and a NavigationEvent for the main screen when Nearby fails.
 */
public abstract class NearbyLink {
    public Context context;
    public ConnectionManager.Listener listener;
    protected DiscoveryEngine discovery;
    protected TransferEngine transfer;
    protected String peerId;
    private String peerName;

    protected NearbyLink(Context context) {
        this.context = context;
    }

    protected abstract DataCallback dataCallback();

    /** Called when the other side asks to connect. */
    protected void onPeerAsks(String name) {
    }

    protected void openEngines() {
        if (discovery != null) return;
        discovery = Nearby.getDiscoveryEngine(context);
        transfer = Nearby.getTransferEngine(context);
    }

    protected final ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onEstablish(String endpointId, ConnectInfo connectInfo) {
            peerName = connectInfo.getEndpointName();
            onPeerAsks(peerName);
            discovery.acceptConnect(endpointId, dataCallback()).addOnFailureListener(NearbyLink::fail);
        }

        @Override
        public void onResult(String endpointId, ConnectResult result) {
            if (result.getStatusCode() != ConnectResult.STATUS_SUCCESS) {
                fail(result.getStatusCode());
                return;
            }
            peerId = endpointId;
            EventBus.getDefault().post(new ConnectEvent(peerName));
        }

        @Override
        public void onDisconnected(String endpointId) {
            peerId = null;
        }
    };

    /** Tells the main screen: missing permissions as a dialog with the steps, others as a toast. */
    protected static void fail(int statusCode) {
        NavigationEvent event = statusCode == TransferTask.STATUS_MISSING_PERMISSION
                ? NavigationEvent.dialog("缺少权限，错误码：", null, true) : NavigationEvent.error(statusCode, "连接失败");
        event.iconResId = statusCode;
        EventBus.getDefault().post(event);
    }

    public void release() {
        if (discovery == null) return;
        discovery.stopScan();
        discovery.stopBroadcasting();
        discovery.disconnectAll();
        peerId = null;
    }
}
