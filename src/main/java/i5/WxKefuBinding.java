package i5;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import databinding.SimpleBinding;

/** Binding of layout wx_kefu (hand-written, like every binding of this build). */
public abstract class WxKefuBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;

    protected WxKefuBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = include(root, R.id.title_bar);
    }
}
