/*
 * Exposes a String array through ItemList, answering size and getItem directly from the array
 * given to the constructor, which is stored as that same reference.
 */
package app.adapter2;

import collection.ItemList;

public class StringArrayAdapter implements ItemList<String> {
    public final String[] items;

    @Override // collection.ItemList
    public int size() {
        return this.items.length;
    }

    @Override // collection.ItemList
    public String getItem(int index) {
        // An index outside 0 to length minus one throws ArrayIndexOutOfBoundsException.
        return this.items[index];
    }

    @Override // collection.ItemList
    public int indexOf(String item) {
        return 0;
    }

    public StringArrayAdapter(String[] items) {
        this.items = items;
    }
}
