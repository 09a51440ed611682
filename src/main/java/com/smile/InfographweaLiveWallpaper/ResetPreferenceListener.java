/*
 * Resets every setting in the "livewallpaperservicesettings" store when the reset entry is
 * clicked. It clears all keys, fills them again from the defaults in R.xml.prefer, then restarts
 * the settings screen so each widget shows its default and confirms this with a short toast.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

class ResetPreferenceListener implements Preference.OnPreferenceClickListener {
    final setting.MyPreferenceFragment fragment;

    ResetPreferenceListener(setting.MyPreferenceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        SharedPreferences.Editor editor = fragment.getPreferenceManager().getSharedPreferences().edit();
        // Clearing must come first, because setDefaultValues only fills keys that are absent.
        // Passing true as its last argument makes it read the XML again even if defaults were
        // applied before.
        editor.clear();
        editor.apply();
        PreferenceManager.setDefaultValues(fragment.getActivity(), "livewallpaperservicesettings", Context.MODE_PRIVATE, R.xml.prefer, true);
        // The restart rebuilds the fragment, so the on-screen widgets drop the old values they
        // still hold.
        fragment.restartActivity();
        Toast.makeText(fragment.getActivity(), "All set by default.", Toast.LENGTH_SHORT).show();
        return false;
    }
}
