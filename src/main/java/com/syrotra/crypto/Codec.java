package com.syrotra.crypto;

import android.util.Base64;

/**
 * Base64 transport encoding for encrypted data, one line each.
 */
public final class Codec {

	public static String encode(final byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(final String data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
