/*
 * Holds the fully qualified name of the app's custom JPush message permission.
 */
package com.pelredor.dadainan;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.pelredor.dadainan.permission.JPUSH_MESSAGE";
  }
}
