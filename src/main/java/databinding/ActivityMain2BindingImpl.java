/*
 * Concrete activity_main2 binding, handing root and component to the base in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMain2BindingImpl extends ActivityMain2Binding {
    public ActivityMain2BindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
