package com.norsadex.mobile.fastreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import mehdi.sakout.fancybuttons.FancyButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        SuLog.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithItsFiveButtonsBoundAndShown() {
        FancyButton[] buttons = {activity.btnShutdown, activity.btnReboot, activity.btnSoftReboot,
                activity.btnRebootBootloader, activity.btnFlashFile};
        String[] words = {"Shutdown", "Reboot", "Soft Reboot", "Reboot Recovery", "Flash File"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(View.VISIBLE, buttons[i].getVisibility());
            assertEquals(words[i], buttons[i].getText().toString());
            assertTrue(buttons[i].hasOnClickListeners());
        }
    }

    @Test
    public void shutdownWritesRebootDashP() throws Exception {
        confirm(activity.btnShutdown, "Shutdown", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("reboot -p"), SuLog.lines());
        assertEquals("Shutting down", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebootWritesReboot() throws Exception {
        confirm(activity.btnReboot, "Rebooting", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("reboot"), SuLog.lines());
        assertEquals("Rebooting Device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void softRebootRestartsSurfaceflingerAndZygote() throws Exception {
        confirm(activity.btnSoftReboot, "Soft Reboot", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("setprop ctl.restart surfaceflinger; setprop ctl.restart zygote"),
                SuLog.lines());
        assertEquals("Soft Rebooting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebootRecoveryWritesRebootRecoveryWithoutToast() throws Exception {
        confirm(activity.btnRebootBootloader, "Reboot Recovery", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("reboot recovery"), SuLog.lines());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesTheDialogAndWritesNothing() throws Exception {
        AlertDialog dialog = confirm(activity.btnShutdown, "Shutdown", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), SuLog.lines());
        assertFalse(activity.isFinishing());
    }

    /** Taps the button, checks the confirm dialog's title and message, and taps one of its buttons. */
    static AlertDialog confirm(View button, String title, int which) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
