// Stand-in for CircleDialog: TitleParams (0 height hides the title).
package com.mylhyl.circledialog.params;

public class TitleParams {
    /** 标题高度 px，0 为不显示标题；-1 为自适应 */
    public int height = -1;
}
