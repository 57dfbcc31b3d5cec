/*
 * One line of a take-out order: dish id, price, lunch-box fee, amount, image, name, spec and
 * flavor. The price is an int and the box fee is a double in a different unit, so combining them
 * needs a conversion first. For example, a price of 1200 is 12.00 once divided by 100, which can
 * then be added to a box fee of 1.0.
 */
package com.pelredor.dadainan.enetity;

/**
 * 外卖订单明细。price 单位分, doubleLunchBoxFee 单位元; diseId 为 0 的一行是配送费。
 */
public class OrderedFood {
    private int diseId;
    private int price;
    private double doubleLunchBoxFee;
    private int amount;
    private String img;
    private String name;
    private String specName;
    private String flavor;

    public int getDiseId() {
        return diseId;
    }

    public int getPrice() {
        return price;
    }

    public double getDoubleLunchBoxFee() {
        return doubleLunchBoxFee;
    }

    public int getAmount() {
        return amount;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSpecName() {
        return specName;
    }

    public String getFlavor() {
        return flavor;
    }
}
