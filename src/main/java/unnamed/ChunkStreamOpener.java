/*
 * Opens one numbered chunk of a module slice for an install session as an InputStream. It asks the
 * provider's current SplitInstallService for a file descriptor and blocks until the task delivers
 * it. A null descriptor, a failed task and an interrupt are each rethrown as ExtractorException
 * carrying the session id.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ChunkStreamOpener {

  public final ValueProvider<SplitInstallService> sessionProvider;

  public ChunkStreamOpener(ValueProvider<SplitInstallService> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public final InputStream openChunk(int sessionId, String moduleName, String sliceId, int chunkNumber) {
    Task2<ParcelFileDescriptor> fdTask =
        sessionProvider.get().openModuleFile(sessionId, moduleName, sliceId, chunkNumber);
    try {
      ParcelFileDescriptor fd = TaskAwaiter.await(fdTask);
      if (fd == null || fd.getFileDescriptor() == null) {
        throw new ExtractorException(
            String.format(
                "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, "
                    + "chunkNumber %s",
                sessionId, moduleName, sliceId, chunkNumber),
            sessionId);
      }
      // The stream closes the descriptor when it is closed, so the caller owns it.
      return new ParcelFileDescriptor.AutoCloseInputStream(fd);
    } catch (ExecutionException e) {
      throw new ExtractorException(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, moduleName, sliceId, chunkNumber),
          e,
          sessionId);
    } catch (InterruptedException e) {
      throw new ExtractorException(
          "Extractor was interrupted while waiting for chunk file.", e, sessionId);
    }
  }
}
