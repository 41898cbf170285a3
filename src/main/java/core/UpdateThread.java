package core;

import android.net.Uri;

import com.google.gson.Gson;
import com.tc.library.api.PayNode;
import com.zenvarix.ovh.ad.HttpUtil;

import common.CommonUtils;
import global.AppGlobals;

/**
 * Fetches the pay node from the app's server and stores it.
 */
public class UpdateThread extends Thread {
    @Override
    public void run() {
        PayNode node = fetch("payNode?channel=" + Uri.encode(AppGlobals.instance.appInfo.channel), PayNode.class);
        if (node != null && node.isSuccess()) {
            AppGlobals.instance.setting.updatePayNote(node);
        }
    }

    /** GET on the server's base URL; null when there is no answer or it can't be read. */
    public static <T> T fetch(String pathAndQuery, Class<T> type) {
        String body = HttpUtil.httpGet(AppGlobals.instance.appInfo.serverUrl + pathAndQuery, null, null);
        try {
            return body == null ? null : new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            CommonUtils.logError(e);
            return null;
        }
    }
}
