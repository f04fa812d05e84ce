/*
 * Checks that the VM activity, fragment and dialog bases use the binding as their root view,
 * create the typed view model, and send Resource values to separate success and failure handlers.
 * Each screen observes Model.result and writes the value, or the error's message, into tvError.
 * shows pushes one success and then one failure and checks the text after each; the fragment uses
 * observeResult, while the activity and dialog use observeWithError.
 */
package com.solroto.base.vm

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.loading2.Resource
import com.obrato.vm_action.databinding.VmErrorViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class Model : BaseViewModel() {
    /**
     * Each Resource holds either a success value or a Throwable for the failure handler.
     */
    val result = MutableLiveData<Resource<String>>()
}

class VmScreen : VMActivity<Model, VmErrorViewBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
    override fun inflateBinding() = VmErrorViewBinding.inflate(layoutInflater)
    override fun initViews() =
        observeWithError(viewModel.result, { binding.tvError.text = it }, { binding.tvError.text = it.message })
}

class VmPage : VMFragment<Model, VmErrorViewBinding>() {
    override fun inflateBinding() = VmErrorViewBinding.inflate(layoutInflater)
    override fun setupViews() =
        viewModel.result.observeResult({ binding.tvError.text = it }, { binding.tvError.text = it.message })
}

class VmDialog : VMDialogFragment<Model, VmErrorViewBinding>() {
    override fun inflateBinding() = VmErrorViewBinding.inflate(layoutInflater)
    override fun initViews() =
        observeWithError(viewModel.result, { binding.tvError.text = it }, { binding.tvError.text = it.message })
}

@RunWith(RobolectricTestRunner::class)
class VMScreensTest {
    private fun shows(result: MutableLiveData<Resource<String>>, binding: VmErrorViewBinding) {
        // On the main thread, LiveData's setValue notifies active observers at once, so the text
        // can be checked without idling.
        result.value = Resource.success("ok")
        assertEquals("ok", binding.tvError.text.toString())
        result.value = Resource.failure(IllegalStateException("bad"))
        assertEquals("bad", binding.tvError.text.toString())
    }

    @Test
    fun screensInflateTheirBindingAndObserveTheirViewModel() {
        val a = Robolectric.buildActivity(VmScreen::class.java).setup().get()
        // The binding root is the only thing placed in the window's content frame.
        assertSame(a.binding.root, a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The base creates an instance of exactly Model, the type argument given.
        assertEquals(Model::class.java, a.vm.javaClass)
        shows(a.viewModel.result, a.binding)

        val page = VmPage()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The fragment's view is the binding's root.
        assertSame(page.binding.root, page.view)
        shows(page.viewModel.result, page.binding)

        val dialog = VmDialog()
        dialog.showSafely(a.supportFragmentManager)
        // Idling runs the show transaction, so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog.binding.root, dialog.view)
        shows(dialog.viewModel.result, dialog.binding)
    }
}
