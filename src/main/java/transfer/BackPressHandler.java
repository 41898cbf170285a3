package transfer;

import androidx.activity.OnBackPressedCallback;
import common.AppUtils;

import global.AppGlobals;

/** Back during a transfer stays on the screen; the title bar's back button leaves it. */
public class BackPressHandler extends OnBackPressedCallback {
    public BackPressHandler() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
        AppUtils.showToast(AppGlobals.instance.context, "正在传输，请点左上角返回");
    }
}
