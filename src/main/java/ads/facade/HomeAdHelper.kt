package ads.facade

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.quatatec.ad.widget.HomeAdFragment
import ui.ad.exit.ExitAdDialog

/**
 * 首页广告显示辅助类
 */
object HomeAdHelper {

    /**
     * 在首页容器中显示广告
     *
     * @param activity 父Activity
     * @param containerId 容器ID
     * @param adPosition 广告位置
     */
    fun showHomeAd(activity: AppCompatActivity, containerId: Int, adPosition: String) {
        // 创建Fragment
        val fragment = HomeAdFragment.newInstance(adPosition)

        // 替换容器内容
        activity.supportFragmentManager
            .beginTransaction()
            .replace(containerId, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * 显示广告对话框
     *
     * @param activity 父Activity
     * @param adPosition 广告位置
     */
    fun showAdDialog(activity: Activity, adPosition: String) {
        // 创建并显示对话框
        val dialog = ExitAdDialog(activity, adPosition)
        dialog.show()
    }
}
