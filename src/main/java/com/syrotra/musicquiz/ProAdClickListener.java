/*
 * Lets a view click open the Pro market page by calling the dialog handler with no dialog.
 */
package com.syrotra.musicquiz;

import android.app.Activity;
import android.view.View;

final class ProAdClickListener extends BuyProListener implements View.OnClickListener {

	ProAdClickListener(Activity act) {
		super(act);
	}

	@Override
	public final void onClick(final View view) {
		onClick(null, 0);
	}
}
