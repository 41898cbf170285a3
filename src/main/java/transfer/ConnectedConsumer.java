/*
 * Receives the connect event on FileTransferActivity and writes the peer's name into that screen's
 * status line.
 */
package transfer;

import com.prilevan.switcher.ui.FileTransferActivity;

import event.ConnectEvent;
import io.reactivex.functions.Consumer;

/** The transfer screen learns that the link is up. */
public class ConnectedConsumer implements Consumer<ConnectEvent> {
    private final FileTransferActivity fragment;

    public ConnectedConsumer(FileTransferActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ConnectEvent event) {
        // A null binding leaves no view to update, so the event is ignored.
        if (fragment.binding != null) fragment.binding.statusText.setText("已连接：" + event.peerName);
    }
}
