/*
 * A JUnit rule that, for each test, takes a machine-wide file lock and starts the AppServer, plus
 * the NtpResponder when asked. After the test it closes them and only then releases the lock. last
 * searches the requests the server recorded.
 */
package com.selbevio.smss;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import standin.AppServer;
import standin.NtpResponder;

/**
 * The app server and NTP stand-ins for one test: started before it, closed after it. Their ports
 * are fixed (the Remote Config console names them), so the rule holds a lock file meanwhile and
 * two test runs on one machine take turns.
 */
public final class StandIns extends ExternalResource {
    public AppServer server;
    public NtpResponder ntp;
    /**
     * When false, no NtpResponder starts and ntp stays null.
     */
    private final boolean withNtp;
    private RandomAccessFile lockFile;
    private FileLock lock;

    public StandIns(boolean withNtp) {
        this.withNtp = withNtp;
    }

    @Override
    protected void before() throws Throwable {
        lockFile = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "smss-stand-ins.lock"), "rw");
        // lock blocks until no other process holds the file, which is how two runs take turns.
        lock = lockFile.getChannel().lock();
        server = new AppServer().start();
        if (withNtp) {
            ntp = new NtpResponder().start();
        }
    }

    /** The last request the app server received on that path, or null. */
    public AppServer.Request last(String path) {
        AppServer.Request last = null;
        for (AppServer.Request request : server.requests()) {
            // Every match overwrites last, so the newest request on the path is kept.
            last = request.path.equals(path) ? request : last;
        }
        return last;
    }

    @Override
    protected void after() {
        try {
            // The servers close before the lock is released, so the next run never finds the ports
            // still taken.
            server.close();
            if (ntp != null) {
                ntp.close();
            }
            lock.release();
            lockFile.close();
        } catch (Exception e) {
            // A failed close is rethrown unchecked, because after cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
