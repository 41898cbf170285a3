/*
 * Concrete activity_file_transfer binding, passing root and component to FileTransferBinding in
 * component-first order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFileTransferBindingImpl extends FileTransferBinding {
    public ActivityFileTransferBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
