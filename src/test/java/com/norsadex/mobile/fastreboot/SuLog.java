/*
 * Helpers the tests share for the su log. reset() runs before each test. lines() waits for pending
 * root shells and then reads what su wrote. settle() does only the waiting.
 */
package com.norsadex.mobile.fastreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The log that the stand-in stubs/bin/su writes. reset() first checks that the su found on PATH is
 * that stand-in, so no test reaches the machine's real su.
 */
final class SuLog {

    /**
     * Read from the SU_LOG environment variable when the class loads. If the variable is unset,
     * new File(null) throws and every test using SuLog fails.
     */
    static final File LOG = new File(System.getenv("SU_LOG"));

    static void reset() throws IOException {
        File found = null;
        // Searches PATH in order and stops at the first executable su, which is the one a shell
        // would run.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File su = new File(dir, "su");
            if (su.canExecute()) {
                found = su.getCanonicalFile();
                break;
            }
        }
        // found stays null when no executable su is on PATH, which also fails this assertion.
        assertEquals(new File("stubs/bin/su").getCanonicalFile(), found);
        Files.deleteIfExists(LOG.toPath());
    }

    /** Waits for the root shells queued on AsyncTask's serial executor, then runs what they posted. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute(Runnable) queues on the serial executor, so this count-down runs only
        // after every task queued before it.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> lines() throws IOException, InterruptedException {
        settle();
        return LOG.exists() ? Files.readAllLines(LOG.toPath()) : Collections.<String>emptyList();
    }
}
