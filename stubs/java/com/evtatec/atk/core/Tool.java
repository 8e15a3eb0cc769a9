// Stand-in for the handwriting toolkit's core library (no registry serves it): only what TouchCaptureView uses.
package com.evtatec.atk.core;

import java.util.List;

/**
 * Receives pen strokes: a down, moves in time order, then an up; an abort drops the open stroke.
 */
public interface Tool {

    void penDown(CaptureInfo info);

    void penMove(CaptureInfo info);

    void penMove(List<CaptureInfo> infos);

    void penUp(CaptureInfo info);

    void penAbort();
}
