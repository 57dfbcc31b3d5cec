/*
 * One map marker: id, title, category code, two discounts, merchant type, coordinates,
 * full-reduction text and amount, and address. It is Serializable, so the whole point can be
 * passed between components.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;

/**
 * 地图点。type "1"-"8"; pointx 经度, pointy 纬度。
 */
public class MapPoint implements Serializable {
    private String id;
    private String title;
    /**
     * The category is a String code, so matching must use equals, not ==.
     */
    private String type;
    private double discount;
    private double vipDiscount;
    private int merchantType;
    /**
     * Coordinates are doubles, and a point that was never filled stays at 0.0 for both.
     */
    private double pointx;
    private double pointy;
    private String fullReduce;
    private double fullMinusAmount;
    private String address;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public double getDiscount() {
        return discount;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public double getPointx() {
        return pointx;
    }

    public double getPointy() {
        return pointy;
    }

    public String getFullReduce() {
        return fullReduce;
    }

    public double getFullMinusAmount() {
        return fullMinusAmount;
    }

    public String getAddress() {
        return address;
    }
}
