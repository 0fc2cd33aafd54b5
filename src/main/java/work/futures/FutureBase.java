/*
 * Holds a listenable future's whole outcome in one volatile field that changes only by
 * compare-and-set, so the first of completion or cancellation wins and every later attempt fails.
 * The object's own monitor guards the listener list and the wait and notify used by the blocking
 * get methods. Whoever wins the compare-and-set must then call complete, which wakes blocked
 * getters, detaches the listener list and runs each queued entry outside the lock. While one
 * future follows another, a SetFuture sits in the field until its run copies the other's stored
 * outcome across, unless a cancel replaces it first.
 */
package work.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The base of {@link SettableFuture}. A null result means pending. Once set, result holds the
 * value (NULL_VALUE for null), a Failure, a Cancellation, or a SetFuture while another future is
 * followed; only the SetFuture is ever replaced.
 */
public abstract class FutureBase<V> implements ListenableFuture<V> {

  /**
   * Marker stored for a null value, because null in result already means pending; getValue turns
   * it back into null.
   */
  static final Object NULL_VALUE = new Object();

  static final AtomicHelper HELPER = new AtomicHelper();

  volatile Object result;

  /** Each runs one listener on its executor. Null once the future has completed. */
  private List<Runnable> listeners = new ArrayList<>();

  @Override
  public boolean isDone() {
    // Read once into a local so both checks see the same value even if another thread completes
    // the future between them.
    Object localValue = result;
    return localValue != null && !(localValue instanceof SetFuture);
  }

  @Override
  public boolean isCancelled() {
    return result instanceof Cancellation;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // Loops because the compare-and-set can lose to another thread; the next pass sees the new
    // value and returns false if the future is now done.
    while (true) {
      Object localValue = result;
      if (localValue != null && !(localValue instanceof SetFuture)) {
        return false;
      }
      if (HELPER.casResult(this, localValue, new Cancellation(mayInterruptIfRunning))) {
        // Only the thread whose compare-and-set succeeded gets here, so the listeners run once.
        complete(this);
        if (localValue instanceof SetFuture) {
          // the followed future is cancelled too
          ((SetFuture<?>) localValue).future.cancel(mayInterruptIfRunning);
        }
        return true;
      }
    }
  }

  @Override
  public V get() throws InterruptedException, ExecutionException {
    // The done check and the wait share the monitor that complete notifies under, and result is
    // set before complete takes the lock, so a wake-up cannot be missed.
    synchronized (this) {
      while (!isDone()) {
        wait();
      }
    }
    return getValue(result);
  }

  @Override
  public V get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // Deadline on the monotonic clock: 2 SECONDS adds 2,000,000,000 ns, and each wake-up
    // recomputes what is left, so an early wake-up waits only for the rest.
    long deadline = System.nanoTime() + unit.toNanos(timeout);
    synchronized (this) {
      while (!isDone()) {
        long remaining = deadline - System.nanoTime();
        if (remaining <= 0) {
          throw new TimeoutException();
        }
        TimeUnit.NANOSECONDS.timedWait(this, remaining);
      }
    }
    return getValue(result);
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    // complete nulls the list under this same lock, so a listener is either queued before that or
    // run here directly, never both and never dropped.
    synchronized (this) {
      if (listeners != null) {
        listeners.add(() -> executor.execute(listener));
        return;
      }
    }
    executor.execute(listener);
  }

  /** The stored form of a done future's outcome, to be set as another future's result. */
  static Object getDoneValue(Future<?> future) {
    return ((FutureBase<?>) future).result;
  }

  /** Wakes the waiters, then runs the listeners, each on its executor. */
  static void complete(FutureBase<?> future) {
    List<Runnable> toRun;
    // Taking the list and nulling it under the lock hands it to exactly one caller; the listeners
    // then run outside the lock, so they can call back into this future.
    synchronized (future) {
      toRun = future.listeners;
      future.listeners = null;
      future.notifyAll();
    }
    if (toRun != null) {
      for (Runnable listener : toRun) {
        listener.run();
      }
    }
  }

  /**
   * Maps the stored markers to the Future contract: a Cancellation throws CancellationException, a
   * Failure throws ExecutionException wrapping its exception, and NULL_VALUE becomes null.
   */
  @SuppressWarnings("unchecked")
  private V getValue(Object localValue) throws ExecutionException {
    if (localValue instanceof Cancellation) {
      throw new CancellationException("Task was cancelled.");
    }
    if (localValue instanceof Failure) {
      throw new ExecutionException(((Failure) localValue).exception);
    }
    return localValue == NULL_VALUE ? null : (V) localValue;
  }

  /**
   * newUpdater reflects on the field named result, which must stay a volatile Object field or
   * class initialization fails.
   */
  static final class AtomicHelper {
    @SuppressWarnings("rawtypes")
    private static final AtomicReferenceFieldUpdater<FutureBase, Object> RESULT =
        AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "result");

    boolean casResult(FutureBase<?> future, Object expect, Object update) {
      return RESULT.compareAndSet(future, expect, update);
    }
  }

  static final class Failure {
    static final Failure FALLBACK =
        new Failure(new Throwable("The future could not be completed with its own failure."));

    final Throwable exception;

    Failure(Throwable exception) {
      this.exception = exception;
    }
  }

  static final class Cancellation {
    final boolean mayInterruptIfRunning;

    Cancellation(boolean mayInterruptIfRunning) {
      this.mayInterruptIfRunning = mayInterruptIfRunning;
    }
  }

  /** Runs each listener at once, on the thread that completes the future. */
  enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
      // When addListener finds the future already done, a listener given this executor runs on the
      // thread that called addListener.
      command.run();
    }
  }

  /** Set as the owner's result while it follows future; copies future's outcome when it is done. */
  static final class SetFuture<V> implements Runnable {
    final FutureBase<V> owner;
    final ListenableFuture<? extends V> future;

    SetFuture(FutureBase<V> owner, ListenableFuture<? extends V> future) {
      this.owner = owner;
      this.future = future;
    }

    @Override
    public void run() {
      // Reads the followed future's stored outcome through a cast to FutureBase; the
      // compare-and-set from this marker fails if a cancel has already replaced it, so a late copy
      // never overwrites the cancellation.
      if (HELPER.casResult(owner, this, getDoneValue(future))) {
        complete(owner);
      }
    }
  }
}
