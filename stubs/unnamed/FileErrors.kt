// Stand-in for the outlined throw in okio's FileSystem.metadataOrThrow: a missing file is reported as
// FileNotFoundException with the path after the message (Kotlin, so Java callers need no throws clause).
package unnamed

import java.io.FileNotFoundException
import okio.Path

object FileErrors {
  @JvmStatic
  fun throwWithPath(path: Path, message: String): Nothing = throw FileNotFoundException(message + path)
}
