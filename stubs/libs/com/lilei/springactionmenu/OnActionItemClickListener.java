// Stand-in for SpringActionMenu (com.lilei.springactionmenu): OnActionItemClickListener.
package com.lilei.springactionmenu;

public interface OnActionItemClickListener {
    /** 0 为根按钮，菜单项从 1 开始 */
    void onItemClick(int index);

    void onAnimationEnd(boolean isOpen);
}
