/*
 * Declares one no-argument callback, onLowMemoryReceived, for implementers to receive.
 */
package net.galtenex.kkkc.util;

public interface OnLowMemoryListener {
    void onLowMemoryReceived();
}
