/*
 * Opens a market page when a dialog button is pressed. onClick builds a view intent from the
 * stored URL and starts it through the held activity. The one-argument constructor uses the Pro
 * app's page.
 */
package com.syrotra.musicquiz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a market link: the Pro app's, unless another is given.
 */
class BuyProListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final String marketUrl;

	BuyProListener(Activity act) {
		this(act, "market://details?id=com.example.musicquizpro");
	}

	BuyProListener(Activity act, String url) {
		this.activity = act;
		this.marketUrl = url;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(marketUrl));
		activity.startActivity(marketIntent);
	}
}
