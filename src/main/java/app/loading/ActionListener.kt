package app.loading

/**
 * Switches a screen between its views: [hideAll] shows the loading view in place of the others,
 * [resetAll] the content, [setLabel] the error view with its message.
 */
interface ActionListener {
    fun hideAll()

    fun resetAll()

    fun setLabel(label: String?)
}
