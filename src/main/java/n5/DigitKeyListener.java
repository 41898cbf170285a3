/*
 * Click listener shared by four PIN pad keys; the index fixed at construction picks which digit
 * each click sends to PsdActivity.inputDigit.
 */
package n5;

import android.view.View;

import com.tc.library.ui.PsdActivity;

/** PIN pad keys, one per index: 0 types 1, 1 types 3, 2 types 6, 3 types 9. */
public final class DigitKeyListener implements View.OnClickListener {
    private final PsdActivity activity;
    private final int index;

    public DigitKeyListener(PsdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // An index outside 0 to 3 makes the click do nothing.
        switch (index) {
            case 0: activity.inputDigit(1); break;
            case 1: activity.inputDigit(3); break;
            case 2: activity.inputDigit(6); break;
            case 3: activity.inputDigit(9); break;
        }
    }
}
