package com.syrotra.crypto;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static AES and SHA-1 helpers. encrypt and decrypt each overwrite the shared static key before
 * they call the cipher.
 */
public final class AesCrypto {

	/**
	 * Holds 32 lowercase hex characters. Their 32 ASCII bytes form a 256-bit AES key.
	 */
	static String key;


	/**
	 * Converts a byte array to a hex string.
	 * @param array Byte array to convert
	 * @return A String of hex data representing the byte array given
	 */
	private static String toHex(final byte[] array) {
		if (array != null) {
			final char[] hex_table = "0123456789abcdef".toCharArray();
			final StringBuilder concat = new StringBuilder(array.length * 2);

			for(final byte b : array) {
				// High nibble first, then low, so 0x3f gives "3f". The 0xf0 mask keeps sign
				// extension of negative bytes out of the index.
				concat.append(hex_table[(b & 0xf0) >> 4])
							.append(hex_table[b & 0x0F]);
			}
			return concat.toString();
		}
		return null;
	}

	/**
	 * Add some extra padding to the string (if needed) so that its bytes are a multiple of the AES block size (16 bytes)
	 */
	private static String padToBlock(final String stringToPad) {
		// Counts bytes in the default charset, not chars, so the later getBytes() result is a
		// whole number of blocks. For example, 21 bytes leave remainder 5, so 11 NUL characters
		// are added to reach 32.
		int remainder = stringToPad.getBytes().length % 16;
		if (remainder != 0) {
			int paddingLength = 16 - remainder;

			String paddedString = stringToPad;
			for(int i=0;i<paddingLength;i++) {
				paddedString = paddedString + '\0';
			}
			return paddedString;
		}
		else {
			return stringToPad;
		}
	}
	

	/**
	 * Encrypts a string using AES and encodes the result
	 * @param string A String to encrypt
	 * @return A String containing encrypted and encoded data
	 */
	private static String aesEncrypt(final String string) {
		byte[] encryptedString = null;
		final byte[] plainStringBytes = key.getBytes();
		final SecretKeySpec aesKey = new SecretKeySpec(plainStringBytes, "AES");
		
		try {
			// The character-count prefix lets decrypt drop the NUL padding. "abc" becomes "3|abc"
			// before padding to 16 bytes.
			String stringToEncrypt = Integer.toString(string.length()) + '|' + string;
			final Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, aesKey);
			encryptedString = c.doFinal(padToBlock(stringToEncrypt).getBytes());
		}
		catch(Exception e) {
			Log.e("PCipher error","Could not initialise cipher to encrypt string");
			Log.e("Exception thrown",e.toString());
			
		}
		return Base64.encodeToString(encryptedString, Base64.NO_WRAP);
	}

	/**
	 * Decrypts and decodes a string
	 * @param data Encrypted and encoded data
	 * @return Decrypted and decoded string
	 */
	private static String aesDecrypt(final String data) throws IOException {
		byte[] decryptedString = null;
		final byte[] dataToDecrypt = Base64.decode(data, Base64.NO_WRAP);
		final byte[] plainStringBytes = key.getBytes();
		final SecretKeySpec aesKey = new SecretKeySpec(plainStringBytes, "AES");
		try {
			final Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
			c.init(Cipher.DECRYPT_MODE, aesKey);
			decryptedString = c.doFinal(dataToDecrypt);
		}
		catch (Exception e) {
			Log.e("Decrypt string exception", "e:"+e);
			e.printStackTrace();
		}
		String stringToCut = new String(decryptedString);
		// Only the first '|' is used, so the payload itself may contain bars.
		int barPosition = stringToCut.indexOf('|');
		int stringLength = Integer.valueOf(stringToCut.substring(0,barPosition));
		// Takes exactly the prefixed number of characters after the bar. "3|abc" plus NULs yields
		// "abc".
		String strung = stringToCut.substring(barPosition+1,barPosition+stringLength+1);
		
		return strung;
	}


	/**
	 * Encrypt a string using AES with a key derived from a SHA-1 hash
	 * @param plainString String to be encrypted
	 * @param originalString Original string to use to generate the encryption key
	 * @return The encrypted string
	 */
	public static String encrypt(final String plainString, final String originalString) {
		MessageDigest sha = null;
		byte[] plainStringBytes = null;

		try {
			sha = MessageDigest.getInstance("SHA-1");
		}
		catch (final NoSuchAlgorithmException e) {
			Log.e("PCipher error","No Such Algorithm");
			e.printStackTrace();
		}

		try {
			plainStringBytes = originalString.getBytes("ascii");
		}
		catch (final UnsupportedEncodingException e) {
			Log.e("PCipher error","Unsupported encoding");
			e.printStackTrace();
		}
		// The key is the first 32 of SHA-1's 40 hex characters over the ASCII bytes of
		// originalString. decrypt must derive it the same way.
		key = (toHex(sha.digest(plainStringBytes)));
		key = key.substring(0,32);
		Log.i("Key length",""+key.length());
		
		String encrypted = null;

		try {
			encrypted = aesEncrypt(plainString);
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	public static String decrypt(final String dataToDecrypt, final String originalString) {
		MessageDigest sha = null;
		byte[] plainStringBytes = null;

		try {
			sha = MessageDigest.getInstance("SHA-1");
		}
		catch (final NoSuchAlgorithmException e) {
			Log.e("PCipher error","No Such Algorithm");
			e.printStackTrace();
		}

		try {
			plainStringBytes = originalString.getBytes("ascii");
		}
		catch (final UnsupportedEncodingException e) {
			Log.e("PCipher error","Unsupported encoding");
			e.printStackTrace();
		}
		// Must match the derivation in encrypt, or the output will not parse back to the
		// plaintext.
		key = (toHex(sha.digest(plainStringBytes)));
		key = key.substring(0,32);
		
		String decrypted = null;

		try {
			decrypted = aesDecrypt(dataToDecrypt);
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

	/**
	 * Generates a SHA-1 hash of the string given
	 * @param s String to generate a hash from
	 */
	public static String sha1Hex(final String s) {
		MessageDigest sha = null;
		byte[] plainStringBytes = null;

		try {
			sha = MessageDigest.getInstance("SHA-1");
		}
		catch (final NoSuchAlgorithmException e) {
			Log.e("PCipher error","No Such Algorithm");
			e.printStackTrace();
		}

		try {
			plainStringBytes = s.getBytes("ascii");
		}
		catch (final UnsupportedEncodingException e) {
			Log.e("PCipher error","Unsupported encoding");
			e.printStackTrace();
		}

		return(toHex(sha.digest(plainStringBytes)));
	}
	
	/**
	 * 32 SecureRandom hex characters, the same shape as a derived key (16^32, so 128 bits of
	 * choice).
	 */
	public static String randomHexKey() {
		Random rand = new SecureRandom();
		final char[] hex_table = "0123456789abcdef".toCharArray();
		char[] key = new char[32];
		for (int i=0;i<32;i++) {
			key[i] = hex_table[rand.nextInt(16)];
		}
		return new String(key);
	}

}
