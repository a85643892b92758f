/*
 * A popup that shows the image at the imagePath extra and offers update and remove buttons whose
 * listeners receive this activity. Back and a touch outside the window both finish it with
 * RESULT_OK and no data.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dallerel.kannada.util.ImageDownloader;

public class SelectImagePopup extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// NOT_TOUCH_MODAL lets touches outside the window reach the windows behind.
		// WATCH_OUTSIDE_TOUCH still sends this activity an ACTION_OUTSIDE event for them, which
		// onTouchEvent turns into closing.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(R.layout.select_image_popup);

        Intent intent = getIntent();
        String text = intent.getStringExtra( "imagePath" );

        // With no imagePath extra, the image view keeps whatever the layout gives it.
        if (text != null ) {            
            ImageDownloader.download(text,(ImageView)findViewById(R.id.imageView1),R.drawable.default_icon);
        }

        Button update = (Button) findViewById(R.id.button1);
        update.setOnClickListener(new SelectImageUpdateListener(this));

        Button remove = (Button) findViewById(R.id.button2);
        remove.setOnClickListener(new SelectImageRemoveListener(this));
	}
	@Override
	public void onBackPressed() {
		SelectImagePopup.this.setResult(RESULT_OK, null);
		SelectImagePopup.this.finish();
	}

	 @Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_OUTSIDE is consumed here; every other touch goes to the default handling.
		if(MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			SelectImagePopup.this.setResult(RESULT_OK, null);
			SelectImagePopup.this.finish();
			return true;
	    }
        return super.onTouchEvent(event);
    }
}
