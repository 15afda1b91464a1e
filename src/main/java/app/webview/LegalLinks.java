/*
 * Holds the privacy policy and terms of use page addresses, parsed once into Uri constants.
 */
package app.webview;

import android.net.Uri;

public abstract class LegalLinks {
    public static final Uri privacyUrl = Uri.parse("https://www.game-studio.example/privacy.html");
    public static final Uri termsUrl = Uri.parse("https://www.game-studio.example/termsofuse.html");
}
