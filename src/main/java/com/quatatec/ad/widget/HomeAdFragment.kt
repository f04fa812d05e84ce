/*
 * Shows an ad for a position passed in as a fragment argument and keeps it fresh while the view
 * exists. onViewCreated reads the position and starts loadAd. loadAd re-posts itself on a
 * main-thread Handler every 10 seconds but only builds a new ad once 60 seconds have passed since
 * the last one. onDestroyView clears the Handler to stop the loop.
 */
package com.quatatec.ad.widget

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quatatec.ad.AdLayoutHolder
import com.quatatec.ad.databinding.AdLayoutHomeAdBinding
import strings.StringDecoder

class HomeAdFragment : androidx.fragment.app.Fragment() {

    lateinit var binding: AdLayoutHomeAdBinding
    private val refreshInterval = 60000L
    private var adPosition = ""

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts at 0, so the first loadAd call always passes the interval check and shows an ad at
     * once.
     */
    private var lastLoadTime = 0L //上次广告的时间

    /**
     * 启动逻辑  1 页面进入处加载广告 2.每个一分钟刷新广告
     */
    private fun loadAd() {
        kotlin.runCatching {
            val currTime = System.currentTimeMillis()
            val duration = currTime - lastLoadTime
            // With a show at t=0 and polls every 10 s, the next show happens on the poll at t=60
            // s, when duration first reaches refreshInterval.
            if (duration >= refreshInterval) {
                //时间间隔大于一分钟才刷新

                AdLayoutHolder(adPosition, binding.flAd1).apply {
                    show()
                }

                lastLoadTime = currTime
            }


            // Posted inside runCatching after the show, so an exception thrown earlier in the
            // block skips this post and ends the polling.
            handler.postDelayed(
                {
                    loadAd()
                },
                10000
            )

        }
    }

    companion object {
        fun newInstance(adPosition: String): HomeAdFragment {
            val fragment = HomeAdFragment()
            // The key built here must match the one read back in onViewCreated.
            fragment.arguments = bundleOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to adPosition
            )
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化视图绑定
        binding = AdLayoutHomeAdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty position if the argument is absent.
        adPosition = requireArguments().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        loadAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }
}
