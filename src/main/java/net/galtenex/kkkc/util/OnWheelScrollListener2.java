/*
 * Two callbacks, each taking a WheelView2: one for when scrolling starts and one for when it
 * finishes.
 */
package net.galtenex.kkkc.util;

public interface OnWheelScrollListener2 {
    void onScrollingStarted(WheelView2 wheel);
    void onScrollingFinished(WheelView2 wheel);
}
