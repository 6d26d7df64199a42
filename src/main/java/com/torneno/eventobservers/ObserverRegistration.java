package com.torneno.eventobservers;

import java.util.function.Consumer;

import org.apache.commons.lang3.Validate;

/**
 * Indicates that an object is an observer of an event from an event broadcaster.
 *
 */
public final class ObserverRegistration<P> {

  private final EventType<P> observedEventType;
  private final Consumer<P> handler;

  public static <P> ObserverRegistration<P> create(EventType<P> observedEventType, Consumer<P> handler) {
    return new ObserverRegistration<>(observedEventType, handler);
  }

  private ObserverRegistration(EventType<P> observedEventType, Consumer<P> handler) {
    // Validate.notNull throws NullPointerException with this message, so no registration ever
    // holds a null type or handler.
    this.observedEventType = Validate.notNull(observedEventType, "Event type is required.");
    this.handler = Validate.notNull(handler, "Handler is required");
  }

  /**
   * Does this {@link ObserverRegistration} handle the given eventType?
   *
   * @param eventType - the type of the event.
   *
   * @return true if this {@link ObserverRegistration} handles the given eventType, otherwise false.
   */
  public boolean canHandle(EventType<?> eventType) {
    // Matching depends on EventType equality, not on the payload's class.
    return observedEventType.equals(eventType);
  }

  /**
   * Handle the event and the payload of the event.
   *
   * @param payload - the object payload of the event.
   */
  @SuppressWarnings("unchecked")
  public void handle(Object payload) {
    // Erasure makes this cast unchecked at run time, so a payload of the wrong type fails only
    // inside the handler. Callers check canHandle first, so the payload matches the handler's
    // type.
    handler.accept((P) payload);
  }

}
