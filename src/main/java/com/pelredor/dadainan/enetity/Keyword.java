/*
 * A search result that has all Restaurant fields plus an itemType. getItemType returns that value
 * so a multi-type list adapter can pick a layout for each row.
 */
package com.pelredor.dadainan.enetity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索结果: 一个商家, itemType 1 餐饮, 2 不锈钢。
 */
public class Keyword extends Restaurant implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
