/*
 * Connects a MainActivity to its content view. The constructor finds each of the five buttons by
 * id, stores it in the activity's field as a FancyButton, and sets a debouncing click listener
 * that forwards the click to onViewClicked. It keeps its own reference to each view so unbind can
 * remove the listeners later. Utils.findRequiredView and castView throw if a button is missing
 * from the layout or is of another type, and the description strings go into that error message.
 * The button order here has no effect, because every listener calls the same onViewClicked, which
 * switches on the view id.
 */
package com.norsadex.mobile.fastreboot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private MainActivity target;

  private View viewBtnReboot;

  private View viewBtnSoftReboot;

  private View viewBtnRebootBootloader;

  private View viewBtnShutdown;

  private View viewBtnFlashFile;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reboot, "field 'btnReboot' and method 'onViewClicked'");
    target.btnReboot = Utils.castView(view, R.id.btn_reboot, "field 'btnReboot'", FancyButton.class);
    viewBtnReboot = view;
    // The debouncing listener drops a second click that arrives before the main thread runs the
    // re-enable it posts, so a quick double tap opens one confirmation dialog.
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
    view = Utils.findRequiredView(source, R.id.btn_flash_file, "field 'btnFlashFile' and method 'onViewClicked'");
    target.btnFlashFile = Utils.castView(view, R.id.btn_flash_file, "field 'btnFlashFile'", FancyButton.class);
    viewBtnFlashFile = view;
    // The flash button goes through the same onViewClicked switch as the power buttons and starts
    // the permission request there.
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReboot = null;
    target.btnSoftReboot = null;
    target.btnRebootBootloader = null;
    target.btnFlashFile = null;
    target.btnShutdown = null;

    viewBtnReboot.setOnClickListener(null);
    viewBtnReboot = null;
    viewBtnSoftReboot.setOnClickListener(null);
    viewBtnSoftReboot = null;
    viewBtnRebootBootloader.setOnClickListener(null);
    viewBtnRebootBootloader = null;
    viewBtnFlashFile.setOnClickListener(null);
    viewBtnFlashFile = null;
    viewBtnShutdown.setOnClickListener(null);
    viewBtnShutdown = null;
  }
}
