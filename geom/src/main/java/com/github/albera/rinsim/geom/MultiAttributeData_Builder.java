package com.github.albera.rinsim.geom;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * This builder holds optional length and max speed, plus attributes in insertion order. A length
 * or speed of null means unset.
 */
abstract class MultiAttributeData_Builder {

  private static final Joiner COMMA_JOINER = Joiner.on(", ").skipNulls();

  private @Nullable Double length;

  private @Nullable Double maxSpeed;

  private LinkedHashMap<String, Object> attributes;

  MultiAttributeData_Builder() {
    length = null;
    maxSpeed = null;
    attributes = new LinkedHashMap<>();
  }

  /*
   * length
   */

  /**
   * Set the length of this object.
   * @param length The length.
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder setLength(double length) {
    this.length = length;
    // Every setter returns this cast to the public Builder. The cast holds only when the instance
    // is actually a MultiAttributeData.Builder.
    return (MultiAttributeData.Builder) this;
  }

  /**
   * An absent Optional clears the length instead of leaving the previous value in place.
   */
  public MultiAttributeData.Builder setLength(Optional<? extends Double> length) {
    if (length.isPresent()) {
      return setLength(length.get());
    }

    return clearLength();
  }

  /**
   * A null argument clears the length. Any other value sets it.
   */
  public MultiAttributeData.Builder setNullableLength(@Nullable Double length) {
    if (length != null) {
      return setLength(length);
    }

    return clearLength();
  }

  /**
   * Clears the length of this instance
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder clearLength() {
    length = null;
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Returns the length of this instance, if any
   * @return Optional containing a length, or {@code Optional.absent()}
   */
  public Optional<Double> getLength() {
    return Optional.fromNullable(length);
  }

  /*
   * maxSpeed
   */

  /**
   * Set the max speed limit of this object.
   * @param maxSpeed The max speed.
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder setMaxSpeed(double maxSpeed) {
    this.maxSpeed = maxSpeed;
    return (MultiAttributeData.Builder) this;
  }

  /**
   * An absent Optional clears the max speed.
   */
  public MultiAttributeData.Builder setMaxSpeed(Optional<? extends Double> maxSpeed) {
    if (maxSpeed.isPresent()) {
      return setMaxSpeed(maxSpeed.get());
    }

    return clearMaxSpeed();
  }

  /**
   * A null argument clears the max speed.
   */
  public MultiAttributeData.Builder setNullableMaxSpeed(@Nullable Double maxSpeed) {
    if (maxSpeed != null) {
      return setMaxSpeed(maxSpeed);
    }

    return clearMaxSpeed();
  }

  /**
   * Clears the max speed limit of this instance
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder clearMaxSpeed() {
    maxSpeed = null;
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Returns the max speed limit of this instance, if any
   * @return Optional containing a max speed limit, or {@code Optional.absent()}
   */
  public Optional<Double> getMaxSpeed() {
    return Optional.fromNullable(maxSpeed);
  }

  /*
   * attributes
   */

  /**
   * Adds a single key/value pair to the attributes of this instance
   * @param key The key
   * @param value The value
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder putAttributes(String key, Object value) {
    Preconditions.checkNotNull(key);
    Preconditions.checkNotNull(value);
    // Duplicate keys are rejected rather than overwritten. To replace a value, call
    // removeAttributes first.
    Preconditions.checkArgument(!attributes.containsKey(key),
      "Key already present in attributes: %s",
      key);
    attributes.put(key, value);
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Adds multiple key/value pairs to the attributes of this instance
   * @param map The map
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder putAllAttributes(
      Map<? extends String, ? extends Object> map) {
    // Keys are added one at a time in the map's own order. A null key or value, or a duplicate,
    // throws at that entry, and the entries before it stay added.
    for (final String key : map.keySet()) {
      putAttributes(key, map.get(key));
    }
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Removes a single key/value pair from the attributes of this instance
   * @param key The key
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder removeAttributes(String key) {
    Preconditions.checkNotNull(key);
    // Removing a key that is absent throws instead of doing nothing.
    Preconditions.checkArgument(attributes.containsKey(key),
      "Key not present in attributes: %s",
      key);
    attributes.remove(key);
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Clears the attributes of this instance
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder clearAttributes() {
    attributes.clear();
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Returns the attributes of this instance
   * @return An unmodifiable view of the attributes.
   */
  public Map<String, Object> getAttributes() {
    // This is a read-only view, not a copy, so later puts and removes on this builder show through
    // it.
    return Collections.unmodifiableMap(attributes);
  }

  /*
   * Implementation of MultiAttributeData
   */
  private static final class Value extends MultiAttributeData {

    private final @Nullable Double length;
    private final @Nullable Double maxSpeed;
    private final ImmutableMap<String, Object> attributes;

