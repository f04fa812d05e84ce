/*
 * Holds fixed build values: application id, build type and debug flag.
 */
package app.spotlight;

public final class WidgetConfig {
    public static final String applicationId = "com.obrato.widget";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
