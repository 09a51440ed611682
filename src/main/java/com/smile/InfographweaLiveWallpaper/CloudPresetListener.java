package com.smile.InfographweaLiveWallpaper;

import android.preference.Preference;

class CloudPresetListener implements Preference.OnPreferenceChangeListener {
    final Dialogslider dialogSlider;
    final setting.MyPreferenceFragment fragment;

    CloudPresetListener(setting.MyPreferenceFragment fragment, Dialogslider dialogslider)
    {
        this.fragment = fragment;
        dialogSlider = dialogslider;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        if(obj.equals(true))
        {
            // Switching the cloud preset on forces the cloud slider to 100. Switching it off
            // leaves the slider value as it is.
            android.content.SharedPreferences.Editor editor1 = dialogSlider.getEditor();
            // Stored directly under the slider's key.
            editor1.putInt("chosecloud", 100);
            editor1.apply();
        }
        // Always accepts the checkbox change. A null value would throw before this point.
        return true;
    }
}
