/*
 * zipDirectory collects the regular files under a folder and hands them to zipFiles with a
 * path-based name function; zipFiles streams each file into one ZipOutputStream in list order.
 */
package archive

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes zip archives. Blocking: call off the main thread. An existing target file is overwritten;
 * the archive is complete only when the call returns without an exception.
 */
object ZipUtils {

    /** Zips every file under [dir], each entry named by its path relative to [dir]. */
    @JvmStatic
    fun zipDirectory(dir: File, zipFile: File) {
        val files = dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.toList()
        // invariantSeparatorsPath always uses '/', so dir/a/b.txt becomes the entry a/b.txt on any
        // platform.
        zipFiles(files, zipFile) { it.relativeTo(dir).invariantSeparatorsPath }
    }

    /** Zips [files] into [zipFile]; entries are named by [entryName], the file name by default. */
    @JvmStatic
    @JvmOverloads
    fun zipFiles(files: List<File>, zipFile: File, entryName: (File) -> String = { it.name }) {
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            for (file in files) {
                // With the default naming, two files of the same name from different folders give
                // a duplicate entry name, which putNextEntry rejects with a ZipException.
                zos.putNextEntry(ZipEntry(entryName(file)))
                file.inputStream().use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
    }
}
