/*
 * Sets the layout the application chooses, wires the tab bar to swap TabRegistry's fragments
 * inside fragment_container, then tells the application the screen is ready. SpringTabHolder draws
 * each tab from its SpringTabData, using the selected icon and text colour for the current tab.
 */
package com.obrato.app

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.fragment.TabItem
import com.obrato.common_app.CommonApp
import com.obrato.tabbar.TabBar
import com.obrato.tabbar.TabHolder
import ui.tab.SpringTabData
import ui.tab.TabRegistry

/**
 * The main screen: the app's content layout with its tab bar.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = CommonApp.instance
        // The chosen layout must contain tab_bar and fragment_container, because both ids are used
        // right after.
        setContentView(app.contentLayoutId())
        findViewById<TabBar>(R.id.tab_bar).apply {
            setup(supportFragmentManager, R.id.fragment_container, { SpringTabHolder(it) }, TabRegistry::createFragment)
            setTabs(TabRegistry.tabs, false, TabRegistry.defaultKey)
        }
        // Called last, so the application's hook sees the tab bar already set up with its default
        // tab.
        app.onActivityReady(this)
    }

    /** A tab's icon, selected or not, over its label. */
    private class SpringTabHolder(parent: ViewGroup?) : TabHolder(parent, R.layout.app_tab) {
        private val icon = itemView.findViewById<ImageView>(R.id.tab_icon)
        private val label = itemView.findViewById<TextView>(R.id.tab_label)

        override fun onBindItem(tabItem: TabItem) {
            // The cast throws if a tab is not a SpringTabData, so TabRegistry.tabs must hold only
            // those.
            val tab = tabItem as SpringTabData
            val selected = isTabSelected(tab.key)
            if (selected) {
                // Without a selected icon the normal one is shown. clearColorFilter removes a tint
                // this holder may have set while the tab was unselected.
                icon.setImageResource(tab.iconSelectRes ?: tab.iconRes)
                icon.clearColorFilter()
            } else {
                icon.setImageResource(tab.iconRes)
                tab.defaultIconTintColor?.let { icon.setColorFilter(it) }
            }
            label.text = tab.label
            label.setTextColor(if (selected) tab.selectTextColor else tab.normalTextColor)
        }
    }
}
