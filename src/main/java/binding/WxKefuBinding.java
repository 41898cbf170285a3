/*
 * Public constructor, root first, passing both arguments to the superclass as (component, root).
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class WxKefuBinding extends i5.WxKefuBinding {
    public WxKefuBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
