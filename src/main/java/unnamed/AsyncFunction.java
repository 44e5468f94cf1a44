/*
 * Describes a function that turns a possibly null input into a ListenableFuture of its output.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.annotation.Nullable;

@FunctionalInterface
public interface AsyncFunction<I, O> {
  ListenableFuture<O> applyAsync(@Nullable I i) throws Exception;
}
