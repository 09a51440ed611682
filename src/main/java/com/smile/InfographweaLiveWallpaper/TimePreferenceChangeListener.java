package com.smile.InfographweaLiveWallpaper;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Follows the clock-sync checkbox: on enables the sunrise and sunset pickers and disables tap sync
 * and the time-of-day list; off does the reverse.
 */
class TimePreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final setting.MyPreferenceFragment fragment;

    final CheckBoxPreference syncTapPreference;

    final TimePreference1 sunsetPreference;

    final ListPreference timeModePreference;

    final TimePreference1 sunrisePreference;

    TimePreferenceChangeListener(setting.MyPreferenceFragment fragment, TimePreference1 sunrisePreference, TimePreference1 sunsetPreference, CheckBoxPreference syncTapPreference, ListPreference timeModePreference) {
        this.fragment = fragment;
        this.sunrisePreference = sunrisePreference;
        this.sunsetPreference = sunsetPreference;
        this.syncTapPreference = syncTapPreference;
        this.timeModePreference = timeModePreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only Boolean true counts as on; any other value takes the else branch.
        if (newValue.equals(true)) {
            this.sunrisePreference.setEnabled(true);
            this.sunsetPreference.setEnabled(true);
            this.syncTapPreference.setEnabled(false);
            // Turning this on also unchecks tap sync; turning it off later does not check it
            // again.
            this.syncTapPreference.setChecked(false);
            this.timeModePreference.setEnabled(false);
        } else {
            this.sunrisePreference.setEnabled(false);
            this.sunsetPreference.setEnabled(false);
            this.syncTapPreference.setEnabled(true);
            this.timeModePreference.setEnabled(true);
        }
        // Returning true lets the new value be saved.
        return true;
    }
}
