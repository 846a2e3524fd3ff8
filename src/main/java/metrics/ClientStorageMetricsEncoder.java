package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

import protoinfo.ProtoField;
import protoinfo.ProtoFieldValue;

import telemetry.ClientStorageMetrics;

/**
 * Writes ClientStorageMetrics as one nested field, storageMetrics, under proto tag 1.
 */
public final class ClientStorageMetricsEncoder implements ValueEncoder {

    public static final ClientStorageMetricsEncoder instance;

    static {
        instance = new ClientStorageMetricsEncoder();
    }

    public static final FieldSpec storageMetricsDescriptor;

    static {
        ProtoFieldValue storageMetricsTag = new ProtoFieldValue(1);
        HashMap storageMetricsProperties = new HashMap<>();
        storageMetricsProperties.put(ProtoField.class, storageMetricsTag);
        storageMetricsDescriptor = new FieldSpec("storageMetrics",
            Collections.unmodifiableMap(new HashMap<>(storageMetricsProperties)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientStorageMetrics clientStorageMetrics =
            (ClientStorageMetrics) obj;
        FieldWriter writer = (FieldWriter) obj2;

        writer.writeObject(storageMetricsDescriptor, clientStorageMetrics.storageMetrics);
    }
}