    private Value(MultiAttributeData_Builder builder) {
      length = builder.length;
      maxSpeed = builder.maxSpeed;
      // The map is copied, so later changes to the builder do not affect a built instance.
      // Insertion order is kept, and it shows in toString.
      attributes = ImmutableMap.copyOf(builder.attributes);
    }

    @Override
    public Optional<Double> getLength() {
      return Optional.fromNullable(length);
    }

    @Override
    public Optional<Double> getMaxSpeed() {
      return Optional.fromNullable(maxSpeed);
    }

    @Override
    public ImmutableMap<String, Object> getAttributes() {
      return attributes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
      // A Value never equals a Partial, even when all fields match, because each class checks only
      // for its own type.
      if (!(obj instanceof Value)) {
        return false;
      }

      Value other = (Value) obj;
      return Objects.equals(length, other.length)
          &&  Objects.equals(maxSpeed, other.maxSpeed)
          && Objects.equals(attributes, other.attributes);
    }

    @Override
    public int hashCode() {
      return Objects.hash(length, maxSpeed, attributes);
    }

    @Override
    public String toString() {
      // skipNulls drops absent fields. With only maxSpeed 50.0 set, this gives
      // "MultiAttributeData{maxSpeed=50.0, attributes={}}".
      return "MultiAttributeData{" + COMMA_JOINER.join(
        length != null ? "length=" + length : null,
        maxSpeed != null ? "maxSpeed=" + maxSpeed : null,
        "attributes=" + attributes) + "}";
    }
  }

  /**
   * Builds a new instance of the generated type (usually, but not necessarily,
   * the enclosing class).
   * @return A newly created instance.
   */
  public MultiAttributeData build() {
    // No field is required, so an empty builder still builds.
    return new Value(this);
  }

  /*
   * Copying logic
   */
  /**
   * Copies the values from {@code value} into this builder.
   * @param value The builder value to copy.
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder mergeFrom(MultiAttributeData value) {
    // An absent length or speed in the source clears the value here rather than keeping it.
    // Attributes are added, not replaced, so a key already present here throws.
    setLength(value.getLength());
    setMaxSpeed(value.getMaxSpeed());
    putAllAttributes(value.getAttributes());
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Copies the values from {@code template} into this builder.
   * @param template The builder value to copy.
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder mergeFrom(MultiAttributeData.Builder template) {
    setLength(template.getLength());
    setMaxSpeed(template.getMaxSpeed());
    // The cast assumes the template is a subclass of this class. The raw map is read directly, so
    // any key already in this builder throws.
    putAllAttributes(((MultiAttributeData_Builder) template).attributes);
    return (MultiAttributeData.Builder) this;
  }

  /**
   * Resets the state of this builder.
   * @return This, as per the builder pattern.
   */
  public MultiAttributeData.Builder clear() {
    // Length and speed are reset to a new builder's defaults. The existing attributes map is
    // cleared in place rather than replaced.
    final MultiAttributeData_Builder _template = MultiAttributeData.builder();
    length = _template.length;
    maxSpeed = _template.maxSpeed;
    attributes.clear();
    return (MultiAttributeData.Builder) this;
  }

  /*
   * Implementation for partially built objects
   */
  private static final class Partial extends MultiAttributeData {

    private final @Nullable Double length;
    private final @Nullable Double maxSpeed;
    private final ImmutableMap<String, Object> attributes;

    Partial(MultiAttributeData_Builder builder) {
      length = builder.length;
      maxSpeed = builder.maxSpeed;
      attributes = ImmutableMap.copyOf(builder.attributes);
    }

    @Override
    public Optional<Double> getLength() {
      return Optional.fromNullable(length);
    }

    @Override
    public Optional<Double> getMaxSpeed() {
      return Optional.fromNullable(maxSpeed);
    }

    @Override
    public ImmutableMap<String, Object> getAttributes() {
      return attributes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }

      Partial other = (Partial) obj;
      return Objects.equals(length, other.length)
          &&  Objects.equals(maxSpeed, other.maxSpeed)
          && Objects.equals(attributes, other.attributes);
    }

    @Override
    public int hashCode() {
      return Objects.hash(length, maxSpeed, attributes);
    }

    @Override
    public String toString() {
      // Same format as the built form, prefixed with "partial ".
      return "partial MultiAttributeData{" + COMMA_JOINER.join(
        length != null ? "length=" + length : null,
        maxSpeed != null ? "maxSpeed=" + maxSpeed : null,
        "attributes=" + attributes) + "}";
    }
  }

  /**
   * Builds a new instance like that returned from {@link #build}, but marked
   * as partial.
   *
   * @return A newly created instance.
   */
  @VisibleForTesting
  public MultiAttributeData buildPartial() {
    // Values are captured the same way as build, but the result is a distinct type that compares
    // unequal to built instances.
    return new Partial(this);
  }

}
