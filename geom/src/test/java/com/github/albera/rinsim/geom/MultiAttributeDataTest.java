/*
 * Checks the builder of MultiAttributeData: stored values and string form, attribute key rules,
 * clearing length and speed, merging, clearing, and that built values ignore later builder
 * changes.
 */
package com.github.albera.rinsim.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import org.junit.Test;

public class MultiAttributeDataTest {

  /**
   * Each call returns a new builder with length 12.5, max speed 50 and two attributes, so tests
   * share no state.
   */
  private static MultiAttributeData.Builder filled() {
    return MultiAttributeData.builder()
        .setLength(12.5)
        .setMaxSpeed(50.0)
        .putAttributes("lanes", 2)
        .putAttributes("name", "Main St");
  }

  @Test
  public void buildsLengthSpeedAndAttributes() {
    MultiAttributeData data = filled().build();
    assertEquals(Optional.of(12.5), data.getLength());
    assertEquals(Optional.of(50.0), data.getMaxSpeed());
    assertEquals(ImmutableMap.of("lanes", 2, "name", "Main St"), data.getAttributes());
    // toString lists the present fields and the attributes in insertion order.
    assertEquals("MultiAttributeData{length=12.5, maxSpeed=50.0, attributes={lanes=2, name=Main St}}",
        data.toString());
  }

  @Test
  public void attributeKeysAreChecked() {
    MultiAttributeData.Builder builder = filled();
    // A key that is already present, a null value and removing an absent key are each refused.
    assertThrows(IllegalArgumentException.class, () -> builder.putAttributes("lanes", 3));
    assertThrows(NullPointerException.class, () -> builder.putAttributes("width", null));
    assertThrows(IllegalArgumentException.class, () -> builder.removeAttributes("width"));
  }

  @Test
  public void absentOrNullClearsLengthAndSpeed() {
    // The Optional setters and the nullable setters each clear a field, and the two builders swap
    // which kind is used for length and speed.
    for (MultiAttributeData.Builder builder : new MultiAttributeData.Builder[] {
        filled().setLength(Optional.absent()).setNullableMaxSpeed(null),
        filled().setNullableLength(null).setMaxSpeed(Optional.absent())}) {
      assertFalse(builder.getLength().isPresent());
      assertFalse(builder.getMaxSpeed().isPresent());
      // Absent length and speed are left out of the string form.
      assertEquals("MultiAttributeData{attributes={lanes=2, name=Main St}}", builder.build().toString());
    }
  }

  @Test
  public void mergeFromCopiesAndRejectsPresentKeys() {
    MultiAttributeData value = filled().build();
    assertEquals(value, MultiAttributeData.builder().mergeFrom(value).build());
    assertEquals(value, MultiAttributeData.builder().mergeFrom(filled()).build());
    // Merging into a filled builder fails because its attribute keys are already present.
    assertThrows(IllegalArgumentException.class, () -> filled().mergeFrom(value));
    assertThrows(IllegalArgumentException.class, () -> filled().mergeFrom(filled()));
  }

  @Test
  public void clearLeavesAnEmptyBuilder() {
    assertEquals(MultiAttributeData.builder().build(), filled().clear().build());
  }

  @Test
  public void builtValueIsACopyAndPartialDiffers() {
    MultiAttributeData.Builder builder = filled();
    MultiAttributeData data = builder.build();
    // The key is removed before it is put again, since a repeated put throws; the value built
    // earlier still holds 2.
    builder.removeAttributes("lanes").putAttributes("lanes", 4);
    assertEquals(2, data.getAttributes().get("lanes"));
    // The test requires a partial build to differ from a full build of the same builder.
    assertNotEquals(builder.build(), builder.buildPartial());
  }
}
