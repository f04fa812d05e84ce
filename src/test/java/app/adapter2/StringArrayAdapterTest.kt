/*
 * Checks that StringArrayAdapter serves its array through ItemList: size() and getItem(index)
 * return the elements in order.
 */
package app.adapter2

import collection.ItemList
import org.junit.Assert.assertEquals
import org.junit.Test

class StringArrayAdapterTest {
    @Test
    fun servesTheArrayAsAnItemList() {
        val list: ItemList<String> = StringArrayAdapter(arrayOf("a", "b"))
        assertEquals(listOf("a", "b"), (0 until list.size()).map { list.getItem(it) })
    }
}
