/*
 * Future whose value comes in two stages: run reads the input future's result, applies the async
 * function to it, and completes this future from the future that returns. cancel forwards to both
 * the input and the chained future and leaves its interrupt flag in a one-slot queue for run to
 * use if cancellation lands while the output is being created. The get methods wait on the input,
 * then on outputCreatedLatch, then on the chained future before the base get, so run has to
 * execute for the latch to open.
 */
package unnamed;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AbstractFuture;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future whose value is produced by applying an async function to the result of an input future.
 */
public class TransformFuture<I, O> extends AbstractFuture<O> implements Runnable {

    /**
     * Cleared in run's finally block so the function is no longer referenced once the output
     * exists.
     */
    @Nullable
    public AsyncFunction<? super I, ? extends O> function;

    @Nullable
    public ListenableFuture<? extends I> inputFuture;

    /**
     * volatile because run writes it on one thread while cancel and get read it on others; null
     * before the output exists and after it completes.
     */
    @Nullable
    public volatile ListenableFuture<? extends O> chainedFuture;

    // carries the mayInterruptIfRunning flag of cancel() to the output future created in run()
    public final BlockingQueue<Boolean> mayInterruptQueue = new LinkedBlockingQueue<>(1);

    // released once run() has finished
    public final CountDownLatch outputCreatedLatch = new CountDownLatch(1);

    public TransformFuture(@NonNull AsyncFunction<? super I, ? extends O> asyncFunction, @NonNull ListenableFuture<? extends I> listenableFuture) {
        // Both arguments are checked before assignment, so a null argument fails at construction.
        Preconditions2.checkNotNull(asyncFunction);
        this.function = asyncFunction;
        Preconditions2.checkNotNull(listenableFuture);
        this.inputFuture = listenableFuture;
    }

    public final void cancelFuture(@Nullable Future<?> future, boolean mayInterruptIfRunning) {
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the call that actually moves this future to cancelled forwards the cancel; a later
        // call returns false and adds nothing to the one-element queue.
        if (super.cancel(mayInterruptIfRunning)) {
            // The flag is queued so run, on seeing isCancelled, can take it and cancel the output
            // with the same interrupt choice.
            putUninterruptibly(this.mayInterruptQueue, mayInterruptIfRunning);
            cancelFuture(this.inputFuture, mayInterruptIfRunning);
            cancelFuture(this.chainedFuture, mayInterruptIfRunning);
            return true;
        }
        return false;
    }

    @Override
    @Nullable
    public O get() throws InterruptedException, ExecutionException {
        // On an unfinished future, waits stage by stage so a failure of the input or chained
        // future surfaces from its own get; the final super.get returns the result or the error
        // this future recorded.
        if (!isDone()) {
            ListenableFuture<? extends I> listenableFuture = this.inputFuture;
            if (listenableFuture != null) {
                listenableFuture.get();
            }
            // The latch opens only when run has finished, so by then chainedFuture holds the
            // output future if it is still pending, or null.
            this.outputCreatedLatch.await();
            ListenableFuture<? extends O> chainedFuture = this.chainedFuture;
            if (chainedFuture != null) {
                chainedFuture.get();
            }
        }
        return super.get();
    }

    public final <E> void putUninterruptibly(@NonNull BlockingQueue<E> blockingQueue, @NonNull E e) {
        boolean interrupted = false;
        // Retries the put after each interrupt instead of giving up, then restores the interrupt
        // status, also when another throwable escapes.
        while (true) {
            try {
                blockingQueue.put(e);
                break;
            } catch (InterruptedException e2) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final <E> E takeUninterruptibly(@NonNull BlockingQueue<E> blockingQueue) {
        boolean interrupted = false;
        E take;
        // Blocks until cancel has supplied the flag, ignoring interrupts while waiting and
        // restoring the interrupt status afterwards.
        while (true) {
            try {
                take = blockingQueue.take();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return take;
    }

    @Override
    public void run() {
        try {
            Object input;
            try {
                // Cancellation of the input cancels this future without interrupt, and a failure
                // is unwrapped so this future fails with the input's own cause.
                input = Futures.getUninterruptibly(this.inputFuture);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e2) {
                setException(e2.getCause());
                return;
            }
            // Unchecked cast, since inputFuture is typed as a future of some subtype of I.
            final ListenableFuture<? extends O> outputFuture = this.function.applyAsync((I) input);
            // Published before the isCancelled check so a concurrent cancel can reach the output
            // future too.
            this.chainedFuture = outputFuture;
            if (!isCancelled()) {
                // With the direct executor, the listener runs on whichever thread completes
                // outputFuture and copies its value, cancellation or cause into this future.
                outputFuture.addListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TransformFuture.this.set(Futures.getUninterruptibly(outputFuture));
                        } catch (CancellationException e) {
                            TransformFuture.this.cancel(false);
                        } catch (ExecutionException e) {
                            TransformFuture.this.setException(e.getCause());
                        } finally {
                            TransformFuture.this.chainedFuture = null;
                        }
                    }
                }, CameraXExecutors.directExecutor());
                return;
            }
            // Reached only when this future was cancelled while the output was being made; the
            // output is cancelled with the flag that cancel queued, waiting for it if needed.
            outputFuture.cancel(takeUninterruptibly(this.mayInterruptQueue));
            this.chainedFuture = null;
        } catch (UndeclaredThrowableException e3) {
            // Checked exceptions wrapped in UndeclaredThrowableException are unwrapped so this
            // future fails with the real cause.
            setException(e3.getCause());
        } catch (Exception e4) {
            setException(e4);
        } catch (Error e5) {
            setException(e5);
        } finally {
            // The finally block releases references and opens the latch on every path, including
            // the early returns, so get does not block on the latch once run has ended.
            this.function = null;
            this.inputFuture = null;
            this.outputCreatedLatch.countDown();
        }
    }

    @Override
    @Nullable
    public O get(long timeout, @NonNull TimeUnit unit) throws TimeoutException, ExecutionException, InterruptedException {
        if (!isDone()) {
            // Timeouts are converted to nanoseconds so the budget can be reduced by elapsed
            // System.nanoTime spans; e.g. 2 seconds becomes 2000000000 ns, and if the input takes
            // 0.5 s, 1500000000 ns remain for the latch.
            TimeUnit nanos = TimeUnit.NANOSECONDS;
            if (unit != nanos) {
                timeout = nanos.convert(timeout, unit);
                unit = nanos;
            }
            ListenableFuture<? extends I> listenableFuture = this.inputFuture;
            if (listenableFuture != null) {
                long inputStart = System.nanoTime();
                listenableFuture.get(timeout, unit);
                // Math.max keeps a negative elapsed span from enlarging the remaining budget.
                timeout -= Math.max(0L, System.nanoTime() - inputStart);
            }
            long latchStart = System.nanoTime();
            // The latch gets only the remaining budget, and not opening in time throws
            // TimeoutException.
            if (!this.outputCreatedLatch.await(timeout, unit)) {
                throw new TimeoutException();
            }
            timeout -= Math.max(0L, System.nanoTime() - latchStart);
            ListenableFuture<? extends O> chainedFuture = this.chainedFuture;
            if (chainedFuture != null) {
                chainedFuture.get(timeout, unit);
            }
        }
        return super.get(timeout, unit);
    }
}
