/*
 * Firebase ObjectEncoder that writes a TimeWindow as startMs with tag 1 and endMs with tag 2,
 * through a shared stateless instance.
 */
package metrics;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import telemetry.TimeWindow;

public final class TimeWindowEncoder implements ObjectEncoder {

    public static final TimeWindowEncoder instance;

    static {
        instance = new TimeWindowEncoder();
    }

    public static final FieldDescriptor startMsDescriptor;

    public static final FieldDescriptor endMsDescriptor;

    static {
        Protobuf startMsTag = new AtProtobuf().tag(1).build();
        startMsDescriptor = FieldDescriptor.builder("startMs")
            .withProperty(startMsTag).build();

        Protobuf endMsTag = new AtProtobuf().tag(2).build();
        endMsDescriptor = FieldDescriptor.builder("endMs")
            .withProperty(endMsTag).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        TimeWindow timeWindow =
            (TimeWindow) value;
        // The casts fail with ClassCastException for any other value or context type.
        ObjectEncoderContext writer = (ObjectEncoderContext) context;

        // Start is added before end; in protobuf output the tags, not this order, identify the
        // fields.
        writer.add(startMsDescriptor, timeWindow.startMs);

        writer.add(endMsDescriptor, timeWindow.endMs);
    }
}
