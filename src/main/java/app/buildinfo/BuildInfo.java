/*
 * Compile-time build constants marking this build as a non-debug release.
 */
package app.buildinfo;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String flavor = "";    public static final String buildType = "release";
}
