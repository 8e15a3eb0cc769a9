package com.rennovio.yswapp.module.myscript;

/**
 * MyScript 手写识别的授权证书。
 * <p>
 * The licensed certificate is not part of this source tree, so no certificate bytes are held here:
 * the recognizer refuses this empty one and the handwriting keyboard stays off.
 */
public final class MyCertificate {

    private static final byte[] BYTES = new byte[0];

    public static byte[] getBytes() {
        return BYTES;
    }
}
