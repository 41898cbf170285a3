/*
 * One click listener class for four PIN pad keys, chosen by index. Three of them type a fixed
 * digit through PsdActivity.inputDigit, and index 3 removes the last digit of whichever entry is
 * in progress.
 */
package n5;

import android.view.View;

import com.tc.library.ui.PsdActivity;

/** PIN pad keys, one per index: 0 types 0, 1 types 4, 2 types 7, 3 deletes the last digit. */
public final class DeleteKeyListener implements View.OnClickListener {
    private final PsdActivity activity;
    private final int index;

    public DeleteKeyListener(PsdActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: activity.inputDigit(0); break;
            case 1: activity.inputDigit(4); break;
            case 2: activity.inputDigit(7); break;
            case 3: {
                // inputtingNew selects the buffer: newPsd while the first entry is typed,
                // confirmPsd afterwards.
                StringBuilder input = activity.inputtingNew ? activity.newPsd : activity.confirmPsd;
                // Delete on an empty entry does nothing and leaves the indicator alone.
                if (input.length() > 0) {
                    input.deleteCharAt(input.length() - 1);
                    // The indicator is redrawn from the new length; for example, 3 digits become
                    // 2.
                    activity.updateIndicator(input.length());
                }
                break;
            }
        }
    }
}
