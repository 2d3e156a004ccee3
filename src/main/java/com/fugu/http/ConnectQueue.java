package com.fugu.http;

import java.util.LinkedList;

/**
 * Runs the queued {@link DL}s one after another on a single background thread.
 */
public class ConnectQueue implements Runnable {
	private static ConnectQueue instance;
	private final LinkedList<DL> queue = new LinkedList<DL>();
	private DL running;

	private ConnectQueue() {
		Thread t = new Thread(this, "ConnectQueue");
		t.setDaemon(true);
		t.start();
	}

	public static synchronized ConnectQueue getInstance() {
		if (instance == null)
			instance = new ConnectQueue();
		return instance;
	}

	public synchronized void addDL(DL dl) {
		queue.add(dl);
		notify();
	}

	/** Cancels the running DL and drops the queued ones. */
	public synchronized void cancel() {
		queue.clear();
		if (running != null)
			running.cancel();
	}

	public void run() {
		while (true) {
			DL dl;
			synchronized (this) {
				while (queue.isEmpty()) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				dl = running = queue.removeFirst();
			}
			try {
				dl.downLoad();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			synchronized (this) {
				running = null;
			}
		}
	}
}
