/*
 * Empty interface with no methods; DialogColorCallback implements it and ColorWheelDialogView's
 * constructor takes one.
 */
package com.smile.InfographweaLiveWallpaper;

public interface ColorSelectionCallback {
}
