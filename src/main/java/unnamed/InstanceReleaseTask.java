/*
 * Runnable that looks up the holder's owner in ApiRequest.INSTANCE and releases the instance it
 * finds.
 */
package unnamed;

public final class InstanceReleaseTask implements Runnable {
   public final MainThreadPoster holder;

   public InstanceReleaseTask(MainThreadPoster holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      ApiRequest.INSTANCE.lookup(holder.owner).release();
   }
}
