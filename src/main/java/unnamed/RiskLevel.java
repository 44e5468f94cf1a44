/*
 * Protobuf-lite enum of risk levels with wire numbers 0 to 3, plus UNRECOGNIZED carrying -1.
 */
package unnamed;

public enum RiskLevel implements com.google.protobuf.Internal.EnumLite {
  UNKNOWN_RISK(0),
  NONE(1),
  MEDIUM(2),
  SEVERE(3),
  UNRECOGNIZED(-1),
  ;

  public final int value;

  private RiskLevel(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

}
