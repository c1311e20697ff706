package com.talsavia.pdk.api;

/**
 * can perform request external
 * 
 */
abstract class ApiRequestRunnable implements Runnable {

	/**
	 * the body of the request
	 */
	private Object data;

	/**
	 * request callback message
	 */
	private PtResponseListener listener;

	/**
	 * The data and listener are stored for subclasses, but only execute() runs on the executing
	 * thread.
	 */
	ApiRequestRunnable(Object data, PtResponseListener listener) {
		// These fields are private and have no getters.
		this.data = data;
		this.listener = listener;
	}

	abstract void execute();

	@Override
	public void run() {
		// The work runs on whatever thread calls run(). Nothing here switches threads.
		execute();
	}
}
