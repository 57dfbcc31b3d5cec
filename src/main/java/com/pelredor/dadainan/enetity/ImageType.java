/*
 * Enumerates two constants, IMAGE and BUTTON, with no fields or behaviour.
 */
package com.pelredor.dadainan.enetity;

public enum ImageType {
    IMAGE,
    BUTTON;
}
