/*
 * Mutual exclusion keyed by a name. It pairs an in-process ReentrantLock with an optional
 * exclusive lock on a "<name>.lck" file inside a given directory. Each acquire must be followed by
 * release on the same thread, because release unlocks the ReentrantLock unconditionally.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrossProcessLock {
    public static final HashMap locksByName = new HashMap();
    public FileChannel channel;
    public final File lockFile;
    public final Lock lock;

    public CrossProcessLock(File file, String str) {
        // Throws NullPointerException when the name is null, before any lock is looked up.
        str.getClass();
        // A null directory leaves lockFile null, so a later acquire with file locking goes
        // straight to the IOException path.
        this.lockFile = file != null ? new File(file, str + ".lck") : null;
        // One in-process lock per name, shared by every instance
        synchronized (locksByName) {
            Object existing = locksByName.get(str);
            if (existing == null) {
                existing = new ReentrantLock();
                locksByName.put(str, existing);
            }
            lock = (Lock) existing;
        }
    }

    public final void acquire(boolean useFileLock) {
        lock.lock();
        if (useFileLock) {
            // Also takes an exclusive lock on the file to guard against other processes
            File file = this.lockFile;
            try {
                if (file == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                channel.lock();
                this.channel = channel;
            } catch (IOException e) {
                this.channel = null;
            }
        }
    }

    public final void release() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                // Closing the channel also releases its file lock; the in-process lock is dropped
                // only after that, so other threads cannot enter while the file is still locked.
                fileChannel.close();
            }
        } catch (IOException e) {
        }
        lock.unlock();
    }
}
