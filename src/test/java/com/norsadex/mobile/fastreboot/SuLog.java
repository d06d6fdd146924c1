package com.norsadex.mobile.fastreboot;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The log that the stand-in stubs/bin/su writes. reset() first checks that the su found on PATH is
 * that stand-in, so no test reaches the machine's real su.
 */
final class SuLog {

    private static final File LOG = new File(System.getenv("SU_LOG"));

    static void reset() throws IOException {
        File found = null;
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File su = new File(dir, "su");
            if (su.canExecute()) {
                found = su.getCanonicalFile();
                break;
            }
        }
        assertEquals(new File("stubs/bin/su").getCanonicalFile(), found);
        Files.deleteIfExists(LOG.toPath());
    }

    static List<String> lines() throws IOException {
        return LOG.exists() ? Files.readAllLines(LOG.toPath()) : Collections.<String>emptyList();
    }
}
