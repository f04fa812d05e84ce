/*
 * Shows a splash ad by building an AdLayoutHolder for the placement inside the container.
 */
package ad.loader

import android.view.ViewGroup
import com.quatatec.ad.AdLayoutHolder

object SplashLoader {
    fun showSplash(placementId: String, container: ViewGroup) {
        AdLayoutHolder(placementId, container).show()
    }
}
