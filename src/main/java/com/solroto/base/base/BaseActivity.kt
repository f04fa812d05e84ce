/*
 * Provides an abstract activity base that, in onCreate, sets the requested orientation (portrait
 * unless overridden), inflates the subclass layout without a parent, creates an ImmersionBar for
 * the activity, configures it with dark status-bar font, zeroed bar colours and no system-window
 * fitting, then calls prepare. Touch dispatch hides the soft keyboard when a press lands outside
 * the focused EditText, moves focus to the root content view and notifies subclasses through
 * onKeyboardHidden. Every getResources call reapplies a default Configuration to the returned
 * Resources.
 */
package com.solroto.base.base

import app.adapter.AppAdapterBuilder
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.obrato.adapter.AppAdapter
import immersion.ImmersionBarOwner
import app.ui.inset.ActionDispatcher
import app.immersion.provider.BarConfigOwner
import app.reflect.BindingHelper
import app.toolbar.AdSpec

/**
 * Base activity that sets up the immersion bar, the screen orientation and soft keyboard handling.
 */
abstract class BaseActivity : AppCompatActivity(),
    ImmersionBarOwner,
    AppAdapterBuilder,
    BarConfigOwner,
    AdSpec {

    /**
     * Set in onCreate and null before it; getBarConfig returns this same instance, so subclasses
     * reading it earlier get null.
     */
    @JvmField
    var immersionBar: ImmersionBar? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyScreenOrientation()
        val rootView = inflateContentView(layoutInflater, null)
        setContentView(rootView)
        // Stored in the field before setBarConfig runs, so getBarConfig and the configured bar are
        // the same object.
        immersionBar = ImmersionBar.with(this)
        setBarConfig(immersionBar)
        prepare(this)
    }

    open fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    override fun getBarConfig(): ImmersionBar? = immersionBar

    override fun getStatusBarView(): View? = null

    /**
     * Each builder call returns the same bar, so a null argument skips the whole chain, and init
     * applies everything collected before it.
     */
    override fun setBarConfig(mImmersionBar: ImmersionBar?) {
        // Reset two of the bar parameters before the settings are applied.
        mImmersionBar?.statusBarDarkFont(true)?.also {
            val params = it.barParams
            // As an ARGB colour int, 0 is fully transparent.
            params.statusBarColor = 0
            params.navigationBarColor = 0
        }?.fitsSystemWindows(false)?.init()
    }

    override fun buildAdapter(block: AppAdapter.() -> Unit): AppAdapter = super.buildAdapter(block)

    open fun applyScreenOrientation() {
        requestedOrientation = getScreenOrientation()
    }

    override fun getPlacement(): ActionDispatcher = ActionDispatcher.Singletons.linearTop

    override fun getSlotId(): Int = BindingHelper.getDimensionSize(this)

    override fun prepare(activity: Activity) = super.prepare(activity)

    open fun onKeyboardHidden(view: EditText) = Unit

    open fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), parent, false)
    }

    /**
     * Keyboard handling runs only on ACTION_DOWN and only when the focused view is an EditText and
     * the press is outside it; every other action skips it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            try {
                if (isOutsideEditText(view, ev)) {
                    val manager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
                    if (manager != null && view != null) {
                        val token: IBinder? = view.windowToken
                        // Hide the soft keyboard.
                        manager.hideSoftInputFromWindow(token, 0)
                        val container = findViewById<ViewGroup>(android.R.id.content)
                        // The first child of android.R.id.content is the root view inflated in
                        // onCreate; making it focusable and requesting focus takes focus off the
                        // EditText.
                        val fakeFocusView: View = container.getChildAt(0)
                        fakeFocusView.isFocusable = true
                        fakeFocusView.isFocusableInTouchMode = true
                        fakeFocusView.requestFocus()
                        // The cast holds because isOutsideEditText returns true only for an
                        // EditText.
                        onKeyboardHidden(view as EditText)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the keyboard handling are printed, and the down event is still
                // passed on below.
                e.printStackTrace()
            }
            // Down events use the standard Activity dispatch, which also calls onUserInteraction.
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (window.superDispatchTouchEvent(ev)) {
            // Later events go straight to the window, as Activity.dispatchTouchEvent would send
            // them, but without its down-only onUserInteraction call.
            return true
        }
        // If there is no view to handle the touch event, call onTouchEvent().
        return onTouchEvent(ev)
    }

    /**
     * 强制使用默认配置，不使用深色模式。
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        // The shared Resources is updated in place on each call, so system settings such as font
        // scale and night mode are dropped every time resources are read.
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**
     * Compares the event's x and y with the EditText's window coordinates using strict bounds, so
     * an edge touch counts as outside; e.g. an EditText at left 40, top 200, sized 300 by 100
     * gives a press at (40, 250) a result of true.
     */
    open fun isOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            // Get the top and left coordinates.
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // A null focus or a focused view that is not an EditText never triggers hiding.
        return false
    }
}
