/*
 * Checked exception that ConfigParser throws when the text is not valid JSON, with the JSON error
 * kept as the cause.
 */
package parser;

public final class ConfigParseException extends Exception {
    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
