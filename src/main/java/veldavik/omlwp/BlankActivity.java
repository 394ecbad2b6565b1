/*
 * An activity that shows nothing and closes itself, because onCreate posts an ActivityFinisher to
 * run 500 ms later.
 */
package veldavik.omlwp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class BlankActivity extends Activity {
  @Override
public void onCreate( Bundle savedInstanceState ) {
	super.onCreate( savedInstanceState );
	// Handler() binds to the looper of the thread running onCreate, which is the main thread, so
	// finish() runs on the UI thread.
	new Handler().postDelayed( new ActivityFinisher(this), 500 );
  }
}
