// Stand-in for the handwriting toolkit's core library (no registry serves it): only what TouchCaptureView uses.
package com.evtatec.atk.core;

/**
 * One pen sample: position, pressure (f) and time (t); the width (w) is accepted and dropped.
 */
public class CaptureInfo {

    private float x;
    private float y;
    private float f;
    private long t;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getF() {
        return f;
    }

    public void setF(float f) {
        this.f = f;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    /**
     * The width is not kept: nothing here reads it.
     */
    public void setW(float w) {
    }
}
