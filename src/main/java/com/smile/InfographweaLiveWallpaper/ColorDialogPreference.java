/*
 * Shows a ColorWheelView in a preference dialog and stores the picked color as an int when the
 * dialog is confirmed. Each time the dialog opens, onPrepareDialogBuilder resets value and builds
 * a fresh PreferenceColorCallback and wheel, seeded from the stored "colorskynight" color. value
 * is package-visible and this class only ever sets it to 0.
 */
package com.smile.InfographweaLiveWallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class ColorDialogPreference extends DialogPreference {
	int value=0;
	private int defaultValue=0;
	private ColorCallback colorPicker = null;

	public ColorDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 50);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			// A value of 0 means nothing was picked since the dialog opened, so confirming without
			// a pick leaves the stored color as it was.
			if (value != 0) {
				persistInt(value);
			}
		}
		super.onDialogClosed(positiveResult);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		value = 0;
		colorPicker = new PreferenceColorCallback(this);
		
		// The wheel starts at the saved night-sky color. If none is saved, it uses the XML
		// defaultValue, which is 50 when that attribute is absent.
		int currentColor = this.getSharedPreferences().getInt("colorskynight", this.defaultValue);	
		ColorWheelView wheel = new ColorWheelView(this, this.getContext(),
				this.colorPicker, currentColor);
		builder.setView(wheel);
		super.onPrepareDialogBuilder(builder);
	}

}
