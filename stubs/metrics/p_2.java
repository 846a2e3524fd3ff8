// Stands for Google datatransport's TransportFactory implementation (not served; there is no host
// to send to): its transports keep the transformed events they schedule.
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class p_2 implements f1.f_2 {
    /** A named transport with its encoding; schedule keeps each event's bytes. */
    public static final class Transport {
        public final String name;
        public final f1.b_2 encoding;
        private final F2.a_2 transformer;
        public final List<byte[]> sent = new ArrayList<>();

        Transport(String name, f1.b_2 encoding, F2.a_2 transformer) {
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }

        public void a(f1.a_2 event, A2.j_2 callback) {
            sent.add(transformer.apply(event.payload));
            callback.onSchedule(null);
        }
    }

    public final List<Transport> transports = new ArrayList<>();

    public Transport a(String name, f1.b_2 encoding, F2.a_2 transformer) {
        Transport transport = new Transport(name, encoding, transformer);
        transports.add(transport);
        return transport;
    }
}
