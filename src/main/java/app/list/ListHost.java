package app.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import config.ListConfig;
import app.loading2.LoadParams;
import app.paging.PageStore;
import resource.LoadMode;
import app.loading2.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 列表页面宿主接口
 */
public interface ListHost<M> {
    @NotNull
    PageStore<M> getPageStore();

    void onAttach(@NotNull Context context);

    void onDataLoaded(@NotNull Resource<List<M>> resource, @NotNull LoadParams params);

    boolean isRefreshEnabled();

    /** 当前 VM 绑定的 RecyclerView.Adapter */
    @NotNull
    RecyclerView.Adapter<?> getAdapter();

    @NotNull
    PageStore<M> getSecondaryPageStore();

    int getPageSize();

    void load(@NotNull LoadParams params);

    int getFirstPage();

    @Nullable
    RecyclerView.ItemDecoration createItemDecoration(@NotNull Context context);

    @NotNull
    RecyclerView.LayoutManager getLayoutManager();

    @NotNull
    ListConfig getListConfig();

    void onLoadError(@NotNull Throwable error, @NotNull LoadMode mode, @NotNull LoadParams params);

    void refresh();

    @Nullable
    RecyclerView.ItemDecoration getItemDecoration();

    boolean isLoadMoreEnabled();

    void loadMore();

    @NotNull
    RecyclerView.LayoutManager createLayoutManager(@NotNull Context context);

    int getEmptyLayoutId();
}
