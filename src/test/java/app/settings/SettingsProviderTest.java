/*
 * Checks SettingsProvider.loadCachedSettings over a CachedSettingsIo that reads a temporary JSON
 * file. providerCaching writes the JSON and builds settings from its expiresAt, with every other
 * value fixed. It uses the same object as both executor and cache, and default TimeSource clocks.
 * The tests vary the mode and the expiry to see when cached settings come back. They also check
 * that unreadable JSON is logged and gives null.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import config.CachedSettingsIo;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import time.TimeSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {
    /**
     * The mode numbers the tests pass to loadCachedSettings; each name states the behaviour its
     * test expects.
     */
    private static final int USE_CACHE = 1, SKIP_CACHE = 2, IGNORE_EXPIRY = 3;

    private SettingsProvider providerCaching(String json) throws Exception {
        File file = File.createTempFile("settings", ".json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // Only expiresAt is read from the file; retryCount 3 and the other values are fixed, so a
        // parsed result is easy to tell apart.
        CachedSettingsIo config = new CachedSettingsIo(file,
            (time, object) -> new SettingsData(object.getLong("expiresAt"), null, null, 0.5, 0.25, 3),
            new TimeSource() { });
        SettingsProvider provider = new SettingsProvider();
        provider.executor = config;
        provider.settingsCache = config;
        provider.clock = new TimeSource() { };
        return provider;
    }

    @Test
    public void freshSettingsComeFromTheCacheUnlessModeTwoSkipsIt() throws Exception {
        // One minute after now, so the cached settings count as unexpired.
        long later = System.currentTimeMillis() + 60_000;
        SettingsProvider provider = providerCaching("{\"expiresAt\":" + later + "}");
        SettingsData loaded = provider.loadCachedSettings(USE_CACHE);
        assertEquals(later, loaded.expiresAt);
        assertEquals(3, loaded.retryCount);
        assertNull(provider.loadCachedSettings(SKIP_CACHE));
    }

    @Test
    public void expiredSettingsAreDroppedUnlessModeThreeAcceptsThem() throws Exception {
        // One minute before now, so the cached settings count as expired.
        long earlier = System.currentTimeMillis() - 60_000;
        SettingsProvider provider = providerCaching("{\"expiresAt\":" + earlier + "}");
        assertNull(provider.loadCachedSettings(USE_CACHE));
        assertEquals(earlier, provider.loadCachedSettings(IGNORE_EXPIRY).expiresAt);
    }

    @Test
    public void aReadErrorIsLoggedAndGivesNull() throws Exception {
        // Truncated JSON fails to parse, and the failure is logged and returned as null rather
        // than thrown.
        assertNull(providerCaching("{not json").loadCachedSettings(USE_CACHE));
        assertEquals("Failed to get cached settings", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }
}
