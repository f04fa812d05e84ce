/*
 * Caches the app's tab list and default key lazily, once each, and builds a tab's fragment by key
 * through reflection.
 */
package ui.tab

import androidx.fragment.app.Fragment
import app.fragment.TabItem
import com.obrato.common_app.CommonApp

object TabRegistry {

    /** 当前提供的所有 Tab（懒加载，只初始化一次） */
    val tabs: List<TabItem> by lazy {
        CommonApp.instance.tabConfig().tabs()
    }

    /** 默认 tab key */
    val defaultKey: String by lazy {
        CommonApp.instance.tabConfig().defaultTabKey()
    }

    /**
     * A matching tab that is not a SpringTabData fails the cast, and an unknown key throws
     * IllegalArgumentException.
     */
    fun createFragment(key: String): Fragment =
        tabs.firstOrNull { it.key == key }
            ?.let { (it as SpringTabData).fragmentClass.newInstance() }
            ?: throw IllegalArgumentException("Create fragment failed by unSupported key = $key")
}
