/*
 * Holds the fragment_linkpc views: a title bar obtained through the inherited include helper as a
 * NavigationBarModuleBinding, plus connect and detail buttons typed as plain View. All of them are
 * resolved once in the constructor.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import i5.NavigationBarModuleBinding;

/** Binding of layout fragment_linkpc (hand-written, like every binding of this build). */
public abstract class FragmentLinkpcBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;
    public final View connectButton;
    public final View detailButton;

    protected FragmentLinkpcBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = include(root, R.id.title_bar);
        connectButton = root.findViewById(R.id.connect_button);
        detailButton = root.findViewById(R.id.detail_button);
    }
}
