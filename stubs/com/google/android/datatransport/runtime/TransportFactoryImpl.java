// Stands for Google datatransport's TransportFactory implementation (not served; there is no host
// to send to): its transports keep the transformed events they schedule.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;

import java.util.ArrayList;
import java.util.List;

public final class TransportFactoryImpl implements TransportFactory {
    /** A named transport with its encoding; schedule keeps each event's bytes. */
    public static final class Transport {
        public final String name;
        public final Encoding encoding;
        private final Transformer transformer;
        public final List<byte[]> sent = new ArrayList<>();

        Transport(String name, Encoding encoding, Transformer transformer) {
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }

        public void schedule(Event event, TransportScheduleCallback callback) {
            // Keeps the bytes and reports success (null) at once on the caller's thread, while the
            // datatransport runtime schedules on its own executor and may report a failure.
            sent.add(transformer.apply(event.payload));
            callback.onSchedule(null);
        }
    }

    public final List<Transport> transports = new ArrayList<>();

    public Transport getTransport(String name, Encoding encoding, Transformer transformer) {
        Transport transport = new Transport(name, encoding, transformer);
        transports.add(transport);
        return transport;
    }
}
