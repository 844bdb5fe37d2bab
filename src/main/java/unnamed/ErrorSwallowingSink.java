/*
 * Forwards writes, flushes and closes to a wrapped sink. It catches each IOException, records the
 * failure, and passes the exception to a handler instead of throwing it.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function1;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ErrorSwallowingSink extends ForwardingSink {
  public final Function1 errorHandler;
  public boolean failed;

  public ErrorSwallowingSink(Sink sink, Function1 errorHandler) {
    super(sink);
    this.errorHandler = errorHandler;
  }

  @Override
  public final void close() {
    try {
      super.close();
    } catch (IOException e) {
      failed = true;
      errorHandler.invoke(e);
    }
  }

  @Override
  public final void flush() {
    try {
      super.flush();
    } catch (IOException e) {
      failed = true;
      errorHandler.invoke(e);
    }
  }

  @Override
  public final void write(Buffer buffer, long byteCount) throws IOException {
    // After a failure, further data is discarded
    if (failed) {
      // Skipping still consumes the bytes from the caller's buffer, just as a write would, so the
      // caller's buffer keeps advancing.
      buffer.skip(byteCount);
      return;
    }
    try {
      delegate().write(buffer, byteCount);
    } catch (IOException e) {
      failed = true;
      errorHandler.invoke(e);
    }
  }
}
