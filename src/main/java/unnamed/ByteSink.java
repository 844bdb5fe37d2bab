package unnamed;

import java.nio.channels.WritableByteChannel;

/**
 * Each write method returns a ByteSink, so calls can be chained.
 */
public interface ByteSink extends OutputSink, WritableByteChannel {
    ByteSink writeUtf8(String string);

    ByteSink writeByteString(ByteBlock bytes);

    ByteSink writeDecimalLong(long value);

    @Override
    void flush();

    ByteSink write(byte[] source);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
