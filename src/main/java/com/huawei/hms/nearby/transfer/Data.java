/*
 * Carries one payload for a Nearby transfer, tagged by a Type code and a 64-bit id: a byte array,
 * a file backed by a ParcelFileDescriptor, or a stream. The public from* factories check their
 * argument, wrap it in the nested File or Stream holder and assign a random id. An InputStream is
 * turned into a pipe: a worker from a shared pool of at most eight threads copies it into the
 * write end, while the read end becomes the stream's descriptor. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: id, type, then the type's payload.
 */
package com.huawei.hms.nearby.transfer;

import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.huawei.hms.nearby.NearbyLogger;
import com.huawei.hms.nearby.IoUtils;
import com.huawei.hms.nearby.common.internal.ParcelHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Data to be transferred: bytes, a file or a stream.
 *
 */


public class Data implements Parcelable {
    public static final Creator<Data> CREATOR = new DataCreator();

    /**
     * One of the Type codes; it decides which payload field the parcel code reads and writes.
     */
    private int type;

    private long id;

    private File file;

    private byte[] bytes;

    private Stream stream;

    /**
     * With no core threads and a SynchronousQueue nothing is queued: each task goes to an idle
     * thread or a new one, up to eight, and execute throws RejectedExecutionException beyond that;
     * idle threads end after 60 seconds.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
            8, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new Data.NamedThreadFactory("nearby_transfer_data_parcel"));
    /**
     * Guards createPipe so the capacity check, pipe creation and submit run as one step for
     * concurrent callers.
     */
    private static Object lock = new Object();

    private Data(long id, int type, File file, byte[] bytes, Stream stream) {
        this.id = id;
        this.type = type;
        this.bytes = bytes;
        this.file = file;
        this.stream = stream;
    }

    /**
     * Reads fields in the order writeToParcel writes them; if a file or stream payload fails to
     * deserialize, the error is logged, that field stays null and the object is still built.
     */
    public Data(Parcel in) {
        this(0, 0, null, null, null);
        id = in.readLong();
        type = in.readInt();
        ParcelFileDescriptor parcelFileDescriptor;
        // Any type code other than BYTES or FILE, including an unknown one, is read as a stream
        // descriptor.
        if (type == Type.BYTES) { //Type.BYTES == 2
            this.bytes = in.createByteArray();
        } else if (type == Type.FILE) { //Type.FILE == 1
            try {
                parcelFileDescriptor = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
                // A null path string or descriptor throws NullPointerException, which the catch
                // below logs; the size comes from the received descriptor's stat size, not from a
                // written value.
                java.io.File javaFile = new java.io.File(in.readString());
                this.file = new File(javaFile, parcelFileDescriptor, parcelFileDescriptor.getStatSize());
                // The writer puts null here when the file has no Uri, so a null string is
                // expected.
                String uriString = in.readString();
                if (uriString != null) {
                    this.file.setUri(Uri.parse(uriString));
                } else {
                    NearbyLogger.info("Data", "uri string is null");
                }
            } catch (BadParcelableException | NullPointerException e) {
                NearbyLogger.error("Data", "fail to deserialize file data.");
            }
        } else { //Type.STREAM == 3
            try {
                parcelFileDescriptor = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
                this.stream = new Stream(parcelFileDescriptor, null);
            } catch (BadParcelableException e) {
                NearbyLogger.error("Data", "fail to deserialize stream data.");
            }
        }
        NearbyLogger.debug("Data", "data deserialize success");
    }

    private static long generateId() {
        // The id is the upper 64 bits of a random UUID; ids are not checked for uniqueness.
        return UUID.randomUUID().getMostSignificantBits();
    }

    public static ParcelFileDescriptor toPipe(InputStream inputStream) throws IOException, RejectedExecutionException, NullPointerException {
        return createPipe(inputStream);
    }

    public static Data ofFile(File file, long id) {
        return new Data(id, Type.FILE, file, null, null);
    }

    public static Data ofStream(Stream stream, long id) {
        // A one-byte array is stored in bytes, so asBytes on stream data returns a single zero
        // byte rather than an empty array.
        return new Data(id, Type.STREAM, null, new byte[1], stream);
    }

