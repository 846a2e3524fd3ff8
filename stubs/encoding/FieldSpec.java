// Stand-in for firebase-encoders' FieldDescriptor (not served here): a field's name and its
// properties keyed by type, such as its proto tag under ProtoField.class.
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldSpec {
    public final String name;
    private final Map<Class<?>, Object> properties;

    public FieldSpec(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldSpec of(String name) {
        return new FieldSpec(name, Collections.emptyMap());
    }

    public <T> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }
}
