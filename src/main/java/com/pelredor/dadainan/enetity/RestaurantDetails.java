/*
 * Data for the merchant detail screen: dish image, profile, business hours, address, phone, two
 * discounts, the user's follow state and a list of images held in ListBean entries. There are no
 * setters, so a change in follow state must be tracked outside this object or reloaded.
 */
package com.pelredor.dadainan.enetity;

import java.util.List;

/**
 * 商家详情。userAttentState: 1 已关注。
 */
public class RestaurantDetails {
    private String dishesImage;
    private String profile;
    /**
     * A single hours string sits alongside separate start and end times, and nothing here keeps
     * them consistent.
     */
    private String businessHours;
    private String businessStartTime;
    private String businessEndTime;
    private String address;
    private String phone;
    private double discount;
    private double vipDiscount;
    private int userAttentState;
    private List<ListBean> list;

    public String getDishesImage() {
        return dishesImage;
    }

    public String getProfile() {
        return profile;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public double getDiscount() {
        return discount;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public int getUserAttentState() {
        return userAttentState;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
