/*
 * A click handler that starts a browsable ACTION_VIEW intent for a fixed developer page on the
 * store. It uses the Context given at construction.
 */
package com.smile.promopack;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's store page, the one Promo's developer button opens.
 */
class AppButtonListener implements
		android.view.View.OnClickListener {

	final PromoDialog dialog;
	final Context context;

	AppButtonListener(PromoDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(final View v) {
		Intent developerIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=GameSmileStudio"));
		// SettingsScreenTest requires this category on the intent.
		developerIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		context.startActivity(developerIntent);
	}

}
