/*
 * Applies transfer progress events to the transfer screen; both sides receive the same event type.
 * The side is found by comparing the screen's title with the sender title, and events meant for
 * the other side are dropped. A finished event moves on to the result screen and passes the title
 * along.
 */
package transfer;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.prilevan.switcher.ui.FileTransferActivity;
import com.zenvarix.ovh.R;

import base.BaseFragment;
import event.TransferEvent;
import io.reactivex.functions.Consumer;

/** Shows this side's progress; when all is through the result screen follows. */
public class TransferConsumer implements Consumer<TransferEvent> {
    private final FileTransferActivity fragment;

    public TransferConsumer(FileTransferActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(TransferEvent event) {
        boolean sender = BaseFragment.getStringById(R.string.sender_title).equals(fragment.title);
        // Also drops the event when the view is gone, so no progress is written to a missing
        // binding.
        if (event.sender != sender || fragment.binding == null) return;
        if (sender) {
            // The sender's bar takes the done count directly as its progress value; only the
            // sender has a bar to update.
            fragment.binding.progressBar.setProgress(event.done);
            fragment.binding.senderStats.setText("已发送 " + event.done + "/" + event.total);
        } else {
            fragment.binding.receiverInfo.setText("已接收 " + event.done + "/" + event.total);
        }
        if (event.finished()) {
            Bundle args = new Bundle();
            // The result screen gets the same title this screen has, which carries which side this
            // phone is.
            args.putString("title", fragment.title);
            NavHostFragment.findNavController(fragment).navigate(R.id.file_transfer_to_result, args, null);
        }
    }
}
