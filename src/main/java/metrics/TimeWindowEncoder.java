package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

import protoinfo.ProtoField;
import protoinfo.ProtoFieldValue;

import telemetry.TimeWindow;

/**
 * Writes TimeWindow as startMs with tag 1 and endMs with tag 2, both as longs.
 */
public final class TimeWindowEncoder implements ValueEncoder {

    public static final TimeWindowEncoder instance;

    static {
        instance = new TimeWindowEncoder();
    }

    public static final FieldSpec startMsDescriptor;

    public static final FieldSpec endMsDescriptor;

    static {
        ProtoFieldValue startMsTag = new ProtoFieldValue(1);
        HashMap startMsProperties = new HashMap<>();
        startMsProperties.put(ProtoField.class, startMsTag);
        startMsDescriptor = new FieldSpec("startMs",
            Collections.unmodifiableMap(new HashMap<>(startMsProperties)));

        ProtoFieldValue endMsTag = new ProtoFieldValue(2);
        HashMap endMsProperties = new HashMap<>();
        endMsProperties.put(ProtoField.class, endMsTag);
        endMsDescriptor = new FieldSpec("endMs",
            Collections.unmodifiableMap(new HashMap<>(endMsProperties)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeWindow timeWindow =
            (TimeWindow) obj;
        FieldWriter writer = (FieldWriter) obj2;

        // Start is written before end, in tag order.
        writer.writeLong(startMsDescriptor, timeWindow.startMs);

        writer.writeLong(endMsDescriptor, timeWindow.endMs);
    }
}
