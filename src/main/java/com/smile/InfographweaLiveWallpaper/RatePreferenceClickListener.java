/*
 * Handles a click on a settings preference by opening the running app's Play Store page, launched
 * from the fragment that created this listener.
 */
package com.smile.InfographweaLiveWallpaper;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the app's store page, as Promo's rate button does.
 */
class RatePreferenceClickListener implements Preference.OnPreferenceClickListener {
    final setting.MyPreferenceFragment fragment;

    RatePreferenceClickListener(setting.MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment must be attached when clicked, since getActivity() is null otherwise.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName()));
        rateIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        fragment.startActivity(rateIntent);
        // False reports the click as not consumed.
        return false;
    }
}
