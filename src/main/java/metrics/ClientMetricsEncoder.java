/*
 * Firebase ObjectEncoder that writes a ClientMetrics value as four fields tagged 1 to 4: window,
 * logSourceMetrics, globalMetrics and appNamespace. Callers use the shared instance. encode casts
 * its arguments and adds each field to the context, which encodes nested values with the encoder
 * it holds for their type.
 */
package metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import telemetry.ClientMetrics;

public final class ClientMetricsEncoder implements ObjectEncoder {

    /**
     * The encoder keeps no state, so one instance serves every call.
     */
    public static final ClientMetricsEncoder instance;

    static {
        instance = new ClientMetricsEncoder();
    }

    /**
     * The descriptors are built once in the static block below and reused for every encoded value.
     */
    public static final FieldDescriptor windowDescriptor;

    public static final FieldDescriptor logSourceMetricsDescriptor;

    public static final FieldDescriptor globalMetricsDescriptor;

    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        // Each FieldDescriptor carries its proto field number under the Protobuf.class key. The
        // builder copies the properties into an unmodifiable map.
        Protobuf windowTag = new AtProtobuf().tag(1).build();
        windowDescriptor = FieldDescriptor.builder("window")
            .withProperty(windowTag).build();

        Protobuf logSourceMetricsTag = new AtProtobuf().tag(2).build();
        logSourceMetricsDescriptor = FieldDescriptor.builder("logSourceMetrics")
            .withProperty(logSourceMetricsTag).build();

        Protobuf globalMetricsTag = new AtProtobuf().tag(3).build();
        globalMetricsDescriptor = FieldDescriptor.builder("globalMetrics")
            .withProperty(globalMetricsTag).build();

        Protobuf appNamespaceTag = new AtProtobuf().tag(4).build();
        appNamespaceDescriptor = FieldDescriptor.builder("appNamespace")
            .withProperty(appNamespaceTag).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ClientMetrics clientMetrics =
            (ClientMetrics) value;
        // A value that is not ClientMetrics, or a context that is not ObjectEncoderContext, fails
        // here with ClassCastException.
        ObjectEncoderContext writer = (ObjectEncoderContext) context;

        // In protobuf output the tags, not the order of these calls, identify each field.
        writer.add(windowDescriptor, clientMetrics.window);

        writer.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);

        writer.add(globalMetricsDescriptor, clientMetrics.globalMetrics);

        writer.add(appNamespaceDescriptor, clientMetrics.appNamespace);
    }
}
