/*
 * Once super.onViewCreated has run, fills the settings block with the host's icon and the app's
 * name.
 */
package com.zennerel.force.ui.my

import android.os.Bundle
import android.view.View
import app.lifecycle.PackageInfoHelper.appName
import com.solroto.base.binding.BindingFragment
import com.zennerel.force.AppContext
import com.zennerel.force.databinding.FragmentMeBinding

/**
 * The "Me" tab: an ad container above the common settings block.
 */
class MeFragment : BindingFragment<FragmentMeBinding>() {
    override fun inflateBinding() = FragmentMeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads AppContext.host, so AppContext.init must have run before this view is made.
        binding.settings.binding.ivLogo.setImageResource(AppContext.host.getAppIconRes())
        binding.settings.binding.tvAppName.text = requireContext().appName
    }
}
