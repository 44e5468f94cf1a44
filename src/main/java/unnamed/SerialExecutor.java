/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor. Each command
 * is wrapped so that the next queued task is dispatched when it ends. active is non-null while a
 * task is dispatched, so execute starts the chain only when idle. Both methods are synchronized on
 * this, which guards tasks and active.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

   public final Executor executor;

   public Runnable active;

   public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

   public SerialExecutor(@NonNull Executor executor) {
      this.executor = executor;
   }

   /**
    * On an empty queue poll gives null, which clears active so that the next execute starts a new
    * chain.
    */
   public synchronized void scheduleNext() {
      Runnable runnable = this.tasks.poll();
      this.active = runnable;
      if (runnable != null) {
         this.executor.execute(runnable);
      }

   }

   @Override
   public synchronized void execute(Runnable command) {
      ArrayDeque<Runnable> tasks = this.tasks;
      Runnable runnable = new Runnable() {
         @Override
         public void run() {
            try {
               command.run();
            } finally {
               SerialExecutor.this.scheduleNext();
            }

         }
      };
      tasks.offer(runnable);
      if (this.active == null) {
         this.scheduleNext();
      }

   }
}
