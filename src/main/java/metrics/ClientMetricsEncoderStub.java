package metrics;

import com.google.android.gms.internal.measurement.E0_2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Single shared instance. Unlike the other encoders, it defines no tagged field descriptors, only
 * the name clientMetrics.
 */
public final class ClientMetricsEncoderStub implements ObjectEncoder {

    public static final ClientMetricsEncoderStub instance;

    static {
        instance = new ClientMetricsEncoderStub();
    }

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object value, Object context) {
        E0_2.k(value);
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        // this encoder has no usable implementation and always fails
        throw null;
    }
}
