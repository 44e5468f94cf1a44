/*
 * Runnable that notifies a SplitListenerRegistry's listeners with an adjusted copy of a
 * SplitSessionState. The copy keeps the session id, byte counts, module names, languages and
 * intents. It takes the stored index and count in place of the original's second and third
 * constructor values. The original object is left unchanged.
 */
package unnamed;

public final class ResultNotifier implements Runnable {
    public final SplitListenerRegistry target;
    public final SplitSessionState data;
    public final int index;
    public final int count;

    public ResultNotifier(SplitListenerRegistry target, SplitSessionState data, int index, int count) {
        this.target = target;
        this.data = data;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run() {
        this.target.notifyListeners(
                new SplitSessionState(this.data.sessionId(),
                        this.index,
                        this.count,
                        this.data.bytesDownloaded(),
                        this.data.totalBytesToDownload(),
                        this.data.moduleNames(),
                        this.data.languages(),
                        this.data.resolutionIntent(),
                        this.data.splitFileIntents()));
    }
}
