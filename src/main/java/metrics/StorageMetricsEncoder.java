/*
 * Firebase ObjectEncoder that writes StorageMetrics as currentCacheSizeBytes with tag 1 and
 * maxCacheSizeBytes with tag 2, through a shared stateless instance.
 */
package metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import telemetry.StorageMetrics;

public final class StorageMetricsEncoder implements ObjectEncoder {

    public static final StorageMetricsEncoder instance;

    static {
        instance = new StorageMetricsEncoder();
    }

    public static final FieldDescriptor currentCacheSizeDescriptor;

    public static final FieldDescriptor maxCacheSizeDescriptor;

    static {
        Protobuf currentCacheSizeTag = new AtProtobuf().tag(1).build();
        // The descriptor name keeps the Bytes suffix that the Java fields lack; name-based
        // encoders such as JSON write this name, while protobuf output uses only the tag.
        currentCacheSizeDescriptor = FieldDescriptor.builder("currentCacheSizeBytes")
            .withProperty(currentCacheSizeTag).build();

        Protobuf maxCacheSizeTag = new AtProtobuf().tag(2).build();
        maxCacheSizeDescriptor = FieldDescriptor.builder("maxCacheSizeBytes")
            .withProperty(maxCacheSizeTag).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        StorageMetrics storageMetrics =
            (StorageMetrics) value;
        // The casts fail with ClassCastException for any other value or context type.
        ObjectEncoderContext writer = (ObjectEncoderContext) context;

        writer.add(currentCacheSizeDescriptor, storageMetrics.currentCacheSizeBytes);

        writer.add(maxCacheSizeDescriptor, storageMetrics.maxCacheSizeBytes);
    }
}
