/*
 * One selectable specification of a dish, with an id, a display name, a price and a count that can
 * change. It is Serializable, so it can travel inside a serialized RestaurantData.Dish.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;

/**
 * 菜品规格, price 单位元。
 */
public class DishStandard implements Serializable {
    private String specId;
    private String specName;
    /**
     * This is the only field with a setter, and it starts at 0 until setCount is called.
     */
    private int count;
    private double price;

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    /**
     * 规格价格(元), 即 price。
     */
    public double getDoubleMoney() {
        return price;
    }
}
