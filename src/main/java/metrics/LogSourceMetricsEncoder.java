package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

import protoinfo.ProtoField;
import protoinfo.ProtoFieldValue;

import telemetry.LogSourceMetrics;

/**
 * Writes LogSourceMetrics as logSource with tag 1 and logEventDropped with tag 2, both through
 * writeObject.
 */
public final class LogSourceMetricsEncoder implements ValueEncoder {

    public static final LogSourceMetricsEncoder instance;

    static {
        instance = new LogSourceMetricsEncoder();
    }

    public static final FieldSpec logSourceDescriptor;

    public static final FieldSpec logEventDroppedDescriptor;

    static {
        ProtoFieldValue logSourceTag = new ProtoFieldValue(1);
        HashMap logSourceProperties = new HashMap<>();
        logSourceProperties.put(ProtoField.class, logSourceTag);
        logSourceDescriptor = new FieldSpec("logSource",
            Collections.unmodifiableMap(new HashMap<>(logSourceProperties)));

        ProtoFieldValue logEventDroppedTag = new ProtoFieldValue(2);
        HashMap logEventDroppedProperties = new HashMap<>();
        logEventDroppedProperties.put(ProtoField.class, logEventDroppedTag);
        logEventDroppedDescriptor = new FieldSpec("logEventDropped",
            Collections.unmodifiableMap(new HashMap<>(logEventDroppedProperties)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogSourceMetrics logSourceMetrics =
            (LogSourceMetrics) obj;
        FieldWriter writer = (FieldWriter) obj2;

        writer.writeObject(logSourceDescriptor, logSourceMetrics.logSource);

        writer.writeObject(logEventDroppedDescriptor, logSourceMetrics.logEventDropped);
    }
}
