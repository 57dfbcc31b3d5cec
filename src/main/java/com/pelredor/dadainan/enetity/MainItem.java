/*
 * A home list row. Through the MultiItemEntity interface, getItemType lets a multi-type adapter
 * choose the row layout, while the other fields supply title, introduction and image.
 */
package com.pelredor.dadainan.enetity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页列表项, itemType 2 文字, 3 图片。
 */
public class MainItem implements MultiItemEntity {
    private int id;
    private String title;
    private String introduction;
    private String image;
    private int itemType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
