// Stand-in for GeekThread's GeekThreadPools: runs tasks on a shared pool of background threads.
package com.geek.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fixed daemon pool sized twice the processors, never under two threads.
 */
public class GeekThreadPools {
    private static final ExecutorService POOL =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors() * 2), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "geek-thread");
                    t.setDaemon(true);
                    return t;
                }
            });

    public static void executeWithGeekThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
