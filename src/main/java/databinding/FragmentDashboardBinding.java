/*
 * Holds the four dashboard buttons of layout fragment_home_record (send, receive, setting and
 * record), looked up once from the root. They are typed as plain View, so any view kind in the
 * layout fits.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout fragment_home_record (hand-written, like every binding of this build). */
public abstract class FragmentDashboardBinding extends SimpleBinding {
    public final View sendButton;
    public final View receiveButton;
    public final View settingButton;
    public final View recordButton;

    protected FragmentDashboardBinding(DataBindingComponent component, View root) {
        super(component, root);
        sendButton = root.findViewById(R.id.send_button);
        receiveButton = root.findViewById(R.id.receive_button);
        settingButton = root.findViewById(R.id.setting_button);
        recordButton = root.findViewById(R.id.record_button);
    }
}
