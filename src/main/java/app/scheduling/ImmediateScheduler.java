/*
 * A Scheduler that runs work on the thread that schedules it. Direct scheduling runs the task at
 * once, after sleeping the caller when a delay is given. A worker queues TimedTasks by time and
 * arrival number. Tasks scheduled while a task is running are queued and run by the same loop once
 * that task returns.
 */
package app.scheduling;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work on the calling thread; work scheduled on a worker while it is already
 * draining its queue is run afterwards, ordered by execution time.
 */
public final class ImmediateScheduler extends Scheduler {

    private static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    ImmediateScheduler() {
    }

    public static ImmediateScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new ImmediateWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The RxJavaPlugins hook may replace the task before it runs; the returned Disposable
        // cancels nothing because the work is already done.
        run = RxJavaPlugins.onSchedule(run);
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    // Blocks the calling thread for the whole delay; if interrupted, the interrupt flag is
    // restored, the error goes to RxJavaPlugins and the task is not run.
    try {
        unit.sleep(delay);
        run = RxJavaPlugins.onSchedule(run);
        run.run();
    } catch (InterruptedException ex) {
        Thread.currentThread().interrupt();
        RxJavaPlugins.onError(ex);
    }
    return EmptyDisposable.INSTANCE;
}

    static final class TimedTask implements Comparable<TimedTask> {
        final Runnable run;
        final long    time;
        /**
         * Arrival number from the worker's counter, used to break ties so that tasks with equal
         * time run in the order they were scheduled.
         */
        final int     count;

        volatile boolean disposed;

        TimedTask(Runnable run, Long time, int count) {
            this.run = run;
            this.time = time;
            this.count = count;
        }

        @Override
        public int compareTo(TimedTask o) {
            int c = ObjectHelper.compare(time, o.time);
            if (c == 0) {
                return ObjectHelper.compare(count, o.count);
            }
            return c;
        }
    }


    static final class ImmediateWorker extends Worker {

        final PriorityBlockingQueue<TimedTask> queue = new PriorityBlockingQueue<>();

        private final AtomicInteger wip = new AtomicInteger();

        final AtomicInteger counter = new AtomicInteger();

        volatile boolean disposed;

        /**
         * The caller that drains the queue gets EmptyDisposable because its task has already run;
         * nested callers get a Disposable that cancels their still-queued task.
         */
        Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final TimedTask timedTask = new TimedTask(run, execTime, counter.incrementAndGet());

            queue.add(timedTask);
            // Only the first caller drains the queue; nested calls just enqueue
            if (wip.getAndIncrement() == 0) {
                // missed counts enqueues already accounted for. If a running task enqueues two
                // more, wip becomes 3. The first empty poll subtracts 1 and leaves 2, so the loop
                // polls again. It then subtracts 2, reaches 0 and exits.
                int missed = 1;
                for (; ; ) {
                    // Disposing the worker stops the loop before the next task and drops
                    // everything still queued.
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    final TimedTask polledTask = queue.poll();
                    if (polledTask == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else if (!polledTask.disposed) {
                        polledTask.run.run();
                    }
                }
            }
            return Disposables.fromRunnable(new DisposeTask(timedTask));
        }

        @Override
        public void dispose() {
            // Only raises the flag; queued tasks are dropped the next time the drain loop checks
            // it.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public Disposable schedule(Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The delay becomes an absolute time in milliseconds, which also places this task in
            // the queue relative to the others.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        final class DisposeTask implements Runnable {
            final TimedTask task;

            DisposeTask(TimedTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The flag stops a task that the loop has already polled but not yet run; the
                // removal covers one still waiting in the queue.
                task.disposed = true;
                queue.remove(task);
            }
        }
    }


    static final class SleepingRunnable implements Runnable {
        private final Runnable         run;
        private final ImmediateWorker  worker;
        private final long             execTime;

        SleepingRunnable(Runnable run, ImmediateWorker worker, long execTime) {
            this.run = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // The flag is checked both before and after the sleep, so disposing the worker while
            // it waits keeps the task from running.
            if (!worker.disposed) {
                long timeNow = worker.now(TimeUnit.MILLISECONDS);
                if (execTime > timeNow) {
                    try {
                        // Sleeps on the draining thread and holds up every task queued behind this
                        // one; an interrupt restores the flag, reports the error and skips the
                        // task.
                        Thread.sleep(execTime - timeNow);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.onError(ex);
                        return;
                    }
                }
                if (!worker.disposed) {
                    run.run();
                }
            }
        }
    }
}
