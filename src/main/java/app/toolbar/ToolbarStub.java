/*
 * Declares an empty final class with no members.
 */
package app.toolbar;

public final class ToolbarStub {
}
