/*
 * Checks by reflection whether the OS brand reported by the system equals "harmony". A missing
 * class, a missing method or any other failure yields false.
 */
package app.agent

/**
 * Facts about the device's system.
 */
class DeviceInfo private constructor() {

    /**
     * Whether the system is Huawei's HarmonyOS.
     */
    fun isHarmonyOs(): Boolean = runCatching {
        Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null) == "harmony"
    }.getOrDefault(false)

    companion object {
        @JvmStatic
        val instance = DeviceInfo()
    }
}
