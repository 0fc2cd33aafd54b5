/*
 * Checks SettableFuture's completion rules through its public calls alone. The first of setValue,
 * setException or setFuture to succeed fixes the outcome, and every later attempt returns false.
 * Listeners run once the future completes, and a listener added afterwards runs at once. A future
 * set to follow another takes that future's result, and cancelling the follower also cancels the
 * followed future. Each test passes Runnable::run as the executor, so listeners run on the test
 * thread and counts can be checked without waiting.
 */
package work.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class SettableFutureTest {

    @Test
    public void setValueCompletesOnceAndRunsListeners() throws Exception {
        SettableFuture<String> future = new SettableFuture<>();
        // The count sits in a one-element array because the lambda may only capture an effectively
        // final variable, while the array's slot can still change.
        int[] runs = {0};
        future.addListener(() -> runs[0]++, Runnable::run);
        assertTrue(future.setValue("a"));
        assertFalse(future.setValue("b"));
        assertFalse(future.setException(new Exception()));
        assertEquals("a", future.get());
        assertEquals(1, runs[0]);
        // The future is already complete here, so this listener runs during addListener and the
        // count goes from 1 to 2 with no further set call.
        future.addListener(() -> runs[0]++, Runnable::run);
        assertEquals(2, runs[0]);

        SettableFuture<String> nullFuture = new SettableFuture<>();
        // A null value still counts as a completed value rather than as "not set", so the timed
        // get returns null instead of timing out.
        assertTrue(nullFuture.setValue(null));
        assertTrue(nullFuture.isDone());
        assertNull(nullFuture.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void setExceptionGivesExecutionException() throws Exception {
        SettableFuture<String> future = new SettableFuture<>();
        Exception cause = new Exception("bad");
        assertTrue(future.setException(cause));
        assertFalse(future.setValue("a"));
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void setFutureFollowsAPendingFutureToItsValue() throws Exception {
        SettableFuture<String> outer = new SettableFuture<>();
        SettableFuture<String> inner = new SettableFuture<>();
        assertTrue(outer.setFuture(inner));
        // setFuture counts as the future's one set even though the future is not yet done, which
        // is why the following setValue returns false.
        assertFalse(outer.isDone());
        assertFalse(outer.setValue("other"));
        try {
            // The short timeout shows that get blocks for as long as the followed future is
            // pending.
            outer.get(10, TimeUnit.MILLISECONDS);
            fail();
        } catch (TimeoutException expected) {
        }
        inner.setValue("inner");
        assertEquals("inner", outer.get());

        SettableFuture<String> copy = new SettableFuture<>();
        // Following a future that has already completed finishes the copy at once, so get returns
        // without blocking.
        assertTrue(copy.setFuture(inner));
        assertEquals("inner", copy.get());
    }

    @Test
    public void cancellationIsPassedOnToTheFollowedFuture() throws Exception {
        SettableFuture<String> outer = new SettableFuture<>();
        SettableFuture<String> inner = new SettableFuture<>();
        outer.setFuture(inner);
        assertTrue(outer.cancel(true));
        assertTrue(inner.isCancelled());
        try {
            outer.get();
            fail();
        } catch (CancellationException expected) {
        }

        SettableFuture<String> later = new SettableFuture<>();
        // After cancellation, setFuture returns false and also cancels the future it was handed.
        assertFalse(outer.setFuture(later));
        assertTrue(later.isCancelled());
    }
}
