/*
 * Holds the ColorDialogPreference it was built for; it declares no callback methods.
 */
package com.smile.InfographweaLiveWallpaper;

class PreferenceColorCallback implements ColorCallback {

	final ColorDialogPreference preference;

	PreferenceColorCallback(ColorDialogPreference preference) {
		this.preference = preference;
	}
}
