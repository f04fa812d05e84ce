/*
 * Robolectric tests of SimpleListAdapter and SetterViewHolder, using platform list-item layouts
 * and a small String adapter that writes each item into android.R.id.text1. They fix row reuse and
 * layout choice by item type, the failure when no layout is given, the edit methods and their
 * change notices, how setItems treats the constructor's list, behaviour with a null list, and the
 * holder's setters.
 */
package adapter

import android.R
import android.database.DataSetObserver
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SimpleListAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)

    /**
     * getItemType's result indexes into layouts, so a type of 1 needs at least two layouts.
     */
    class Adapter(items: MutableList<String>?, vararg layouts: Int) :
        SimpleListAdapter<String>(RuntimeEnvironment.getApplication(), items, *layouts) {
        override fun convertItem(holder: SetterViewHolder, position: Int, item: String) {
            holder.setText(R.id.text1, item)
        }
        // Items starting with "2" use the second layout.
        override fun getItemType(position: Int, t: String) = if (t.startsWith("2")) 1 else 0
    }

    private fun text(v: View) = (v.findViewById<TextView>(R.id.text1)).text.toString()

    @Test
    fun getViewBindsTheItemAndReusesARecycledRow() {
        val adapter = Adapter(mutableListOf("a", "b"), R.layout.simple_list_item_1)
        val first = adapter.getView(0, null, parent)
        assertEquals("a", text(first))
        // A row passed back as convertView for the same layout is returned as the very same view,
        // rebound to b, with its holder's position moved to 1.
        val again = adapter.getView(1, first, parent)
        assertSame(first, again)
        assertEquals("b", text(again))
        assertEquals(1, (again.tag as ViewHolder).position)
    }

    @Test
    fun itemTypePicksTheLayoutAndARowOfAnotherLayoutIsNotReused() {
        val adapter = Adapter(mutableListOf("1", "2"), R.layout.simple_list_item_1, R.layout.simple_list_item_2)
        val row = adapter.getView(0, null, parent)
        // Item "2" has type 1, so the row made from the first layout is refused and a new row is
        // inflated from simple_list_item_2.
        val other = adapter.getView(1, row, parent)
        assertNotSame(row, other)
        assertEquals(R.layout.simple_list_item_2, (other.tag as ViewHolder).layoutId)
        assertEquals("2", text(other))
    }

    @Test
    fun emptyLayoutListFailsWithMessage() {
        val adapter = Adapter(mutableListOf("a"))
        // With no layouts, getView throws ArrayIndexOutOfBoundsException with exactly the message
        // not layoutId.
        val e = assertThrows(ArrayIndexOutOfBoundsException::class.java) { adapter.getView(0, null, parent) }
        assertEquals("not layoutId", e.message)
    }

    @Test
    fun editsKeepOrderAndNotifyEachTime() {
        val adapter = Adapter(mutableListOf("a", "b"))
        var changes = 0
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() { changes++ }
        })
        // Trace: [a,b] → [a,x,y,b] → y replaced by z → [a,x,z,b] → [x,z,b] → [x,z,b,c] →
        // [f,x,z,b,c], with one onChanged per call, five in all.
        adapter.insertAll(1, listOf("x", "y"))
        adapter.replace("y", "z")
        adapter.removeAt(0)
        adapter.addLast("c")
        adapter.addFirst("f")
        assertEquals(listOf("f", "x", "z", "b", "c"), adapter.items)
        assertEquals(5, changes)
        assertFalse(adapter.isEnabled(5))
    }

    @Test
    fun setItemsCopiesIntoTheSharedConstructorList() {
        val shared = mutableListOf("a")
        val adapter = Adapter(shared)
        val next = mutableListOf("n")
        adapter.setItems(next)
        next.add("m")
        // setItems fills the constructor's list with next's contents and keeps that list, so a
        // later change to next does not reach the adapter.
        assertEquals(listOf("n"), shared)
        assertEquals(1, adapter.count)
    }

    @Test
    fun withoutAListEditsAreDroppedUntilSetItems() {
        // With a null list, add and replaceItems do nothing, count stays 0 and getItemAt gives
        // null until setItems supplies items.
        val adapter = Adapter(null)
        adapter.add(0, "a")
        adapter.replaceItems(listOf("b"))
        assertEquals(0, adapter.count)
        assertNull(adapter.getItemAt(0))
        adapter.setItems(listOf("c"))
        assertEquals("c", adapter.getItemAt(0))
    }

    @Test
    fun holderSettersShowNullTextAndHideWithGone() {
        val holder = SetterViewHolder(context, 0, parent, R.layout.simple_list_item_1)
        holder.setText(R.id.text1, null).setVisibility(R.id.text1, false)
        val view = holder.findView<TextView>(R.id.text1)
        // setText with null shows the text "null", and setVisibility false means GONE, not
        // INVISIBLE.
        assertEquals("null", view.text.toString())
        assertEquals(View.GONE, view.visibility)
    }
}
