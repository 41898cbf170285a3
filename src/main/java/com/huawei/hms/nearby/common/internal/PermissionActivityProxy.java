/*
 * Acts as an invisible go-between that launches a permission screen from a PendingIntent and
 * reports the granted and denied permission names back to a callback. A caller first registers a
 * PermissionListener under a proxy id. It then starts this activity with that id and the
 * PendingIntent as extras. onCreate starts the intent sender for a result. onActivityResult reads
 * two string arrays, notifies the listener once, drops it from the shared static map and finishes.
 */
package com.huawei.hms.nearby.common.internal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hms.nearby.NearbyLogger;
import com.huawei.hms.nearby.framework.internal.SafeIntent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PermissionsActivityProxy is used to launch system request permission activity.
 *
 */
public class PermissionActivityProxy extends Activity {
    private static final String TAG = "PermissionActivityProxy";

    /**
     * Also passed to listeners as the success result code, so changing it changes what callers
     * see; onActivityResult checks for 0 directly.
     */
    private static final int REQUEST_CODE = 0;

    private String proxyId;

    /**
     * Shared by all instances and keyed by proxy id, so registration can happen before the
     * activity exists; each entry is removed once its result is delivered. ConcurrentHashMap
     * rejects a null id or listener with NullPointerException.
     */
    private static final Map<String, PermissionListener> LISTENERS = new ConcurrentHashMap<>();


    /**
     * when there is a permission request, register PermissionListener.
     *
     * @param proxyId  activity id
     * @param listener listener
     */
    public static void registerListener(String proxyId, PermissionListener listener) {
        // A second registration under the same id replaces the first listener, which then never
        // hears a result.
        LISTENERS.put(proxyId, listener);
    }

    private static void notifyListener(String proxyId, List<String> grantedList, List<String> deniedList, int result) {
        // Lookup only; the callers remove the entry after notifying, so each listener hears one
        // result.
        PermissionListener listener = LISTENERS.get(proxyId);
        if (listener != null) {
            listener.onResult(grantedList, deniedList, result);
        } else {
            NearbyLogger.info(TAG, "can't get listener");
        }
    }

    @Override
    public void finish() {
        try {
            super.finish();
            // Passing 0 for both animations closes the proxy with no exit transition; any
            // exception from finishing is logged and swallowed.
            overridePendingTransition(0, 0);
            NearbyLogger.info(TAG, "finish");
        } catch (Exception e) {
            NearbyLogger.error(TAG, "finish Exception");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NearbyLogger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE lets touches pass to the window beneath, and the translucent status
        // bar keeps the proxy unobtrusive.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        try {
            Intent intent = this.getIntent();
            if (null == intent) {
                NearbyLogger.error(TAG, "getIntent is null,end this Create!");
                return;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            proxyId = safeIntent.getStringExtra("activity_proxy_id");
            PendingIntent pendingIntent = safeIntent.getParcelableExtra("pending_intent");
            // With a missing id or PendingIntent it returns without launching anything or
            // notifying a listener.
            if (TextUtils.isEmpty(proxyId) || pendingIntent == null) {
                return;
            }
            // The outcome arrives in onActivityResult with request code 0; null and the three
            // zeros mean no fill-in intent and no flag changes.
            this.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE, null, 0, 0, 0);
        } catch (ClassCastException | BadParcelableException | IntentSender.SendIntentException e) {
            NearbyLogger.error(TAG, e.getMessage());
            // No permission screen opens: the listener hears -1 now, as for an empty result.
            if (proxyId != null) {
                notifyListener(proxyId, Collections.emptyList(), Collections.emptyList(), -1);
                LISTENERS.remove(proxyId);
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NearbyLogger.info(TAG, "onActivityResult");
        // Results for any other request code are ignored, leaving the listener registered.
        if (requestCode != 0) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(data);
        String[] grantedPermissions = safeIntent.getStringArrayExtra("granted_permissions");
        String[] deniedPermissions = safeIntent.getStringArrayExtra("denied_permissions");
        // Both arrays must be present to report success. For example, granted {CAMERA} with denied
        // {} gives result 0 with those lists, while a missing denied array gives two empty lists
        // and -1. resultCode is not consulted.
        if (grantedPermissions != null && deniedPermissions != null) {
            notifyListener(proxyId, Arrays.asList(grantedPermissions), Arrays.asList(deniedPermissions), REQUEST_CODE);
        } else {
            notifyListener(proxyId, Collections.emptyList(), Collections.emptyList(), -1);
        }
        // Removed after notifying so the id can be reused and the map does not keep the listener.
        LISTENERS.remove(proxyId);
        finish();
    }

}
