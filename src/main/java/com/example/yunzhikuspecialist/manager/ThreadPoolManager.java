/*
 * Process-wide singleton around one fixed pool of five threads. addTask queues a Runnable, and
 * while all five threads are busy, later tasks wait in the pool's queue.
 */
package com.example.yunzhikuspecialist.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求的线程池
 */
public class ThreadPoolManager {
	private static final ThreadPoolManager instance = new ThreadPoolManager();
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	private ThreadPoolManager() {
	}

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
