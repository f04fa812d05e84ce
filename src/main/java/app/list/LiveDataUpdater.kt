/*
 * Wraps page and flag in PageState, posted via postValue for delivery.
 */
package app.list

import androidx.lifecycle.MutableLiveData

fun update(data: MutableLiveData<PageState>, page: Int, enabled: Boolean) {
    data.postValue(PageState(page, enabled))
}
