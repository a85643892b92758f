/*
 * Callback that receives a finished task's result string along with a tag.
 */
package com.dallerel.kannada.callback;

public interface TaskListener {

	void processFinish(String result, String tag);

}
