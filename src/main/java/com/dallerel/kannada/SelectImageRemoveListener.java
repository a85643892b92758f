/*
 * Closes SelectImagePopup with RESULT_OK and an "action" extra of "Remove", so the caller can tell
 * this choice apart from "Update".
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SelectImageRemoveListener implements View.OnClickListener {
    final SelectImagePopup popup;

    SelectImageRemoveListener(SelectImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("action", "Remove");
        // The result is set before finish, so it is delivered to the caller.
        popup.setResult(Activity.RESULT_OK, returnIntent);
        popup.finish();
    }
}
