/*
 * Models one sending access of a provided port for RTE code generation: either an explicit
 * DataSendPoint or an implicit DataWriteAccess, together with the data it needs from the model and
 * from the Rte and Os module configuration. generate() must run before most other calls, because
 * it stores the sender ComSpec, the owning runnable, the multiple-instance flag and the tasks;
 * canInvalidate, needFeedback, getInitValue and the name getters read these. For an explicit
 * sender, generate() also looks for the matching DataSendCompletedEvent and then for its wait
 * point, OsEvent, completion task and timeout alarm. The string getters build C identifiers from
 * short names on first use and cache them in fields, where an empty string means not yet computed.
 * printUsing passes the object to an RtePrinter visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.CompositeType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Inherits the rteBuffer and transformer fields, which the constructor assigns and every lookup
 * and log call below relies on.
 */
public class RteSender extends RteAbstractSender
{
	//Attributes for performance
	private String senderMacro = "";
	/**
	 * Like senderMacro, each of these strings caches one generated identifier. An empty value
	 * means not yet computed, so the matching getter builds the name on its first call and returns
	 * the stored string afterwards.
	 */
	private String componentTypeName = "";
	private String portName = "";
	private String runnableName = "";
	private String dataElementName = "";
	private String acknowledgmentDataName = "";
	private String dataNameForLocalCopy = "";
	private String internalFunction = "";
	private String rteApiFunction = "";
	private String hookPrefix = "";
	private String invalidateHookPrefix = "";
	private String feedbackHookPrefix = "";
	private String internalInvalidateFunction = "";
	private String internalFunctionIWriteCopy = "";
	private String internalFeedbackFunction ="";
	private String cdsDataNameForLocalCopy = "";
	private String rteIWriteRefApiFunction= "";
	private String rteInvalidateApiFunction = "";
	private String rteFeedbackApiFunction="";
	private String cdsInstance="";
	private String returnCodeIdentifier = "";
	private String asimWriteMacro = "";

	//Attributes directly derived from MetaModel
	private Identifiable sendAccessPoint;
	/**
	 * Set by generate() from the access point. initRteTask, the wait point search and every name
	 * that includes the runnable read it.
	 */
	private RunnableEntity runnableEntity;
	/**
	 * Holds the tasks whose runnable list contains this sender's runnable. Because it is a set, a
	 * task that lists the runnable more than once is held only once.
	 */
	private Set<RteTask> rteTaskList = new HashSet<RteTask>();
	/**
	 * Set only outside the contract phase, and only for an explicit sender whose runnable has a
	 * wait point triggered by the DataSendCompletedEvent.
	 */
	private WaitPoint waitPointForDataSendCompleted;
	/**
	 * Stays null unless the timeout is above zero and an OsAlarm was found whose single set-event
	 * refers to the wait point's OsEvent.
	 */
	private Os.OsAlarm osAlarmForTimeout;
	private Os.OsEvent osEventForWaitPoint;
	private SenderComSpec senderComSpec;
	/**
	 * Null for implicit senders and for explicit senders without a matching event. needFeedback
	 * returns false while this is null.
	 */
	private DataSendCompletedEvent dataSendCompletedEvent;
	/**
	 * Copied in generate() from the runnable's internal behavior. A null attribute counts as
	 * false.
	 */
	private boolean supportMultipleInstance = false;
	// Link to RtePortContext
	private RtePortContext rtePortContext;
	/**
	 * The RteTask wrapping the OsTask to which the DataSendCompletedEvent is mapped.
	 * initDataSendCompletedTask also adds this sender to that task's sender list.
	 */
	private RteTask dataSendCompletedTask;

	/**
	 * Only a DataSendPoint or a DataWriteAccess is kept as the access point. Any other object
	 * leaves sendAccessPoint null, so isExplicit and isImplicit both return false afterwards.
	 */
	public RteSender(RteBuffer rteBuffer, RtePortContext rtePortContext, Identifiable sendAccessPoint)
	{
		this.rteBuffer = rteBuffer;
		this.rtePortContext = rtePortContext;
		if((sendAccessPoint instanceof DataSendPoint) || (sendAccessPoint instanceof DataWriteAccess)) {
			this.sendAccessPoint = sendAccessPoint;
		} else {
			transformer.log.errorln("Internal Error: Constructor of RteSender received an object which is not an instance of  DataSendPoint or DataWriteAccess.");
		}
		// The transformer gives access to the logger, the Rte and Os module configuration and the
		// internal behavior lookup used during generate().
		this.transformer = rteBuffer.getTransformer();
	}

