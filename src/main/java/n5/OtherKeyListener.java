/*
 * Click listener shared by three PIN pad keys; the index set at construction picks the digit that
 * each click sends to PsdActivity.inputDigit.
 */
package n5;

import android.view.View;

import com.tc.library.ui.PsdActivity;

/** PIN pad keys, one per index: 0 types 2, 1 types 5, 2 types 8. */
public final class OtherKeyListener implements View.OnClickListener {
    private final PsdActivity activity;
    private final int index;

    public OtherKeyListener(PsdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // An index outside 0 to 2 makes the click do nothing.
        switch (index) {
            case 0: activity.inputDigit(2); break;
            case 1: activity.inputDigit(5); break;
            case 2: activity.inputDigit(8); break;
        }
    }
}
