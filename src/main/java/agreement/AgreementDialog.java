package agreement;

import android.content.Context;

import com.tc.library.AppSetting;
import com.zenvarix.ovh.ui.dialog.DialogPrivacy;

import global.AppGlobals;
import util.SettingStore;

/**
 * The user agreement gate: shows DialogPrivacy, stores the choice in the AppSetting and tells the
 * callback.
 */
public class AgreementDialog {
    public interface Callback {
        void onAgree();

        void onCancel();
    }

    public static DialogPrivacy showDialog(Callback callback, Context context) {
        DialogPrivacy dialog = create(callback, context);
        dialog.show();
        return dialog;
    }

    public static DialogPrivacy create(Callback callback, Context context) {
        DialogPrivacy dialog = new DialogPrivacy(context);
        dialog.setCancelable(false);
        dialog.setOnClickListener(() -> {
            // DialogPrivacy stores which button was pressed under this name and key.
            boolean agreed = context.getSharedPreferences("sjkl", Context.MODE_PRIVATE).getBoolean("privacy_policy", false);
            AppSetting setting = AppGlobals.instance.setting;
            setting.setUserAgreement(agreed);
            SettingStore.save(context, setting);
            if (agreed) callback.onAgree();
            else callback.onCancel();
        });
        return dialog;
    }
}
