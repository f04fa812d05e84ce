/*
 * Declares no members; implementing it only marks a type.
 */
package app.callback;

public interface InitCallback {
}
