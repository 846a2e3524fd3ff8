package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

import protoinfo.ProtoField;
import protoinfo.ProtoFieldValue;

import telemetry.ClientMetrics;

/**
 * Writes ClientMetrics as four fields with proto tags 1–4. The tag numbers are part of the encoded
 * form and must stay stable.
 */
public final class ClientMetricsEncoder implements ValueEncoder {

    public static final ClientMetricsEncoder instance;

    static {
        instance = new ClientMetricsEncoder();
    }

    public static final FieldSpec windowDescriptor;

    public static final FieldSpec logSourceMetricsDescriptor;

    public static final FieldSpec globalMetricsDescriptor;

    public static final FieldSpec appNamespaceDescriptor;

    static {
        // Each FieldSpec carries its proto field number under the ProtoField.class key. The
        // properties are copied into an unmodifiable map.
        ProtoFieldValue windowTag = new ProtoFieldValue(1);
        HashMap windowProperties = new HashMap<>();
        windowProperties.put(ProtoField.class, windowTag);
        windowDescriptor = new FieldSpec("window",
            Collections.unmodifiableMap(new HashMap<>(windowProperties)));

        ProtoFieldValue logSourceMetricsTag = new ProtoFieldValue(2);
        HashMap logSourceMetricsProperties = new HashMap<>();
        logSourceMetricsProperties.put(ProtoField.class, logSourceMetricsTag);
        logSourceMetricsDescriptor = new FieldSpec("logSourceMetrics",
            Collections.unmodifiableMap(new HashMap<>(logSourceMetricsProperties)));

        ProtoFieldValue globalMetricsTag = new ProtoFieldValue(3);
        HashMap globalMetricsProperties = new HashMap<>();
        globalMetricsProperties.put(ProtoField.class, globalMetricsTag);
        globalMetricsDescriptor = new FieldSpec("globalMetrics",
            Collections.unmodifiableMap(new HashMap<>(globalMetricsProperties)));

        ProtoFieldValue appNamespaceTag = new ProtoFieldValue(4);
        HashMap appNamespaceProperties = new HashMap<>();
        appNamespaceProperties.put(ProtoField.class, appNamespaceTag);
        appNamespaceDescriptor = new FieldSpec("appNamespace",
            Collections.unmodifiableMap(new HashMap<>(appNamespaceProperties)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientMetrics clientMetrics =
            (ClientMetrics) obj;
        FieldWriter writer = (FieldWriter) obj2;

        // Fields are written in tag order.
        writer.writeObject(windowDescriptor, clientMetrics.window);

        writer.writeObject(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);

        writer.writeObject(globalMetricsDescriptor, clientMetrics.globalMetrics);

        writer.writeObject(appNamespaceDescriptor, clientMetrics.appNamespace);
    }
}
