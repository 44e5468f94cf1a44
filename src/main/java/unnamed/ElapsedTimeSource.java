package unnamed;

import androidx.lifecycle.LiveData;

public interface ElapsedTimeSource extends Component3 {
  /**
   * Elapsed time is exposed as LiveData so observers receive updates tied to their lifecycle.
   */
  LiveData<Long> getElapsedTime();
}
