package com.fugu.http;

/**
 * A job for {@link ConnectQueue}: downLoad() runs on its thread, cancel() may come from another.
 */
public interface DL {
	String getHint();

	void cancel();

	void downLoad();
}
