/*
 * Public constructor taking the root first; it hands both arguments to the superclass as
 * (component, root).
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NavigationBarModuleBinding extends i5.NavigationBarModuleBinding {
    public NavigationBarModuleBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
