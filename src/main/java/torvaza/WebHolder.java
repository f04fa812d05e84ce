/*
 * Declares an empty final class with no fields or methods.
 */
package torvaza;

public final class WebHolder {
}
