package com.smile.promopack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares the app's store page and shows the About dialog.
 */
public class PromoHelper {

	public static void shareApp(Context context) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The store page is built from the running package name, as Promo's rate button does.
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + context.getPackageName());
		context.startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	public static void showPromo(Activity activity) {
		new PromoDialog(activity).show();
	}
}
