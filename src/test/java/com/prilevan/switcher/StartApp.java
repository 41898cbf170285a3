/*
 * Drives a launch from SplashActivity to Main2Activity against a local AppServer and prints each
 * screen's visible text. The privacy dialog is answered only when the splash shows it. The main
 * activity is then built from whatever intent the splash started once the looper has run two
 * seconds ahead. show gathers text through collect and, in native graphics mode, also renders the
 * root view into a PNG under target/screens.
 */
package com.prilevan.switcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.prilevan.switcher.ui.SplashActivity;
import com.zenvarix.ovh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import appserver.AppServer;
import global.AppGlobals;

/**
 * Starts the app as a device would: the launcher activity, the first-run dialog answered with
 * "agree", then the main screen; prints what each screen shows. Not part of the test run
 * (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = new AppServer("9.9");
        // The server URL is set before any activity starts, so requests made during launch reach
        // the local server.
        AppGlobals.instance.appInfo.serverUrl = server.url();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        show("SplashActivity", splash.getWindow().getDecorView());
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        // null when the splash did not add the dialog, in which case nothing needs answering.
        if (privacy != null) {
            Dialog dialog = privacy.getDialog();
            show("privacy dialog", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.btn_right).performClick();
        }
        // The next started activity is read only after this two-second advance, giving the
        // splash's delayed start time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building Main2Activity from the captured intent keeps any extras the splash passed.
        Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("Main2Activity", main.getWindow().getDecorView());
        server.stop();
    }

    private static void show(String screen, View root) throws IOException {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen + " ==\n" + texts);
        // with native graphics (-Drobolectric.graphicsMode=NATIVE, x86_64 only) a picture of the screen too
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        // Needs a laid-out root, because createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Spaces become underscores, so "privacy dialog" is written to
        // target/screens/privacy_dialog.png, relative to the working directory.
        File png = new File("target/screens/" + screen.replace(' ', '_') + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(" + png + ")");
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Empty TextViews, including empty buttons since Button extends TextView, add nothing.
        // Each non-empty one adds its text and a newline in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
