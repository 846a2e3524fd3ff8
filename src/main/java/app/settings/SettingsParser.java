/*
 * Turns a settings JSON object into SettingsData using a supplied time source; malformed JSON
 * surfaces as JSONException.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import time.TimeSource;

public interface SettingsParser {

    SettingsData parseSettings(TimeSource timeSource, JSONObject json) throws JSONException;
}
