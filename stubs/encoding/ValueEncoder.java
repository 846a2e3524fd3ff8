// Stand-in for firebase-encoders' ObjectEncoder (not served here): encodes a value into the
// FieldWriter given as the second argument.
package encoding;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object writer) throws IOException;
}
