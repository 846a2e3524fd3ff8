/*
 * Encodes one LogSourceMetrics through the shared stateless instance and creates its two
 * descriptors once, when the class loads.
 */
package metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import telemetry.LogSourceMetrics;

/**
 * Writes LogSourceMetrics as logSource with tag 1 and logEventDropped with tag 2, both through
 * add(FieldDescriptor, Object).
 */
public final class LogSourceMetricsEncoder implements ObjectEncoder {

    /**
     * encode reads only its arguments and the static descriptors, so one instance serves every
     * caller.
     */
    public static final LogSourceMetricsEncoder instance;

    static {
        instance = new LogSourceMetricsEncoder();
    }

    public static final FieldDescriptor logSourceDescriptor;

    public static final FieldDescriptor logEventDroppedDescriptor;

    static {
        Protobuf logSourceTag = new AtProtobuf().tag(1).build();
        logSourceDescriptor = FieldDescriptor.builder("logSource")
            .withProperty(logSourceTag).build();

        Protobuf logEventDroppedTag = new AtProtobuf().tag(2).build();
        logEventDroppedDescriptor = FieldDescriptor.builder("logEventDropped")
            .withProperty(logEventDroppedTag).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of another type, or a context that is not ObjectEncoderContext, fails here with
        // ClassCastException.
        LogSourceMetrics logSourceMetrics =
            (LogSourceMetrics) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;

        writer.add(logSourceDescriptor, logSourceMetrics.logSource);

        // logEventDropped is handed to the context, which encodes it with the encoder it holds for
        // that type.
        writer.add(logEventDroppedDescriptor, logSourceMetrics.logEventDropped);
    }
}
