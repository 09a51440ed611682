/*
 * Holds the colordialodpre2 it was built for; it declares no callback methods.
 */
package com.smile.InfographweaLiveWallpaper;

class DialogColorCallback implements ColorSelectionCallback {

	final colordialodpre2 preference;

	DialogColorCallback(colordialodpre2 preference)
	{
		this.preference=preference;
	}
}
