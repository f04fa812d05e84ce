/*
 * Declares the list operations a mutable adapter offers over its items: replacing the whole list,
 * inserting, removing and replacing by position or by element, plus lookups. SimpleListAdapter
 * implements it on its items list.
 */
package adapter;

import java.util.List;

/**
 * 可变数据结构的接口
 * @param <T> 元素类型
 */
public interface MutableItemList<T> {
    /**
     * 替换集合
     */
    void setItems(List<T> items);

    /**
     * 在指定位置插入元素
     */
    void add(int position, T item);

    /**
     * 清空数据
     */
    void clear();

    /**
     * 是否包含
     */
    boolean contains(T item);

    /**
     * 追加到最后面
     */
    void addLast(T item);

    /**
     * 获取指定位置的元素
     */
    T getItemAt(int position);

    void replace(T old, T element);

    boolean isEnabled(int position);

    void prependAll(List<T> list);

    void replaceItems(List<T> list);

    void remove(T item);

    void insertAll(int index, List<T> list);

    void addFirst(T item);

    void appendAll(List<T> list);

    void removeAt(int position);

    void setAt(int index, T item);
}
