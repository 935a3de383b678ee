package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiDataReceivedEventData;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor for AUTOSAR 3.x DataReceivedEventData instance references, which pair an R-port
 * prototype with a data element prototype. It implements the interface directly and declares no
 * fields.
 */
public class Api30DataReceivedEventData implements IApiDataReceivedEventData {

	public EObject getDataElementPrototype(final EObject dataReceivedEvtData) {
		// Both getters check the type before casting, so a wrong type fails in the helper rather
		// than with a ClassCastException.
		assertInstanceOfDataReceivedEventData(dataReceivedEvtData);
		final DataReceivedEventData cast = (DataReceivedEventData) dataReceivedEvtData;
		return cast.getDataElementPrototype();
	}

	public EObject getRPortPrototype(final EObject dataReceivedEvtData) {
		assertInstanceOfDataReceivedEventData(dataReceivedEvtData);
		final DataReceivedEventData cast = (DataReceivedEventData) dataReceivedEvtData;
		return cast.getRPortPrototype();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param object
	 * @throws RuntimeException if argument object is not an instance of DataReceivedEventData
	 */
	public void assertInstanceOfDataReceivedEventData(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, DataReceivedEventData.class);
	}

	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is instance of DataReceivedEventData
	 */
	@Override
	public boolean isInstanceOfDataReceivedEventData(Object object) {
		return object instanceof DataReceivedEventData;
	}

}
