package com.github.albera.rinsim.geom;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

/**
 * The data of a graph connection: an optional length, an optional max speed and attributes in
 * insertion order. Instances are made with {@link #builder()}.
 */
public abstract class MultiAttributeData {

  /**
   * @return The length, or {@code Optional.absent()} if unset.
   */
  public abstract Optional<Double> getLength();

  /**
   * @return The max speed, or {@code Optional.absent()} if unset.
   */
  public abstract Optional<Double> getMaxSpeed();

  /**
   * @return The attributes, in insertion order.
   */
  public abstract ImmutableMap<String, Object> getAttributes();

  /**
   * @return A new, empty builder.
   */
  public static Builder builder() {
    // Each call gives a separate builder, with length and max speed absent and no attributes.
    return new Builder();
  }

  /**
   * Builder of {@link MultiAttributeData}; its behaviour is in {@link MultiAttributeData_Builder}.
   */
  public static class Builder extends MultiAttributeData_Builder {}
}
