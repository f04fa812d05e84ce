/*
 * Writes a bitmap as a lossless PNG either to a file the caller supplies or to a new time-stamped
 * file under the public DCIM directory, announcing the latter by broadcast. Both methods turn any
 * Throwable into a printed stack trace and a false result.
 */
package media.bitmap

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import strings.StringDecoder

object BitmapSaver {

    // ── 保存到文件路径 ────────────────────────────────────────────────────────

    fun saveToFile(bmp: Bitmap, file: File): Boolean {
        return try {
            // use closes the stream even if compress throws, and only after the explicit flush.
            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    // ── 保存到 DCIM 下的目录 ──────────────────────────────────────────────────

    fun saveToGallery(context: Context, bmp: Bitmap): Boolean {
        return try {
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            if (!dir.exists()) dir.mkdirs()

            // Names built from the millisecond clock collide within one millisecond, and
            // FileOutputStream then overwrites the earlier file.
            val file = File(
                dir,
                (System.currentTimeMillis().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            if (!file.exists()) file.createNewFile()

            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // Both the intent action and the prefix placed before the absolute path come from
            // StringDecoder.decode.
            context.sendBroadcast(
                Intent(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    Uri.parse(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + file.absolutePath
                    )
                )
            )
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
