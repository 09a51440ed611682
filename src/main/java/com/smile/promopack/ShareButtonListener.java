/*
 * A click handler that passes its Context to PromoHelper.shareApp, which offers the app's store
 * link as plain text through a chooser.
 */
package com.smile.promopack;

import android.content.Context;
import android.view.View;

/**
 * Shares the app through PromoHelper.
 */
class ShareButtonListener implements
		android.view.View.OnClickListener {

	final PromoDialog dialog;
	final Context context;

	ShareButtonListener(PromoDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(final View v) {
		PromoHelper.shareApp(context);
	}

}
