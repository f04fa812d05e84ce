/*
 * Three callbacks through which a rendered native ad reports its events.
 */
package listener

/** A rendered native ad's impression, click and close. */
interface AdActionListener {
    fun onImpression()
    fun onClick()
    fun onClose()
}
