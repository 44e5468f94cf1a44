package unnamed;

public final class DelayedInvoker implements Runnable {
    public final NestedScrollHost owner;

    public DelayedInvoker(NestedScrollHost host) {
        this.owner = host;
    }

    @Override
    public final void run() {
        NestedScrollHost.setScrollState(this.owner, 0);
    }
}