    public static Data ofBytes(byte[] bytes, long id) {
        return new Data(id, Type.BYTES, null, bytes, null);
    }

    private static ParcelFileDescriptor createPipe(final InputStream sourceStream) throws IOException,
            RejectedExecutionException, NullPointerException {
        // A null source gives a null descriptor instead of an exception.
        if (sourceStream == null) {
            return null;
        }
        synchronized (lock) {
            // Throws before any pipe exists when all eight pool threads are busy, so a rejected
            // request opens no descriptors.
            if (executor.getActiveCount() == executor.getMaximumPoolSize()) {
                NearbyLogger.error("Data", "all thread has been occupied. ");
                throw new RejectedExecutionException("all thread has been occupied");
            }
            // createPipe returns the read end at index 0 and the write end at index 1; the write
            // end is wrapped so that closing the output stream also closes its descriptor.
            ParcelFileDescriptor[] descriptorArray = ParcelFileDescriptor.createPipe();
            ParcelFileDescriptor sinkFd = descriptorArray[1];
            final ParcelFileDescriptor.AutoCloseOutputStream sinkStream = new ParcelFileDescriptor.AutoCloseOutputStream(sinkFd);
            try {
                executor.execute(new StreamCopyTask(sourceStream, sinkStream));
            } catch (RejectedExecutionException | NullPointerException e) {
                // Both pipe ends are closed before rethrowing, so a failed submit leaves no open
                // descriptors.
                IoUtils.closeQuietly(descriptorArray[0], descriptorArray[1]);
                throw e;
            }
            // The caller gets the read end, which yields the source's bytes as the pool thread
            // writes them.
            return descriptorArray[0];
        }

    }

    /**
     * Create data using byte array.
     *
     * @param bytes byte array.
     */
    public static Data fromBytes(byte[] bytes) {
        ParcelHelper.checkNotNull(bytes, "Bytes is null, failed to create Data.BYTES");
        return ofBytes(bytes, generateId());
    }

    /**
     * Create data using parcelFileDescriptor.
     *
     * @param parcelFileDescriptor parcelFileDescriptor.
     */
    public static Data fromFile(ParcelFileDescriptor parcelFileDescriptor) {
        ParcelHelper.checkNotNull(parcelFileDescriptor, "Parcel file descriptor is null, failed to create Data.FILE");
        File file = File.fromDescriptor(parcelFileDescriptor);
        return ofFile(file, generateId());
    }

    /**
     * Create data using java file.
     *
     * @param javaFile the param file
     * @throws FileNotFoundException file not found
     */
    public static Data fromFile(java.io.File javaFile) throws FileNotFoundException {
        ParcelHelper.checkNotNull(javaFile, "Java file is null, failed to create Data.FILE");
        // The size is the file length at the moment of creation, and File.open opens the
        // descriptor read-only.
        File file = File.open(javaFile, javaFile.length());
        ParcelFileDescriptor parcelFileDescriptor = file.asParcelFileDescriptor();
        ParcelHelper.checkNotNull(parcelFileDescriptor, "failed to create Data.file");
        return ofFile(file, generateId());
    }

    /**
     * Create data using ParcelFileDescriptor.
     *
     * @param parcelFileDescriptor parcelFileDescriptor.
     */
    public static Data fromStream(ParcelFileDescriptor parcelFileDescriptor) {
        ParcelHelper.checkNotNull(parcelFileDescriptor, "Parcel file descriptor is null, failed to create Data.STREAM");
        Stream stream = Stream.ofDescriptor(parcelFileDescriptor);
        return ofStream(stream, generateId());
    }

    /**
     * Create data using input stream.
     *
     * @param inputStream input stream.
     */
    public static Data fromStream(InputStream inputStream) {
        ParcelHelper.checkNotNull(inputStream, "Input stream is null, failed to create Data.STREAM");
        Stream stream = Stream.ofInputStream(inputStream);
        // The Stream constructor builds the pipe and, if that fails, only logs and leaves the
        // descriptor null, so the descriptor is checked here after construction.
        ParcelFileDescriptor parcelFileDescriptor = stream.asParcelFileDescriptor();
        ParcelHelper.checkNotNull(parcelFileDescriptor, "failed to create Data.STREAM");
        return ofStream(stream, generateId());
    }

