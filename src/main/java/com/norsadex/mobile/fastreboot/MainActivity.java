/*
 * Main screen with five buttons. Four are power actions, each confirmed in a dialog and then run
 * as a root shell command on a worker thread; the fifth flashes a chosen update file through
 * recovery. The flash path runs requestPermission for storage read access, then openFilePicker,
 * then onActivityResult, which hands the picked path to installUpdate. A permission granted from
 * the system prompt reaches the picker through onRequestPermissionsResult. The public static
 * action strings are matched here and in DialogFragment, and showToast posts to the main looper so
 * worker threads can call it.
 */
package com.norsadex.mobile.fastreboot;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import io.fabric.sdk.android.Fabric;

import java.io.DataOutputStream;
import java.io.IOException;

import mehdi.sakout.fancybuttons.FancyButton;

public class MainActivity extends AppCompatActivity {

    PowerManager powerManager;

    /**
     * Keys compared with equals in both classes' showConfirmDialog to pick a command; changing a
     * value changes it for both, since each reads these fields.
     */
    public static String shuttingDownMessage = "Shutting down";
    public static String rebootingMessage = "Rebooting";
    public static String softRebootingMessage = "Soft Rebooting";
    public static String rebootRecoveryMessage = "Reboot recovery";
    public static String flashFileMessage = "Flash File";

    /**
     * Filled by ButterKnife.bind in onCreate from activity_main.
     */
    @BindView(R.id.btn_reboot)
    FancyButton btnReboot;
    @BindView(R.id.btn_soft_reboot)
    FancyButton btnSoftReboot;
    @BindView(R.id.btn_reboot_bootloader)
    FancyButton btnRebootBootloader;
    @BindView(R.id.btn_flash_file)
    FancyButton btnFlashFile;
    @BindView(R.id.btn_shutdown)
    FancyButton btnShutdown;

