// Stand-in for okio's internal NioSystemFileSystem: JvmFileSystem with metadata (symlink target and
// all three times) read through java.nio.file and an atomic move.
package unnamed

import java.io.FileNotFoundException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import okio.FileMetadata
import okio.Path
import okio.Path.Companion.toOkioPath

/**
 * Reads attributes without following links, giving null for a missing path and for any zero
 * timestamp; the move replaces an existing target and rethrows a missing source as
 * FileNotFoundException.
 */
class NioFileSystem : JvmFileSystem() {
  override fun metadataOrNull(path: Path): FileMetadata? {
    val nioPath = path.toNioPath()
    val attributes = try {
      Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    } catch (e: NoSuchFileException) {
      return null
    }
    val symlinkTarget = if (attributes.isSymbolicLink) Files.readSymbolicLink(nioPath).toOkioPath() else null
    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkTarget,
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.millisOrNull(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.millisOrNull(),
      lastAccessedAtMillis = attributes.lastAccessTime()?.millisOrNull(),
    )
  }

  override fun atomicMove(source: Path, target: Path) {
    try {
      Files.move(source.toNioPath(), target.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
    } catch (e: NoSuchFileException) {
      throw FileNotFoundException(e.message)
    }
  }

  private fun FileTime.millisOrNull(): Long? = toMillis().takeIf { it != 0L }
}
