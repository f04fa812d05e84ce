/*
 * Callers show one state at a time, and showErrorView accepts a null message.
 */
package app.loading

/**
 * Switches a screen between its views: [showLoadingView] shows the loading view in place of the others,
 * [showContentView] the content, [showErrorView] the error view with its message.
 */
interface ActionListener {
    fun showLoadingView()

    fun showContentView()

    fun showErrorView(message: String?)
}
