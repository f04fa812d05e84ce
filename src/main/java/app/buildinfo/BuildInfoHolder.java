/*
 * Declares an empty final class with no members or behaviour.
 */
package app.buildinfo;

public final class BuildInfoHolder {}
