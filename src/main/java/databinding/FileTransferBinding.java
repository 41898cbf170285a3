/*
 * Holds the activity_file_transfer views, resolved once from the root in the constructor. These
 * are a title layout wrapped in TitleLayoutBinding, a status line, a ProgressBar, and three
 * TextViews for sender stats, sender detail and receiver info.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_file_transfer (hand-written, like every binding of this build). */
public abstract class FileTransferBinding extends SimpleBinding {
    public final TitleLayoutBinding titleLayout;
    public final TextView statusText;
    /**
     * The ProgressBar is typed as such, so its progress and max can be set without a cast.
     */
    public final ProgressBar progressBar;
    public final TextView senderStats;
    public final TextView senderDetail;
    public final TextView receiverInfo;

    protected FileTransferBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleLayout = new TitleLayoutBinding(root.findViewById(R.id.title_layout));
        statusText = root.findViewById(R.id.status_text);
        progressBar = root.findViewById(R.id.progress_bar);
        senderStats = root.findViewById(R.id.sender_stats);
        senderDetail = root.findViewById(R.id.sender_detail);
        receiverInfo = root.findViewById(R.id.receiver_info);
    }
}
