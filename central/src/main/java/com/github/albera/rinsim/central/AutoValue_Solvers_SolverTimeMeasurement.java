/*
 * Immutable value pairing a solver input state with a duration in nanoseconds, giving field-based
 * equality, hashing and a readable string form.
 */
package com.github.albera.rinsim.central;

final class AutoValue_Solvers_SolverTimeMeasurement
  extends Solvers.SolverTimeMeasurement {

  private final GlobalStateObject input;
  private final long durationNs;

  AutoValue_Solvers_SolverTimeMeasurement(
      GlobalStateObject input,
      long durationNs) {
    // Input is required, so equals and hashCode can dereference it without null checks; duration
    // may be any long.
    if (input == null) {
      throw new NullPointerException("Null input");
    }
    this.input = input;
    this.durationNs = durationNs;
  }

  @Override
  public GlobalStateObject input() {
    return input;
  }

  @Override
  public long durationNs() {
    return durationNs;
  }

  @Override
  public String toString() {
    return "SolverTimeMeasurement{"
        + "input=" + input + ", "
        + "durationNs=" + durationNs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Solvers.SolverTimeMeasurement) {
      Solvers.SolverTimeMeasurement that = (Solvers.SolverTimeMeasurement) o;
      // Compares through accessors, so it matches any SolverTimeMeasurement implementation, not
      // only this class.
      return (this.input.equals(that.input()))
           && (this.durationNs == that.durationNs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.input.hashCode();
    h *= 1000003;
    // Folds the 64-bit duration into the int hash by xoring its high and low halves.
    h ^= (this.durationNs >>> 32) ^ this.durationNs;
    return h;
  }

}
