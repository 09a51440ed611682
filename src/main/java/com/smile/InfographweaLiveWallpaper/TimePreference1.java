/*
 * A dialog preference that edits a time of day and stores it as a zero-padded "HH:mm" string.
 * onSetInitialValue fills the time field either from storage or from the XML default, and it
 * stores the default when there is nothing to restore. Each time the dialog opens, the 24-hour
 * picker built in onCreateDialogView is set from that field. On OK, onDialogClosed formats the
 * picker back into the string.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Time picker preference that stores the chosen time as "HH:mm", the form MainActivity reads and
 * DateUtils.timeOnTodayAt expects.
 */
public class TimePreference1 extends DialogPreference {

	/**
	 * This is the current value. It is also the fallback given to getPersistedString when nothing
	 * is stored yet, so it must keep the "HH:mm" shape.
	 */
	private String time = "00:00";
	private TimePicker picker;

	public TimePreference1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView() {
		picker = new TimePicker(getContext());
		picker.setIs24HourView(true);
		return picker;
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		// Opens at the stored time.
		String[] parts = time.split(":");
		picker.setHour(Integer.parseInt(parts[0]));
		picker.setMinute(Integer.parseInt(parts[1]));
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			// Locale.US keeps the digits ASCII whatever the device locale. Hour 7 and minute 5
			// give "07:05".
			String value = String.format(Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute());
			// The value is saved only if the change listener accepts it. Cancel skips this whole
			// block, so the old value stays.
			if (callChangeListener(value)) {
				time = value;
				persistString(value);
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		if (restore) {
			time = getPersistedString(time);
		} else {
			time = (String) defaultValue;
			persistString(time);
		}
	}
}
