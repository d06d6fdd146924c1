/*
 * Shows the power menu as soon as the activity is created, under the tag "power_menu", which
 * DialogActivityTest uses to find the fragment.
 */
package com.norsadex.mobile.fastreboot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened by the home-screen widget: shows the power menu as a dialog. DialogFragment finishes this
 * activity when it is dismissed.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogFragment.newInstance().show(getFragmentManager(), "power_menu");
    }
}
