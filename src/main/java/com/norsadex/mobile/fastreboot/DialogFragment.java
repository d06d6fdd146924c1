/*
 * Shows a fragment dialog of four power buttons. After OK in a confirmation AlertDialog, it runs
 * the matching command through a root shell on a worker thread. Clicks reach onViewClicked through
 * the binding made in onCreateView, which passes a title and one of MainActivity's action strings
 * to showConfirmDialog; that method compares the string to choose the command. Every command
 * branch, including its catch blocks, and the Cancel button call dismiss. dismiss posts the real
 * dismissal to the main looper, and onDismiss then finishes the host activity, so closing this
 * dialog also closes the screen behind it.
 */
package com.norsadex.mobile.fastreboot;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.DataOutputStream;
import java.io.IOException;

import mehdi.sakout.fancybuttons.FancyButton;

public class DialogFragment extends android.app.DialogFragment {

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static DialogFragment newInstance() {
        Bundle args = new Bundle();

        DialogFragment fragment = new DialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView, so these fields hold views only between those two calls.
     */
    @BindView(R.id.btn_reboot)
    FancyButton btnReboot;
    @BindView(R.id.btn_soft_reboot)
    FancyButton btnSoftReboot;
    @BindView(R.id.btn_reboot_bootloader)
    FancyButton btnRebootBootloader;

    @BindView(R.id.btn_shutdown)
    FancyButton btnShutdown;
    /**
     * Holds the binding returned in onCreateView; onDestroyView unbinds it, and a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    boolean flag = false;

    /**
     * Builds a dialog that back presses and outside taps cannot close (setCancelable(false)), so
     * one of its two buttons must be pressed. OK runs one root command, picked by comparing action
     * with equals against MainActivity's message strings; an action matching none of them runs
     * nothing. The context is the host activity passed in by onViewClicked.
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
                                // Both setprop commands go on one line to su's standard input;
                                // restarting the surfaceflinger and zygote services restarts the
                                // Android framework without a kernel reboot.
                                if (action.equals(MainActivity.softRebootingMessage)) {
                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("setprop ctl.restart surfaceflinger; setprop ctl.restart zygote\n");
                                        os.flush();
                                        // Closing standard input gives the shell end of input, so
                                        // it exits after this line and waitFor can return.
                                        os.close();
                                        // A nonzero exit status means su was refused or the command
                                        // failed, so no success is shown.
                                        if (proc.waitFor() == 0) {
                                            MainActivity.showToast(context, "Soft Rebooting");
                                        }
                                        dismiss();
                                    } catch (IOException e1) {
                                        // exec throws IOException when su cannot be started; the
                                        // fragment is still dismissed, so the host activity
                                        // finishes even though no command ran.
                                        dismiss();
                                        e1.printStackTrace();
                                        dismiss();
                                    } catch (InterruptedException e) {
                                        // Thrown if this worker thread is interrupted while
                                        // waiting on the shell; the fragment is dismissed
                                        // regardless.
                                        dismiss();

                                        e.printStackTrace();
                                    }
                                } else if (action.equals(MainActivity.shuttingDownMessage)) {
                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("reboot -p\n");
                                        os.flush();
                                        os.close();
                                        // Here the exit status is read before dismissing, so the
                                        // dismissal is posted to the main looper ahead of the
                                        // toast.
                                        int exitValue = proc.waitFor();
                                        dismiss();
                                        if (exitValue == 0) {
                                            MainActivity.showToast(context, "Shutting down");
                                        }
                                    } catch (IOException e1) {
                                        dismiss();
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        dismiss();
                                        e.printStackTrace();
                                    }
                                } else if (action.equals(MainActivity.rebootingMessage)) {
                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("reboot\n");
                                        os.flush();
                                        os.close();
                                        int exitValue = proc.waitFor();
                                        dismiss();
                                        if (exitValue == 0) {
                                            MainActivity.showToast(context, "Rebooting Device");
                                        }
                                    } catch (IOException e1) {
                                        dismiss();
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        dismiss();
                                        e.printStackTrace();
                                    }
                                } else if (action.equals(MainActivity.rebootRecoveryMessage)) {

                                    try {
                                        Process proc = Runtime.getRuntime().exec("su");
                                        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
                                        os.writeBytes("reboot recovery\n");
                                        os.flush();
                                        os.close();
                                        // Recovery's exit status is not checked and no toast is
                                        // shown; the fragment is dismissed either way.
                                        proc.waitFor();
                                        dismiss();

                                    } catch (IOException e1) {
                                        dismiss();
                                        e1.printStackTrace();
                                    } catch (InterruptedException e) {
                                        dismiss();
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the confirmation dialog, then this fragment, which through onDismiss also
                // finishes the host activity.
                dialog.dismiss();
                dismiss();

            }
        }).setCancelable(false).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_dialog, then binds the four buttons and their click listeners to this
        // fragment.
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button fields and removes their listeners after the view is gone.
        unbinder.unbind();
    }

    /**
     * Each button id maps to a title and an action string. The btn_reboot_bootloader id runs the
     * recovery reboot, under the title "Reboot Recovery".
     */
    @OnClick({R.id.btn_shutdown, R.id.btn_reboot, R.id.btn_soft_reboot, R.id.btn_reboot_bootloader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shutdown:
                showConfirmDialog(getActivity(), "Shutdown", MainActivity.shuttingDownMessage);
                break;
            case R.id.btn_reboot:
                showConfirmDialog(getActivity(), "Rebooting", MainActivity.rebootingMessage);
                break;
            case R.id.btn_soft_reboot:
                showConfirmDialog(getActivity(), "Soft Reboot", MainActivity.softRebootingMessage);
                break;
            case R.id.btn_reboot_bootloader:
                showConfirmDialog(getActivity(), "Reboot Recovery", MainActivity.rebootRecoveryMessage);
                break;
        }
    }

    /**
     * OK's worker thread calls this too. The dismissal is posted to the UI thread, so the dialog's
     * onDismiss still runs while this fragment has its host activity.
     */
    @Override
    public void dismiss() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches android.app.DialogFragment.dismiss and not this
                // override, so the posted runnable does not post again.
                DialogFragment.super.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ties the host activity's life to this dialog: any dismissal, whether from a button or
        // after a command, finishes it.
        getActivity().finish();
    }
}
