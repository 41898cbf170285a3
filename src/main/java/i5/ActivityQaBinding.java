/*
 * Binding of the questions-and-answers screen. After the base tags the root, the constructor
 * resolves the included title bar's binding and the list view once.
 */
package i5;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvarix.ovh.R;
import databinding.SimpleBinding;

/** Binding of layout activity_qa (hand-written, like every binding of this build). */
public abstract class ActivityQaBinding extends SimpleBinding {
    public final NavigationBarModuleBinding titleBar;
    public final RecyclerView recyclerView;

    protected ActivityQaBinding(DataBindingComponent component, View root) {
        super(component, root);
        // include binds the included layout, so titleBar is a binding, not a view.
        titleBar = include(root, R.id.title_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
