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

    void setListener(@NotNull LoadingIndicator indicator);

    void onError(@NotNull Throwable e, @NotNull LoadParams params, @NotNull LoadingIndicator indicator);

    boolean isLoading();

    /** 当前 VM 绑定的 RecyclerView.Adapter */
    @NotNull
    RecyclerView.Adapter<?> getAdapter();

    int getPageSize();

    int getPageCount();

    @NotNull
    PageStore<M> getDataSource();

    @NotNull
    PageStore<M> getPagingSource();

    @Nullable
    RecyclerView.ItemDecoration createItemDecoration(@NotNull Context context);

    @NotNull
    RecyclerView.LayoutManager createLayoutManager();

    @NotNull
    Configurable getEmptyView();

    void reset();

    void refresh();

    @Nullable
    RecyclerView.ItemDecoration createDivider();

    boolean hasMore();

    int getSpanCount();

    @NotNull
    RecyclerView.LayoutManager createLinearLayoutManager(@NotNull Context context);

    default void destroy() {
    }

    default void onDispose() {
    }
}
