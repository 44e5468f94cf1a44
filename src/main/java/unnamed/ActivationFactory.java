/*
 * Holds an owner and two tasks fixed at construction; each call of a with one more task passes all
 * four, in that order, to the static h46.l and returns its result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class ActivationFactory implements pk5 {
  public final h46 owner;
  public final Task firstTask;
  public final Task secondTask;

  public ActivationFactory(h46 owner, Task firstTask, Task secondTask) {
    this.owner = owner;
    this.firstTask = firstTask;
    this.secondTask = secondTask;
  }

  public static pk5 create(h46 owner, Task firstTask, Task secondTask) {
    return new ActivationFactory(owner, firstTask, secondTask);
  }

  @Override
  public Object a(Task task) throws Exception {
    return h46.l(owner, firstTask, secondTask, task);
  }
}
