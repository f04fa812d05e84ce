package app.analytics

import android.util.Log
import strings.StringDecoder

object DebugLogger {
    @JvmField
    var debugEnabled: Boolean = false

    /**
     * 输出调试日志
     * 仅当调试模式启用时输出
     *
     * @param message 日志消息
     */
    fun log(message: String) {
        if (debugEnabled) {
            val tag = StringDecoder.decode(ByteArray(0), ByteArray(0))
            Log.d(tag, message)
        }
    }

    /**
     * 设置调试模式
     *
     * @param enabled true 启用调试日志，false 禁用
     */
    fun setDebugEnabled(enabled: Boolean) {
        this.debugEnabled = enabled
    }

    /**
     * 检查调试模式是否启用
     *
     * @return true 如果调试模式已启用
     */
    fun isDebugEnabled(): Boolean {
        return this.debugEnabled
    }
}
