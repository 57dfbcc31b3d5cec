// Stand-in for ImmersionBar (com.gyf.barlibrary): OnKeyboardListener.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
