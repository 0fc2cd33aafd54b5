package work.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

/**
 * A future whose result is set through {@link #setValue(Object)}, {@link #setException} or
 * {@link #setFuture}.
 */
public final class SettableFuture<V> extends FutureBase<V> {

  public boolean setValue(V value) {
    // A null result means "not set yet", so a null value is stored as NULL_VALUE. Only the first
    // CAS from null succeeds; any later setter returns false.
    Object valueToSet = value == null ? NULL_VALUE : value;
    if (HELPER.casResult(this, null, valueToSet)) {
      complete(this);
      return true;
    }
    return false;
  }

  public boolean setException(Throwable throwable) {
    // A null throwable is rejected before any state changes.
    Failure failure = new Failure(Objects.requireNonNull(throwable));
    if (HELPER.casResult(this,null,failure)) {
      complete(this);
      return true;
    }
    return false;
  }

  /**
   * Completes this future with the result specified by future, or with its failure.
   *
   * @param future the future whose result is taken over
   * @return {@code true} if this future took over the given one
   */
  public boolean setFuture(ListenableFuture<? extends V> future) {
    Objects.requireNonNull(future);
    Object localValue = result;
    if (localValue == null) {
      FutureBase<? extends V> futureBase = (FutureBase) future;
      if (futureBase.isDone()) {
        Object value = getDoneValue(future);
        // The given future is already done, so its result is copied directly and no listener is
        // needed.
        if (HELPER.casResult(this, null,value)) {
          complete(this);
          return true;
        }
        return false;
      }
      // The SetFuture placeholder marks this future as set, so later setValue or setException
      // calls fail.
      SetFuture<V> valueToSet = new SetFuture<>(this, future);
      if (HELPER.casResult(this,null,valueToSet)) {
        try {
          futureBase.addListener(valueToSet, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          Failure failure;
          try {
            failure = new Failure(t);
          } catch (Throwable oomMostLikely) {
            failure = Failure.FALLBACK;
          }
          // This CAS only succeeds while the placeholder is still in place.
          HELPER.casResult(this,valueToSet, failure);
        }
        // Returns true even when registration failed, because this future did take over.
        return true;
      }
      // the result was set in the meantime
      localValue = result;
    }
    // Of the results already set, only a cancellation is passed on to the given future.
    if (localValue instanceof Cancellation) {
      // propagate cancellation to the given future
      ((FutureBase) future).cancel(((Cancellation) localValue).mayInterruptIfRunning);
    }
    return false;
  }
}
