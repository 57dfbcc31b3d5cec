/*
 * Holds one text field, context, which is read only through its getter. Nothing in the class
 * assigns it.
 */
package com.pelredor.dadainan.enetity;

public class ClothesDetails {
    private String context;

    public String getContext() {
        return context;
    }
}
