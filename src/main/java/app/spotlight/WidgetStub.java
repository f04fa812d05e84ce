/*
 * Declares an empty final class with no members.
 */
package app.spotlight;

public final class WidgetStub {
}
