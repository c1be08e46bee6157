/*
 * Runs the activity's startCamera, so starting the camera can be posted as a task.
 */
package com.meltelin.douhui;

class TestCameraStartRunnable implements Runnable {

	final TestCameraActivity activity;
	
	TestCameraStartRunnable(TestCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.startCamera();
	}

}
