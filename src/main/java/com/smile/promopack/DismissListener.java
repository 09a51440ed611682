/*
 * Click listener that closes the PromoDialog it was built with, whichever view was clicked.
 */
package com.smile.promopack;

import android.view.View;

class DismissListener implements
		android.view.View.OnClickListener {

	final PromoDialog dialog;
	
	DismissListener(PromoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
