// Stands in for RadiusView's RadiusLinearLayout (com.aries.ui.view.radius), which no registry serves:
// a plain LinearLayout without the rounded-corner background attributes.
package com.aries.ui.view.radius

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class RadiusLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