    /**
     * 101 marks the file picker result in onActivityResult and 201 the storage permission result
     * in onRequestPermissionsResult; they must stay distinct so each callback recognises its own
     * request.
     */
    public int filePickerRequestCode = 101;
    public int permissionRequestCode = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts Crashlytics crash reporting through Fabric before the layout is set.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_main);
        // Binds the five buttons and their click listeners; it must follow setContentView, because
        // it looks the views up in that layout.
        ButterKnife.bind(this);

        // Translucent navigation bar on KitKat and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        powerManager = ((PowerManager) getSystemService(POWER_SERVICE));
    }

    /**
     * Unlike DialogFragment's version, this dialog can be cancelled, and nothing is dismissed or
     * finished after a command, so the activity stays open. action should be one of the four power
     * keys; any other string runs nothing.
     */
    void showConfirmDialog(final Context context, String title, final String action) {
        new AlertDialog.Builder(context).
                setTitle(title).
                setMessage("Are you sure?").
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The root shell is run and waited on off the UI thread, so a pending root
                        // prompt or a slow command leaves the screen free.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Restarting surfaceflinger and zygote through setprop restarts
                                // the Android framework without a kernel reboot.
                                if (action.equals(softRebootingMessage)) {
                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("setprop ctl.restart surfaceflinger; setprop ctl.restart zygote\n");
                                        os.flush();
                                        // Closing standard input lets the shell reach end of input
                                        // and exit, so waitFor returns.
                                        os.close();
                                        // Blocks this worker thread until the root shell exits. A
                                        // nonzero exit status means su was refused or the command
                                        // failed, so no success is shown.
                                        if (proc.waitFor() == 0) {
                                            showToast(context, "Soft Rebooting");
                                        }
                                    } catch (IOException e1) {
                                        // exec throws IOException when su cannot be started; the
                                        // failure is only printed and the user sees nothing.
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (action.equals(shuttingDownMessage)) {
                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("reboot -p\n");
                                        os.flush();
                                        os.close();
                                        // The exit status decides the toast the same way in each
                                        // branch: 0 shows it and anything else stays silent.
                                        if (proc.waitFor() == 0) {
                                            showToast(context, "Shutting down");
                                        }
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (action.equals(rebootingMessage)) {
                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("reboot\n");
                                        os.flush();
                                        os.close();
                                        if (proc.waitFor() == 0) {
                                            showToast(context, "Rebooting Device");
                                        }
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (action.equals(rebootRecoveryMessage)) {

                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("reboot recovery\n");
                                        os.flush();
                                        os.close();
                                        // Recovery's exit status is not checked and no toast is
                                        // shown.
                                        proc.waitFor();

                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the confirmation; no command runs.
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * Shows a toast on the UI thread, so the root shell's worker thread can call it.
     */
    static void showToast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If the permission is missing, it requests it and the answer arrives in
     * onRequestPermissionsResult; both rationale branches make the same request. If it is already
     * granted, it shows a toast and opens the picker directly.
     */
    private void requestPermission(String permissionName, Integer permissionRequestCode) {
        if (ContextCompat.checkSelfPermission(this, permissionName)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permissionName)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permissionName},
                        permissionRequestCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{permissionName},
                        permissionRequestCode);
            }
        } else {
            Toast.makeText(this, permissionName + " is already granted.", Toast.LENGTH_SHORT).show();
            openFilePicker();
        }
    }

    /**
     * Writes a recovery command file that names the update package, then reboots into recovery,
     * which reads /cache/recovery/command on startup and installs that package. For example, the
     * path /sdcard/it's.zip is written as '--update_package=/sdcard/it'\''s.zip', where '\''
     * closes the quote, adds an escaped quote and reopens it.
     */
    void installUpdate(final String flashFilePath) {
        // Run off the UI thread, like the power commands, so waiting on the root shell leaves the
        // screen free.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Process proc = Runtime.getRuntime().exec("su");
                    DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                    // Quote the path so the root shell takes it as plain text
                    os.writeBytes("echo '--update_package=" + flashFilePath.replace("'", "'\\''") + "' > /cache/recovery/command\n");
                    // Flushing between the two lines sends the echo first; the shell runs lines in
                    // order, so the command file exists before the reboot line runs.
                    os.flush();
                    os.writeBytes("reboot recovery\n");
                    os.flush();
                    // Closing standard input lets the shell exit after the reboot line, so waitFor
                    // can return.
                    os.close();
                    proc.waitFor();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts the picker for a result under filePickerRequestCode, with hidden files listed; the
     * chosen path comes back to onActivityResult in the extra result_file_path.
     */
    void openFilePicker() {
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(filePickerRequestCode)
                .withHiddenFiles(true)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed pick for this request code is acted on; a cancelled pick or another
        // code does nothing.
        if (requestCode == filePickerRequestCode && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("result_file_path");

            Log.i("MainActivity", filePath);

            // The path goes straight to installUpdate with no second confirmation.
            installUpdate(filePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state of the first requested permission rather than
        // grantResults, and only for the storage request code; an empty permissions array or any
        // other case shows a denial toast.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED && requestCode == permissionRequestCode) {
            openFilePicker();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.btn_shutdown, R.id.btn_reboot, R.id.btn_soft_reboot, R.id.btn_reboot_bootloader, R.id.btn_flash_file})
    public void onViewClicked(View view) {
        // btn_flash_file starts the permission-then-picker chain instead of a confirmation dialog,
        // and btn_reboot_bootloader runs the recovery reboot.
        switch (view.getId()) {
            case R.id.btn_shutdown:
                showConfirmDialog(this, "Shutdown", shuttingDownMessage);
                break;
            case R.id.btn_reboot:
                showConfirmDialog(this, "Rebooting", rebootingMessage);
                break;
            case R.id.btn_soft_reboot:
                showConfirmDialog(this, "Soft Reboot", softRebootingMessage);
                break;
            case R.id.btn_reboot_bootloader:
                showConfirmDialog(this, "Reboot Recovery", rebootRecoveryMessage);
                break;
            case R.id.btn_flash_file:
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, permissionRequestCode);
                break;
        }
    }
}
