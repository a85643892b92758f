/*
 * Click handler that marks registration as in progress, clears the isGoogleSignInPending flag and
 * shows Processing... on the register button.
 */
package com.dallerel.kannada;

import android.view.View;

final class ProcessingClickListener implements View.OnClickListener {
     final UserRegActivity activity;

    ProcessingClickListener(UserRegActivity userregactivity) {
        activity = userregactivity;
        
    }

    public final void onClick(View view) {
        activity.isRegistering=true;
        activity.isGoogleSignInPending=false;
        activity.registerButton.setText("Processing...");
    }
}
