/*
 * Builds its view in code: a single TextView holding the licence text from
 * LicenseAgreementActivity, rendered as HTML and scrollable inside the view.
 */
package o5;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvarix.ovh.ui.main.LicenseAgreementActivity;

/** The app's user licence as scrolling text. */
public class LicenseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        // The licence text is HTML markup, so it goes through Html.fromHtml instead of being shown
        // raw.
        text.setText(Html.fromHtml(LicenseAgreementActivity.getLicenseText(requireContext())));
        // Lets the TextView scroll its own long text without a surrounding ScrollView.
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        return text;
    }
}