	/**
	 * The steps run in a fixed order. The ComSpec and runnable are stored first because the event
	 * lookup, the wait point search, getTimeout and initRteTask all read them. The wait point's
	 * OsEvent must be stored before initOsAlarmForTimeout, which matches alarms against it.
	 */
	public void generate() {
		// Get component type owning the port
		ComponentType componentType = getRtePortContext().getPortPrototype().getComponentType();
		// Must run before getTimeout and needFeedback, which both return defaults while the
		// ComSpec is null.
		this.setSenderComSpec(findSenderComSpec());
		// Retrieve Active Runnable
		this.setRunnableEntity(getRunnableEntity(getSendAccessPoint()));
		this.setSupportMultipleInstance(Boolean.TRUE.equals(this.getRunnableEntity().getInternalBehavior().getSupportsMultipleInstantiation()));
		// Retrieve DataSendCompletedEvent (for explicit sender only)
		DataSendCompletedEvent dscEvent = this.getDataSendCompletedEvent(componentType);
		if(dscEvent != null) {
			/*
			 * If a DataSendCompletedEvent is found:
			 * - Define a task to wait for DataSendCopmletedEvent
			 * - Manage WaitPoint
			 */
			this.setDataSendCompletedEvent(dscEvent);
			// Retrieve Wait point for this DataSendCompletedEvent
			WaitPoint waitPoint = this.getWaitPointConnectedToDataSendCompletedEvent();
			// In the contract phase only the event itself is recorded. The wait point, OsEvent and
			// task lookups, which read the Rte and Os module configuration, are skipped.
			if(!RtegConfiguration.isContractPhase()) {
				if (waitPoint != null) {
					// Wait point managed then associate it to the current sender
					this.setWaitPointForDataSendCompleted(waitPoint);
					//Find the OsEvent referenced by the WaitPoint and which is setted when DataSendCompletedEvent is fired
					Os.OsEvent osEvent = this.findOsEvent();
					// On failure, osEventForWaitPoint stays null, and initOsAlarmForTimeout then
					// returns without searching for an alarm.
					if(osEvent == null) {
						this.getTransformer().log.errorln("Configuration is inconsistent: No OsEvent in Os module Configuration has been found corresponding to DataSendCompletedEvent \"" + this.getDataSendCompletedEvent().getShortName()
		                        + "\"");
					}
					else {
						this.setOsEventForWaitPoint(osEvent);
					}
				}
				// Init DataSendCompleted task for resuming it (even if Timeout or Acknowledgment are not managed)
				this.initDataSendCompletedTask();
			}
		}

	    //init Os alarm for timeout management for WaitPoint defined for using of DataSendCompletedEvent
		if(this.getTimeout() > 0) {
			if(!RtegConfiguration.isContractPhase()) {
				//init timeout management for this sender
				this.initOsAlarmForTimeout();
			}
		}
		// Retrieve Rte Task
		this.initRteTask();
	}

	/**
	 * Scans every RunnableEntityMapping of every SwComponentInstance for one whose RTEEventRef is
	 * this sender's DataSendCompletedEvent. It returns the OsEvent reached through that mapping's
	 * single UsedOsEventRef. The first matching mapping with zero or several references logs an
	 * error and ends the search with null, without looking at later mappings.
	 */
	private Os.OsEvent findOsEvent() {
		com.calveria.ab.rtegen21.util.gce_api.Rte rte = this.getTransformer().getRteModule();
		// Loop over SwComponentInstance
		for(com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance swComponentInstance : rte.getSwComponentInstance()) {
			// Loop over RunnableEntityMapping
			for(com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem : swComponentInstance.getRunnableEntityMapping()) {
				// Check if RunnableEntityMapping is linked to DataSendCompletedEvent
				if(this.getDataSendCompletedEvent().equals(rem.getRTEEventRef())) {
					// The reference count decides the outcome: one reference is resolved, and zero
					// or more than one is reported as a configuration error.
					List<ReferenceValue> osEventList = rem.getUsedOsEventRef();
					if(osEventList.size() > 1) {
						transformer.log.errorln("Too many UsedOsEventRef references in RunnableEntityMapping \""
				                + rem.getContainer().getShortName() + "\"");
						return null;
					}
					else if (osEventList.isEmpty()) {
						transformer.log.errorln("Missing an UsedOsEventRef reference in RunnableEntityMapping \""
				                + rem.getContainer().getShortName() + "\"");
						return null;
					}
					else {
						ReferenceValue referenceValue = osEventList.get(0);
						Identifiable value = referenceValue.getValue();
						GCEClass osEvent = null;
						// A reference whose value is not a Container is skipped without a message,
						// and the scan goes on to the remaining mappings.
						if (value instanceof Container) {
							osEvent = this.getTransformer().getOsModule().findContainer((Container) value);
							if (osEvent instanceof Os.OsEvent) {
								return (Os.OsEvent) osEvent;
							}
							else {
								// After this error the scan continues, so a later mapping for the
								// same event can still supply a valid OsEvent.
								transformer.log.errorln("Referenced object by UsedOsEventRef reference in RunnableEntityMapping \""
						                + rem.getContainer().getShortName() + "\" is not an OsEvent");
							}
						}
					}
				}
			}
		}
		return null;
	}

	public boolean isQueued()
	{
		// A null isQueued attribute on the data element counts as unqueued.
		return Boolean.TRUE.equals(getRteBuffer().getDataElementPrototype().getIsQueued());
	}

	public boolean isUnqueued()
	{
		return !isQueued();
	}


