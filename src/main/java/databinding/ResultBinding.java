/*
 * Binding of the result screen: once the base constructor has tagged the root, it looks up the
 * title group and the two texts a single time, so the final fields are never re-read.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_result (hand-written, like every binding of this build). */
public abstract class ResultBinding extends SimpleBinding {
    public final TitleLayoutBinding titleLayout;
    public final TextView resultText;
    public final TextView tipText;

    protected ResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        // TitleLayoutBinding is a plain holder, not a ViewDataBinding, so it is built directly
        // instead of through include.
        titleLayout = new TitleLayoutBinding(root.findViewById(R.id.title_layout));
        resultText = root.findViewById(R.id.result_text);
        tipText = root.findViewById(R.id.tip_text);
    }
}
