// Stand-in for Crashlytics' CachedSettingsIo and SettingsJsonParser, which the shrunk settings code
// joins in one class: reads the cached settings JSON from a file and parses it.
package config;

import app.settings.SettingsData;
import app.settings.SettingsParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import time.TimeSource;

public class CachedSettingsIo {
    private final File file;
    private final SettingsParser parser;
    private final TimeSource timeSource;

    public CachedSettingsIo(File file, SettingsParser parser, TimeSource timeSource) {
        this.file = file;
        this.parser = parser;
        this.timeSource = timeSource;
    }

    /** The cached JSON, or null when nothing is cached; a damaged file throws. */
    public JSONObject readJson() throws IOException, JSONException {
        if (!file.exists()) {
            return null;
        }
        // A damaged file throws here, whereas Crashlytics' reader logs the failure and returns
        // null.
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public SettingsData parse(JSONObject json) throws JSONException {
        return parser.parseSettings(timeSource, json);
    }
}
