package transfer;

import java.util.concurrent.atomic.AtomicBoolean;

import common.CommonUtils;
import core.TransferData;

/** A scan on its own thread; its class's running flag is set while it runs. */
public abstract class ScanTask extends Thread {
    private final AtomicBoolean running;
    protected final TransferData data;

    protected ScanTask(AtomicBoolean running, TransferData data) {
        this.running = running;
        this.data = data;
    }

    /** Starts unless a scan of the same kind is running. */
    public void startIfIdle() {
        if (running.compareAndSet(false, true)) start();
    }

    protected abstract void scan();

    @Override
    public void run() {
        try {
            scan();
        } catch (RuntimeException e) {
            CommonUtils.logError(e);
        } finally {
            running.set(false);
        }
    }
}
