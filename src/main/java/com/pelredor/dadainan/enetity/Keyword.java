package com.pelredor.dadainan.enetity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索结果, itemType 1 餐饮, 2 不锈钢。
 */
public class Keyword implements MultiItemEntity {
    private int id;
    private String name;
    private String profile;
    private String phone;
    private String address;
    private String homeImage;
    private double discount;
    private double vipDiscount;
    private int isDelivery;
    private int itemType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getHomeImage() {
        return homeImage;
    }

    public double getDiscount() {
        return discount;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
