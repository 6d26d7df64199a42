package com.torneno.eventobservers;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Observer Pattern / Publisher-Subscriber Pattern Implementation.
 *
 * This class type is intended to be used as a super-class for classes that broadcast notifications.
 * The notifications can be used to notify all observers for a class if some event/thing occurred.
 *
 * The developer is free to determine which object instances are the subjects for which events.
 *
 */
public interface EventBroadcaster {

  List<ObserverRegistration<?>> getObserverRegistrations();

  Logger getLogger();

  /**
   * Broadcast an event notification to all observers (observers that were registered
   * for this event type).
   *
   * @param eventType
   *            The event type of the event.
   * @param payload
   *            The null-able payload data.
   * @param <P>
   *            The payload data type
   */
  public default <P> void notify(EventType<P> eventType, P payload) {
    // Observers run one at a time, in the order of the list this returns.
    for (ObserverRegistration<?> registration : getObserverRegistrations()) {
      try {

        if (registration.canHandle(eventType)) {
          registration.handle(payload);
        }
      } catch (Exception ex) {
        // Catching per registration means one failing observer is logged and the remaining
        // observers are still notified; the exception never reaches the caller of notify. A null
        // payload prints as "null".
        String errorMsg = String.format("Observer failed to handle the event [eventType=%s; payload=%s]",
            eventType, payload);
        getLogger().error(errorMsg, ex);
      }
    }
  }

}
