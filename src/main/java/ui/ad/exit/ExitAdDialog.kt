/*
 * Exit dialog with a transparent background that hands its ad position and container to
 * AdLayoutHolder when created. The exit button dismisses the dialog and sends the activity's task
 * to the background, while the continue button only dismisses it.
 */
package ui.ad.exit

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.quatatec.ad.AdLayoutHolder
import com.quatatec.ad.databinding.AdLayoutExitBinding

/**
 * 退出app时弹出的广告对话框。
 * @param activity 依赖的activity
 * @param adPosition 广告位代码
 */
class ExitAdDialog(private val activity: Activity, private val adPosition: String) : Dialog(activity) {
    lateinit var binding: AdLayoutExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sizes the window to the activity's full display width and height in pixels.
        window?.setLayout(activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
        binding = AdLayoutExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdLayoutHolder(adPosition, binding.exitAdContainer).show()
        binding.tvExit.setOnClickListener {
            dismiss()
            activity.moveTaskToBack(true)
        }
        binding.tvContinue.setOnClickListener { dismiss() }
    }
}
