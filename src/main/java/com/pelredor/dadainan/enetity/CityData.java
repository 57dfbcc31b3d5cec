/*
 * Holds a list of Province entries. The constructor starts it empty rather than null, but
 * setCityData can replace it with any list, null included.
 */
package com.pelredor.dadainan.enetity;

import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;

public class CityData {
    ArrayList<Province> cityData;

    public CityData() {
        cityData = new ArrayList<>();
    }

    public ArrayList<Province> getCityData() {
        return cityData;
    }

    public void setCityData(ArrayList<Province> cityData) {
        this.cityData = cityData;
    }
}
