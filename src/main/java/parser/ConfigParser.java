/*
 * Parses the config text into a GameConfig and turns JSON syntax errors into ConfigParseException.
 */
package parser;

import com.garmeria.webview.AdsConfig;
import com.garmeria.webview.GameConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads config/config.json: {"ads":{"open":..,"inter":..,"banner":..}}. A missing "ads" gives the
 * default config, a missing id gives null.
 */
public final class ConfigParser {
    public GameConfig parse(String text) throws ConfigParseException {
        try {
            // optJSONObject also returns null when "ads" is present but is not an object, so that
            // case also yields the default config.
            JSONObject ads = new JSONObject(text).optJSONObject("ads");
            if (ads == null) {
                return new GameConfig(null);
            }
            // optString with a null fallback makes each missing key a null id. A non-string value,
            // such as a number, is converted to its string form rather than rejected.
            return new GameConfig(new AdsConfig(ads.optString("open", null), ads.optString("inter", null), ads.optString("banner", null)));
        } catch (JSONException e) {
            throw new ConfigParseException("Malformed game config", e);
        }
    }
}
