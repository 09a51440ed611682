/*
 * On any change to the theme preference, shows a short toast and finishes the fragment's activity;
 * returning true still lets the preference keep the new value.
 */
package com.smile.InfographweaLiveWallpaper;

import android.preference.Preference;
import android.widget.Toast;

class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final setting.MyPreferenceFragment fragment;

    ThemeChangeListener(setting.MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Toast.makeText(fragment.getActivity(),
                "Changing main theme...", Toast.LENGTH_SHORT).show();
        this.fragment.getActivity().finish();
        return true;
    }
}
