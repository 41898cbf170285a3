/*
 * Public constructor, root first, passing both arguments on to the superclass as (component,
 * root).
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OtherKefuBinding extends i5.OtherKefuBinding {
    public OtherKefuBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
