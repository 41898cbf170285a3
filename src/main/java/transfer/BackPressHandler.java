package transfer;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.k_2;

import global.AppGlobals;

/** Back during a transfer stays on the screen; the title bar's back button leaves it. */
public class BackPressHandler extends OnBackPressedCallback {
    public BackPressHandler() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
        k_2.S(AppGlobals.instance.context, "正在传输，请点左上角返回");
    }
}
