/*
 * Wraps Glide so image views can load a source with optional placeholder, error drawable and
 * cross-fade, or play a GIF resource a set number of times and report when it ends; null resource
 * ids leave the request builder untouched.
 */
package com.obrato.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Null marker used as the default meaning no drawable.
 */
@JvmField
val RES_ID_NONE: Int? = null

fun ImageView.loadImage(
	source: String?,
	@DrawableRes placeholder: Int? = RES_ID_NONE,
	@DrawableRes error: Int? = RES_ID_NONE,
	crossFade: Boolean? = false
) {
	Glide.with(this).load(source)
		.insertPlaceholder(placeholder)
		.insertError(error)
		.transition(crossFade.transitionFor)
		.into(this@loadImage)
}

fun ImageView.playGif(
	res: Int,
	loopCount: Int = -1,
	onEnd: (() -> Unit)? = null
) {
	Glide.with(this).asGif().load(res).listener(object : RequestListener<GifDrawable> {
		override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
			// Returning false keeps Glide's normal failure handling on the target.
			return false
		}

		// Returning false lets Glide still put the drawable into the view; this listener only
		// configures it.
		override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
			resource?.apply {
				// The default of -1 is GifDrawable's loop-forever value, in which case onEnd may
				// never be called.
				setLoopCount(loopCount)
				// Notify the caller once the animation has finished
				registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
					override fun onAnimationEnd(drawable: Drawable?) {
						onEnd?.invoke()
					}
				})
			}
			return false
		}
	})
		.into(this)
}

fun <T> RequestBuilder<T>.insertPlaceholder(res: Int?): RequestBuilder<T> {
	// With RES_ID_NONE null, this test is just res != null, so res!! cannot throw.
	return if (res?: RES_ID_NONE != RES_ID_NONE) placeholder(res!!) else this
}

fun <T> RequestBuilder<T>.insertError(res: Int?): RequestBuilder<T> {
	return if (res?: RES_ID_NONE != RES_ID_NONE) error(res!!) else this
}

/**
 * Both null and false give default options, so only an explicit true cross-fades.
 */
val Boolean?.transitionFor: DrawableTransitionOptions get() = if (this == true) DrawableTransitionOptions.withCrossFade() else DrawableTransitionOptions()
