// Stand-in for the consent SDK's (UMP) form load failure listener.
package app.consent;

public interface ConsentLoadListener {
    void onConsentFormLoadFailure(ConsentError.FormError error);
}
