/*
 * Click handler that ends the email confirmation screen, returning RESULT_OK to the caller with a
 * "status" extra set to "confirm".
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
     final EmailConfirmation confirmation;

    ConfirmClickListener(EmailConfirmation emailconfirmation) {
        confirmation = emailconfirmation;
        
    }

    public final void onClick(View view) {
        confirmation.setResult(Activity.RESULT_OK, new Intent().putExtra("status", "confirm"));
        confirmation.finish();
    }
}
