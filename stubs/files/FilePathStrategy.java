package files;

// Stands for androidx.core FileProvider's path strategy (FileProvider.SimplePathStrategy, which
// FileProvider.getPathStrategy builds from the provider's paths XML): the real one is read from
// the served FileProvider, nothing is parsed here.

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Only the authority and roots are kept; the real SimplePathStrategy also maps files to content
 * URIs and back through getUriForFile and getFileForUri.
 */
public final class FilePathStrategy {
    public final String authority;
    /** Root name to root directory, as configured in the provider's paths XML. */
    public final Map<String, File> roots;

    private FilePathStrategy(String authority, Map<String, File> roots) {
        this.authority = authority;
        this.roots = roots;
    }

    /** FileProvider.getPathStrategy: the strategy of the provider with that authority (resourceId 0: its meta-data). */
    @SuppressWarnings("unchecked")
    public static FilePathStrategy getPathStrategy(Context context, String authority, int resourceId) {
        try {
            Method get = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class, int.class);
            get.setAccessible(true);
            Object strategy = get.invoke(null, context, authority, resourceId);
            Field roots = strategy.getClass().getDeclaredField("mRoots");
            roots.setAccessible(true);
            return new FilePathStrategy(authority, (Map<String, File>) roots.get(strategy));
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the canonical path lies under the root path (or is it). */
    public static boolean belongsToRoot(String path, String rootPath) {
        String root = rootPath.endsWith("/") ? rootPath.substring(0, rootPath.length() - 1) : rootPath;
        return path.equals(root) || path.startsWith(root + '/');
    }
}
