/*
 * Describes which loading view a data load should show through the two LoadOptions flags. The
 * factory hands out shared preset instances for no view, data loading only and refresh loading
 * only.
 */
package app.loading2

import strings.StringDecoder

/**
 * 用于指定数据加载时显示的加载视图
 */
class LoadMode(val refreshLoading: Boolean = false, val dataLoading: Boolean = false) : LoadOptions {

    companion object Factory {
        /**
         * Each preset is built once, so every factory call returns the same instance. Both flags
         * set together is only reachable through the constructor.
         */
        private val NONE = LoadMode()

        private val REFRESH_LOADING = LoadMode(refreshLoading = true)

        private val DATA_LOADING = LoadMode(dataLoading = true)

        /**
         * 无任何加载视图
         */
        fun noneMode(): LoadMode = NONE

        /**
         * 显示数据加载视图
         */
        fun dataLoadingMode(): LoadMode = DATA_LOADING

        /**
         * 显示刷新加载视图
         */
        fun refreshLoadingMode(): LoadMode = REFRESH_LOADING
    }

    override fun toString() =
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$refreshLoading${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$dataLoading)"

    override fun isDataLoading(): Boolean = dataLoading

    override fun isRefreshLoading(): Boolean = refreshLoading

}
