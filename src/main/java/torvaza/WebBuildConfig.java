package torvaza;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class WebBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrato.web";
  public static final String BUILD_TYPE = "release";
}
