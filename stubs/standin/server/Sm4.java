/* Stand-in server for the app's own backend (not reachable here): its side of the SM4 layer. */
package standin.server;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/** SM4-CBC with PKCS7 padding, hex key/iv/ciphertext, as AsyncHttpUtils sends requests. */
final class Sm4 {

    private Sm4() {
    }

    static boolean looksEncrypted(String s) {
        if (s == null || s.isEmpty() || s.length() % 32 != 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    static String decrypt(String keyHex, String ivHex, String hex) throws Exception {
        return new String(run(false, keyHex, ivHex, Hex.decode(hex)), StandardCharsets.UTF_8);
    }

    private static byte[] run(boolean encrypt, String keyHex, String ivHex, byte[] in) throws Exception {
        BufferedBlockCipher c = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()), new PKCS7Padding());
        c.init(encrypt, new ParametersWithIV(new KeyParameter(Hex.decode(keyHex)), Hex.decode(ivHex)));
        byte[] out = new byte[c.getOutputSize(in.length)];
        int n = c.processBytes(in, 0, in.length, out, 0);
        n += c.doFinal(out, n);
        byte[] r = new byte[n];
        System.arraycopy(out, 0, r, 0, n);
        return r;
    }
}
