// Stand-in for PictureSelector 2.x rxbus2: ThreadMode.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** 在主线程回调 */
    MAIN
}
