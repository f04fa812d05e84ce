package ixsania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class IxsaNiaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrato.vm_action";
  public static final String BUILD_TYPE = "release";
}
