package com.obderel.oui;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A resumed AppCompat activity with the AppCompat theme the controls need. */
final class OuiTestActivities {
    private OuiTestActivities() {
    }

    static AppCompatActivity setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }
}
