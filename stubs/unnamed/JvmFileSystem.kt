// Stand-in for okio's internal JvmSystemFileSystem: the host file system through java.io.File and
// okio's public File sources and sinks. openReadOnly hands on to okio's own FileSystem.SYSTEM.
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileHandle
import okio.FileMetadata
import okio.Path
import okio.Sink
import okio.Source
import okio.sink
import okio.source

open class JvmFileSystem : FileSystem() {
  override fun metadataOrNull(path: Path): FileMetadata? {
    val file = path.toFile()
    if (!file.exists()) return null
    return FileMetadata(
      isRegularFile = file.isFile,
      isDirectory = file.isDirectory,
      size = file.length(),
      lastModifiedAtMillis = file.lastModified(),
    )
  }

  override fun list(dir: Path): List<Path> {
    val file = dir.toFile()
    val names = file.list()
      ?: throw if (file.exists()) IOException("failed to list $dir") else FileNotFoundException("no such file: $dir")
    return names.map { dir / it }.sorted()
  }

  override fun openReadOnly(file: Path): FileHandle = okio.FileSystem.SYSTEM.openReadOnly(file)

  override fun source(file: Path): Source = file.toFile().source()

  override fun sink(file: Path): Sink = file.toFile().sink()

  override fun appendingSink(file: Path): Sink = file.toFile().sink(append = true)

  override fun createDirectory(dir: Path) {
    if (!dir.toFile().mkdir() && !dir.toFile().isDirectory) throw IOException("failed to create directory: $dir")
  }

  override fun atomicMove(source: Path, target: Path) {
    if (!source.toFile().renameTo(target.toFile())) throw IOException("failed to move $source to $target")
  }

  /**
   * A file that is already gone passes silently here, whereas okio's delete with mustExist set
   * throws FileNotFoundException for it.
   */
  override fun deleteFile(path: Path) {
    val file: File = path.toFile()
    if (!file.delete() && file.exists()) throw IOException("failed to delete $path")
  }
}
