package i5;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import databinding.SimpleBinding;

/** Binding of layout merge_navigation_bar_module (hand-written, like every binding of this build). */
public abstract class NavigationBarModuleBinding extends SimpleBinding {
    public final NavigationBarBinding titleView;

    protected NavigationBarModuleBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleView = include(root, R.id.title_view);
    }
}