    /**
     * Get byte array data.
     *
     * @return byte array.
     */
    public byte[] asBytes() {
        // Returns a copy, so callers cannot change the stored array; a null array gives an empty
        // one.
        if (this.bytes == null) {
            return new byte[0];
        } else {
            byte[] byteArray = new byte[this.bytes.length];
            System.arraycopy(this.bytes, 0, byteArray, 0, this.bytes.length);
            return byteArray;
        }
    }

    /**
     * get id.
     *
     * @return id.
     */
    public long getId() {
        return id;
    }

    /**
     * Get file.
     *
     * @return file.
     */
    public File asFile() {
        return file;
    }

    /**
     * Get stream.
     *
     * @return stream.
     */
    public Stream asStream() {
        return stream;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get type.
     *
     * @return Type the define in class.
     */
    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, type, then the payload in the order the Parcel constructor reads them; a
        // change on one side needs the same change on the other.
        ParcelHelper.checkNotNull(dest);
        dest.writeLong(id);
        dest.writeInt(type);
        if (type == Type.BYTES) {               //if type is BYTES, write the byte array
            dest.writeByteArray(bytes);
        } else if (type == Type.FILE) {        //if type is FILE, write descriptor, canonical path and uri
            try {
                dest.writeParcelable(File.descriptorOf(file), flags);
                // If getCanonicalPath throws, the error is logged and the rest of this branch is
                // not written.
                dest.writeString(File.javaFileOf(file).getCanonicalPath());
                if (File.uriOf(file) != null) {
                    NearbyLogger.info("Data", "mFile.uri is " + File.uriOf(file).toString());
                    dest.writeString(File.uriOf(file).toString());
                } else {
                    NearbyLogger.info("Data", "mFile.uri is null");
                    // Writing null explicitly keeps the field sequence the reader expects, and the
                    // reader treats it as no Uri.
                    dest.writeString(null);
                }
            } catch (IOException | SecurityException e) {
                NearbyLogger.error("Data", "fail to serialize data.");
            }
        } else {                                //otherwise the type is STREAM, write the descriptor
            // Only the descriptor crosses the parcel; the reading side rebuilds an input stream
            // from it.
            dest.writeParcelable(Stream.descriptorOf(stream), flags);
        }
        NearbyLogger.debug("Data", "data serialize success");
    }

    /**
     * Produces threads named prefix-pool-thread-n, for example
     * nearby_transfer_data_parcel-1-thread-2 for the second thread of a factory that took pool
     * number 1; POOL_COUNT is shared by all factories, while threadCount is per factory.
     */
    public static class NamedThreadFactory implements ThreadFactory {

        private static final AtomicInteger POOL_COUNT = new AtomicInteger(1);

        private final ThreadGroup group;

        private final AtomicInteger threadCount;

        private final String namePrefix;

        private static LoggingUncaughtHandler UNCAUGHT_HANDLER = new LoggingUncaughtHandler();

        public NamedThreadFactory(String name) {
            this.threadCount = new AtomicInteger(1);
            SecurityManager securityManager = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the
            // creating thread's group.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            if (name == null || name.isEmpty()) {
                name = "pool";
            }
            this.namePrefix = name + "-" + POOL_COUNT.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(this.group, r, this.namePrefix + this.threadCount.getAndIncrement(), 0L);
            thread.setUncaughtExceptionHandler(UNCAUGHT_HANDLER);
            // Threads inherit daemon status from the creating thread, so it is reset to keep pool
            // threads non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }

        /**
         * Logs the thread name and message of an uncaught exception; one shared instance serves
         * every thread of every factory.
         */
        public static class LoggingUncaughtHandler implements Thread.UncaughtExceptionHandler {
            private LoggingUncaughtHandler() {
            }

