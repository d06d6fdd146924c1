/*
 * Connects a DialogFragment to its inflated view. The constructor finds each of the four buttons
 * by id, stores it in the fragment's field as a FancyButton, and sets a debouncing click listener
 * that forwards to onViewClicked. It keeps its own reference to each view so unbind can remove the
 * listeners later. Utils.findRequiredView and castView throw if a button is missing or of another
 * type, and the description strings go into that message.
 */
package com.norsadex.mobile.fastreboot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class DialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DialogFragment target;

  private View viewBtnReboot;

  private View viewBtnSoftReboot;

  private View viewBtnRebootBootloader;

  private View viewBtnShutdown;

  public DialogFragment_ViewBinding(final DialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reboot, "field 'btnReboot' and method 'onViewClicked'");
    target.btnReboot = Utils.castView(view, R.id.btn_reboot, "field 'btnReboot'", FancyButton.class);
    viewBtnReboot = view;
    // The debouncing listener drops a second click that arrives before the main thread runs the
    // re-enable it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_soft_reboot, "field 'btnSoftReboot' and method 'onViewClicked'");
    target.btnSoftReboot = Utils.castView(view, R.id.btn_soft_reboot, "field 'btnSoftReboot'", FancyButton.class);
    viewBtnSoftReboot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reboot_bootloader, "field 'btnRebootBootloader' and method 'onViewClicked'");
    target.btnRebootBootloader = Utils.castView(view, R.id.btn_reboot_bootloader, "field 'btnRebootBootloader'", FancyButton.class);
    viewBtnRebootBootloader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shutdown, "field 'btnShutdown' and method 'onViewClicked'");
    target.btnShutdown = Utils.castView(view, R.id.btn_shutdown, "field 'btnShutdown'", FancyButton.class);
    viewBtnShutdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReboot = null;
    target.btnSoftReboot = null;
    target.btnRebootBootloader = null;
    target.btnShutdown = null;

    viewBtnReboot.setOnClickListener(null);
    viewBtnReboot = null;
    viewBtnSoftReboot.setOnClickListener(null);
    viewBtnSoftReboot = null;
    viewBtnRebootBootloader.setOnClickListener(null);
    viewBtnRebootBootloader = null;
    viewBtnShutdown.setOnClickListener(null);
    viewBtnShutdown = null;
  }
}
