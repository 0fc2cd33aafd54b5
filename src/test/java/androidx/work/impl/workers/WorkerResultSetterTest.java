/*
 * Checks that WorkerResultSetter, when run, completes the worker's mFuture with the inner future's
 * result, except when the worker's mAreConstraintsUnmet flag is set, in which case it completes it
 * with retry instead.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class WorkerResultSetterTest {

    private ConstraintTrackingWorker worker() {
        // Random id, empty input data, no tags and a zero count; the remaining collaborators are
        // left null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), null, 0,
                null, null, null, null, null);
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), parameters);
    }

    @Test
    public void handsTheInnerResultToTheWorkerOrRetriesWhenConstraintsWentUnmet() throws Exception {
        SettableFuture<Result> inner = SettableFuture.create();
        // Completed before either run, so the setter reads a finished result; the same inner
        // future feeds both workers.
        inner.set(Result.success());

        ConstraintTrackingWorker met = worker();
        new WorkerResultSetter(met, inner).run();
        assertEquals(Result.success(), met.mFuture.get());

        ConstraintTrackingWorker unmet = worker();
        // Set directly before run, so the inner success is discarded in favour of retry.
        unmet.mAreConstraintsUnmet = true;
        new WorkerResultSetter(unmet, inner).run();
        assertEquals(Result.retry(), unmet.mFuture.get());
    }
}
