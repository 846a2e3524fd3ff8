package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

import protoinfo.ProtoField;
import protoinfo.ProtoFieldValue;

import telemetry.LogEventDropped;

/**
 * Writes LogEventDropped as two fields: eventsDroppedCount with tag 1 and reason with tag 3.
 */
public final class LogEventDroppedEncoder implements ValueEncoder {

    public static final LogEventDroppedEncoder instance;

    static {
        instance = new LogEventDroppedEncoder();
    }

    public static final FieldSpec eventsDroppedCountDescriptor;

    public static final FieldSpec reasonDescriptor;

    static {
        ProtoFieldValue eventsDroppedCountTag = new ProtoFieldValue(1);
        HashMap eventsDroppedCountProperties = new HashMap<>();
        eventsDroppedCountProperties.put(ProtoField.class, eventsDroppedCountTag);
        eventsDroppedCountDescriptor = new FieldSpec("eventsDroppedCount",
            Collections.unmodifiableMap(new HashMap<>(eventsDroppedCountProperties)));

        // Tag 2 is not used by this encoder; tags need not be contiguous.
        ProtoFieldValue reasonTag = new ProtoFieldValue(3);
        HashMap reasonProperties = new HashMap<>();
        reasonProperties.put(ProtoField.class, reasonTag);
        reasonDescriptor = new FieldSpec("reason",
            Collections.unmodifiableMap(new HashMap<>(reasonProperties)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEventDropped logEventDropped =
            (LogEventDropped) obj;
        FieldWriter writer = (FieldWriter) obj2;

        // The count is written as a long, not as a nested object.
        writer.writeLong(eventsDroppedCountDescriptor, logEventDropped.eventsDroppedCount);

        writer.writeObject(reasonDescriptor, logEventDropped.reason);
    }
}
