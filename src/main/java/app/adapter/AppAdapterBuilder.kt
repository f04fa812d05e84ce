/*
 * Builds an AppAdapter hosted by this builder and runs the configuration lambda on it.
 */
package app.adapter

import com.obrato.adapter.AppAdapter

interface AppAdapterBuilder {
    fun buildAdapter(configuration: AppAdapter.() -> Unit): AppAdapter {
        val appAdapter = AppAdapter(this)
        configuration.invoke(appAdapter)
        return appAdapter
    }
}
