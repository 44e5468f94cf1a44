package unnamed;

import androidx.annotation.Nullable;

/**
 * Every icon getter returns null unless a subclass overrides it.
 */
public abstract class IconSource {

  @Nullable
  public Item getFirstIcon() {
    return null;
  }

  @Nullable
  public Item getSecondIcon() {
    return null;
  }

  @Nullable
  public Item getThirdIcon() {
    return null;
  }

  @Nullable
  public Item getFourthIcon() {
    return null;
  }

}
