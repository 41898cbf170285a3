/*
 * Public constructor, root first, handing both arguments to the superclass as (component, root).
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PsdActivityBinding extends i5.PsdBinding {
    public PsdActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
