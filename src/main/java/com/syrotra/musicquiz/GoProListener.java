/*
 * A dialog listener that opens the Pro app's market page.
 */
package com.syrotra.musicquiz;

import android.app.Activity;

final class GoProListener extends BuyProListener {

	GoProListener(Activity act) {
		super(act);
	}
}
