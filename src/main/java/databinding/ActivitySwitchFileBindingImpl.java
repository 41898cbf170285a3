/*
 * Concrete activity_switch_file binding, handing root and component to the base in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySwitchFileBindingImpl extends ActivitySwitchFileBinding {
    public ActivitySwitchFileBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
