package ui.wave

/** Receives the wave lines that [applyWaves] picks. */
interface ApiService {
    fun setWaves(waves: String)
}
