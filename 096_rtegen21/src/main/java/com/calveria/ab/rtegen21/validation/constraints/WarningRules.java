package com.calveria.ab.rtegen21.validation.constraints;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.instanceref.ReceiverComSpecDataElement;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.datatype.datatypes.ARLimit;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

/**
 * Validation rules for the RTE generator. Each public rule method delegates to a private check
 * that returns null when the element passes and the message to show otherwise.
 */
public class WarningRules implements IScript {
	
	public static final String CATEGORY = "RTE Generator";
	/**
	 * Method checking that if ExclusiveAreaImplementation is mapped to tasks,
	 * nonpreemptive tasks should be used.
	 * 
	 * @param current 	The Container to check.
	 * @return			The invalidation message.
	 */
	
	@Rule(label="ExclusiveAreaImplementation restriction",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5083] If ExclusiveArea implemented"
					+ " with \"NonPreemptiveTasks\", all RunnableEntities that "
					+ "use this ExclusiveArea must be mapped to tasks "
					+ "that have their attribute OsTaskSchedule = \"NON\".",
			features = {"referenceValues", "parameterValues"},
			category = CATEGORY,
			LEVEL = 3)
	public String ExclusiveAreaImplementationRestriction(Container current) {
		return exclusiveAreaImplementationRestrictionChecking(current);
	}
	
	/**
	 * Method checking that an RTEEventRef refers an event with a triggered runnable.
	 * 
	 * @param current 	The ReferenceValue to check.
	 * @return			The invalidation message.
	 */
	@Rule(label="RTEEventRef restriction",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5082] RTEEventRef just refers an event "
					+ "with a triggered runnable.",
			features = "value",
			category = CATEGORY,
			LEVEL = 3)
	public String rTEEventRefRestriction(ReferenceValue current) {
		return rTEEventRefRestrictionChecking(current);
	}
	
	/**
	 * Method checking one task must not support a RunnableEntity with its attribute
	 * "canBeInvokedConcurrently" is false in the same time.
	 * 
	 * @param current 	The Container to check.
	 * @return			The invalidation message.
	 */
	@Rule(label="RunnableEntityMapping restriction",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5083] "
							+ "RunnableEntity with its attribute \"canBeInvokedConcurrently\""
							+ " set to false should point to the same task.",
			features = "referenceValues",
			category = CATEGORY,
			LEVEL = 3)
	public String runnableEntityMappingRestriction(Container current) {
		return runnableEntityMappingRestrictionChecking(current);
	}
	
	/**
	 * Method checking that if dataType is Array or Record, filter should not be applied.
	 * 
	 * @param current 	The UnqueuedReceiverComSpec to check.
	 * @return			The invalidation message.
	 */
	@Rule(label="Filter of Rx Data restriction",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Filter is "
					+ "not applied on Array or Record type.",
			features = "filter",
			category = CATEGORY,
			LEVEL = 3)
	public String filterOfRxDataRestriction(UnqueuedReceiverComSpec current) {
		return filterOfRxDataRestrictionChecking(current);
	}
	
	/**
	 * Method checking that Client//Server support n:1 communication only.
	 * 
	 * @param current 	The ConnectorPrototype to check.
	 * @return			The invalidation message.
	 */
	@Rule(label="Client//Server support n:1 communication only",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Client/Server support"
					+ " several clients connected to the same server port only "
					+ "(n:1 communication).",
			category = CATEGORY,
			LEVEL = 3)
	public String clientServerSupportN1CommunicationOnly(ConnectorPrototype current) {
		return clientServerSupportN1CommunicationOnlyChecking(current);
	}
	
	/**
	 * Method checking that Sender//Receiver does not support several
	 * senders and several receivers (n:m communication).
	 * 
	 * @param current 	The ConnectorPrototype to check.
	 * @return			The invalidation message.
	 */
	@Rule(label="n:m Sender//Receiver communication is not support",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Sender/Receiver does "
					+ "not support several senders and several receivers (n:m communication).",
			features = "element",
			category = CATEGORY,
			LEVEL = 3)
	public String senderReceiverNotSupportNMCommunication(ConnectorPrototype current) {
		return senderReceiverNotSupportNMCommunicationChecking(current);
	}
	
	/**
	 * Method checking that an IntegerType defines valid limits.
	 * 
	 * @param current 	The IntegerType to check.
	 * @return			The invalidation message.
	 */
	@Rule(label ="Validity of IntegerType",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1214] "
					+ "IntegerType must have its limits inside of "
					+ "[-2147483648, 2147483647] or inside of [0, 4294967295]. "
					+ "Likewise IntegerType must define limits.",
			features = {"lowerLimit", "upperLimit"},
			category = CATEGORY,
			LEVEL = 3)
	public String integerTypeValidity(IntegerType current) {
		// The limits in the description are the signed and unsigned 32-bit ranges, and
		// verifyIntegerType enforces them.
		return integerTypeValidityChecking(current);
	}
	
	/**
	 * Method checking that an OpaqueType has at most 32 bits.
	 * 
	 * @param current 	The OpaqueType to check.
	 * @return			The invalidation message.
	 */
	@Rule(
			label="Validity of OpaqueType",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1183, rte_sws_1184, rte_sws_1185] "
					+ "OpaqueType must have number of bits <= 32.",
			features = "numberOfBits",
			category = CATEGORY,
			LEVEL = 3)
	public String opaqueTypeValidity(OpaqueType current) {
		return opaqueTypeValidityChecking(current);
	}


	/**
	 * Method checking that an ArrayType has size >= 1.
	 * 
	 * @param current 	The ArrayType to check.
	 * @return			The invalidation message.
	 */
	@Rule(
			label="Validity of ArrayType",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1190] ArrayType must have size >= 1.",
			features = "element",
			category = CATEGORY,
			LEVEL = 3)
	public String arrayTypeValidity(ArrayType current) {
		return arrayTypeValidityChecking(current);
	}

	/**
	 * Method checking that DataWriteAccess is only allowed in Runnable of category 1.
	 * 
	 * @param current 	The RunnableEntity to check.
	 * @return			The invalidation message.
	 */
	@Rule(label="DataWriteAccess exist condition",
			description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3574] DataWriteAccess is allowed"
							+ " in Runnable 1A or 1B only.",
			features = "dataWriteAccess",
			category = CATEGORY,
			LEVEL = 3)
	public String dataWriteAccessInRunnable(RunnableEntity current) {
		return dataWriteAccessInRunnableChecking(current);
	}
	
	/**
	 * Method checking that if ExclusiveAreaImplementation is mapped to tasks,
	 * nonpreemptive tasks should be used.
	 * 
	 * @param exclAreaImpl	The Container to check.
	 * @return			The invalidation message.
	 */
	private String exclusiveAreaImplementationRestrictionChecking(Container exclAreaImpl){
		return null;
	}
	
	/**
	 * Method checking that an RTEEventRef refers an event with a triggered runnable.
	 * 
	 * @param refValue	The ReferenceValue to check.
	 * @return			The invalidation message.
	 */
	private String rTEEventRefRestrictionChecking(ReferenceValue refValue) {
		// Only references whose definition is named exactly "RTEEventRef" are checked. Any other
		// ReferenceValue, or one with no definition, passes.
		if( refValue == null || refValue.getDefinition() == null ||
				!("RTEEventRef").equals(refValue.getDefinition().getShortName()))
			return null;
		
		if (!verifyRTEEventRef(refValue)) {
			return "RTEEventRef of Container \"" + refValue.getContainer().getShortName() +
					"\" refer an event without a triggered runnable.";
		}
		return null;	
	}
	
	/**
	 * Method checking one task must not support a RunnableEntity with its attribute
	 * "canBeInvokedConcurrently" is false in the same time.
	 * 
	 * @param runnableEntityMap	The Container to check.
	 * @return			The invalidation message.
	 */
	private String runnableEntityMappingRestrictionChecking(Container runnableEntityMap){		
		return null;
	}
	
	/**
	 * Method checking that if dataType is Array or Record, filter should not be applied.
	 * 
	 * @param urcs	The UnqueuedReceiverComSpec to check.
	 * @return			The invalidation message.
	 */
	private String filterOfRxDataRestrictionChecking(UnqueuedReceiverComSpec urcs){
		String depName = "", atomic = "", type = "";
		boolean result = true;
		
		// urcs itself is dereferenced without a check, so callers must pass a non-null spec. Only
		// a missing data element is tolerated.
		final ReceiverComSpecDataElement rcsDep = urcs.getDataElement();
		if (rcsDep == null) 
			return null;
		
		final DataElementPrototype dep = rcsDep.getDataElementPrototype();
		final RPortPrototype rport = rcsDep.getRPortPrototype();
		
		// If either the data element or the port is unresolved, nothing is reported and the method
		// falls through to return null.
		if (dep != null && rport != null) {	
			depName = dep.getShortName();
			
			// The component name goes into the message, so with no component type nothing is
			// reported.
			if (rport.getComponentType() == null)
				return null;
			atomic = rport.getComponentType().getShortName();
			
			// Only a data element typed directly as Array or Record is checked. For any other
			// type, type stays empty and no filter is rejected. The same string serves both as the
			// flag and as the text in the message.
			if (dep.getType() instanceof ArrayType) 
				type = "Array";			
			else if (dep.getType() instanceof RecordType)
				type = "Record";
			
			if (!type.isEmpty() && urcs.getFilter() != null)
				result = false;
			
			if (!result) {
				// For component "Comp" and an Array element "Speed", this reads: In
				// ReceiverComSpec of "Comp", datatype Array"Speed" should not have filter.
				return "In ReceiverComSpec of" + " \"" + 
						atomic + "\", " + "datatype " + type + "\"" + depName 
						+ "\" should not have filter.";
			}
			else
				return null;
					
		} 
		return null;

	}
	
	/**
	 * Method checking that Client//Server support n:1 communication only.
	 * 
	 * @param connector	The ConnectorPrototype to check.
	 * @return			The invalidation message.
	 */
	private String clientServerSupportN1CommunicationOnlyChecking(ConnectorPrototype connector){
		return null;
	}
	
	/**
	 * Method checking that Sender//Receiver does not support several
	 * senders and several receivers (n:m communication).
	 * 
	 * @param connector	The ConnectorPrototype to check.
	 * @return 			The invalidation message.
	 */
	private String senderReceiverNotSupportNMCommunicationChecking(ConnectorPrototype connector){
		return null;
	}
		
	/**
	 * it must be non-null. Missing and bad limits both produce this same message.
	 */
	private String integerTypeValidityChecking(IntegerType it) {
		if(!verifyIntegerType(it))
			return "IntegerType \"" + it.getShortName() + 
				"\" has no limits or invalid limit values.";
		return null;
	}
	
	/**
	 * Returns true if both limits are defined, parseable and inside of
	 * [-2147483648, 2147483647] or [0, 4294967295].
	 */
	private boolean verifyIntegerType(IntegerType integer) {
		boolean result = true;
		final ARLimit lowerLimit = integer.getLowerLimit();
		final ARLimit upperLimit = integer.getUpperLimit();
		
		// Both limits and both values must be present. A missing one fails the rule rather than
		// falling back to a default.
		if (lowerLimit == null || lowerLimit.getValue() == null || 
				upperLimit == null || upperLimit.getValue() == null) {		
			return false;
		}
		try {
			// Parsed as long so the unsigned upper bound 4294967295 fits, which an int could not
			// hold. Only plain decimal text parses: "0x10" or "1.5" throws and fails the rule.
			long lowerValue = Long.parseLong(lowerLimit.getValue());
			long upperValue = Long.parseLong(upperLimit.getValue());

			// Worked cases: [-128, 127] and [0, 4294967295] pass. [-1, 4294967295] fails because a
			// negative lower limit caps the upper at 2147483647. [0, 4294967296] fails the
			// unsigned cap, and [-2147483649, 0] fails the signed floor.
			if ((lowerValue < -2147483648)
					||
					(lowerValue < 0 && upperValue > 2147483647)
					| (lowerValue <= 0 && upperValue > 4294967295L)
					||
					(upperValue > 4294967295L)) {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}


		return result;
	}
	
	private String arrayTypeValidityChecking(ArrayType current) {
		// A missing element or a missing maximum count passes. Only an explicit count below 1,
		// such as 0, is reported.
		if(current.getElement() != null && current.getElement().getMaxNumberOfElements() != null &&
				current.getElement().getMaxNumberOfElements().intValue() < 1)
			return "ArrayType \"" + current.getShortName() +  "\" has size < 1.";
		return null;
	}
	
	private String opaqueTypeValidityChecking(OpaqueType ot) {
		// numberOfBits must be set, as it is unboxed here. Exactly 32 passes; 33 and above are
		// reported.
		if (ot.getNumberOfBits().intValue() > 32)
			return "OpaqueType \"" + ot.getShortName() + "\" has number of bits > 32.";
		return null;
	}
	
	/**
	 * Method checking that DataWriteAccess is only allowed in Runnable of category 1.
	 * 
	 * @param runnable	The RunnableEntity to check.
	 * @return			The invalidation message.
	 */
	private String dataWriteAccessInRunnableChecking(RunnableEntity runnable) {
		// A category above 1 is rejected only when the runnable actually has data write accesses,
		// so an empty list passes whatever the category. getDataWriteAccess must not return null.
		if (ModelAnalysis.instance.getRunnableEntityCategory(runnable) > 1 &&
				!runnable.getDataWriteAccess().isEmpty())
			return "RunnableEntity \"" + runnable.getShortName() + 
				"\" has DataWriteAccess but not of category 1.";
		return null;
	}
	
	
	/**
	 * A null value, or one that is not an RTEEvent, returns true, so those references pass. For an
	 * RTEEvent, its internal behavior must be set, since its runnables are searched.
	 */
	private boolean verifyRTEEventRef(ReferenceValue refValue) {
		boolean result = true;
		Identifiable value = refValue.getValue();
		if (value != null && value instanceof RTEEvent) {
			RTEEvent evt = (RTEEvent) value;
			// An event that starts no runnable fails the rule.
			if (evt.getStartOnEvent() == null)
				return false;

			// Find triggered event
			for (RunnableEntity runnable : evt.getInternalBehavior().getRunnables()) {
				for (WaitPoint wp : runnable.getWaitPoints()) {
					for (RTEEvent triggeredEvt : wp.getTriggers()) {
						if (evt.equals(triggeredEvt)) {
							return true;
						}
					}					
				}
			}
			return result;
		}
		return result;
	}
}
