package com.dallerel.kannada.callback;

public interface TaskListener {

	void processFinish(String status, String msg);

}
