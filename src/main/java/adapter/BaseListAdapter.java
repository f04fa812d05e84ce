/*
 * Base ListView adapter that turns each item into a row. getView picks a layout id with
 * getItemLayoutId, then asks the current holder's getHolder for a holder bound to that layout,
 * reusing the recycled view when its layout matches. It hands the holder and item to the
 * subclass's convert and returns the holder's inflated root. The viewHolder field starts as a bare
 * SetterViewHolder whose only role is to dispatch getHolder, and afterwards holds whichever holder
 * was bound last.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public ViewHolder viewHolder = new SetterViewHolder();

    public Context context;
    public List<T> items;
    public LayoutInflater inflater;
    public int[] layoutIds;

    public BaseListAdapter(Context context ) {
        this.context = context;


        this.inflater = LayoutInflater.from(context);
    }
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;


        this.inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, int ... layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;


        this.inflater = LayoutInflater.from(context);
    }
    public BaseListAdapter(Context context, List<T> items, int ... layoutIds) {
        this.context = context;
        this.items = items;
        this.layoutIds = layoutIds;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks getView for no position and the
        // unguarded items.get calls below are not reached.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract <H extends ViewHolder> void convert(H helper, int position, T item);


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The adapter reports a single view type, so a recycled convertView may come from a
        // different layout; getHolder compares layout ids and inflates afresh on a mismatch.
        int layoutId = getItemLayoutId(position);
        viewHolder = viewHolder.getHolder(context, position, convertView, parent, layoutId);
        convert(viewHolder, position, items.get(position));
        return viewHolder.getViewById(layoutId);
    }

    /**
     * 未指定layoutIds时由getLayoutIdForItem决定布局，否则以getItemType的返回值为下标从layoutIds中取布局
     * @param position
     * @return
     */
    public int getItemLayoutId(int position) {
        int layoutId = 0;
        if (layoutIds == null) {
            layoutId = getLayoutIdForItem(position, items.get(position));
        } else {
            if (layoutIds.length == 0) {
                throw new ArrayIndexOutOfBoundsException("not layoutId");
            }
            // getItemType picks the index: with layoutIds {A, B} and getItemType returning 1 the
            // row uses B. With the default 0 every row uses A, and an index past the array end
            // throws.
            layoutId = layoutIds[getItemType(position, items.get(position))];

        }
        return layoutId;
    }

    public final int getLayoutIdForItem(int position, T t) {
        return 0;
    }

    public int getItemType(int position, T t) {
        return 0;
    }

}
