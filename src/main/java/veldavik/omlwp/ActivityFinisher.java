/*
 * Finishes the BlankActivity it holds when run; BlankActivity posts one to run half a second after
 * it is created.
 */
package veldavik.omlwp;

final class ActivityFinisher implements Runnable{
    final BlankActivity activity;

    ActivityFinisher(BlankActivity activity){
    	this.activity = activity;
    }

	@Override
	public final void run() {
    	this.activity.finish();
	}
}
