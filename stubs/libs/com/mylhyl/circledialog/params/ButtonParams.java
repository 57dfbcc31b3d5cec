// Stand-in for CircleDialog: ButtonParams.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** 0 为主题默认颜色 */
    public int textColor;
}
