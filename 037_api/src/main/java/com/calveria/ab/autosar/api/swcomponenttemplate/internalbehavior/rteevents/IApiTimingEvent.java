package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import org.eclipse.emf.ecore.EObject;

/**
 * The period is a boxed Double, so an unset period comes back as null rather than 0.0. Unboxing
 * that null throws NullPointerException.
 */
public interface IApiTimingEvent extends IApiRTEEvent {
  /**
   * The type name.
   */
  String TYPE_NAME = "TimingEvent";
  
  /**
   * Get the 'Period' feature of the specified 'TimingEvent'
   * instance object.
   *
   * @param timingEventInstance The instance object for the
   *        'TimingEvent' element.
   * @return The value of the 'Period' feature; or 'null'.
   */
  Double getPeriod(EObject timingEventInstance);
  
  public void assertInstanceOfTimingEvent(EObject elementInstance);
  
  public boolean isInstanceOfTimingEvent(Object object);
  
  /**
   * period matches getPeriod. The RTE event names are inherited.
   */
  public interface IFeaturesNames extends IApiRTEEvent.IFeaturesNames {
    public static final String period = "period";
  }
}
