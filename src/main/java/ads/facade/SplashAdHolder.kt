/*
 * Loads a splash ad into the given container through RealOpenAd and passes its status codes back
 * to the caller.
 */
package ads.facade

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.quatatec.ad.real.RealOpenAd

/**
 * 加载开屏广告
 * 初始化 SplashAdHolder，并调用 show() 方法来加载开屏广告。
 * */
class SplashAdHolder(
    private val activity: ComponentActivity,
    private val tag: String,
    private val container: ViewGroup,
    private val onDismiss: () -> Unit,
    private val onStatus: (Int) -> Unit
) {
    /**
     * On status 0, onDismiss runs before onStatus gets the same code, so the caller sees the
     * dismissal first.
     */
    private val openAd = RealOpenAd(activity, tag, container, {}) { status ->
        if (status == 0) onDismiss()
        onStatus(status)
    }

    //显示开屏广告
    fun show() = openAd.loadAd()
}
