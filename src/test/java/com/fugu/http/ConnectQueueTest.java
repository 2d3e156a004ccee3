/*
 * Checks ConnectQueue with jobs that log their start, end and cancel to a synchronized list:
 * queued jobs run in order on one thread that is not the test's, and cancel stops the running job,
 * drops the waiting ones and leaves the queue ready for more.
 */
package com.fugu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConnectQueueTest {
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	/** Logs its start and end; a blocking one waits until it is cancelled. */
	private class Job implements DL {
		final String name;
		final boolean block;
		/**
		 * Released by cancel(), which lets a blocking job's downLoad return; without a cancel it
		 * gives up after five seconds.
		 */
		final CountDownLatch cancelled = new CountDownLatch(1);
		Thread thread;

		Job(String name, boolean block) {
			this.name = name;
			this.block = block;
		}

		public String getHint() {
			return name;
		}

		public void cancel() {
			log.add("cancel " + name);
			cancelled.countDown();
		}

		public void downLoad() {
			thread = Thread.currentThread();
			log.add("start " + name);
			try {
				if (block)
					cancelled.await(5, TimeUnit.SECONDS);
				else
					Thread.sleep(30);
			} catch (InterruptedException e) {
			}
			log.add("end " + name);
		}
	}

	/**
	 * Polls up to 500 times every 10 ms, about five seconds, and returns even when fewer entries
	 * arrived so the assertion that follows shows the difference.
	 */
	private void waitForLog(int n) throws InterruptedException {
		for (int i = 0; i < 500 && log.size() < n; i++)
			Thread.sleep(10);
	}

	@Test
	public void runsQueuedJobsOneAfterAnotherOnOneBackgroundThread() throws Exception {
		Job a = new Job("a", false), b = new Job("b", false), c = new Job("c", false);
		ConnectQueue.getInstance().addDL(a);
		ConnectQueue.getInstance().addDL(b);
		ConnectQueue.getInstance().addDL(c);
		waitForLog(6);
		assertEquals(Arrays.asList("start a", "end a", "start b", "end b", "start c", "end c"), log);
		assertNotSame(Thread.currentThread(), a.thread);
		assertSame(a.thread, b.thread);
		assertSame(a.thread, c.thread);
	}

	@Test
	public void cancelCancelsTheRunningJobAndDropsTheQueuedOnes() throws Exception {
		ConnectQueue.getInstance().addDL(new Job("x", true));
		ConnectQueue.getInstance().addDL(new Job("y", false));
		// Waiting for the first entry makes x the running job when cancel comes, so y is still
		// queued and is the one dropped.
		waitForLog(1);
		ConnectQueue.getInstance().cancel();
		ConnectQueue.getInstance().addDL(new Job("z", false));
		waitForLog(5);
		assertEquals(Arrays.asList("start x", "cancel x", "end x", "start z", "end z"), log);
	}
}
