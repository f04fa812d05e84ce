package com.zennerel.force.ui.my

import com.solroto.base.binding.BindingFragment
import com.zennerel.force.databinding.FragmentMeBinding

/**
 * The "Me" tab: an ad container above the common settings block.
 */
class MeFragment : BindingFragment<FragmentMeBinding>() {
    override fun inflateBinding() = FragmentMeBinding.inflate(layoutInflater)
}
