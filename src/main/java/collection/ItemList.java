/*
 * Gives indexed read access: item by position, item count, and position lookup for an item.
 */
package collection;

public interface ItemList<T> {

    T getItem(int index);

    int size();

    int indexOf(T item);
}
