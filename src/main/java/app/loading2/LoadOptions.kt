/*
 * Two flags pick a load's view, either the full loading view or the refresh indicator. The
 * companion's factories return LoadMode presets.
 */
package app.loading2

/**
 * Which loading view a load shows.
 */
interface LoadOptions : LoadParams {
    fun isDataLoading(): Boolean

    fun isRefreshLoading(): Boolean

    companion object {
        /** A load that shows no loading view. */
        fun empty(): LoadOptions = LoadMode.noneMode()

        /** A load that shows the loading view, as after an error. */
        fun error(): LoadOptions = LoadMode.dataLoadingMode()
    }
}