	public boolean canInvalidate() {
		// Only an unqueued ComSpec can allow invalidation. A null ComSpec fails the instanceof
		// test, and a null canInvalidate attribute counts as false.
		if(senderComSpec instanceof UnqueuedSenderComSpec) {
			return Boolean.TRUE.equals(((UnqueuedSenderComSpec)senderComSpec).getCanInvalidate());
		}
		return false;
	}


	/**
	 * Returns false if called before generate(), because both the ComSpec and the
	 * DataSendCompletedEvent are still null at that point.
	 */
	public boolean needFeedback() {
		// 'Feedback' managed only for Explicit sender (unqueued/queued)
		if(this.isExplicit()	// Explicit only
				&& (this.getSenderComSpec() != null)	// Sender definition from DataPrototype
				&&	(this.getSenderComSpec().getTransmissionAcknowledge() != null)	// Acknowledgment is required
				&& (this.getDataSendCompletedEvent() != null)	// Check that DataSendCompletedEvent is already init (used to fired feedback)
				) {
			return true;
		}
		return false;
	}


	/**
	 * Returns the acknowledgement timeout of the ComSpec. If there is a ComSpec but no
	 * acknowledgement request, or a request without a timeout, it logs a warning and returns 0.0.
	 * Without a ComSpec it returns 0.0 silently. For example, a timeout of 0.5 makes generate()
	 * search for an alarm, while a missing one yields 0.0 and no search.
	 */
	private double getTimeout() {
		Double timeout = null;
		if(this.getSenderComSpec() != null) {
			TransmissionAcknowledgementRequest transmissionAcknowledge = this.getSenderComSpec().getTransmissionAcknowledge();
			if (transmissionAcknowledge != null) {
				timeout = transmissionAcknowledge.getTimeout();
			}
			if(timeout == null) {
				this.getTransformer().log.warningln("Timeout in a SenderComSpec of Port " + this.getSenderComSpec().getPPortPrototype().getShortName() + " is not set. Rte Generator set 0.0 for timeout value.");
				timeout = 0.0;
			}
		}
		else {
			timeout = 0.0;
		}

		return timeout;
	}

	/**
	 * Compares the stored runnable against every runnable of every RteTask in the Rte model and
	 * adds each task that contains it.
	 */
	private void initRteTask() {
		for (RteTask rteTask : this.getRteBuffer().getRte().getRteTaskList()) {
			for(RunnableEntity re : rteTask.getRunnableEntityList()) {
				if(this.getRunnableEntity().equals(re)) {
					this.getRteTaskList().add(rteTask);
				}
			}
		}
	}

