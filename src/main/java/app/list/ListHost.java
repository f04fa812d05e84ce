/*
 * Defines what a paged list screen host must provide: attaching to a Context, feeding a loaded
 * Resource of items into its PageStore, handling load errors along with the LoadParams that
 * failed, and supplying the RecyclerView adapter, layout manager and decoration. The create
 * methods build these objects, and the matching getters return the current ones.
 */
package app.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.config.Configurable;
import app.loading2.LoadParams;
import app.paging.PageStore;
import app.refresh.LoadingIndicator;
import app.loading2.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 列表页面宿主接口
 */
public interface ListHost<M> {
    void onAttach(@NotNull Context context);

    void loadPage(@NotNull Resource<List<M>> resource, @NotNull LoadingIndicator indicator);

    void loadMore(@NotNull LoadingIndicator indicator);

    void onError(@NotNull Throwable e, @NotNull LoadParams params, @NotNull LoadingIndicator indicator);

    boolean canRefresh();

    /** 当前 VM 绑定的 RecyclerView.Adapter */
    @NotNull
    RecyclerView.Adapter<?> getAdapter();

    int getCurrentPage();

    int getFirstPage();

    @NotNull
    PageStore<M> createPageStore();

    @NotNull
    PageStore<M> getPageStore();

    @Nullable
    RecyclerView.ItemDecoration createItemDecoration(@NotNull Context context);

    @NotNull
    RecyclerView.LayoutManager getLayoutManager();

    @NotNull
    Configurable getStateHolder();

    void reset();

    void refresh();

    @Nullable
    RecyclerView.ItemDecoration getItemDecoration();

    boolean canLoadMore();

    int getPageSize();

    @NotNull
    RecyclerView.LayoutManager createLayoutManager(@NotNull Context context);

    /**
     * Both teardown hooks are empty by default, so implementers override only the ones they need.
     */
    default void destroy() {
    }

    default void onDispose() {
    }
}
