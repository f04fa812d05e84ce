/*
 * Starts a load on a LoadingViewModel2 and stores the outcome in its data value. The two option
 * flags choose the wrapper: a plain launch in viewModelScope, withDataLoading or
 * withRefreshLoading. A thrown error is printed and stored as Resource.failureWithStatus for the
 * same options.
 */
package app.loading2

import app.loading.LoadingViewModel2
import kotlinx.coroutines.launch

object LoadingLauncher {

    /**
     * 启动数据加载
     */
    @JvmStatic
    fun <M> startLoading(options: LoadOptions, viewModel: LoadingViewModel2<M>) {
        // There is no else branch, so when both flags are true no branch matches and nothing is
        // loaded.
        when {
            !options.isDataLoading() && !options.isRefreshLoading() -> { //不显示任何加载
                viewModel.viewModelScope().launch {
                    // The try wraps only load, so the single assignment receives either the loaded
                    // resource or the failure.
                    viewModel.data.value = try {
                        viewModel.load(options) //不显示任何加载
                    } catch (e: Throwable) {
                        e.printStackTrace() //打印异常堆栈信息
                        Resource.failureWithStatus(options, e)
                    }
                }
            }
            options.isDataLoading() && !options.isRefreshLoading() -> { //显示数据加载
                // In this branch and the refresh one, the error callback, not a try, stores the
                // failure resource.
                viewModel.withDataLoading({
                    viewModel.data.value = viewModel.load(options) //显示数据加载
                }, { e ->
                    e.printStackTrace() //打印异常堆栈信息
                    viewModel.data.value = Resource.failureWithStatus(options, e)
                })
            }
            !options.isDataLoading() && options.isRefreshLoading() -> { //显示刷新加载
                viewModel.withRefreshLoading({
                    viewModel.data.value = viewModel.load(options) //显示刷新加载
                }, { e ->
                    e.printStackTrace() //打印异常堆栈信息
                    viewModel.data.value = Resource.failureWithStatus(options, e)
                })
            }
        }
    }

}
