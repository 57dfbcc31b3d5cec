/*
 * A dish category built from an id and a display name. After construction, only count can change.
 */
package com.pelredor.dadainan.enetity;

/**
 * 菜品分类, id 与 RestaurantData.Dish.type 对应。
 */
public class DishType {
    private String id;
    private String typeName;
    /**
     * The constructor does not set this field, so it stays at 0 until setCount is called.
     */
    private int count;

    public DishType(String id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
