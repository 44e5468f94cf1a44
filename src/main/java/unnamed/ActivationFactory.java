package unnamed;

public final class ActivationFactory implements pk5 {
  public final h46 owner;
  public final wk5 firstTask;
  public final wk5 secondTask;

  public ActivationFactory(h46 owner, wk5 firstTask, wk5 secondTask) {
    this.owner = owner;
    this.firstTask = firstTask;
    this.secondTask = secondTask;
  }

  public static pk5 create(h46 owner, wk5 firstTask, wk5 secondTask) {
    return new ActivationFactory(owner, firstTask, secondTask);
  }

  @Override
  public Object a(wk5 task) throws Exception {
    // Passes the owner and both tasks fixed at creation, plus the given task, to h46.l.
    return h46.l(owner, firstTask, secondTask, task);
  }
}
