package app.text

import android.content.pm.PackageManager

/**
 * 检查特定应用程序包是否已安装在设备上。
 * 使用 PackageManager 的 getPackageInfo 方法来检查应用程序包的信息。
 * 如果抛出异常，则意味着该应用程序包未安装。
 * @param packageName 要检查的应用程序包的名称。
 * @return 如果应用程序包已安装，则为 true；否则为 false。
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean = try {
    getPackageInfo(packageName, 0)
    true
} catch (e: Throwable) {
    false
}
