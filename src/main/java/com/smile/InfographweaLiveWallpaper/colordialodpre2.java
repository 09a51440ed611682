/*
 * Color preference edited on a ColorWheelDialogView. Building the dialog resets value to 0 and
 * starts the wheel from the color stored under colorskyday, or from defaultValue. The wheel sets
 * value on finger lift, and onDialogClosed persists it only on a positive close with a nonzero
 * value.
 */
package com.smile.InfographweaLiveWallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class colordialodpre2 extends DialogPreference {
    int value = 0;
    private int defaultValue = 0;
    private ColorSelectionCallback colorPicker = null;

    public colordialodpre2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:defaultValue as an integer, 50 when the attribute is missing.
        defaultValue = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "defaultValue",
                50);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Every wheel color has alpha byte 0xFF, so a picked value is never 0 and 0 means nothing
        // was picked.
        if (positiveResult && value != 0) {
            persistInt(value);
        }
        super.onDialogClosed(positiveResult);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        value = 0;
        colorPicker = new DialogColorCallback(this);
        SharedPreferences sharedPref = this.getSharedPreferences();
        int color = sharedPref.getInt("colorskyday", this.defaultValue);
        builder.setView(new ColorWheelDialogView(this, getContext(),
                colorPicker, color));
        super.onPrepareDialogBuilder(builder);
    }
}
