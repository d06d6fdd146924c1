package com.norsadex.mobile.fastreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.Collections;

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
}
