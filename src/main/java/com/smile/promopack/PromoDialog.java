/*
 * Builds a dialog from the dialogpre layout, finds its app, share and OK buttons, and gives each a
 * listener holding this dialog; OK only dismisses it.
 */
package com.smile.promopack;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.smile.InfographweaLiveWallpaper.R;

public class PromoDialog extends Dialog {

	Button appButton;
	Button shareButton;
	Button okButton;
	public PromoDialog(Context context) {
		super(context);
		this.setContentView(R.layout.dialogpre);
		this.setTitle("About Sunfield Apps.");
		// Touches outside the dialog do not close it, so a button must be used.
		this.setCanceledOnTouchOutside(false);
		
		appButton = this.findViewById(R.id.app);
		shareButton = this.findViewById(R.id.sharepre);
		okButton = this.findViewById(R.id.OKpre);
		
		appButton.setOnClickListener(new AppButtonListener(this, context));
		shareButton.setOnClickListener(new ShareButtonListener(this, context));
		okButton.setOnClickListener(new DismissListener(this));
		
	}

}
