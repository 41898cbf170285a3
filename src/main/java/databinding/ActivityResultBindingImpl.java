/*
 * Concrete form of ResultBinding, handing root and component to its constructor in component-first
 * order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityResultBindingImpl extends ResultBinding {
    public ActivityResultBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
