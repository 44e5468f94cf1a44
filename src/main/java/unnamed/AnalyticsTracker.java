/*
 * Sends analytics events to the DumpCounter obtained through getPresenter, which resolves it via
 * ComponentAccessKt. Events are built as NamedValues from an event's text or a screen's label,
 * plus an optional value string or parameter list. They go out in one of four ways: queued with
 * trackCustom, batched with trackItems, sent at once with trackEvent, or as a page name with
 * trackPage. Every send path looks the counter up again and does nothing when it is null. Classes
 * can opt into page tracking through an AnalyticsName annotation.
 */
package unnamed;

import android.content.Context;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Tracks user events for analytics.
 *
 * Log via {@link #trackEvent(AnalyticsEvent2)} or {@link #trackEventWithValue(AnalyticsEvent2, String)}
 */
@Deprecated
public class AnalyticsTracker implements ComponentEventRouter, ComponentProvider4 {

  public boolean sendingEnabled = false;

  /**
   * The counter is fetched on each call, not cached. If no DumpCounter is registered, the event is
   * dropped without error.
   */
  public void sendEvent(NamedValues event) {
    final DumpCounter counter = getPresenter(DumpCounter.class);
    if (counter != null) {
      counter.trackCustom(event);
    }
  }

  public void trackEvent(AnalyticsEvent2 analyticsEvent) {
    sendEvent(new NamedValues(analyticsEvent.getText(), ""));
  }

  public void trackEventWithValue(AnalyticsEvent2 analyticsEvent, String value) {
    sendEvent(new NamedValues(analyticsEvent.getText(), value));
  }

  public void trackEventWithItems(AnalyticsEvent2 analyticsEvent, List<EventParam> items) {
    sendEvent(new NamedValues(analyticsEvent.getText(), items));
  }

  /**
   * An empty batch is never passed to trackItems.
   */
  public void sendEvents(List<NamedValues> namedValues) {
    final DumpCounter counter = getPresenter(DumpCounter.class);
    if (counter != null && !namedValues.isEmpty()) {
      counter.trackItems(namedValues);
    }
  }

  /**
   * Uses trackEvent rather than the trackCustom of sendEvent. All three trackScreen variants go
   * through this path.
   */
  public void sendEventImmediate(NamedValues event) {
    final DumpCounter counter = getPresenter(DumpCounter.class);
    if (counter != null) {
      counter.trackEvent(event);
    }
  }

  public void sendEventWithItemsImmediate(AnalyticsEvent2 analyticsEvent,
      List<EventParam> eventParameters) {
    sendEventImmediate(new NamedValues(analyticsEvent.getText(), eventParameters));
  }

  public void trackScreen(AnalyticsScreen screenEvent) {
    sendEventImmediate(new NamedValues(screenEvent.getLabel()));
  }

  public void trackScreenWithValue(AnalyticsScreen screenEvent, String value) {
    sendEventImmediate(new NamedValues(screenEvent.getLabel(), value));
  }

  public void trackScreenWithItems(AnalyticsScreen screenEvent, List<EventParam> eventParameters) {
    sendEventImmediate(new NamedValues(screenEvent.getLabel(), eventParameters));
  }

  /**
   * Returns the value of the first AnalyticsName among the class's annotations, for example "Call
   * filter - Edit" for CallFilterEditFragment. A class without one yields the sentinel
   * "DONT_TRACK".
   */
  public static String getAnalyticsName(final Class<?> fragmentClass) {
    final Annotation[] annotations = fragmentClass.getAnnotations();
    for (final Annotation currentAnnotation : annotations) {
      if (currentAnnotation instanceof AnalyticsName) {
        return ((AnalyticsName) currentAnnotation).value();
      }
    }
    return "DONT_TRACK";
  }

  public void trackAnnotatedClass(final Class<?> annotatedClass) {
    final String analyticsClassName = getAnalyticsName(annotatedClass);
    if (!analyticsClassName.equals("DONT_TRACK")) {
      sendNamedEvent(analyticsClassName);
    }
  }

  /**
   * Repeats the sentinel check so that direct callers cannot log "DONT_TRACK" as a page. Blank
   * names are skipped as well.
   */
  public void sendNamedEvent(final String eventName) {
    final DumpCounter counter = getPresenter(DumpCounter.class);
    if (counter != null && !StringUtils2.isBlank(eventName)
        && !eventName.equals("DONT_TRACK")) {
      counter.trackPage(eventName);
    }
  }

  @Override
  public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
  }

  @Override
  public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
  }

  @Override
  public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
  }

  /**
   * The cast to T is unchecked. A component of the wrong type therefore surfaces as a
   * ClassCastException where the caller uses the result, not here.
   */
  @Override
  public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
  }

  @Override
  public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
  }
}
