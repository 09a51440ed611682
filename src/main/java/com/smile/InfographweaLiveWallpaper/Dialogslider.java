/*
 * Preference dialog with a message, a large numeric readout and a SeekBar, set up from the
 * android: XML attributes dialogMessage, text (used as a suffix), defaultValue and max.
 * onCreateDialogView builds the views and loads the persisted value into progress, and
 * onBindDialogView applies max and progress again. Each slider movement updates the readout,
 * persists the value at once and notifies change listeners. The value is therefore stored even if
 * the dialog is later cancelled.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class Dialogslider extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	private String message;
	private int maxValue, defaultValue;
	private int progress = 0;
	private String suffix ;
	private Context context;
	private SeekBar seekBar;
	private TextView mMessageView;
	private TextView mValueView;

	public Dialogslider (Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		message = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage");
		suffix = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		// defaultValue falls back to 50 and maxValue to 100 when the attribute is missing.
		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 50);
		maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		// Uses the seekBar built in onCreateDialogView, which the framework calls before binding.
		// Without it seekBar would still be null.
		seekBar.setMax(maxValue);
		seekBar.setProgress(progress);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6,6,6,6);

		mMessageView = new TextView(context);
		if (message != null) {
			mMessageView.setText(message);
		}
		layout.addView(mMessageView);

		mValueView = new TextView(context);
		mValueView.setGravity(Gravity.CENTER_HORIZONTAL);
		mValueView.setTextSize(32);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(mValueView, params);

		seekBar = new SeekBar(context);		
		seekBar.setOnSeekBarChangeListener(this);		
		layout.addView(seekBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// The stored value is read before the slider is set, so the dialog opens at the saved
		// position. Without persistence, progress keeps the value onSetInitialValue gave it.
		if (shouldPersist()) {
			progress = getPersistedInt(defaultValue);
		}

		seekBar.setMax(maxValue);
		// SeekBar calls onProgressChanged only when the value actually changes, and that callback
		// is what writes the number into mValueView.
		seekBar.setProgress(progress);
		
		return layout;

	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onProgressChanged(SeekBar seek, int newProgress, boolean fromUser) {

		// Example: progress 30 with a text attribute of "%" shows "30%". With no text attribute it
		// shows just "30".
		String t = String.valueOf(newProgress);
		mValueView.setText(suffix == null ? t : t.concat(suffix));
		if (shouldPersist())
			persistInt(newProgress);
		callChangeListener(newProgress);
	}

	@Override 
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
		// With restore true, the persisted int is read, falling back to the XML defaultValue, or 0
		// when nothing is persisted. Otherwise the framework's default object is unboxed as an
		// Integer.
		if (restore) 
			progress = shouldPersist() ? getPersistedInt(this.defaultValue) : 0;
		else 
			progress = (Integer)defaultValue;
	}

}
