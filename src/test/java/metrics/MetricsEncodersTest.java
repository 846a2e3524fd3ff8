/*
 * Checks the telemetry object encoders by running each against a recording ObjectEncoderContext
 * built as a dynamic proxy. Every add call an encoder makes becomes a "tag:name=value" string,
 * with an L suffix for the long overload. One list comparison therefore checks field order,
 * protobuf tags, names and the overload used. The written list is shared by the proxy and
 * encode(), which clears it before each run and returns a copy.
 */
package metrics;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import telemetry.ClientMetrics;
import telemetry.ClientStorageMetrics;
import telemetry.LogEventDropped;
import telemetry.LogSourceMetrics;
import telemetry.StorageMetrics;
import telemetry.TimeWindow;

public class MetricsEncodersTest {
    private final List<String> written = new ArrayList<>();
    // Records the two calls the encoders make, add(FieldDescriptor, Object) and
    // add(FieldDescriptor, long).
    private final ObjectEncoderContext recorder = (ObjectEncoderContext) Proxy.newProxyInstance(
        ObjectEncoderContext.class.getClassLoader(), new Class<?>[] {ObjectEncoderContext.class}, (proxy, method, args) -> {
            // Any other context call throws with the method's name, so an encoder using another
            // overload fails the test instead of going unrecorded.
            Method addObject = ObjectEncoderContext.class.getMethod("add", FieldDescriptor.class, Object.class);
            Method addLong = ObjectEncoderContext.class.getMethod("add", FieldDescriptor.class, long.class);
            if (!method.equals(addObject) && !method.equals(addLong)) {
                throw new UnsupportedOperationException(method.toString());
            }
            FieldDescriptor field = (FieldDescriptor) args[0];
            // The long overload's boxed argument gets an L suffix, so 5 sent as long reads 5L,
            // while reason's 2, sent through add(Object), stays 2.
            Object value = method.equals(addLong) ? args[1] + "L" : args[1];
            written.add(field.getProperty(Protobuf.class).tag() + ":" + field.getName() + "=" + value);
            // Returning the proxy keeps chained add calls on the recorder.
            return proxy;
        });

    private List<String> encode(ObjectEncoder encoder, Object value) throws Exception {
        written.clear();
        encoder.encode(value, recorder);
        // A copy, since the next encode clears the shared list.
        return new ArrayList<>(written);
    }

    @Test
    public void eachEncoderWritesItsFieldsInOrderWithTheirTags() throws Exception {
        TimeWindow window = new TimeWindow(5, 9);
        StorageMetrics storage = new StorageMetrics(100, 200);
        ClientStorageMetrics global = new ClientStorageMetrics(storage);
        List<LogEventDropped> dropped = singletonList(new LogEventDropped(7, 2));
        List<LogSourceMetrics> sources = singletonList(new LogSourceMetrics("src", dropped));

        assertEquals(asList("1:startMs=5L", "2:endMs=9L"), encode(TimeWindowEncoder.instance, window));
        assertEquals(asList("1:currentCacheSizeBytes=100L", "2:maxCacheSizeBytes=200L"),
            encode(StorageMetricsEncoder.instance, storage));
        // The recorder does not descend into nested messages: they appear through their toString.
        assertEquals(singletonList("1:storageMetrics=" + storage),
            encode(ClientStorageMetricsEncoder.instance, global));
        assertEquals(asList("1:eventsDroppedCount=7L", "3:reason=2"),
            encode(LogEventDroppedEncoder.instance, dropped.get(0)));
        assertEquals(asList("1:logSource=src", "2:logEventDropped=" + dropped),
            encode(LogSourceMetricsEncoder.instance, sources.get(0)));
        assertEquals(asList("1:window=" + window, "2:logSourceMetrics=" + sources,
                "3:globalMetrics=" + global, "4:appNamespace=ns"),
            encode(ClientMetricsEncoder.instance, new ClientMetrics(window, sources, global, "ns")));
    }

    @Test
    public void clientMetricsStubAlwaysFailsWithoutWriting() {
        // encode clears written first, so the empty list after the throw shows no add happened
        // before it.
        assertThrows(NullPointerException.class, () -> encode(ClientMetricsEncoderStub.instance, new Object()));
        assertEquals(new ArrayList<>(), written);
    }
}
