/*
 * Runnable that pumps one stream into another on whatever thread runs it.
 */
package com.huawei.hms.nearby.transfer;

import com.huawei.hms.nearby.IoUtils;
import com.huawei.hms.nearby.NearbyLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a stream into a pipe's write end, then closes both. */
public class StreamCopyTask implements Runnable {
    private final InputStream source;
    private final OutputStream sink;

    public StreamCopyTask(InputStream source, OutputStream sink) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public void run() {
        // Copies in 8 KB chunks.
        byte[] buffer = new byte[8192];
        try {
            // read returns -1 only at end of stream; each chunk writes just the n bytes actually
            // read.
            for (int n = source.read(buffer); n != -1; n = source.read(buffer)) sink.write(buffer, 0, n);
            sink.flush();
        } catch (IOException e) {
            // A failure is logged, not rethrown, so run returns normally and the sink ends short.
            NearbyLogger.error("StreamCopyTask", "copy failed: " + e.getMessage());
        } finally {
            // Both streams are closed on success and on failure alike, so a reader on the pipe's
            // other end sees end of stream.
            IoUtils.closeQuietly(source, sink);
        }
    }
}
