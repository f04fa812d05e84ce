/*
 * Maps a blood-sugar level to its icon, description text, colour and standard text, with the same
 * when in each method. Levels 2 and 3 pick their own resources, and every other value, 0 and 1
 * included, falls to the default or normal one.
 */
package level

import android.content.Context
import android.graphics.drawable.Drawable
import com.zennerel.force.R

/**
 * Blood-sugar level (1 normal 3.9-5.5, 2 low, 3 high) → its icon, text, colour and standard, as
 * TypeResources does for blood pressure.
 */
object BloodLevelHelper {
    fun getIcon(context: Context, level: Int): Drawable = context.resources.getDrawable(
        when (level) { 2 -> R.mipmap.ic_type_3; 3 -> R.mipmap.ic_type_5; else -> R.mipmap.ic_type_default }
    )

    fun getDescription(context: Context, level: Int): String = context.getString(
        when (level) { 2 -> R.string.sugar_level_low; 3 -> R.string.sugar_level_high; else -> R.string.sugar_level_normal }
    )

    /**
     * Returns a resolved colour int, not a resource id.
     */
    fun getColor(context: Context, level: Int): Int = context.resources.getColor(
        when (level) { 2 -> R.color.type_color_3; 3 -> R.color.type_color_5; else -> R.color.type_color_default }
    )

    fun getStandard(context: Context, level: Int): String = context.getString(
        when (level) { 2 -> R.string.sugar_standard_low; 3 -> R.string.sugar_standard_high; else -> R.string.sugar_standard_normal }
    )
}
