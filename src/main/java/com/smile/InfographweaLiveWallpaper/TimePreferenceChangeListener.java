package com.smile.InfographweaLiveWallpaper;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Keeps the two time preferences and the other checkbox and list mutually exclusive.
 */
class TimePreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final setting.MyPreferenceFragment fragment;

    final CheckBoxPreference checkBoxPreference;

    final TimePreference1 secondTimePreference;

    final ListPreference listPreference;

    final TimePreference1 firstTimePreference;

    TimePreferenceChangeListener(setting.MyPreferenceFragment fragment, TimePreference1 firstTimePreference, TimePreference1 secondTimePreference, CheckBoxPreference checkBoxPreference, ListPreference listPreference) {
        this.fragment = fragment;
        this.firstTimePreference = firstTimePreference;
        this.secondTimePreference = secondTimePreference;
        this.checkBoxPreference = checkBoxPreference;
        this.listPreference = listPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only Boolean true counts as on; any other value takes the else branch.
        if (newValue.equals(true)) {
            this.firstTimePreference.setEnabled(true);
            this.secondTimePreference.setEnabled(true);
            this.checkBoxPreference.setEnabled(false);
            // Turning this on also unchecks the other checkbox; turning it off later does not
            // check it again.
            this.checkBoxPreference.setChecked(false);
            this.listPreference.setEnabled(false);
        } else {
            this.firstTimePreference.setEnabled(false);
            this.secondTimePreference.setEnabled(false);
            this.checkBoxPreference.setEnabled(true);
            this.listPreference.setEnabled(true);
        }
        // Returning true lets the new value be saved.
        return true;
    }
}
