package com.ad.libad;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt and decrypt parameters using AES
 */
public class AesCipher extends CipherBase {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static AesCipher instance = null;

    static char[] hexDigits = {'0', '1', '2', '3',
        '4', '5', '6', '7',
        '8', '9', 'a', 'b',
        'c', 'd', 'e', 'f'};

	private AesCipher() {
		// both have 16-width
		ivText = "AES_IV_PLACEHLDR";
		keyText = "AES_KEY_PLACEHLD";
		ivSpec = new IvParameterSpec(ivText.getBytes());
		secretKey = new SecretKeySpec(keyText.getBytes(), "AES");	
		try {
			String algoName = new StringBuilder().append("A").append("E").append("S").append("/")
					.append("C").append("B").append("C").append("/").append("N").append("o")
					.append("P").append("a").append("d").append("d").append("i").append("n")
					.append("g").toString();
			
			// If the lookup fails, the exception is only printed and cipher stays null. Every
			// later encrypt or decrypt then fails inside its own try block.
			cipher = Cipher.getInstance(algoName);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
     * get the single instance.
     * @return
     */
    public static AesCipher getInstance(){
		if (instance == null) {
			instance = new AesCipher();
		}
		return instance;
	}


	/**
	 * convert byte array to hex string
	 * 
	 * @param buf
	 * @return
	 */
	public static String toHex(byte[] buf) {
		// Each byte becomes two lowercase hex digits, high nibble first. The mask drops sign
		// extension, so byte -1 gives "ff" and 0x3F gives "3f".
		char[] chars = new char[2 * buf.length];
		for (int i = 0; i < buf.length; ++i) {
			chars[2 * i] = hexDigits[(buf[i] & 0xF0) >>> 4];
			chars[2 * i + 1] = hexDigits[buf[i] & 0x0F];
		}
		return new String(chars);
	}


	/**
	 * convert hex string to byte array
	 * @param sHex
	 * @return
	 */
	public static byte[] fromHex(String sHex) {
		// Null or one-character input yields null. An odd trailing character is ignored ("abc"
		// gives {0xab}). Non-hex text makes parseInt throw.
		if (sHex == null || sHex.length() < 2)
			return null;
		int len = sHex.length() / 2;
		byte[] outData = new byte[len];
		for (int i = 0; i < len; i++) {
			outData[i] = (byte) Integer.parseInt(sHex.substring(i * 2, i * 2 + 2), 16);
		}
		return outData;
	}

	/**
	 * pad the string with NULL-character
	 * @param str
	 * @return
	 */
	private static String padWithNul(String str) {
		// Always appends 1 to 16 NULs. A length that is already a multiple of 16 gets a full extra
		// block, so 16 bytes becomes 32.
		int len = 16 - str.getBytes().length % 16;
		for (int i = 0; i < len; ++i) {
			str += '\0';
		}
		return str;
	}

	/**
     * encrypt the text with AES algorithm.
     * @param sSrc  plain text.
     * @return encrypted  result.
     * @throws Exception
     */
	public byte[] encrypt(String sSrc) throws Exception {
		if (sSrc == null || sSrc.length() == 0)
			throw new Exception("Empty string");
		try {
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
			// The output is raw cipher bytes, not hex.
			return cipher.doFinal(padWithNul(sSrc).getBytes());
		} catch (Exception e) {
			throw new Exception("[en]" + e.getMessage());
		}
	}

	/**
     * get the decrypted text using AES algorithm.
     * @param sSrc  encrypted text.
     * @return the plain text.
     * @throws Exception
     */
	public byte[] decrypt(String sSrc) throws Exception {
		if (sSrc == null || sSrc.length() == 0)
			throw new Exception("Empty string");
		
		try {
			cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
			// Expects hex text. A null from fromHex for short input makes doFinal fail inside the
			// try.
			byte[] decrypted = cipher.doFinal(fromHex(sSrc));
			if (decrypted.length > 0) {
				int trim = 0;
				// Strips every trailing zero byte, including NULs that were part of the original
				// text.
				for (int i = decrypted.length - 1; i >= 0; i--)
					if (decrypted[i] == 0)
						trim++;
					else
						break;
				if (trim > 0) {
					byte[] newArray = new byte[decrypted.length - trim];
					System.arraycopy(decrypted, 0, newArray, 0, decrypted.length - trim);
					return newArray;
				} else
					return decrypted;
			}
			return decrypted;
		} catch (Exception e) {
			throw new Exception("[de] " + e.getMessage());
		}
	}
}
