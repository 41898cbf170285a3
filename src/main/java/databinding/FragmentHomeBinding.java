/*
 * Holds the fragment_home views, each looked up once from the root when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;

/** Binding of layout fragment_home (hand-written, like every binding of this build). */
public abstract class FragmentHomeBinding extends SimpleBinding {
    /**
     * The four entry points (new phone, old phone, cable and link to PC) are typed as plain View,
     * so the layout may use any view kind for them.
     */
    public final View newPhoneButton;
    public final View oldPhoneButton;
    public final View cableButton;
    public final View linkPcButton;
    public final View usageCard;
    /**
     * The device name is a TextView and the sender and receiver icons are ImageViews, so text and
     * images can be set without casts.
     */
    public final TextView deviceNameText;
    public final ImageView senderIcon;
    public final ImageView receiverIcon;

    protected FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        newPhoneButton = root.findViewById(R.id.new_phone_button);
        oldPhoneButton = root.findViewById(R.id.old_phone_button);
        cableButton = root.findViewById(R.id.cable_button);
        linkPcButton = root.findViewById(R.id.link_pc_button);
        usageCard = root.findViewById(R.id.usage_card);
        deviceNameText = root.findViewById(R.id.device_name_text);
        senderIcon = root.findViewById(R.id.sender_icon);
        receiverIcon = root.findViewById(R.id.receiver_icon);
    }
}
