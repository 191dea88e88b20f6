/* Stand-in for the User Messaging Platform, which no registry here serves: no consent form concerns the user. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
