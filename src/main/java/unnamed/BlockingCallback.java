/*
 * Lets a thread block in await until a result or an error arrives; the latch starts at one, so the
 * first signal releases it and later ones change nothing.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingCallback implements ResultCallback3, ErrorCallback {

    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * The byte array argument is ignored.
     */
    public BlockingCallback(byte[] bytes) {
    }

    @Override
    public final void onResult(Object o) {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }

    @Override
    public final void onError(Exception e) {
        latch.countDown();
    }
}
