package com.torneno.eventobservers;

import org.apache.commons.lang3.Validate;

/**
 * The type of an event whose payload is of type P. Each created event type is its own event.
 *
 */
public final class EventType<P> {

  private final String name;

  /**
   * @param name - the name of the event type.
   *
   * @return a new event type with the given name.
   */
  public static <P> EventType<P> create(String name) {
    // equals is not overridden, so two types created with the same name are never equal to each
    // other.
    return new EventType<>(name);
  }

  private EventType(String name) {
    this.name = Validate.notNull(name, "Name is required.");
  }

  @Override
  public String toString() {
    return name;
  }

}
