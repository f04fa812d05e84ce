package app.lifecycle

interface ActivityCallback {
    fun onForegroundChanged(isForeground: Boolean)
}
