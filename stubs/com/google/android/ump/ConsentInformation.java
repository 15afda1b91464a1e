// Stand-in for UMP's ConsentInformation: only its update success listener is used.
package com.google.android.ump;

public interface ConsentInformation {
    /**
     * Only this listener exists here, while the real ConsentInformation also has
     * requestConsentInfoUpdate and getConsentStatus.
     */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
