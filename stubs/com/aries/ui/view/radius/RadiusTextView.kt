// Stands in for RadiusView's RadiusTextView (com.aries.ui.view.radius), which no registry serves:
// a plain TextView without the rounded-corner background attributes.
package com.aries.ui.view.radius

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class RadiusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
