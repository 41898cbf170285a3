/*
 * Public constructor with the root first, passing both arguments to the superclass in (component,
 * root) order.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrivacyActivityBinding extends i5.PrivacyBinding {
    public PrivacyActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
