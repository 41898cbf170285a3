package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import i5.NavigationBarModuleBinding;

/** Binding of layout fragment_scan (hand-written, like every binding of this build). */
public abstract class FragmentScanBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;

    protected FragmentScanBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = include(root, R.id.title_bar);
    }
}
