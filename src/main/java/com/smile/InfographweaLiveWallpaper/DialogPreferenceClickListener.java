/*
 * Keeps the fragment given at construction and, on click, calls show on its promoDialog, which
 * must already exist; returning false leaves the click unconsumed.
 */
package com.smile.InfographweaLiveWallpaper;

import android.preference.Preference;

/**
 * Shows the fragment's promoDialog when the preference is clicked.
 */
class DialogPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final setting.MyPreferenceFragment fragment;

    DialogPreferenceClickListener(setting.MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.promoDialog.show();
        return false;
    }
}
