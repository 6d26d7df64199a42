package com.torneno.eventobservers;

import java.util.List;

/**
 * Specifies an observer of an event.
 *
 */
public interface EventObserver {

  /**
   * @return registration information for this event observer.
   */
  List<ObserverRegistration<?>> getRegistrations();

}
