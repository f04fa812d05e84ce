/*
 * Two hooks, one to show a loading indicator and one to dismiss it again.
 */
package app.loading3

interface LoadingCallback {
    fun showLoading()

    fun dismissLoading()
}
