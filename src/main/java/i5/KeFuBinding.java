/*
 * Binding with an included title bar and two buttons, each looked up once in the constructor after
 * the base tags the root; both buttons are kept as plain views.
 */
package i5;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import databinding.SimpleBinding;

/** Binding of layout activity_set_font_style (hand-written, like every binding of this build). */
public abstract class KeFuBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;
    public final View otherKefuButton;
    public final View wxKefuButton;

    protected KeFuBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The title bar comes through include, so it is the included layout's binding.
        titleBar = include(root, R.id.title_bar);
        otherKefuButton = root.findViewById(R.id.other_kefu_button);
        wxKefuButton = root.findViewById(R.id.wx_kefu_button);
    }
}
