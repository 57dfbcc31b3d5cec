/*
 * Pairs a description with a phone number. Both are read-only and stay null unless filled from
 * outside.
 */
package com.pelredor.dadainan.enetity;

public class EmergencyCall {
    private String describeContent;
    private String phone;

    public String getDescribeContent() {
        return describeContent;
    }

    public String getPhone() {
        return phone;
    }
}
