/*
 * Binding of the PIN entry screen: a back button, a tip text, four dots and eleven key texts, all
 * found once in the constructor after the base tags the root.
 */
package i5;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zenvarix.ovh.R;
import databinding.SimpleBinding;

/** Binding of layout activity_psd (hand-written, like every binding of this build). */
public abstract class PsdBinding extends SimpleBinding {
    /**
     * A plain view with no handler set here, unlike NavigationBarBinding, which wires Back itself.
     */
    public final View backButton;
    public final TextView tipText;
    /**
     * dot1 to dot4 are separate fields with no grouping, so any code that marks entered digits
     * must address each one by name.
     */
    public final View dot1;
    public final View dot2;
    public final View dot3;
    public final View dot4;
    /**
     * Eleven key texts. This binding attaches no listeners to them, so which digit or action each
     * key triggers is set elsewhere.
     */
    public final TextView keyButton1;
    public final TextView keyButton2;
    public final TextView keyButton3;
    public final TextView keyButton4;
    public final TextView keyButton5;
    public final TextView keyButton6;
    public final TextView keyButton7;
    public final TextView keyButton8;
    public final TextView keyButton9;
    public final TextView keyButton10;
    public final TextView keyButton11;

    /**
     * Each field is final and resolved with findViewById on the root, so an id missing from the
     * layout leaves that field null instead of failing here.
     */
    protected PsdBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        tipText = root.findViewById(R.id.tip_text);
        dot1 = root.findViewById(R.id.dot1);
        dot2 = root.findViewById(R.id.dot2);
        dot3 = root.findViewById(R.id.dot3);
        dot4 = root.findViewById(R.id.dot4);
        keyButton1 = root.findViewById(R.id.key_button1);
        keyButton2 = root.findViewById(R.id.key_button2);
        keyButton3 = root.findViewById(R.id.key_button3);
        keyButton4 = root.findViewById(R.id.key_button4);
        keyButton5 = root.findViewById(R.id.key_button5);
        keyButton6 = root.findViewById(R.id.key_button6);
        keyButton7 = root.findViewById(R.id.key_button7);
        keyButton8 = root.findViewById(R.id.key_button8);
        keyButton9 = root.findViewById(R.id.key_button9);
        keyButton10 = root.findViewById(R.id.key_button10);
        keyButton11 = root.findViewById(R.id.key_button11);
    }
}
