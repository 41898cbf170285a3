/*
 * Holds the fragment_image views: a RecyclerView and a separate emptyText TextView, both resolved
 * once from the root in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvarix.ovh.R;

/** Binding of layout fragment_image (hand-written, like every binding of this build). */
public abstract class FragmentImageBinding extends SimpleBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    protected FragmentImageBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyText = root.findViewById(R.id.empty_text);
    }
}
