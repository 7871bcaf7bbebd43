/*
 * Identifier whose getValue returns the fixed string held in its public identifier field.
 */
package com.syrotra.musicquiz;

import com.syrotra.identity.Identifier;

public final class MusicQuizIdentifier extends Identifier {
	
	public final String identifier = "YOUR_PUBLISHER_ID";
	
	@Override
	public final String getValue() {
		return identifier;
	}
}
