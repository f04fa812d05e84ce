/*
 * Declares no members; a type only marks itself by implementing it.
 */
package app.init;

public interface InitConfig {
}
