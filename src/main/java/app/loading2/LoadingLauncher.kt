package app.loading2

import app.loading.LoadingViewModel
import kotlinx.coroutines.launch

object LoadingLauncher {

    /**
     * 启动数据加载
     */
    @JvmStatic
    fun startLoading(options: LoadOptions, viewModel: LoadingViewModel<*>) {
        when {
            !options.isDataLoading() && !options.isRefreshLoading() -> { //不显示任何加载
                viewModel.viewModelScope().launch {
                    viewModel.data.value = try {
                        viewModel.load(options) //不显示任何加载
                    } catch (e: Throwable) {
                        e.printStackTrace() //打印异常堆栈信息
                        Resource.failure(options, e)
                    }
                }
            }
            options.isDataLoading() && !options.isRefreshLoading() -> { //显示数据加载
                viewModel.withDataLoading({
                    viewModel.data.value = viewModel.load(options) //显示数据加载
                }, { e ->
                    e.printStackTrace() //打印异常堆栈信息
                    viewModel.data.value = Resource.failure(options, e)
                })
            }
            !options.isDataLoading() && options.isRefreshLoading() -> { //显示刷新加载
                viewModel.withRefreshLoading({
                    viewModel.data.value = viewModel.load(options) //显示刷新加载
                }, { e ->
                    e.printStackTrace() //打印异常堆栈信息
                    viewModel.data.value = Resource.failure(options, e)
                })
            }
        }
    }

}
