/*
 * Works against a fresh temporary folder through the platform FileSystem: existence, metadata and
 * deletion of a real file, and the two ways metadata reports a missing one.
 */
package unnamed

import java.io.FileNotFoundException
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileSystemTest {
  /**
   * The rule creates a new folder for each test and deletes it afterwards.
   */
  @get:Rule val tmp = TemporaryFolder()
  private val fs = FileSystem.SYSTEM

  @Test fun existsMetadataAndDelete() {
    assertTrue(fs is NioFileSystem)
    val file = tmp.newFile("a.txt").apply { writeText("hello") }.toOkioPath()
    assertTrue(fs.exists(file))
    val metadata = fs.metadataOrThrow(file)
    assertTrue(metadata.isRegularFile)
    // "hello" is 5 bytes in UTF-8, the default charset of writeText.
    assertEquals(5L, metadata.size)
    assertTrue(fs.metadataOrThrow(tmp.root.toOkioPath()).isDirectory)
    fs.delete(file)
    assertFalse(fs.exists(file))
  }

  @Test fun metadataOfAMissingFile() {
    val missing = tmp.root.toOkioPath() / "missing"
    assertNull(fs.metadataOrNull(missing))
    // metadataOrThrow names the missing path in its message.
    val e = assertThrows(FileNotFoundException::class.java) { fs.metadataOrThrow(missing) }
    assertEquals("no such file: $missing", e.message)
  }
}
