/*
 * Holds the JPush message permission name as a compile-time string constant.
 */
package net.galtenex.kkkc;

public final  class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="net.galtenex.kkkc.permission.JPUSH_MESSAGE";
  }
}
