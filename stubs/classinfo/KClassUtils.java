package classinfo;

// Stands for lifecycle-viewmodel's KClass name helper: the class's canonical name, null for a
// local or anonymous class.

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class KClassUtils {
    private KClassUtils() {}

    public static String getQualifiedName(KClass<?> modelClass) {
        return JvmClassMappingKt.getJavaClass(modelClass).getCanonicalName();
    }
}
