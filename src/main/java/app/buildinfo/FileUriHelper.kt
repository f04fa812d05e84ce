/*
 * Builds a Uri for a file and attaches it to an Intent. On API 24 and above it uses a FileProvider
 * content Uri, and below that a plain file Uri. setDataUri relies on getUri and adds grant flags
 * only on API 24 and above.
 */
package app.buildinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object FileUriHelper {
    @JvmStatic
    fun getUri(context: Context, authority: String, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, authority, file)
        } else {
            Uri.fromFile(file)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setDataUri(context: Context, authority: String, intent: Intent, file: File, mimeType: String? = null, grantWrite: Boolean = false) {
        // A null or blank mimeType sets only the data, which clears any type already on the
        // intent.
        if (mimeType.isNullOrBlank()) {
            intent.data = getUri(context, authority, file)
        } else {
            intent.setDataAndType(getUri(context, authority, file), mimeType)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (grantWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }
    }
}
