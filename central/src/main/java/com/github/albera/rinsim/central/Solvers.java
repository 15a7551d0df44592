package com.github.albera.rinsim.central;

/**
 * Solver related values.
 */
public final class Solvers {

  /**
   * Holds only static members, so it is never instantiated.
   */
  private Solvers() {}

  /**
   * A measurement of one solver run: the input it was given and how long it took.
   */
  public abstract static class SolverTimeMeasurement {

    /**
     * @return The state that the solver was given.
     */
    public abstract GlobalStateObject input();

    /**
     * @return The duration of the run in nanoseconds.
     */
    public abstract long durationNs();

    /**
     * Creates a measurement.
     * @param input The state that the solver was given, not null.
     * @param durationNs The duration of the run in nanoseconds.
     * @return A new measurement.
     */
    public static SolverTimeMeasurement create(GlobalStateObject input, long durationNs) {
      // The result compares equal by input and duration, and a null input throws
      // NullPointerException, as SolversTest checks.
      return new AutoValue_Solvers_SolverTimeMeasurement(input, durationNs);
    }
  }
}
