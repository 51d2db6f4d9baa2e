package unnamed;

/** Utility class to hold state flags. */
public final class StateFlags {
  public boolean isSelected;
  public boolean isEnabled;
  public int count;

  /**
   * These are the values Java already gives. The fields stay public and mutable.
   */
  public StateFlags() {
    isSelected = false;
    isEnabled = false;
    this.count = 0;
  }
}
