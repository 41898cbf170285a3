/*
 * Concrete navigation bar binding; its back-click wiring comes from the base constructor it calls.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AppMergeNavigationBarModuleBindingImpl extends AppMergeNavigationBarModuleBinding {
    public AppMergeNavigationBarModuleBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
