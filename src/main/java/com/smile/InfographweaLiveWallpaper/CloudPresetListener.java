/*
 * Stores a cloud value of 100 whenever the cloud preset checkbox is ticked, writing it through the
 * cloud slider's own editor so the slider and the checkbox agree.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.SharedPreferences;
import android.preference.Preference;

class CloudPresetListener implements Preference.OnPreferenceChangeListener {
    final Dialogslider dialogSlider;
    final setting.MyPreferenceFragment fragment;

    CloudPresetListener(setting.MyPreferenceFragment fragment, Dialogslider dialogSlider)
    {
        this.fragment = fragment;
        this.dialogSlider = dialogSlider;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Only ticking writes the value; unticking leaves the stored cloud amount as it is.
        // Returning true lets the checkbox keep its new state.
        if(obj.equals(true))
        {
            SharedPreferences.Editor editor = dialogSlider.getEditor();
            editor.putInt("chosecloud", 100);
            editor.apply();
        }
        return true;
    }
}
