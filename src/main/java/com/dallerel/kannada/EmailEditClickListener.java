/*
 * Ends the EmailConfirmation screen with RESULT_OK and a "status" extra of "edit", which returns
 * the edit choice to the activity that started it for result.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class EmailEditClickListener implements View.OnClickListener {
	final EmailConfirmation confirmation;
	
	EmailEditClickListener(EmailConfirmation emailConfirmation) {
		confirmation = emailConfirmation;
	}
	@Override
	public final void onClick(View view) {
		confirmation.setResult(Activity.RESULT_OK, new Intent().putExtra("status", "edit"));
		confirmation.finish();
	}
}
