/*
 * Holds fixed build values: application id, build type and debug flag.
 */
package app.toolbar;

public final class ToolbarConfig {
    public static final String applicationId = "com.obrato.toolbar";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
