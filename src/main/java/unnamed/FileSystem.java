/*
 * Abstract file system whose convenience methods for deletion, existence and required metadata are
 * built on abstract primitives that subclasses supply. Its static initializer picks the shared
 * SYSTEM instance: the NIO-based implementation when java.nio.file.Files can be loaded, otherwise
 * the plain JVM one.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import okio.FileHandle;
import okio.FileMetadata;
import okio.Path;
import okio.Sink;
import okio.Source;

public abstract class FileSystem {
  public static final JvmFileSystem SYSTEM;
  static {
    // Prefer the NIO-based implementation when java.nio.file is available
    JvmFileSystem fileSystem;
    try {
      Class.forName("java.nio.file.Files");
      fileSystem = new NioFileSystem();
    } catch (ClassNotFoundException e) {
      fileSystem = new JvmFileSystem();
    }
    SYSTEM = fileSystem;

    String sep = Path.DIRECTORY_SEPARATOR;
    String tmpDir = System.getProperty("java.io.tmpdir");
    // getClass throws a NullPointerException if the temp-directory property is unset.
    tmpDir.getClass();

    Path.get(tmpDir);

    new ResourceFileSystem(Objects.requireNonNull(ResourceFileSystem.class.getClassLoader()));
  }

  public final void delete(Path path) {
    path.getClass();
    deleteFile(path);
  }

  public final boolean exists(Path path) {
    path.getClass();
    return metadataOrNull(path) != null;
  }

  public final FileMetadata metadataOrThrow(Path path) {
    path.getClass();
    FileMetadata metadata = metadataOrNull(path);
    if (metadata != null) {
      return metadata;
    }
    // The path and message go to FileErrors.throwWithPath; null is returned only if that call
    // returns.
    FileErrors.throwWithPath(path, "no such file: ");
    return null;
  }

  public abstract void atomicMove(Path source, Path target);

  public abstract void createDirectory(Path dir);

  public abstract void deleteFile(Path path);

  public abstract Sink appendingSink(Path file);

  public abstract List list(Path dir);

  public abstract FileMetadata metadataOrNull(Path path);

  public abstract FileHandle openReadOnly(Path file);

  public abstract Sink sink(Path file);

  public abstract Source source(Path file);
}
