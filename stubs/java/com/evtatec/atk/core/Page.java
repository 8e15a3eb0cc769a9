// Stand-in for the handwriting toolkit's core library (no registry serves it): only what TouchCaptureView uses.
package com.evtatec.atk.core;

/**
 * The page a Tool writes on. TouchCaptureView only keeps a reference to it.
 */
public class Page {
}
