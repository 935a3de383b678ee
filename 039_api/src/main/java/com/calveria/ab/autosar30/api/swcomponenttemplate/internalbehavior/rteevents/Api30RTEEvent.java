package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiRTEEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Base accessor for all AUTOSAR 3.x RTEEvent kinds. The event accessors extend it, so these
 * getters accept any RTEEvent subtype.
 */
public class Api30RTEEvent extends Api30Identifiable implements IApiRTEEvent {

  ///////////////////////////////////////////////////////////////////////////
  // Infrastructure
  ///////////////////////////////////////////////////////////////////////////

  public EObject getInternalBehavior(final EObject rteEvent) {
    // Every getter checks the type before casting, so an object that is not an RTEEvent fails in
    // the helper rather than with a ClassCastException.
    assertInstanceOfRTEEvent(rteEvent);
    final RTEEvent cast = (RTEEvent) rteEvent;
    return cast.getInternalBehavior();
  }

  public String getLongName(final EObject rteEvent) {
    assertInstanceOfRTEEvent(rteEvent);
    final RTEEvent cast = (RTEEvent) rteEvent;
    // The text of the first language entry, or null when there is none.
    final MlData4 longName = cast.getLongName();
    if (longName == null || longName.getL4s().isEmpty()) {
      return null;
    }
    return longName.getL4s().get(0).getText();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Behaviour
  ///////////////////////////////////////////////////////////////////////////

  public EObject getModeDependency(final EObject rteEvent) {
    assertInstanceOfRTEEvent(rteEvent);
    final RTEEvent cast = (RTEEvent) rteEvent;
    return cast.getModeDependency();
  }

  public EObject getStartOnEvent(final EObject rteEvent) {
    assertInstanceOfRTEEvent(rteEvent);
    final RTEEvent cast = (RTEEvent) rteEvent;
    return cast.getStartOnEvent();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Assertions
  ///////////////////////////////////////////////////////////////////////////

  /**
   * @param eObject
   * @throws RuntimeException if argument eObject is neither <code>null</code> nor a RTEEvent
   */
  public void assertInstanceOfRTEEvent(final EObject eObject) {
    AutosarApiUtil.assertExpectedInstanceOf(eObject, RTEEvent.class);
  }
  
	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of RTEEvent
	 */
	@Override
	public boolean isInstanceOfRTEEvent(Object object) {
		return object instanceof RTEEvent;
	}	

}
