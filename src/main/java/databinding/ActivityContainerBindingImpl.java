/*
 * Concrete activity_container binding, passing root and component to the base in its
 * component-first order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityContainerBindingImpl extends ActivityContainerBinding {
    public ActivityContainerBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
