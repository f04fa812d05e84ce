// Stands in for RadiusView's RadiusFrameLayout (com.aries.ui.view.radius), which no registry serves:
// a plain FrameLayout without the rounded-corner background attributes.
package com.aries.ui.view.radius

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class RadiusFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
