/*
 * Plain holder for one ordered item: a dish id, an amount, a spec id and a flavor, all set in the
 * constructor and changeable through setters.
 */
package com.pelredor.dadainan.constract;

public class FoodDetailBean {
    String specId;
    int diseId;
    int amount;
    String flavor;

    /**
     * Parameter order differs from field order: the ints come first, then spec id and flavor.
     */
    public FoodDetailBean(int diseId, int amount, String specId, String favor) {
        this.diseId = diseId;
        this.amount = amount;
        this.specId = specId;
        this.flavor = favor;
    }

    /**
     * getFavor and setFavor read and write the flavor field.
     */
    public String getFavor() {
        return flavor;
    }

    public void setFavor(String favor) {
        this.flavor = favor;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public int getDiseId() {
        return diseId;
    }

    public void setDiseId(int diseId) {
        this.diseId = diseId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
