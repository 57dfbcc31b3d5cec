// Stand-in for BaseRecyclerViewAdapterHelper 2.x: MultiItemEntity (item type of a multi-layout list).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
