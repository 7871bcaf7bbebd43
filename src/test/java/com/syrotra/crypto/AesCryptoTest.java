/*
 * Checks AesCrypto round trips with one key: text longer than one block and non-ASCII text both
 * decrypt back, and sha1Hex gives a fixed digest.
 */
package com.syrotra.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {

	@Test
	public void encryptThenDecryptWithTheSameKeyGivesTheTextBack() {
		String text = "nonce:salt:hash:more than one AES block of text";
		String encrypted = AesCrypto.encrypt(text, "key string");
		assertNotEquals(text, encrypted);
		assertEquals(text, AesCrypto.decrypt(encrypted, "key string"));
		// The accented name checks that characters outside ASCII survive the round trip.
		assertEquals("Beyoncé", AesCrypto.decrypt(AesCrypto.encrypt("Beyoncé", "key string"), "key string"));
	}

	@Test
	public void sha1HexGivesTheKnownDigest() {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", AesCrypto.sha1Hex("abc"));
	}
}
