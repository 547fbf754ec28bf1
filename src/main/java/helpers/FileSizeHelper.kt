/*
 * Reports on-disk sizes through utilcode's FileUtils.
 */
package helpers

import com.blankj.utilcode.util.FileUtils
import java.io.File

object FileSizeHelper {
    /** The size in bytes of a file or of everything under a folder; -1 when it doesn't exist. */
    fun getDirLength(dir: File): Long = FileUtils.getLength(dir)
}
