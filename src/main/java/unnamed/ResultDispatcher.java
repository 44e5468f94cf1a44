/*
 * Runnable that, under the owner's lock, passes the task's result to the owner's listener, and
 * does nothing when no listener is set.
 */
package unnamed;

public final class ResultDispatcher implements Runnable {
   public final ResultOwner owner;
   public final Task2 task;

   public ResultDispatcher(ResultOwner owner, Task2 task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      synchronized (ResultOwner.lockOf(this.owner)) {
         if (ResultOwner.listenerOf(this.owner) != null) {
            ResultOwner.listenerOf(this.owner).onResult(this.task.getResult());
         }
      }
   }
}
