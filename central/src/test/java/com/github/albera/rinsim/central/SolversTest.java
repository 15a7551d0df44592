/*
 * Checks that measurements compare by their input and duration, and that a null input is refused.
 */
package com.github.albera.rinsim.central;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.github.albera.rinsim.central.Solvers.SolverTimeMeasurement;
import org.junit.Test;

public class SolversTest {

  /**
   * JUnit makes a new test instance for each method, so each test gets its own input.
   */
  private final GlobalStateObject input = new GlobalStateObject();

  @Test
  public void sameInputAndDurationAreEqual() {
    SolverTimeMeasurement a = SolverTimeMeasurement.create(input, 1234L);
    SolverTimeMeasurement b = SolverTimeMeasurement.create(input, 1234L);
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    assertTrue(a.toString().contains("durationNs=1234"));
  }

  @Test
  public void differencesAndNullInput() {
    SolverTimeMeasurement a = SolverTimeMeasurement.create(input, 1234L);
    assertNotEquals(a, SolverTimeMeasurement.create(input, 1235L));
    // GlobalStateObject declares no equals, so a fresh instance differs from input by identity,
    // and the measurement is unequal.
    assertNotEquals(a, SolverTimeMeasurement.create(new GlobalStateObject(), 1234L));
    // A null input throws NullPointerException at creation.
    assertThrows(NullPointerException.class, () -> SolverTimeMeasurement.create(null, 1L));
  }
}
