/*
 * Firebase ObjectEncoder that writes LogEventDropped as eventsDroppedCount with tag 1 and reason
 * with tag 3, through a shared stateless instance.
 */
package metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import telemetry.LogEventDropped;

public final class LogEventDroppedEncoder implements ObjectEncoder {

    public static final LogEventDroppedEncoder instance;

    static {
        instance = new LogEventDroppedEncoder();
    }

    public static final FieldDescriptor eventsDroppedCountDescriptor;

    public static final FieldDescriptor reasonDescriptor;

    static {
        Protobuf eventsDroppedCountTag = new AtProtobuf().tag(1).build();
        eventsDroppedCountDescriptor = FieldDescriptor.builder("eventsDroppedCount")
            .withProperty(eventsDroppedCountTag).build();

        // This encoder assigns no tag 2; the reason field is numbered 3.
        Protobuf reasonTag = new AtProtobuf().tag(3).build();
        reasonDescriptor = FieldDescriptor.builder("reason")
            .withProperty(reasonTag).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        LogEventDropped logEventDropped =
            (LogEventDropped) value;
        // Both casts throw ClassCastException for any other value or context type.
        ObjectEncoderContext writer = (ObjectEncoderContext) context;

        writer.add(eventsDroppedCountDescriptor, logEventDropped.eventsDroppedCount);

        // Cast to Object so that add(FieldDescriptor, Object) writes it, not the int overload.
        writer.add(reasonDescriptor, (Object) logEventDropped.reason);
    }
}
