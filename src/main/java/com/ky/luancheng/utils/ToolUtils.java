/*
 * Fingerprint login support. supportFingerprint asks BiometricManager whether strong biometrics
 * can be used, initKey creates an AES key in the Android key store, and initCipher loads that key
 * into an encrypting AES/CBC/PKCS7 cipher. initKey has to have run before initCipher, which looks
 * the key up by KEY_NAME.
 */
package com.ky.luancheng.utils;

import android.app.Activity;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Fingerprint login helpers: the device check and the key-store backed cipher the biometric
 * prompt unlocks.
 */
public class ToolUtils {

    private static final String KEY_STORE = "AndroidKeyStore";
    /**
     * Alias under which initKey stores the key and initCipher reads it back.
     */
    private static final String KEY_NAME = "ky_fingerprint_key";

    /**
     * True when the device has fingerprint hardware with at least one enrolled fingerprint.
     */
    public static boolean supportFingerprint(Activity activity) {
        return BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * 生成指纹验证用的密钥（存入 AndroidKeyStore，使用前须验证指纹）
     */
    public static void initKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The Android key store has to be loaded before use; it takes no stream or password, hence
        // null.
        keyStore.load(null);
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        keyGenerator.generateKey();
    }

    /**
     * 用上面的密钥生成加密对象
     */
    public static Cipher initCipher() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        // In encrypt mode without an explicit IV, init picks a random IV for CBC.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher;
    }
}
