/*
 * Builds its view in code: a single TextView holding the policy text from
 * PrivacyActivity.getPolicyText, set as is without HTML parsing.
 */
package o5;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvarix.ovh.ui.main.PrivacyActivity;

/** The app's privacy policy as scrolling text. */
public class PrivacyPolicyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        text.setText(PrivacyActivity.getPolicyText());
        // LinkMovementMethod makes link spans in the text clickable and, as a
        // ScrollingMovementMethod, also lets the text scroll.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return text;
    }
}
