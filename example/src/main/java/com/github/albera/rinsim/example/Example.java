/*
 * Builds connection data, times only the building with System.nanoTime, prints it, shows that
 * reusing a key on the builder fails, and prints the measured time.
 */
package com.github.albera.rinsim.example;

import com.github.albera.rinsim.central.GlobalStateObject;
import com.github.albera.rinsim.central.Solvers;
import com.github.albera.rinsim.geom.MultiAttributeData;

/**
 * Builds the data of a connection, shows that a key can't be put twice, and measures the build.
 */
public final class Example {

  private Example() {}

  public static void main(String[] args) {
    long start = System.nanoTime();
    MultiAttributeData.Builder builder = MultiAttributeData.builder()
        .setLength(120.0)
        .setMaxSpeed(50.0)
        .putAttributes("lanes", 2)
        .putAttributes("name", "Main St");
    MultiAttributeData data = builder.build();
    // The time is taken before printing, so output cost is not counted.
    long durationNs = System.nanoTime() - start;
    System.out.println(data);
    try {
      // The builder stays usable after build, and "lanes" is already present, so this put throws.
      builder.putAttributes("lanes", 3);
    } catch (IllegalArgumentException e) {
      System.out.println(e.getMessage());
    }
    System.out.println(Solvers.SolverTimeMeasurement.create(new GlobalStateObject(), durationNs));
  }
}
