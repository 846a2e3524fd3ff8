package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

import protoinfo.ProtoField;
import protoinfo.ProtoFieldValue;

import telemetry.StorageMetrics;

/**
 * Writes StorageMetrics as two long fields with tags 1 and 2.
 */
public final class StorageMetricsEncoder implements ValueEncoder {

    public static final StorageMetricsEncoder instance;

    static {
        instance = new StorageMetricsEncoder();
    }

    public static final FieldSpec currentCacheSizeDescriptor;

    public static final FieldSpec maxCacheSizeDescriptor;

    static {
        ProtoFieldValue currentCacheSizeTag = new ProtoFieldValue(1);
        HashMap currentCacheSizeProperties = new HashMap<>();
        currentCacheSizeProperties.put(ProtoField.class, currentCacheSizeTag);
        // The encoded names carry a Bytes suffix that the descriptor field names lack.
        currentCacheSizeDescriptor = new FieldSpec("currentCacheSizeBytes",
            Collections.unmodifiableMap(new HashMap<>(currentCacheSizeProperties)));

        ProtoFieldValue maxCacheSizeTag = new ProtoFieldValue(2);
        HashMap maxCacheSizeProperties = new HashMap<>();
        maxCacheSizeProperties.put(ProtoField.class, maxCacheSizeTag);
        maxCacheSizeDescriptor = new FieldSpec("maxCacheSizeBytes",
            Collections.unmodifiableMap(new HashMap<>(maxCacheSizeProperties)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        StorageMetrics storageMetrics =
            (StorageMetrics) obj;
        FieldWriter writer = (FieldWriter) obj2;

        // Both cache sizes are written as longs, current first, then maximum.
        writer.writeLong(currentCacheSizeDescriptor, storageMetrics.currentCacheSizeBytes);

        writer.writeLong(maxCacheSizeDescriptor, storageMetrics.maxCacheSizeBytes);
    }
}