	/**
	 * The RunnableEntityMapping of the DataSendCompletedEvent must have exactly one
	 * MappedToTaskRef, and it must resolve to an OsTask in the Os module. The RteTask wrapping
	 * that OsTask is then stored and given a back link to this sender.
	 */
	private void initDataSendCompletedTask() {
		// Retrieve the osTask referenced by RunnableEntityMapping which is linked with DataSendCompleted
		com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem = this.getTransformer().getRunnableEntityMapping(this.getDataSendCompletedEvent());
		if (rem == null) {
			this.getTransformer().log.errorln("Configuration is inconsistent: No RunnableEntityMapping in Rte Configuration references the DataSendCompletedEvent \"" + this.getDataSendCompletedEvent().getShortName()
                    + "\"");
			return;
		}
		List<ReferenceValue> osTaskList = rem.getMappedToTaskRef();
		Os.OsTask osTask = null;
		// When there are zero or several references, an error is logged and osTask stays null, so
		// no task is linked.
		if(osTaskList.size() > 1) {
			transformer.log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \""
	                + rem.getContainer().getShortName() + "\"");
		}
		else if(osTaskList.isEmpty()) {
			transformer.log.errorln("Missing a MappedToTaskRef reference in RunnableEntityMapping \""
	                + rem.getContainer().getShortName() + "\"");
		}
		else {
			ReferenceValue referenceValue = osTaskList.get(0);
			Identifiable value = referenceValue.getValue();
			GCEClass localOsTask = null;
			// A value that is not a Container leaves osTask null without a message.
			if (value instanceof Container) {
				localOsTask = this.getTransformer().getOsModule().findContainer((Container) value);
				if (localOsTask instanceof Os.OsTask) {
					osTask = (Os.OsTask) localOsTask;
				} else {
					transformer.log.errorln("Referenced object by MappedToTaskRef reference in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\" is not an OsTask");
				}
			}
		}
		if(osTask != null) {
			// Search RteTask corresponding to the OsTask
			for (RteTask rteTask : this.getRteBuffer().getRte().getRteTaskList()) {
				if(osTask.equals(rteTask.getOsTask())) {
					this.setDataSendCompletedTask(rteTask);
					// Add link between this sender and the DataSendCompleted Task
					this.getDataSendCompletedTask().getSenderConnectedToDataSendCompletedList().add(this);
				}
			}
		}
	}

	/**
	 * Relies on generate() having already set the wait point and, when it found one, its OsEvent.
	 */
	private void initOsAlarmForTimeout() {
		Os os = this.getTransformer().getOsModule();
		// If timeout are managed then we are in Explicit mode i.e. this is a "DataSendPoint" and the "DataSendCompletedEvent"
		// has been retrieved.
		// This retrieve the WaitPoint and then the corresponding OsEvent
		if(this.getWaitPointForDataSendCompleted() != null) {
			// A missing OsEvent has already been reported in generate(); no alarm can be matched.
			if(this.getOsEventForWaitPoint() == null) {
				return;
			}
			// Now search OsAlarm setting this OsEvent
			for(Os.OsAlarm osAlarm : os.getOsAlarm()) {
				// Alarms without a set-event are skipped, and alarms with several set-events are
				// reported and skipped. The first alarm whose single set-event refers to the wait
				// point's OsEvent is stored, and the method returns.
				List<Os.OsAlarm.OsAlarmSetEvent> osAlarmSetEventList = osAlarm.getOsAlarmSetEvent();
				if ((osAlarmSetEventList == null) || osAlarmSetEventList.isEmpty()) {
					continue;
				}
				else if (osAlarmSetEventList.size() > 1) {
					transformer.log.errorln("Too many OsAlarmSetEvent parameters in OsAlarm \""
			                + osAlarm.getContainer().getShortName() + "\"");
				}
				else {
					Os.OsAlarm.OsAlarmSetEvent osAlarmSetEvent = osAlarmSetEventList.get(0);
					if (this.getOsEventForWaitPoint().equals(osAlarmSetEvent.getOsAlarmSetEventRef())) {
						this.setOsAlarmForTimeout(osAlarm);
						return;
					}
				}
			}

			// If we are here we have not find the onwer of corresponding
			this.getTransformer().log.errorln("Configuration is inconsistent: missing an OsAlarmSetEvent referencing OsEvent \"" + this.getOsEventForWaitPoint().getContainer().getShortName()
                    + "\"");
		}
		else
		{
			// This branch is reached only when the timeout is above zero, which requires a
			// ComSpec, so getSenderComSpec() is not null here.
			this.getTransformer().log.warningln("Rte Generator does not yet support Timeout without WaitPoint for SenderComSpec in port \"" + this.getSenderComSpec().getPPortPrototype().getShortName()
					+ "\"");
		}
	}


	/**
	 * Only a DataSendPoint can have a completion event. The method returns the first
	 * DataSendCompletedEvent of the component's internal behavior whose event source equals this
	 * send point, or null if none matches or the sender is implicit.
	 */
	private DataSendCompletedEvent getDataSendCompletedEvent(ComponentType componentType) {
		// This is valid only for explicit sender (sender is a DataSendPoint)
			if (this.getSendAccessPoint() instanceof DataSendPoint) {
				DataSendPoint dataSendPoint = (DataSendPoint) this.getSendAccessPoint();
				// search DataSendCompletedEvent corresponding to the DataSendPoint
				for (DataSendCompletedEvent dscEvent : getDataSendCompletedEventList(componentType)) {
					if (dataSendPoint.equals(dscEvent.getEventSource())) {
						return dscEvent;
					}
				}
			}
		return null;
	}

	/**
	 * Returns the first wait point, in the runnable's order, whose triggers include this sender's
	 * DataSendCompletedEvent. It returns null when no trigger matches.
	 */
	private WaitPoint getWaitPointConnectedToDataSendCompletedEvent() {
		// Search the WaitPoint if DataSendCompletedEvent is used
		for(WaitPoint waitPoint : this.getRunnableEntity().getWaitPoints()) {
			for(RTEEvent rteEvent : waitPoint.getTriggers()) {
				if(this.getDataSendCompletedEvent().equals(rteEvent)) {
					return waitPoint;
				}
			}
		}
	    return null;
	}

	/**
	 * Matches ComSpecs to the access point's data element by identity (==), not by equals.
	 * ComSpecs that are not sender ComSpecs are skipped. A sender ComSpec without a data element
	 * reference ends the search with an error and null, even if a later ComSpec would match. If
	 * nothing matches, a warning is logged.
	 */
	private SenderComSpec findSenderComSpec() {
		PPortPrototype portPrototype = this.getRtePortContext().getPPortPrototype();
		DataElementPrototype dataElement = this.getDataElementPrototype(this.getSendAccessPoint());
		// Find the ComSpec corresponding to the current data element
		for (PPortComSpec portComSpec : portPrototype.getProvidedComSpecs()) {
			if (portComSpec instanceof SenderComSpec) {
				SenderComSpec senderComSpec = (SenderComSpec) portComSpec;
				if((senderComSpec.getDataElement() != null) && senderComSpec.getDataElement().getDataElementPrototype() != null) {
					if (senderComSpec.getDataElement().getDataElementPrototype() == dataElement) {
						return senderComSpec;
					}
				}
				else {
					transformer.log.errorln("Missing a reference to a DataElementPrototype for a SenderComSpec in port " + portPrototype.getShortName());
					return null;
				}
			}
		}
		transformer.log.warningln("No SenderComSpec in port " + portPrototype.getShortName() + " for DataElement " + dataElement.getShortName());
		return null;
	}

	/**
	 * Returns null after logging an error when the access point is neither kind.
	 */
	private DataElementPrototype getDataElementPrototype(Identifiable sendAccessPoint) {
		if (sendAccessPoint instanceof DataSendPoint) {
			return ((DataSendPoint) sendAccessPoint).getDataElement().getDataElementPrototype();
		} else {
			if (sendAccessPoint instanceof DataWriteAccess) {
				return ((DataWriteAccess) sendAccessPoint).getDataElement().getDataElementPrototype();
			} else {
				this.transformer.log.errorln("Internal Error: Instance of SendAccessPoint is not ok");
			}
		}
		return null;
	}

	/**
	 * Returns null after logging an error when the access point is neither kind. generate() stores
	 * whatever this returns.
	 */
	private RunnableEntity getRunnableEntity(Identifiable sendAccessPoint)
	{
		if (sendAccessPoint instanceof DataSendPoint) {
			return ((DataSendPoint) sendAccessPoint).getRunnableEntity();
		} else {
			if (sendAccessPoint instanceof DataWriteAccess) {
				return ((DataWriteAccess) sendAccessPoint).getRunnableEntity();
			} else {
				this.transformer.log.errorln("Internal Error: Instance of SendAccessPoint is not ok");
			}
		}
		return null;
	}

	/**
	 * Collects every DataSendCompletedEvent of the internal behavior tied to the component type,
	 * in event order. It returns an empty list when there are none.
	 */
	private List<DataSendCompletedEvent> getDataSendCompletedEventList(ComponentType componentType) {
		List<DataSendCompletedEvent> dataSendCompletedEventList = new ArrayList<DataSendCompletedEvent>();
		// Retrieve the internal behavior relative to the compnent corresponding to the rteBuffer is connected
		InternalBehavior ib = this.getTransformer().getInternalBehaviorAssociatedToComponent(componentType);
		// Get list of events in this InternalBehavior
		for(RTEEvent event : ib.getEvents()) {
			if (event instanceof DataSendCompletedEvent) {
				dataSendCompletedEventList.add((DataSendCompletedEvent) event);
			}
		}
		return dataSendCompletedEventList;
	}

	public RteBuffer getRteBuffer() {
		return rteBuffer;
	}

	public Identifiable getSendAccessPoint()
	{
		return sendAccessPoint;
	}

	public void setSendAccessPoint(Identifiable sendAccessPoint)
	{
		this.sendAccessPoint = sendAccessPoint;
	}

	public RunnableEntity getRunnableEntity()
	{
		return runnableEntity;
	}

	public void setRunnableEntity(RunnableEntity runnableEntity)
	{
		this.runnableEntity = runnableEntity;
	}

	public Set<RteTask> getRteTaskList()
	{
		// Returns the stored set itself, so anything a caller adds or removes changes this
		// sender's task set.
		return this.rteTaskList;
	}

	public void setRteTaskList(Set<RteTask> rteTaskList)
	{
		this.rteTaskList = rteTaskList;
	}

	public WaitPoint getWaitPointForDataSendCompleted()
	{
		return waitPointForDataSendCompleted;
	}

	public void setWaitPointForDataSendCompleted(WaitPoint waitPoint)
	{
		this.waitPointForDataSendCompleted = waitPoint;
	}

	public Os.OsAlarm getOsAlarmForTimeout()
	{
		return osAlarmForTimeout;
	}

	public void setOsAlarmForTimeout(Os.OsAlarm osAlarmForTimeout)
	{
		this.osAlarmForTimeout = osAlarmForTimeout;
	}

	public Os.OsEvent getOsEventForWaitPoint()
	{
		return osEventForWaitPoint;
	}

	public void setOsEventForWaitPoint(Os.OsEvent osEventForWaitPoint)
	{
		this.osEventForWaitPoint = osEventForWaitPoint;
	}

	public DataSendCompletedEvent getDataSendCompletedEvent() {
		return this.dataSendCompletedEvent;
	}

	private void setDataSendCompletedEvent(DataSendCompletedEvent dataSendCompletedEvent) {
		this.dataSendCompletedEvent = dataSendCompletedEvent;
	}

	public RtePortContext getRtePortContext() {
		return rtePortContext;
	}

	public void setRtePortContext(RtePortContext rtePortContext) {
		this.rtePortContext = rtePortContext;
	}


	private void setDataSendCompletedTask(RteTask dataSendCompletedTask) {
		this.dataSendCompletedTask = dataSendCompletedTask;
	}

	public RteTask getDataSendCompletedTask() {
		return this.dataSendCompletedTask;
	}


	private SenderComSpec getSenderComSpec() {
		return this.senderComSpec;
	}

	private void setSenderComSpec(SenderComSpec senderComSpec) {
		this.senderComSpec = senderComSpec;
	}

	private void setSupportMultipleInstance(boolean supportMultipleInstance) {
		this.supportMultipleInstance = supportMultipleInstance;
	}

	/**
	 * Reads false until generate() has run.
	 */
	public boolean getSupportMultipleInstance() {
		return this.supportMultipleInstance;
	}

	 // Attributes for performances
	   public String getComponentTypeName()
	    {
	    	// If the short name is itself empty, the lookup repeats on every call, because an
	    	// empty cache means not yet computed.
	    	if(this.componentTypeName.isEmpty()) {
	    		this.componentTypeName =  this.getRtePortContext().getPortPrototype().getComponentType().getShortName();
	    	}
	    	return componentTypeName;
	    }

	    public String getRunnableName()
	    {
	    	if(this.runnableName.isEmpty()) {
	    		this.runnableName = this.getRunnableEntity().getShortName();
	    	}
	        return runnableName;
	    }

	    public String getPortName()
	    {
	    	if(this.portName.isEmpty()) {
	    		this.portName = this.getRtePortContext().getPortPrototype().getShortName();
	    	}
	        return portName;
	    }

	    private String getDataElementName() {
			if (this.dataElementName.isEmpty()) {
				this.dataElementName = this.getRteBuffer().getDataElementPrototype().getShortName();
			}
			return dataElementName;
		}

		public String getSenderMacro()
	    {
	    	if(senderMacro.isEmpty()) {
	    		// For example, component Ctrl, port PpOut and element Speed give
	    		// Rteg_Data_Ctrl_PpOut_Speed.
	    		this.senderMacro = "Rteg_Data_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    	}
	        return this.senderMacro;
	    }

	    public ValueSpecification getInitValue(){
	    	// Only an unqueued data element yields an init value. A queued element or a missing
	    	// ComSpec returns null.
	    	if((this.senderComSpec != null) && this.isUnqueued()) {
	    		return ((UnqueuedSenderComSpec)this.senderComSpec).getInitValue();
	    	}
	    	return null;
	    }

	    public boolean isExplicit()
	    {
	        return (getSendAccessPoint() instanceof DataSendPoint);
	    }

	    public boolean isImplicit()
	    {
	        return (getSendAccessPoint() instanceof DataWriteAccess);
	    }

	    public String getDataNameForLocalCopy()
	    {
	        // The cache is filled only for implicit senders, so an explicit sender always gets an
	        // empty string.
	        if(this.isImplicit()){
	        	if(this.dataNameForLocalCopy.isEmpty()) {
	        		// The first part comes from the port context short name, not from the
	        		// component type. For example, context Ctx, runnable Run, port PpOut and
	        		// element Speed give Rteg_Data_Ctx_Run_PpOut_Speed.
	        		this.dataNameForLocalCopy = "Rteg_Data_" + this.getRtePortContext().getPortContext().getShortName() + "_" + this.getRunnableName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	        	}
	        }
	        return this.dataNameForLocalCopy;
	    }

	    public String getAcknowledgmentDataName()
	    {
	    	if(this.acknowledgmentDataName.isEmpty()) {
	    		this.acknowledgmentDataName = "Rteg_TransAck_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    	}
	        return this.acknowledgmentDataName;
	    }

	    public String getInstanceCDS(){
	    	if(this.cdsInstance.isEmpty()) {
	    		this.cdsInstance = "Rte_Inst_"+ this.getComponentTypeName();
	    	}
	        return this.cdsInstance;
	    }

	    public String getCDSDataNameForLocalCopy() {
	    	// Returns an empty string for explicit senders. getIWriteMacroContent uses this name
	    	// as a member reached through the instance pointer from getInstanceCDS.
	    	if(this.isImplicit()) {
	    		if(this.cdsDataNameForLocalCopy.isEmpty()) {
	    			this.cdsDataNameForLocalCopy = this.getRunnableName() +"_"+  this.getPortName() +"_"+  this.getDataElementName();
	    		}
	    	}
	        return this.cdsDataNameForLocalCopy;
	    }

	    public String getInternalFunction()
	    {
	    	// The cases are tested in this order: unqueued explicit gives Write, any queued
	    	// element gives Send (an implicit one included), and unqueued implicit gives IWrite.
	    	// If no case applies, an empty string is returned, and the error is logged again on
	    	// every call because the cache stays empty.
	    	if(this.internalFunction.isEmpty()) {
	    		// UnqueuedExplicitSender
		    	if(this.isUnqueued() && this.isExplicit()) {
		    		this.internalFunction = "Rteg_Write_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
		    	}
		    	else if(this.isQueued()) {
		    		this.internalFunction = "Rteg_Send_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
		    	}
		    	else if( this.isImplicit()){
		    		this.internalFunction = "Rteg_IWrite_" + this.getComponentTypeName() + "_" + this.getRunnableName() + "_" + this.getPortName() + "_" + this.getDataElementName();
		    	}
		    	else {
		    		this.transformer.log.errorln("Internal error: Internal function name can not be identified.");
		    	}
	    	}
	        return this.internalFunction;
	    }

	    public String getInternalFunctionIWriteCopy()
	    {
	    	if(this.internalFunctionIWriteCopy.isEmpty()){
	    		// Only an unqueued implicit sender has this name. Any other sender gets an empty
	    		// string and an error on each call.
	    		if(this.isUnqueued() && this.isImplicit()) {
	                this.internalFunctionIWriteCopy = "Rteg_IWrite_To_Buffer_" + this.getComponentTypeName() + "_" + this.getRunnableName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	            }
	            else {
	                this.transformer.log.errorln("Internal error: Internal function name can not be identified.");
	            }
	    	}
	        return this.internalFunctionIWriteCopy;
	    }

	    public String getRteIWriteRefApiFunction() {
	    	if(this.rteIWriteRefApiFunction.isEmpty()) {
	    		this.rteIWriteRefApiFunction = "Rte_IWriteRef_" + this.getRunnableName() + "_" + this.getPortName() +"_" + this.getDataElementName();
	    	}
	    	return this.rteIWriteRefApiFunction;
	    }

	    public String getRteInvalidateApiFunction() {
	    	if(this.rteInvalidateApiFunction.isEmpty()) {
	    		// The implicit form includes the runnable name. The explicit form has only the
	    		// port and element names, for example Rte_Invalidate_PpOut_Speed.
	    		if(this.isImplicit()) {
	    			this.rteInvalidateApiFunction = "Rte_IInvalidate_" + this.getRunnableName() + "_" + this.getPortName() +"_" + this.getDataElementName();
	    		}
	    		else if(this.isExplicit()) {
	    			this.rteInvalidateApiFunction = "Rte_Invalidate_"  + this.getPortName() +"_" + this.getDataElementName();
	    		}
	    		else {
	    			this.transformer.log.errorln("Internal error: API function name can not be idenitifed.");
	    		}
	    	}
	    	return this.rteInvalidateApiFunction;
	    }

	    public String getInternalInvalidateFunction() {
	    	if(this.internalInvalidateFunction.isEmpty()) {
	    		this.internalInvalidateFunction = "Rteg_Invalidate_" + this.getComponentTypeName()+ "_" + this.getPortName() +"_" + this.getDataElementName();
	    	}
	        return this.internalInvalidateFunction;
	    }

	    public String getInvalidateHookPrefix()
	    {
	    	if(this.invalidateHookPrefix.isEmpty()) {
	    		this.invalidateHookPrefix = "Rte_InvalidateHook_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    	}
	        return this.invalidateHookPrefix;
	    }

	    public String getRteFeedbackApiFunction() {
	    	if(this.rteFeedbackApiFunction.isEmpty()) {
	    		// Only explicit senders get a feedback API name. Implicit ones log an error and
	    		// receive an empty string.
	    		if(this.isExplicit()) {
	    			this.rteFeedbackApiFunction = "Rte_Feedback_" + this.getPortName() +"_" + this.getDataElementName();
	    		}
	    		else {
	    			this.transformer.log.errorln("Internal error: Feedback function name can not be idenitifed.");
	    		}
	    	}
	        return this.rteFeedbackApiFunction;
	    }

	    public String getInternalFeedbackFunction()
	    {
	    	if(this.internalFeedbackFunction.isEmpty()) {
	    		this.internalFeedbackFunction = "Rteg_Feedback_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    	}
	        return this.internalFeedbackFunction;
	    }

	    public String getFeedbackHookPrefix()
	    {
	    	if(this.feedbackHookPrefix.isEmpty()) {
	    		this.feedbackHookPrefix = "Rte_FeedbackHook_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    	}
	        return this.feedbackHookPrefix;
	    }

	    public String getHookPrefix()
	    {
	    	if(this.hookPrefix.isEmpty()) {
				// UnqueuedExplicitSender
	    		if(this.isUnqueued() && this.isExplicit()) {
	    			this.hookPrefix = "Rte_WriteHook_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    		}
	    		else if(this.isQueued()) {
	    			this.hookPrefix = "Rte_SendHook_" + this.getComponentTypeName() + "_" + this.getPortName() + "_" + this.getDataElementName();
	    		}
		    	else if( this.isImplicit()) {
		            this.hookPrefix = "Rte_IWriteHook_" + this.getComponentTypeName() + "_" + this.getRunnableName() + "_" + this.getPortName() + "_" + this.getDataElementName();
		    	}
		    	else {
		    		this.transformer.log.errorln("Internal error: Hook function name can not be idenitifed.");
		    	}
	    	}
	        return this.hookPrefix;
	    }

	    public String getDataCopyToSRBuffer(String dataToCopy)
	    {
	        // A primitive, non-string type is copied by a single assignment, so dataToCopy must be
	        // a value expression there. Any other type is copied byte by byte for sizeof of the
	        // element type, so in that case dataToCopy must be a pointer expression.
	        StringBuilder dataCopy = new StringBuilder();

	        DataElementPrototype dataElementPrototype = this.getRteBuffer().getDataElementPrototype();
	        Datatype type = dataElementPrototype.getType();
	        if(type instanceof PrimitiveType &&  !(type instanceof StringType)) {
	                dataCopy.append("\t" + this.getSenderMacro() +".value = " + dataToCopy +";");
	            }
	            else{
	                dataCopy.append("\t{\n");
	                dataCopy.append("\t\t" + "uint32 index;\n");
	                dataCopy.append("\t\t" + "for (index=0; index< sizeof("+ this.getRteBuffer().getDataElemenTypeName() + ") ; index++)\n");
	                dataCopy.append("\t\t{\n");
	                dataCopy.append("\t\t\t((uint8*)&" + this.getSenderMacro() + ".value)[index] = ((uint8*)" +dataToCopy +")[index];\n");
	                dataCopy.append("\t\t}\n");
	                dataCopy.append("\t}");
	            }
	        return dataCopy.toString();
	    }

	    public String getInvalidValue()
	    {
	        // Returns an empty string for non-primitive types and for primitive types without
	        // SwDataDefProps or without an invalid value.
	        String invalidValue = "";
	        DataElementPrototype dataElementPrototype = this.getRteBuffer().getDataElementPrototype();
	        Datatype depType = dataElementPrototype.getType();
	        if(depType instanceof PrimitiveType) {
	            PrimitiveSpecification ps = null;
	            SwDataDefProps swDataDefProps = ((PrimitiveType) depType).getSwDataDefProps();
	            if (swDataDefProps != null) {
	                ps = swDataDefProps.getInvalidValue();
	            }
	            if (ps != null) {
	                invalidValue = this.getTransformer().getConstantValueContent(ps);
	            }
	        }
	            return invalidValue;
	    }

	    public String getRteApiFunction() {
			// Uses the same case order as getInternalFunction. The explicit Write and Send names
			// omit the component and runnable, for example Rte_Write_PpOut_Speed, while Rte_IWrite
			// adds the runnable name.
			if(this.rteApiFunction.isEmpty()) {
				// UnqueuedExplicitSender
				if(this.isUnqueued() && this.isExplicit()){
					rteApiFunction = "Rte_Write_" + this.getPortName() + "_" + this.getDataElementName();
				}
				else if(this.isQueued()) {
					rteApiFunction = "Rte_Send_" + this.getPortName() + "_" + this.getDataElementName();
				}
				else if( this.isImplicit()) {
					rteApiFunction = "Rte_IWrite_" + this.getRunnableName() + "_" + this.getPortName() + "_" + this.getDataElementName();
				}
				else {
					this.transformer.log.errorln("Internal error: Internal function name can not be identified.");
				}
			}
	        return this.rteApiFunction;
	    }

	    public String getIWriteMacroContent() {
	        // Every line except the last ends in a backslash-newline, so the text continues a C
	        // macro body whose parameter must be named data. Composite and string types are copied
	        // byte by byte through the instance pointer, and other types by a single assignment.
	        StringBuilder dataCopy = new StringBuilder();

	        DataElementPrototype dataElementPrototype = this.getRteBuffer().getDataElementPrototype();
	        Datatype type = dataElementPrototype.getType();
	        if((type instanceof CompositeType) ||(type instanceof StringType) ) {
	                dataCopy.append("\t{\\\n");
	                dataCopy.append("\t\t" + "uint32 index;\\\n");
	                dataCopy.append("\t\t" + "for (index=0; index<sizeof("+ this.getRteBuffer().getDataElemenTypeName() + ") ; index++)\\\n");
	                dataCopy.append("\t\t{\\\n");
	                dataCopy.append("\t\t\t((uint8*)&" + this.getInstanceCDS()+ "->"+this.getCDSDataNameForLocalCopy() + "->value)[index] = ((uint8*)data)[index];\\\n");
	                dataCopy.append("\t\t}\\\n");
	                dataCopy.append("\t}");
	            }
	        else{
	        		dataCopy.append("\t(" + this.getInstanceCDS()+ "->" + this.getCDSDataNameForLocalCopy() + "->value = data);");
	            }
	        // Reset the status when the data element can be invalidated
	        if(this.canInvalidate()) {
	        	dataCopy.append("\\\n");
        		dataCopy.append("\t(" + this.getInstanceCDS() + "->"+ this.getCDSDataNameForLocalCopy() + "->status = RTE_E_OK)");
	        }
	        return dataCopy.toString();
	    }

	    public String getReturnCodeIdentifier() {
	    	if(this.returnCodeIdentifier.isEmpty()) {
	    		// For example, a queued element gives ReturnCode_Rte_Send_Ctrl_PpOut_Speed, and an
	    		// unqueued one gives ReturnCode_Rte_Write_Ctrl_PpOut_Speed.
	    		this.returnCodeIdentifier = "ReturnCode_Rte_" + (this.isQueued() ? "Send" : "Write");
	    		this.returnCodeIdentifier += "_" + this.getComponentTypeName() +  "_" +this.getPortName() + "_" + this.getDataElementName();
	    	}
	        return this.returnCodeIdentifier;
	    }

	    public Object getASimWriteMacro() {
	    	// Although it is declared as Object, the result is always the cached String, for
	    	// example Rte_Write_Ctrl_PpOut_Speed_ASim.
	    	if(this.asimWriteMacro.isEmpty()) {
	    		this.asimWriteMacro = "Rte_" + (this.isQueued() ? "Send" : "Write");
		        this.asimWriteMacro += "_" + this.getComponentTypeName() +  "_"+ this.getPortName() + "_" + this.getDataElementName() +"_ASim";
	    	}
	        return this.asimWriteMacro;
	    }

	    @Override
	    public void printUsing(RtePrinter visitor)
	    {
	        // Double dispatch: the printer picks its print overload from the static type
	        // RteSender.
	        visitor.print(this);
	    }

}
