/*
 * Public constructor that takes the root first and passes both arguments to the superclass in its
 * (component, root) order.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NavigationBarBinding extends i5.NavigationBarBinding {
    public NavigationBarBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
