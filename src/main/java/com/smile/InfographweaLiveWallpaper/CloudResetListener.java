/*
 * Unticks the cloud preset checkbox as soon as the cloud slider is given any value other than 100,
 * the value the preset writes.
 */
package com.smile.InfographweaLiveWallpaper;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class CloudResetListener implements Preference.OnPreferenceChangeListener {
    final CheckBoxPreference checkBox;
    final setting.MyPreferenceFragment fragment;

    CloudResetListener(setting.MyPreferenceFragment fragment, CheckBoxPreference checkBox)
    {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // The new value arrives boxed, so it is compared against an Integer 100. Returning false
        // reports the change as refused to any caller that checks the listener's result.
        if(!obj.equals(100) && checkBox.isChecked())
            checkBox.setChecked(false);
        return false;
    }
}
