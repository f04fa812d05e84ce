/*
 * Runs a tap game over the view: batches of bitmap particles are scheduled on a main-thread
 * handler, move down and slightly right each frame, and are dropped once they leave the canvas.
 * onDraw advances, prunes and draws the particles, then requests another frame, so it keeps
 * redrawing without end. A tap on a bitmap particle replaces it with a rising text particle,
 * counts the hit, runs the callback and may play a sound. configure must supply a bitmap before
 * restart, because spawning returns early without one. stop cancels pending spawns and clears the
 * list.
 */
package com.obrato.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import strings.StringDecoder
import kotlin.random.Random
import app.spotlight.DisplayUtils

class CelebrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var bitmap: Bitmap? = null
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            style = Paint.Style.FILL
            textSize = DisplayUtils.dipToPixels(22).toFloat()
        }
    }

    private var running: Boolean = false
    private val particles = mutableListOf<Particle>()
    /**
     * Spawns and delayed adds all go through this handler, so stop cancels them with one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Counts taps that hit a particle since the last restart; other classes can read it but only
     * this class changes it.
     */
    var hitCount: Int = 0
        private set
    private var onHit: (() -> Unit)? = null
    private var playSound: Boolean = false

    fun configure(
        bitmap: Bitmap,
        color: Int = 0xFFFBEEDA.toInt(),
        playSound: Boolean = true,
        onHit: (() -> Unit)? = null,
    ) {
        // Both particle kinds draw with this shared paint, so the color applies to text particles
        // and to bitmap drawing alike.
        paint.setColor(color)
        this.bitmap = bitmap
        this.onHit = onHit
        this.playSound = playSound
    }

    override fun onDraw(canvas: Canvas) {
        // An explicit iterator lets finished particles be removed during the pass; each particle
        // is updated first, so one that finishes this frame is not drawn.
        val iterator = particles.iterator()
        while (iterator.hasNext()) {
            val particle = iterator.next()
            particle.update(canvas)
            if (particle.isFinished()) {
                iterator.remove()
                continue
            }
            particle.draw(canvas, paint)
        }
        // Requesting the next frame here keeps onDraw running every frame, even when the list is
        // empty.
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        // Only the first particle that reports a hit is taken; the loop returns right after
        // changing the list, so its iterator is not advanced again.
        for (particle in particles) {
            if (particle.hitTest(event)) {
                particles.remove(particle)
                // The count is raised before the callback runs, so the callback sees the new
                // value.
                hitCount++
                onHit?.invoke()
                particles.add(TextParticle(event.x, event.y))
                if (playSound) {
                    context.playHitSound()
                }
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    fun Context.playHitSound() {
        try {
            val mediaPlayer = MediaPlayer.create(this, R.raw.l丨)
            mediaPlayer.setOnPreparedListener { player -> player.start() }
            mediaPlayer.setOnCompletionListener { player -> player.release() }
            mediaPlayer.start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stopping first cancels any pending spawn chain, so a restart does not start a second chain
     * alongside the old one.
     */
    fun restart() {
        stop()
        running = true
        hitCount = 0
        spawnParticles()
        invalidate()
    }

    fun stop() {
        running = false

        handler.removeCallbacksAndMessages(null)
        particles.clear()
    }

    // Drops a batch of particles at staggered delays, then schedules the next batch.
    fun spawnParticles() {
        bitmap?: return
        // Three to five particles per batch, since the upper bound is exclusive.
        val count = Random.nextInt(3, 6)
        // Example: width 1000 and count 4 give 200 px slots; offset is under 200, so startX is 0,
        // 200, 400 or 600 plus that offset. A width of 0 before layout puts every particle at x 0.
        val offset = Random.nextFloat() / (count + 1) * width
        val newParticles = List(count) {
            BitmapParticle(
                bitmap = bitmap!!,
                startX = width / (count + 1f) * it + offset,
                initialVx = 1f,
                initialVy = Random.nextFloat() * 4 + 10,
                bounce = false,
            )
        }

        // Shuffling plus random delays of 0 to 499 ms keep a batch from entering in a line.
        for (particle in newParticles.shuffled()) {
            handler.postDelayed({
                particles.add(particle)
            }, Random.nextLong(0, 500))
        }

        // The next batch follows in 500 to 999 ms, so spawning repeats until stop removes the
        // callbacks.
        handler.postDelayed(this::spawnParticles, Random.nextLong(500, 1000))
    }

    /**
     * update moves a particle one frame and may mark it finished; onDraw then removes it without
     * drawing.
     */
    interface Particle {
        fun hitTest(event: MotionEvent): Boolean
        fun draw(canvas: Canvas, paint: Paint)
        fun update(canvas: Canvas)
        fun isFinished(): Boolean
    }

    class TextParticle(
        var x: Float,
        var y: Float,
    ) : Particle {

        private var finished = false
        private val velocityY = -2f
        /**
         * Rising 2 px per frame, it finishes after covering the distance from
         * DisplayUtils.dipToPixels(28); for 84 px that takes 42 frames.
         */
        private val fadeY = y - DisplayUtils.dipToPixels(28)
        override fun hitTest(event: MotionEvent): Boolean {
            return false
        }

        override fun draw(canvas: Canvas, paint: Paint) {

            if (finished) {
                return
            }
            canvas.drawText(StringDecoder.decode(byteArrayOf(), byteArrayOf()), x, y, paint)
        }

        override fun update(canvas: Canvas) {
            y += velocityY

            if (y <= fadeY) {
                finished = true
            }
        }

        override fun isFinished(): Boolean {
            return finished
        }
    }

    class BitmapParticle(
        val bitmap: Bitmap,
        val startX: Float = 0f,
        val initialVx: Float = 0.5f,
        private val initialVy: Float = 8f,
        private val bounce: Boolean = false,
    ) : Particle {

        private val width = bitmap.width

        private val height = bitmap.height

        private var finished: Boolean = false

        private var positionX: Float = startX
        private var velocityX: Float = initialVx
        private var velocityY: Float = initialVy

        /**
         * The top starts at the view's top edge. Right and bottom stay 0 until the first update,
         * so a tap before then cannot hit.
         */
        private var top = 0f
        private var right = 0f
        private var bottom = 0f

        override fun hitTest(event: MotionEvent): Boolean {
            if (finished) {
                return false
            }

            // Only the initial press counts, tested against the rectangle from the last update.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val x = event.x
                val y = event.y
                if (x <= right && positionX <= x) {
                    if (y <= bottom && top <= y) {
                        return true
                    }
                }
            }

            return false
        }

        override fun draw(canvas: Canvas, paint: Paint) {
            if (finished) {
                return
            }
            canvas.drawBitmap(bitmap, positionX, top, paint)
        }

        override fun update(canvas: Canvas) {
            positionX += velocityX
            // The bitmap must be fully past a side edge before it counts as gone: its left edge
            // beyond the width, or its right edge below zero. With bounce it wraps to the opposite
            // side instead of finishing.
            if (velocityX > 0 && positionX > canvas.width) {
                if (bounce) {
                    positionX = 0f
                } else {
                    finished = true
                }
            }
            if (velocityX < 0 && right < 0) {
                if (bounce) {
                    positionX = canvas.width.toFloat()
                } else {
                    finished = true
                }
            }

            top += velocityY
            if (velocityY > 0 && top > canvas.height) {
                if (bounce) {
                    top = 0f
                } else {
                    finished = true
                }
            }
            if (velocityY < 0 && bottom < 0) {
                if (bounce) {
                    top = canvas.height.toFloat()
                } else {
                    finished = true
                }
            }

            // Right and bottom are computed last, so hit tests and the next frame's exit checks
            // use the moved position.
            right = positionX + width
            bottom = top + height
        }

        override fun isFinished(): Boolean {
            return finished
        }
    }
}
