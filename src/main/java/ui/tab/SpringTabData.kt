package ui.tab

import androidx.fragment.app.Fragment
import app.fragment.TabItem
import com.obrato.common_app.CommonApp
import com.obrato.common_app.R

/* ── Tab 数据 ── */
data class SpringTabData(
    override val key: String,
    val label: String,
    val iconRes: Int,
    val iconSelectRes: Int?,
    val fragmentClass: Class<out Fragment>,
    val normalTextColor: Int = 0xFF9CB3B1.toInt(),
    val selectTextColor: Int = CommonApp.instance.getColor(R.color.丨i),
    val defaultIconTintColor: Int? = null,
) : TabItem
