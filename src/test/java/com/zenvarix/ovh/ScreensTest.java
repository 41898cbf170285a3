/*
 * Checks the text screens, the privacy dialog's stored choice, the HTTP helper and two list
 * adapters, each on its own Robolectric objects. Screens are searched through their view trees
 * with shows, or read with text. The HTTP test runs the JDK's built-in HTTP server on loopback, so
 * HttpUtil.httpGet meets a real 200, a 404 and a stopped server. The adapters are driven by hand,
 * creating and binding holders without a RecyclerView.
 */
package com.zenvarix.ovh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prilevan.switcher.AppTest;
import com.sun.net.httpserver.HttpServer;
import com.zenvarix.ovh.ad.HttpUtil;
import com.zenvarix.ovh.service.AppProcessInfo;
import com.zenvarix.ovh.ui.adapter.SafeAdapter;
import com.zenvarix.ovh.ui.bean.SafeInfo;
import com.zenvarix.ovh.ui.dialog.DialogPrivacy;
import com.zenvarix.ovh.ui.fragment.ApkTitleAdapter;
import com.zenvarix.ovh.ui.main.AboutActivity;
import com.zenvarix.ovh.ui.main.LicenseAgreementActivity;
import com.zenvarix.ovh.ui.main.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ScreensTest extends AppTest {
    private static boolean shows(View view, String text) {
        // Depth-first search: a TextView matches when its text contains the wanted part, and a
        // ViewGroup matches when any child does. Other views never match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aboutLicenceAndPrivacyShowTheirTexts() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about screen is searched from the decor view down, so no view id has to be named.
        assertTrue(shows(about.getWindow().getDecorView(), "换机互传助手"));
        LicenseAgreementActivity licence = Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get();
        assertTrue(text(licence, R.id.tv_agreement).contains("七、示例工作室拥有对以上各项条款和内容的最终解释权"));
        licence.findViewById(R.id.iv_back).performClick();
        assertTrue(licence.isFinishing());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(text(privacy, R.id.tv_privacy).contains("换机互传隐私政策"));
        // no empty title bar with a dead back arrow above the working one
        assertEquals(View.GONE, privacy.findViewById(R.id.title_bar).getVisibility());
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void thePrivacyDialogStoresTheChoice() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] calls = {0};
        DialogPrivacy dialog = new DialogPrivacy(host);
        // The listener only counts calls. The second dialog gets none, so the final count of 1
        // comes from the first dialog's right button alone.
        dialog.setOnClickListener(() -> calls[0]++);
        dialog.show();
        dialog.findViewById(R.id.btn_right).performClick();
        // The right button writes privacy_policy true into the sjkl preferences and dismisses the
        // dialog.
        assertTrue(host.getSharedPreferences("sjkl", Context.MODE_PRIVATE).getBoolean("privacy_policy", false));
        assertFalse(dialog.isShowing());
        DialogPrivacy again = new DialogPrivacy(host);
        again.show();
        again.findViewById(R.id.btn_cancel).performClick();
        // The key already holds true from the first dialog, so reading false proves the cancel
        // button overwrote it.
        assertFalse(host.getSharedPreferences("sjkl", Context.MODE_PRIVATE).getBoolean("privacy_policy", true));
        assertEquals(1, calls[0]);
    }

    @Test
    public void httpGetGivesTheBodyOfA200AndNothingElse() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ok", exchange -> {
            byte[] body = "a\nb".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        http.start();
        String base = "http://localhost:" + http.getAddress().getPort();
        // httpGet drops the line break, so the body a\nb comes back as ab. A 404, and a request
        // after stop, both give null.
        assertEquals("ab", HttpUtil.httpGet(base + "/ok", null, null));
        assertNull(HttpUtil.httpGet(base + "/missing", null, null));
        http.stop(0);
        assertNull(HttpUtil.httpGet(base + "/ok", null, null));
        // toConvertString also drops both \r\n and \n, joining the lines.
        assertEquals("line1line2", HttpUtil.toConvertString(new ByteArrayInputStream("line1\r\nline2\n".getBytes())));
    }

    @Test
    public void theSafetyAndRunningAppAdaptersBindTheirRows() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // A status 1 item binds with an animation running on img_ani, while a status 2 item binds
        // the other status text.
        SafeAdapter safe = new SafeAdapter(R.layout.item_safe, Arrays.asList(new SafeInfo("病毒扫描", 1), new SafeInfo("隐私检测", 2)));
        // Holders are made and bound directly through the adapter, with a bare FrameLayout as
        // their parent.
        BaseViewHolder scanning = safe.onCreateViewHolder(parent, 0);
        safe.onBindViewHolder(scanning, 0);
        assertEquals("病毒扫描", text(scanning.getView(R.id.tv_name)));
        assertEquals("扫描中", text(scanning.getView(R.id.tv_status)));
        ImageView loader = scanning.getView(R.id.img_ani);
        assertTrue(loader.getAnimation() != null);
        BaseViewHolder done = safe.onCreateViewHolder(parent, 0);
        safe.onBindViewHolder(done, 1);
        assertEquals("安全", text(done.getView(R.id.tv_status)));

        AppProcessInfo app = new AppProcessInfo();
        app.appName = "游戏";
        app.icon = new ColorDrawable(0xff00ff00);
        // The running-app row shows the very Drawable object it was given, and tv_size starts
        // selected until a tap on the row clears it.
        ApkTitleAdapter titles = new ApkTitleAdapter(Arrays.asList(app));
        BaseViewHolder row = titles.onCreateViewHolder(parent, 0);
        titles.onBindViewHolder(row, 0);
        assertEquals("游戏", text(row.getView(R.id.tv_name)));
        assertEquals(app.icon, ((ImageView) row.getView(R.id.img_icon)).getDrawable());
        assertTrue(row.getView(R.id.tv_size).isSelected());
        row.itemView.performClick();
        assertFalse(row.getView(R.id.tv_size).isSelected());
    }
}
