/*
 * A one-method callback through which a waves string is handed over.
 */
package ui.wave

/** Receives the wave lines that [applyWaves] picks. */
interface WaveReceiver {
    fun setWaves(waves: String)
}
