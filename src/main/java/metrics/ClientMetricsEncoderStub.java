package metrics;

import com.google.android.gms.internal.measurement.E0_2;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ValueEncoder;

/**
 * Single shared instance. Unlike the other encoders, it defines no tagged field specs, only the
 * name clientMetrics.
 */
public final class ClientMetricsEncoderStub implements ValueEncoder {

    public static final ClientMetricsEncoderStub instance;

    static {
        instance = new ClientMetricsEncoderStub();
    }

    static {
        FieldSpec.of("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        E0_2.k(obj);
        FieldWriter writer = (FieldWriter) obj2;
        // this encoder has no usable implementation and always fails
        throw null;
    }
}
