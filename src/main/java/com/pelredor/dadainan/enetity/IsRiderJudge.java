/*
 * Serializable holder that pairs a rider flag with a phone string. The flag stays false and the
 * phone stays null until their setters run.
 */
package com.pelredor.dadainan.enetity;

import java.io.Serializable;

public class IsRiderJudge implements Serializable {
    private boolean isRider;
    private String kefuPhone;

    public boolean isIsRider() {
        return isRider;
    }

    public void setIsRider(boolean isRider) {
        this.isRider = isRider;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public void setKefuPhone(String kefuPhone) {
        this.kefuPhone = kefuPhone;
    }
}
