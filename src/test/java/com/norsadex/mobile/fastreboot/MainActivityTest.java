/*
 * Exercises MainActivity's five buttons under Robolectric. Each power action is confirmed through
 * its "Are you sure?" dialog and then checked by the lines the su stub logged and by the latest
 * toast. Flash File is followed through the storage permission request, the file picker, and the
 * result that writes a recovery command. confirm is shared with DialogActivityTest. Every test
 * first resets the su log, so lines() sees only that test's commands.
 */
package com.norsadex.mobile.fastreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nbsp.materialfilepicker.FilePickerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import mehdi.sakout.fancybuttons.FancyButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Flash File needs this permission. Tests deny or grant it on the application shadow before
     * tapping.
     */
    private static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        SuLog.reset();
        // setup() takes the activity through create, start and resume, so the buttons are bound
        // before any test taps them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithItsFiveButtonsBoundAndShown() {
        FancyButton[] buttons = {activity.btnShutdown, activity.btnReboot, activity.btnSoftReboot,
                activity.btnRebootBootloader, activity.btnFlashFile};
        String[] words = {"Shutdown", "Reboot", "Soft Reboot", "Reboot Recovery", "Flash File"};
        // Both arrays are walked with the same index, so button i must show words[i]. For example,
        // index 3 is btnRebootBootloader, which must read "Reboot Recovery".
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
        // Unlike the other three actions, a confirmed recovery reboot posts no toast, so the
        // latest toast stays null.
        confirm(activity.btnRebootBootloader, "Reboot Recovery", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("reboot recovery"), SuLog.lines());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesTheDialogAndWritesNothing() throws Exception {
        AlertDialog dialog = confirm(activity.btnShutdown, "Shutdown", DialogInterface.BUTTON_NEGATIVE);
        // Cancel only dismisses the dialog. Nothing reaches su, and unlike DialogActivity, the
        // main activity keeps running.
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), SuLog.lines());
        assertFalse(activity.isFinishing());
    }

    /** Taps the button, checks the confirm dialog's title and message, and taps one of its buttons. */
    static AlertDialog confirm(View button, String title, int which) {
        button.performClick();
        // Runs what the click posted, so the dialog is showing before ShadowDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view uses the appcompat library's resource id because the dialog is an
        // appcompat AlertDialog.
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // which is BUTTON_POSITIVE to confirm or BUTTON_NEGATIVE to cancel. Idling afterwards lets
        // the chosen action run before callers read the su log or toasts.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void withoutPermissionTheTapRequestsItAndOnlyAGrantOpensThePicker() {
        // With the permission denied, the tap must request it instead of opening the picker.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(PERMISSION);
        tapFlashFile();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Collections.singletonList(PERMISSION), Arrays.asList(request.requestedPermissions));
        // Empties the started-activity queue, so the checks below see only what the permission
        // results start.
        shadowOf(activity).clearNextStartedActivities();

        // The result is delivered by hand with the request's own code and permissions. A denial
        // shows a toast and starts nothing.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The application grant matches the GRANTED result passed next, so both sources agree when
        // the callback runs.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(FilePickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFilePickedInThePickerIsFlashedThroughRecovery() throws Exception {
        // A folder two levels deep and an apostrophe in the name test both the picker's navigation
        // and the shell quoting of the path.
        File sub = new File(Environment.getExternalStorageDirectory(), "roms/sub");
        assertTrue(sub.mkdirs());
        File zip = new File(sub, "it's.zip");
        assertTrue(zip.createNewFile());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        tapFlashFile();
        // With the permission already held, the tap shows this toast and starts the picker for a
        // result immediately.
        assertEquals(PERMISSION + " is already granted.", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.filePickerRequestCode, started.requestCode);

        // The picker is built from the exact intent MainActivity started, so any extras it set
        // apply.
        Activity picker = Robolectric.buildActivity(FilePickerActivity.class, started.intent).setup().get();
        tap(picker, "roms");
        tap(picker, "sub");
        tap(picker, "it's.zip");
        assertTrue(picker.isFinishing());
        // Tapping a file finishes the picker with its absolute path under result_file_path.
        assertEquals(zip.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("result_file_path"));

        // A cancelled result with no data writes no command.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), SuLog.lines());

        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // The path is wrapped in single quotes, and each quote inside becomes '\'' (close the
        // quote, add an escaped quote, reopen), so it's.zip is written as it'\''s.zip. Flashing
        // takes two commands in order: the recovery command file, then the reboot.
        assertEquals(Arrays.asList(
                "echo '--update_package=" + zip.getParent() + "/it'\\''s.zip' > /cache/recovery/command",
                "reboot recovery"), SuLog.lines());
    }

    private void tapFlashFile() {
        activity.btnFlashFile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picker's row that shows this name. */
    private static void tap(Activity picker, String name) {
        // The picker's content view is its ListView, the only child of the android.R.id.content
        // frame.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // A null view is enough because the picker's click handler uses only the position.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here names the missing row instead of leaving the picker on the wrong folder.
        throw new AssertionError(name + " is not listed");
    }
}
