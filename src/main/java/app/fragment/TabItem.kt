/*
 * A single read-only key is all a tab must provide.
 */
package app.fragment

/** One tab of a tab bar; [key] names the tab and the tag of its fragment. */
interface TabItem {
    val key: String
}
