/*
 * Every entry point ends in handleLoadParams, which implementers supply, and loadWithLoadingView
 * and onRefresh pass LoadMode presets into it. Results come back through onDataLoaded, and
 * failures through onLoadError with the params that were asked for.
 */
package app.loading2

/**
 * Starts a screen's loads and receives their results.
 */
interface StateHelper<M> {
    fun onDataLoaded(resource: Resource<M>)

    fun onLoadError(e: Throwable, params: LoadParams)

    fun handleLoadParams(params: LoadParams)

    fun load(params: LoadParams) = handleLoadParams(params)

    fun applyState(options: LoadOptions) = load(options)

    /** Loads the screen's data, showing the loading view. */
    fun loadWithLoadingView() = load(LoadMode.dataLoadingMode())

    /** Reloads the data under the pull-to-refresh indicator. */
    fun onRefresh() = load(LoadMode.refreshLoadingMode())
}
