// Stand-in for firebase-encoders' ObjectEncoderContext (not served here): where an encoder writes
// its fields; the caller hands in the writer.
package encoding;

import java.io.IOException;

public interface FieldWriter {
    void writeObject(FieldSpec field, Object value) throws IOException;

    void writeLong(FieldSpec field, long value) throws IOException;
}
