/*
 * Concrete SettingsActivityBinding with nothing added; the constructor takes the root first and
 * passes it to the base after the component.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SettingsActivityBindingImpl extends SettingsActivityBinding {
    public SettingsActivityBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
