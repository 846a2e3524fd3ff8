package metrics;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import protoinfo.ProtoField;
import telemetry.ClientMetrics;
import telemetry.ClientStorageMetrics;
import telemetry.LogEventDropped;
import telemetry.LogSourceMetrics;
import telemetry.StorageMetrics;
import telemetry.TimeWindow;

public class MetricsEncodersTest {
    private final List<String> written = new ArrayList<>();
    private final FieldWriter recorder = new FieldWriter() {
        @Override public void writeObject(FieldSpec field, Object value) { record(field, value); }
        @Override public void writeLong(FieldSpec field, long value) { record(field, value + "L"); }
        private void record(FieldSpec field, Object value) {
            written.add(field.getProperty(ProtoField.class).tag() + ":" + field.name + "=" + value);
        }
    };

    private List<String> encode(ValueEncoder encoder, Object value) throws Exception {
        written.clear();
        encoder.encode(value, recorder);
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
        assertThrows(NullPointerException.class, () -> encode(ClientMetricsEncoderStub.instance, new Object()));
        assertEquals(new ArrayList<>(), written);
    }
}
