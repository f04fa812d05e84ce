/*
 * Adapter over an items list that can change after construction. The mutators edit items in place
 * and call notifyDataSetChanged so the list view redraws, and convert hands each row to
 * convertItem with the holder cast to SetterViewHolder. A list passed to a constructor is kept by
 * reference, so it must allow add and remove, and the caller sees the changes.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有可变的数据集合，并把convert转交给convertItem
 * @param <T>
 */
public abstract class SimpleListAdapter<T> extends BaseListAdapter<T> implements MutableItemList<T> {

    public SimpleListAdapter(Context context, List items) {
        super(context, items);
    }

    public SimpleListAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    public SimpleListAdapter(Context context) {
        super(context);
    }

    public SimpleListAdapter(Context context, List list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    public abstract void convertItem(SetterViewHolder setterViewHolder, int position, T item);

    @Override
    public void setItems(List<T> items) {
        // A list is created only when none exists; the elements are then copied, so later changes
        // to the argument are not seen.
        if (this.items == null) this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(T mT) {
        return items != null && items.contains(mT);
    }

    @Override
    public void addLast(T item) {
        this.add(items.size(), item);
    }

    @Override
    public void add(int position, T item) {
        // With no list, the item is dropped but the notification still fires; the same holds for
        // setAt, removeAt, remove, insertAll and clear.
        if (this.items != null) this.items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public T getItemAt(int position) {
        if (getCount() == 0 || this.items == null) return null;
        return this.items.get(position);
    }

    @Override
    public void replace(T old, T element) {
        // indexOf matches by equals and finds only the first occurrence; when old is absent the
        // method returns without notifying.
        final int oldPosition = this.items != null ? this.items.indexOf(old) : 0;
        if (oldPosition < 0) return;
        setAt(oldPosition, element);
    }

    @Override
    public boolean isEnabled(int position) {
        // This also overrides BaseAdapter.isEnabled, so the list view treats each row whose
        // position lies inside items as enabled.
        return this.items != null && position < this.items.size();
    }

    @Override
    public void replaceItems(final List<T> list) {
        // Clears directly rather than through clear(), so replaceItems notifies once, via
        // insertAll; unlike setItems it creates no list when items is null.
        if (this.items != null){
            this.items.clear();
        };
        insertAll(0, list);
    }

    @Override
    public void setAt(int index, T t) {
        if (this.items != null) this.items.set(index, t);
        notifyDataSetChanged();
    }

    @Override
    public void removeAt(int position) {
        if (this.items != null) this.items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T item) {
        if (this.items != null) this.items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public void appendAll(List<T> list) {
        int index = this.items != null ? this.items.size() : 0;
        insertAll(index, list);
    }

    @Override
    public void prependAll(List<T> list) {
        insertAll(0, list);
    }

    @Override
    public void insertAll(int index, List<T> list) {
        // Elements keep their order at index: items [a, b] with insertAll(1, [x, y]) becomes [a,
        // x, y, b].
        if (this.items != null) this.items.addAll(index, list);
        notifyDataSetChanged();
    }

    @Override
    public void addFirst(T item) {
        this.add(0, item);
    }


    @Override
    public void clear() {
        if (this.items != null) this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public <H extends ViewHolder> void convert(H viewHolder, int position, T item) {
        convertItem((SetterViewHolder) viewHolder, position, item);
    }
}
