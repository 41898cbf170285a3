/*
 * Holds the activity_switch_file views, each looked up once from the root in the constructor; an
 * id missing from the layout leaves its field null. The screen has a content layout and a separate
 * waiting layout, both held as plain View references.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout activity_switch_file (hand-written, like every binding of this build). */
public abstract class ActivitySwitchFileBinding extends SimpleBinding {
    public final NavigationLayoutBinding navigationLayout;
    public final View contentLayout;
    /**
     * The six category rows, image through contacts, are TextViews, so their text can be set
     * directly without a cast.
     */
    public final TextView imageItem;
    public final TextView videoItem;
    public final TextView musicItem;
    public final TextView fileItem;
    public final TextView appItem;
    public final TextView contactsItem;
    /**
     * The two info lines and the send button are TextViews as well.
     */
    public final TextView firstInfoText;
    public final TextView secondInfoText;
    public final TextView sendButton;
    public final View waitingLayout;

    protected ActivitySwitchFileBinding(DataBindingComponent component, View root) {
        super(component, root);
        navigationLayout = new NavigationLayoutBinding(root.findViewById(R.id.navigation_layout));
        contentLayout = root.findViewById(R.id.content_layout);
        imageItem = root.findViewById(R.id.image_item);
        videoItem = root.findViewById(R.id.video_item);
        musicItem = root.findViewById(R.id.music_item);
        fileItem = root.findViewById(R.id.file_item);
        appItem = root.findViewById(R.id.app_item);
        contactsItem = root.findViewById(R.id.contacts_item);
        firstInfoText = root.findViewById(R.id.first_info_text);
        secondInfoText = root.findViewById(R.id.second_info_text);
        sendButton = root.findViewById(R.id.send_button);
        waitingLayout = root.findViewById(R.id.waiting_layout);
    }
}
