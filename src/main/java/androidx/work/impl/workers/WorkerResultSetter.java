/*
 * Runnable that, holding the worker's lock, either asks the worker to retry when its constraints
 * are unmet or links the given future into the worker's own result future.
 */
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkerResultSetter implements Runnable {

    public final ListenableFuture future;
    public final ConstraintTrackingWorker worker;

    public WorkerResultSetter(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }
    @Override
    public void run() {
        // The check and the setFuture call both run under the lock on worker.mLock.
        synchronized (worker.mLock) {
            // When constraints are unmet, the supplied future is not passed on and a retry is set
            // instead.
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(future);
            }
        }
    }
}
