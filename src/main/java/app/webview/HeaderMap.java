/*
 * String-to-String HashMap that GameWebViewClient uses as the response header map for the assets
 * it serves.
 */
package app.webview;

import java.util.HashMap;

public final class HeaderMap extends HashMap<String, String> {
}
