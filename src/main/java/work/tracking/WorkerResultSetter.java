package work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class WorkerResultSetter implements Runnable {

    public final c.e.c.a.a.a_2 future;
    public final ConstraintTrackingWorker worker;

    public WorkerResultSetter(ConstraintTrackingWorker worker, c.e.c.a.a.a_2 future) {
        this.worker = worker;
        this.future = future;
    }
    @Override
    public void run() {
        // The check and the setFuture call both run under the lock on worker.g.
        synchronized (worker.g) {
            if (worker.h_2) {
                worker.b();
            } else {
                worker.i_2.setFuture(future);
            }
        }
    }
}
