/*
 * Callback that gets a WheelView2 along with its old and new values.
 */
package net.galtenex.kkkc.util;

public interface OnWheelChangedListener2 {
	 void onChanged(WheelView2 wheel, int oldValue, int newValue);
}
