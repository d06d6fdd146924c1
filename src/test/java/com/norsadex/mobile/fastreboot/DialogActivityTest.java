/*
 * Drives the power menu that DialogActivity hosts and checks three things: the su command written,
 * the latest toast, and that the activity finishes. Each test starts from an empty su log and
 * fetches the DialogFragment by its "power_menu" tag. Buttons are confirmed through
 * MainActivityTest.confirm. The last test checks that a confirmed action does not wait for the
 * root shell before returning.
 */
package com.norsadex.mobile.fastreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    private DialogActivity activity;
    private DialogFragment menu;

    @Before
    public void setUp() throws Exception {
        SuLog.reset();
        // setup() runs onCreate, which shows the menu, so the fragment can be found by its tag on
        // the next line.
        activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        menu = (DialogFragment) activity.getFragmentManager().findFragmentByTag("power_menu");
    }

    @Test
    public void okRunsTheCommandAndFinishesTheActivity() throws Exception {
        assertTrue(menu.getDialog().isShowing());
        assertEquals("Shutdown", menu.btnShutdown.getText().toString());
        assertEquals("Soft Reboot", menu.btnSoftReboot.getText().toString());
        assertEquals("Reboot Recovery", menu.btnRebootBootloader.getText().toString());
        MainActivityTest.confirm(menu.btnReboot, "Rebooting", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("reboot"), SuLog.lines());
        assertEquals("Rebooting Device", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelWritesNothingAndFinishesTheActivity() throws Exception {
        MainActivityTest.confirm(menu.btnShutdown, "Shutdown", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), SuLog.lines());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okReturnsAtOnceWhileTheRootShellIsStillPending() throws Exception {
        // A FIFO as the log holds su open until it is read, as a pending root prompt would.
        assertEquals(0, new ProcessBuilder("mkfifo", SuLog.LOG.getPath()).start().waitFor());
        // The reader opens the FIFO only after confirm has returned, or after ten seconds.
        // readAllLines then blocks until su has written and closed it. Null marks a confirm that
        // did not return in time, so a blocking confirm fails the test instead of hanging it.
        CountDownLatch returned = new CountDownLatch(1);
        FutureTask<List<String>> read = new FutureTask<>(() -> {
            boolean inTime = returned.await(10, TimeUnit.SECONDS);
            List<String> lines = Files.readAllLines(SuLog.LOG.toPath());
            return inTime ? lines : null;
        });
        new Thread(read).start();
        // confirm returns while su is still blocked on the FIFO, because no reader has opened it
        // yet.
        MainActivityTest.confirm(menu.btnSoftReboot, "Soft Reboot", DialogInterface.BUTTON_POSITIVE);
        returned.countDown();
        // There is no toast yet, because the toast follows the shell's exit.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("setprop ctl.restart surfaceflinger; setprop ctl.restart zygote"),
                read.get());
        // The reader has drained the FIFO, so su can exit. settle waits for that and then runs the
        // toast and finish it posted.
        SuLog.settle();
        assertEquals("Soft Rebooting", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
