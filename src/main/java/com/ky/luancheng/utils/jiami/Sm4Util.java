/*
 * Encrypts and decrypts text with the SM4 block cipher in CBC mode with PKCS7 padding, using
 * BouncyCastle. Both public methods decode the hex key and IV to bytes and hand them to one shared
 * routine. That routine builds a new cipher on each call, so no cipher state is kept between
 * calls.
 */
package com.ky.luancheng.utils.jiami;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * 国密 SM4 加解密（CBC 模式，PKCS7 填充）。
 * 密钥和初始向量都是 32 位十六进制字符串（16 字节），密文以十六进制字符串表示。
 */
public class Sm4Util {

    private Sm4Util() {
    }

    /**
     * 加密：明文 UTF-8 字节经 SM4-CBC-PKCS7 加密后转成十六进制
     */
    public static String encryptCbcPaddingHex(String key, String iv, String data) throws Exception {
        byte[] out = cbc(true, Hex.decode(key), Hex.decode(iv), data.getBytes(StandardCharsets.UTF_8));
        return Hex.toHexString(out);
    }

    /**
     * 解密：十六进制密文经 SM4-CBC-PKCS7 解密后按 UTF-8 还原成明文
     */
    public static String decryptCbcPaddingHex(String key, String iv, String hex) throws Exception {
        byte[] out = cbc(false, Hex.decode(key), Hex.decode(iv), Hex.decode(hex));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] cbc(boolean encrypt, byte[] key, byte[] iv, byte[] in) throws Exception {
        // Hex.decode turns a 32-digit string into 16 bytes, and any other length is refused before
        // a cipher is built.
        if (key.length != 16 || iv.length != 16) {
            throw new IllegalArgumentException("SM4 key and iv must be 16 bytes");
        }
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()), new PKCS7Padding());
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
        // getOutputSize is only an upper bound: encrypting 5 bytes gives 16, one padded block.
        // When decrypting it cannot know the padding, so the real length is known only after
        // doFinal.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        len += cipher.doFinal(out, len);
        // Decryption usually yields fewer bytes than the bound: 16 cipher bytes holding 5 text
        // bytes leave len at 5, so the array is trimmed to len.
        if (len == out.length) {
            return out;
        }
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }
}
