/*
 * Tests an EventBroadcaster by making the test class itself the broadcaster, supplying its
 * registration list and logger, then calling notify and checking what handlers received and what
 * was logged. Before each test, captureLog swaps the logger's appenders for one that stores events
 * in logged. JUnit creates a fresh instance per test, so registrations, received and logged start
 * empty.
 */
package com.torneno.eventobservers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Before;
import org.junit.Test;

public class EventBroadcasterTest implements EventBroadcaster {

  private static final EventType<String> STARTED = EventType.create("started");
  private static final EventType<Integer> STOPPED = EventType.create("stopped");

  /**
   * Returned by getObserverRegistrations, so adding here is how a test registers handlers.
   */
  private final List<ObserverRegistration<?>> registrations = new ArrayList<>();
  private final List<Object> received = new ArrayList<>();
  private final List<LoggingEvent> logged = new ArrayList<>();
  private final Logger logger = Logger.getLogger(EventBroadcasterTest.class);

  @Override
  public List<ObserverRegistration<?>> getObserverRegistrations() {
    return registrations;
  }

  @Override
  public Logger getLogger() {
    return logger;
  }

  @Before
  public void captureLog() {
    // Logger.getLogger returns one shared logger for every test instance, so without this each
    // test would add another appender on top of earlier ones.
    logger.removeAllAppenders();
    logger.addAppender(new AppenderSkeleton() {
      @Override
      protected void append(LoggingEvent event) {
        logged.add(event);
      }

      @Override
      public void close() {}

      @Override
      public boolean requiresLayout() {
        // No layout is needed because tests read the raw message.
        return false;
      }
    });
  }

  @Test
  public void notifyReachesOnlyTheObserversOfThatEventType() {
    EventObserver observer = () -> Arrays.asList(
        ObserverRegistration.create(STARTED, received::add),
        ObserverRegistration.create(STOPPED, received::add));
    registrations.addAll(observer.getRegistrations());
    notify(STARTED, "a");
    // A null payload is expected to be delivered as-is, not skipped.
    notify(STARTED, null);
    assertEquals(Arrays.asList("a", null), received);
    // The STOPPED handler never fires, and nothing is logged.
    assertEquals(0, logged.size());
  }

  @Test
  public void aThrowingHandlerIsLoggedAndTheOthersStillRun() {
    RuntimeException failure = new IllegalStateException("broken");
    // This handler runs first and throws; the test expects the next one still runs and the failure
    // is logged once with that exact throwable.
    registrations.add(ObserverRegistration.create(STARTED, payload -> {
      throw failure;
    }));
    registrations.add(ObserverRegistration.create(STARTED, received::add));
    notify(STARTED, "a");
    assertEquals(Arrays.asList("a"), received);
    assertEquals(1, logged.size());
    assertEquals("Observer failed to handle the event [eventType=started; payload=a]",
        logged.get(0).getMessage());
    assertSame(failure, logged.get(0).getThrowableInformation().getThrowable());
  }

  @Test
  public void aRegistrationNeedsAnEventTypeAndAHandler() {
    // create is expected to reject a null argument with these exact messages.
    assertEquals("Event type is required.", assertThrows(NullPointerException.class,
        () -> ObserverRegistration.create(null, received::add)).getMessage());
    assertEquals("Handler is required", assertThrows(NullPointerException.class,
        () -> ObserverRegistration.create(STARTED, null)).getMessage());
  }

}
