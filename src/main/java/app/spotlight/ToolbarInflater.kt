/*
 * Builds a toolbar view from SpringToolbarBinding. inflate creates the binding with the activity's
 * layout inflater, runs the given setup block on it and returns its root. inflateToolbar uses
 * inflate to set the title, the back button's visibility, an optional white tint and back
 * navigation.
 */
package app.spotlight

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.obrato.widget.databinding.SpringToolbarBinding

fun inflateToolbar(activity: Activity, title: String, showBack: Boolean = true, tintWhite: Boolean = false):View {
    return inflate(activity) {
        val binding = this
        binding.title.text = title
        binding.back.visibility = if (showBack) View.VISIBLE else View.GONE
        if (tintWhite) {
            binding.back.setColorFilter(Color.WHITE)
            binding.title.setTextColor(Color.WHITE)
        }
        binding.back.setOnClickListener { activity.onBackPressed() }
    }
}

fun inflate( activity: Activity,  action: SpringToolbarBinding.() -> Unit):View{
    return SpringToolbarBinding.inflate(activity.layoutInflater).let { binding->
        binding.apply(action)
        binding.root
    }
}
