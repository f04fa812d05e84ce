/*
 * Decodes wave text at runtime and hands it to the given WaveReceiver through a single setWaves
 * call.
 */
@file:JvmName("WaveLineSetter")

package ui.wave

import strings.StringDecoder

// type 为 2 时使用完整内容，否则只取前 type 行
fun applyWaves(service: WaveReceiver, type: Int) {
    if (type == 2) {
        service.setWaves(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    } else {
        val lines = StringDecoder.decode(byteArrayOf(), byteArrayOf()).split("\n")
        service.setWaves(lines.subList(0, type).joinToString("\n"))
    }
}
