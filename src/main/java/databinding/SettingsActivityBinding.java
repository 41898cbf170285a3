/*
 * Binding of the settings screen: after the base constructor tags the root, it resolves the
 * included title bar and three buttons once. The lock button is kept as a TextView, the other two
 * as plain views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import i5.NavigationBarModuleBinding;

/** Binding of layout settings_activity (hand-written, like every binding of this build). */
public abstract class SettingsActivityBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;
    public final TextView lockButton;
    public final View policyButton;
    public final View licenseButton;

    protected SettingsActivityBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The title bar is an included layout, so include returns that layout's own binding rather
        // than a bare view.
        titleBar = include(root, R.id.title_bar);
        lockButton = root.findViewById(R.id.lock_button);
        policyButton = root.findViewById(R.id.policy_button);
        licenseButton = root.findViewById(R.id.license_button);
    }
}
