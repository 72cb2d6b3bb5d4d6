package com.ad.libad;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * key, iv and cipher of an encryption
 */
public abstract class CipherBase {
	protected String ivText;
	protected String keyText;
	protected IvParameterSpec ivSpec;
	protected SecretKeySpec secretKey;
	protected Cipher cipher;
}
