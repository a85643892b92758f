/*
 * Opened from a url push message: loads the page named by the url extra.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

public class UrlNotificationActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_url_notification);

		String url = getIntent().getStringExtra("url");
		if (url != null) {
			((WebView) findViewById(R.id.urlWebView)).loadUrl(url);
		}
	}
}
