// Stand-in for CircleDialog: DialogParams (window settings a ConfigDialog may change).
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** 圆角半径 px */
    public int radius = 30;
    /** 对话框内边距 px: 左 上 右 下；null 为不改 */
    public int[] mPadding;
    /** 窗口动画 style，0 为默认 */
    public int animStyle;
}
