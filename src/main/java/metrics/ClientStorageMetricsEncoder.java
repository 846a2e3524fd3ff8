/*
 * Firebase ObjectEncoder for ClientStorageMetrics with a single field, storageMetrics, tagged 1;
 * callers use the shared stateless instance.
 */
package metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import telemetry.ClientStorageMetrics;

public final class ClientStorageMetricsEncoder implements ObjectEncoder {

    public static final ClientStorageMetricsEncoder instance;

    static {
        instance = new ClientStorageMetricsEncoder();
    }

    public static final FieldDescriptor storageMetricsDescriptor;

    static {
        Protobuf storageMetricsTag = new AtProtobuf().tag(1).build();
        storageMetricsDescriptor = FieldDescriptor.builder("storageMetrics")
            .withProperty(storageMetricsTag).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ClientStorageMetrics clientStorageMetrics =
            (ClientStorageMetrics) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;

        // The nested value is passed on to the context, which encodes it with the encoder it holds
        // for that type.
        writer.add(storageMetricsDescriptor, clientStorageMetrics.storageMetrics);
    }
}