            @Override
            public void uncaughtException(Thread thread, Throwable exception) {
                NearbyLogger.error("Data", "new thread exception: " + thread.getName() + ", " + exception.getMessage());
            }
        }
    }

    /**
     * Data Stream using in the nearby and hms.
     *
     */
    public static class Stream {
        private ParcelFileDescriptor descriptor;

        private InputStream inputStream;

        /**
         * Exactly one of descriptor and inputStream is expected: an input stream is turned into a
         * pipe read end, and a descriptor is wrapped in an auto-closing input stream. When both or
         * neither are given, or the pipe fails, the error is only logged and the fields stay as
         * passed.
         */
        private Stream(ParcelFileDescriptor descriptor, InputStream inputStream) {
            this.inputStream = inputStream;
            this.descriptor = descriptor;
            if (this.descriptor == null && this.inputStream != null) {
                try {
                    NearbyLogger.debug("Data", "start init mParcelFileDescriptor:");
                    this.descriptor = Data.toPipe(this.inputStream);
                    return;
                } catch (IOException e) {
                    NearbyLogger.error("Data", "fail to trans inputstream as IOException occurs.");
                } catch (Throwable throwable) {
                    NearbyLogger.error("Data", "fail to trans inputstream as thread execute exception occurs.");
                }
            } else if (inputStream == null && descriptor != null) {
                this.inputStream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                return;
            } else {
                NearbyLogger.error("Data", "create stream error, param is in valid");
            }
        }

        public static ParcelFileDescriptor descriptorOf(Stream stream) {
            return stream.descriptor;
        }

        public static Stream ofDescriptor(ParcelFileDescriptor descriptor) {
            return new Stream(descriptor, null);
        }

        public static Stream ofInputStream(InputStream inputStream) {
            return new Stream(null, inputStream);
        }

        public InputStream asInputStream() {
            return inputStream;
        }

        public ParcelFileDescriptor asParcelFileDescriptor() {
            return this.descriptor;
        }
    }

    /**
     * Data File using in the nearby and hms.
     *
     */
    public static class File {
        private java.io.File file;

        private ParcelFileDescriptor descriptor;

        private long size;

        private Uri uri;

        /**
         * The path /proc/self/fd/<n> names the already open descriptor in this process, which
         * gives the File a path even when only a descriptor is known; the size is the descriptor's
         * stat size.
         */
        private static File fileFromProcFd(ParcelFileDescriptor pfd) {
            java.io.File javaFile = new java.io.File("/proc/self/fd/" + pfd.getFd());
            return new File(javaFile, pfd, pfd.getStatSize());
        }

        private File(java.io.File file, ParcelFileDescriptor descriptor, long size) {
            this.file = file;
            this.descriptor = descriptor;
            this.size = size;
        }

        public static ParcelFileDescriptor descriptorOf(File inFile) {
            return inFile.descriptor;
        }

        public static File fromDescriptor(ParcelFileDescriptor descriptor) {
            return fileFromProcFd(descriptor);
        }

        /**
         * Opened read-only; throws FileNotFoundException when the file cannot be opened.
         */
        public static File open(java.io.File file, long size) throws FileNotFoundException {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            return new File(file, descriptor, size);
        }

        public static java.io.File javaFileOf(File inFile) {
            return inFile.file;
        }

        public static Uri uriOf(File inFile) {
            return inFile.uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        /**
         * For descriptor-based files this returns the /proc/self/fd path, not the original file's
         * path.
         */
        @Deprecated
        public java.io.File asJavaFile() {
            return file;
        }

        /**
         * get parcel file descriptor.
         *
         * @return ParcelFileDescriptor.
         */
        public ParcelFileDescriptor asParcelFileDescriptor() {
            return this.descriptor;
        }

        public Uri asUri() {
            return uri;
        }

        /**
         * Get size.
         *
         * @return size.
         */
        public long getSize() {
            return size;
        }
    }

    /**
     * Data type.
     *
     */
    public @interface Type {
        /**
         * These int codes are written to and read from the parcel, so the values must stay the
         * same on writer and reader.
         */
        int FILE = 1;
        int BYTES = 2;
        int STREAM = 3;
    }
}
