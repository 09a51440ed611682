/*
 * On click, shares the app through PromoHelper from the fragment's activity; returning false
 * leaves the click unconsumed for the preference's default handling.
 */
package com.smile.InfographweaLiveWallpaper;

import android.preference.Preference;

import com.smile.promopack.PromoHelper;

class SharePreferenceClickListener implements Preference.OnPreferenceClickListener {
    final setting.MyPreferenceFragment fragment;

    SharePreferenceClickListener(setting.MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PromoHelper.shareApp(fragment.getActivity());
        return false;
    }
}
