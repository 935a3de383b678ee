/*
 * Models the server side of one client/server operation for the RTE generator and supplies the
 * names and values its printer needs. After construction, a port context is set and generate() is
 * called; it looks up the matching ServerComSpec, decides whether the component prototype is
 * mapped to the ECU, and, for non-service servers, finds the OperationInvokedEvent, its
 * RunnableEntity and the RteTask that will run it. The getters then build queue macro, data and
 * description names from component type, port and operation names and cache them on first use.
 * Because the queue length is cached too, generate() must run before getServerQueueLengthValue()
 * reads the ServerComSpec.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;

import java.util.ArrayList;
import java.util.List;

public class RteServerResponse extends RteAbstractObject {
	/**
	 * Stays false unless initIsInEcu() finds an SwCompToEcuMapping that targets the port's
	 * component prototype.
	 */
	private boolean isInEcu = false;
	private boolean isService = false;
	private String serverQueueLengthMacro = "";
	/**
	 * Unlike the other cached strings, which start as "", null here marks a queue length not yet
	 * computed.
	 */
	private String serverQueueLengthValue;
	private String serverQueueSizeMacro = "";
	private String serverQueueData = "";
	private String serverQueueDescription = "";
	private String portName = "";
	private String componentTypeName = "";
	private String operationName = "";
	private String serverOsTaskName = "";
	private OperationInvokedEvent operationInvokedEvent;
	private RteOperation rteOperation;
	private RteTask rteTask;
	private RunnableEntity runnableEntity;
	/** Execution category of the RunnableEntity started by the OperationInvokedEvent.<br/>
	 * The value is set by the generate() method.
	*/
	private CategoryEnum category;
	private RtePortContext rtePortContext;
	private ServerComSpec serverComSpec;
	
	/**
	 * The transformer comes from the operation, so rteOperation must not be null.
	 */
	public RteServerResponse(RteOperation rteOperation) {
		super();
		setRteOperation(rteOperation);
		this.transformer = getRteOperation().getTransformer();
	}
	
	public void generate() {
		// Because && binds tighter than ||, the body runs outside both simulation mode and the
		// contract phase, or in any mode when a port context is set.
		if(!RtegConfiguration.isSimulationMode() && !RtegConfiguration.isContractPhase() || rtePortContext != null) {
			ComponentPrototype componentPrototype = rtePortContext.getPortContext();
			// The ServerComSpec is stored here so that getServerQueueLengthValue() can read it
			// later.
			setServerComSpec(findServerComSpec());
			initIsInEcu(componentPrototype);
			if(!isService()) {
				// Each compatible event overwrites the previous one, so when several match, the
				// last one in the behavior's event list is kept.
				for(OperationInvokedEvent operationInvokedEvent : getOperationInvokedEventList(componentPrototype.getType())) {
					OperationPrototype operationPrototype = operationInvokedEvent.getOperation().getOperationPrototype();
					if(transformer.isCompatibleOperation(rteOperation.getOperationPrototype(), operationPrototype)) {
						setOperationInvokedEvent(operationInvokedEvent);
						setRunnableEntity(operationInvokedEvent.getStartOnEvent());
					}
				}
				// When no event matched, no category or task is set and isServerMappedToOsTask()
				// returns false.
				if(getOperationInvokedEvent() != null) {
					// There is a OperationInvokedEvent
					if(getRunnableEntity() == null) {
						getTransformer().log.errorln("No RunnableEntity found in OperationInvokedEvent \"" + getOperationInvokedEvent().getShortName());
						return;
					}
					// The category is set only when an event and its RunnableEntity were both
					// found.
					setCategory(getTransformer().getCategory(getRunnableEntity()));
					// Find the OsTask for this RunnableEntity and register the RunnableEntity to the task
					initRteTask();
				}
			}
		}
	}
	
	/**
	 * Resolves the task in two steps: OperationInvokedEvent to RunnableEntityMapping to a single
	 * MappedToTaskRef OsTask, then that OsTask to the RteTask objects of the Rte. Any
	 * inconsistency is logged and leaves rteTask unset.
	 */
	private void initRteTask() {
		com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem = getTransformer().getRunnableEntityMapping(getOperationInvokedEvent());
		if (rem == null) {
			getTransformer().log.errorln("Configuration is inconsistent: No RunnableEntityMapping in Rte Configuration references the OperationInvokedEvent \"" + getOperationInvokedEvent().getShortName() + "\"");
			return;
		}
		List<ReferenceValue> osTaskList = rem.getMappedToTaskRef();
		Os.OsTask osTask = null;
		if(osTaskList.size() > 1) {
			getTransformer().log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
		} else if (osTaskList.isEmpty()) {
			getTransformer().log.errorln("Missing a MappedToTaskRef reference in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
		} else {
			// There is one and only one MappedToTaskRef reference in the OsTask Mapping. Lets find the OsTask
			ReferenceValue referenceValue = osTaskList.get(0);
			// A referenced value that is not a Container is skipped without a log entry, leaving
			// osTask null.
			Identifiable value = referenceValue.getValue();
			GCEClass localOsTask = null;
			if( value instanceof Container) {
				localOsTask = getTransformer().getOsModule().findContainer((Container)value);
				if(localOsTask instanceof Os.OsTask) {
					osTask = (Os.OsTask)localOsTask;
				} else {
					getTransformer().log.errorln("Referenced object by MappedToTaskRef reference in RunnableEntityMapping  \"" + rem.getContainer().getShortName() + "\" is not an OsTask");
				}
			}
		}
		if (osTask != null) {
			// The OsTask have been found. Find which RteTask of the RteList has this osTask mapped to
			for(RteTask rteTask : getRteOperation().getRte().getRteTaskList()) {
				// Every RteTask whose OsTask equals the found one gets this response added to its
				// list; rteTask ends as the last such task.
				if(osTask.equals(rteTask.getOsTask())) {
					setRteTask(rteTask);
					getRteTask().getRteServerResponseList().add(this);
				}
			}
		}
	}
	
	/**
	 * Returns on the first match; with a null prototype or no match the flag keeps its earlier
	 * value.
	 */
	private void initIsInEcu(ComponentPrototype componentPrototype) {
		// Find if the component prototype is mapped to the ECU
		if(componentPrototype != null) {
			for(SwCompToEcuMapping swMapping : getTransformer().getSwMappings()) {
				for(SwCompToEcuMappingComponent component : swMapping.getComponents()) {
					if(componentPrototype.equals(component.getTargetComponentPrototype())) {
						setInEcu(true);
						return;
					}
				}
			}
		}
	}

	/**
	 * Collects only OperationInvokedEvent instances from the InternalBehavior linked to the
	 * component type, in event order; other RTE events are ignored.
	 */
	private List<OperationInvokedEvent> getOperationInvokedEventList(ComponentType componentType) {
		OperationInvokedEvent operationInvokedEvent;
		List<OperationInvokedEvent> operationInvokedEvents = new ArrayList<OperationInvokedEvent>();
		InternalBehavior ib = getTransformer().getInternalBehaviorAssociatedToComponent(componentType);
		for(RTEEvent event : ib.getEvents()) {
			if(event instanceof OperationInvokedEvent) {
				operationInvokedEvent = (OperationInvokedEvent)event;
				operationInvokedEvents.add(operationInvokedEvent);
			}
		}
		return operationInvokedEvents;
	}

	/**
	 * Scans the provided ComSpecs of the P-port in order and returns the first ServerComSpec whose
	 * OperationPrototype is the same object (==) as the operation's.
	 */
	private ServerComSpec findServerComSpec() {
		PPortPrototype portPrototype = getRtePortContext().getPPortPrototype();
		OperationPrototype operationPrototype = rteOperation.getOperationPrototype();
		// Find the ServerComSpec with the same OperationPrototype reference.
		for(PPortComSpec portComSpec : portPrototype.getProvidedComSpecs()) {
			if(portComSpec instanceof ServerComSpec) {
				ServerComSpec serverComSpec = (ServerComSpec)portComSpec;
				// A ServerComSpec without an operation reference ends the search with null, even
				// if a later ServerComSpec would match.
				if (serverComSpec.getOperation() == null) {
					transformer.log.errorln("Missing a reference to an OperationPrototype for a ServerComSpec in port " + portPrototype.getShortName());
					return null;
				} else {
					if(serverComSpec.getOperation().getOperationPrototype() == operationPrototype) {
						// serverComSpec contains a reference to the same OperationPrototype that the one of the operation
						return serverComSpec;
					}
				}
			}
		}
		// Reached when no ServerComSpec refers to this operation; a warning is logged and the
		// caller stores null.
		transformer.log.warningln("No ServerComSpec in port " + portPrototype.getShortName() + " for Operation " + operationPrototype.getShortName());
		return null;
	}

	public boolean isInEcu() {
		return isInEcu;
	}

	public void setInEcu(boolean isInEcu) {
		this.isInEcu = isInEcu;
	}

	public CategoryEnum getCategory() {
		return category;
	}

	public void setCategory(CategoryEnum category) {
		this.category = category;
	}

	public RteOperation getRteOperation() {
		return rteOperation;
	}

	public void setRteOperation(RteOperation rteOperation) {
		this.rteOperation = rteOperation;
	}

	public OperationInvokedEvent getOperationInvokedEvent() {
		return operationInvokedEvent;
	}

	public void setOperationInvokedEvent(OperationInvokedEvent operationInvokedEvent) {
		this.operationInvokedEvent = operationInvokedEvent;
	}

	public RteTask getRteTask() {
		return rteTask;
	}

	public void setRteTask(RteTask rteTask) {
		this.rteTask = rteTask;
	}

	public RunnableEntity getRunnableEntity() {
		return runnableEntity;
	}

	public void setRunnableEntity(RunnableEntity runnableEntity) {
		this.runnableEntity = runnableEntity;
	}

	public RtePortContext getRtePortContext() {
		return rtePortContext;
	}

	public void setRtePortContext(RtePortContext rtePortContext) {
		this.rtePortContext = rtePortContext;
	}

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}

	public String getServerQueueLengthMacro() {
		// Built once and cached; for component type "Ctrl", port "PP" and operation "Op" the
		// result is "RTEG_QLENGTH_Ctrl_PP_Op".
		if (serverQueueLengthMacro == null || serverQueueLengthMacro.isEmpty()) {
			serverQueueLengthMacro = "RTEG_QLENGTH_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
		}
		return serverQueueLengthMacro;
	}

	public String getServerQueueLengthValue() {
		if ( serverQueueLengthValue == null) {
			// In simulation mode without a port context no ServerComSpec exists, so the length is
			// fixed to "1".
			if(RtegConfiguration.isSimulationMode() && getRtePortContext()==null) {
				// Simulation case
				serverQueueLengthValue = "1";
			} else {
				// Use the QueueLength attribute of the ServerComSpec
				ServerComSpec serverComSpec = getServerComSpec();
				if (serverComSpec != null) {
					// If the ComSpec's operation is not compatible, serverQueueLengthValue stays
					// null and the check below falls back to "1".
					if(transformer.isCompatibleOperation(getRteOperation().getOperationPrototype(), serverComSpec.getOperation().getOperationPrototype())) {
						Integer queueLength = serverComSpec.getQueueLength();
						if (queueLength == null) {
							// The QueueLength field is missing in the AR file
							getTransformer().log.warningln("QueueLength value is unset in the ServerComSpec of port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\" for operation \"" + getOperationName() + "\"");
							getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
							queueLength = 0;
						} else if(queueLength < 0) {
							getTransformer().log.warningln("QueueLength value is lower than 0 in the ServerComSpec in port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\" for operation \"" + getOperationName() + "\"");
							getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
							queueLength = 0;
						}
						// Missing and negative lengths were first set to 0, so each of them, like
						// an explicit 0, ends as a queue length of 1; a QueueLength of 5 is kept
						// as "5".
						if(queueLength == 0) {
							queueLength = 1;
						}
						serverQueueLengthValue = queueLength.toString();
					}
					// Catches the case where the compatibility test above failed and no value was
					// assigned.
					if(serverQueueLengthValue == null || serverQueueLengthValue.isEmpty()) {
						// No valid queue length found for this operation
						getTransformer().log.warningln("Missing a valid QueueLength for operation \"" + getOperationName() + "\" in port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\"");
						getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
						serverQueueLengthValue = "1";
					}
				} else {
					// No serverComSpec: display a warning and use a default queue length
					getTransformer().log.warningln("Missing a ServerComSpecification for operation \"" + getOperationName() + "\" to determine the queue length of the Server port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\".");
					getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
					// Also the path taken when generate() was not called or found no
					// ServerComSpec, because serverComSpec is then null.
					serverQueueLengthValue = "1";
				}
			}
		}
		return serverQueueLengthValue;
	}

	public String getServerQueueSizeMacro() {
		// The same cached naming scheme as the queue length macro, with the prefix
		// "RTEG_QDATASIZE_".
		if (serverQueueSizeMacro.isEmpty()) {
			serverQueueSizeMacro = "RTEG_QDATASIZE_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
		}
		return serverQueueSizeMacro;
	}

	public String getServerQueueData() {
		if (serverQueueData.isEmpty()) {
			// Name of the queue data variable, e.g. "Rteg_qData_Ctrl_PP_Op" for the names used
			// above.
			serverQueueData = "Rteg_qData_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
		}
		return serverQueueData;
	}

	public String getServerQueueDescription() {
		if (serverQueueDescription.isEmpty()) {
			// Name of the queue description variable, e.g. "Rteg_qInfo_Ctrl_PP_Op".
			serverQueueDescription = "Rteg_qInfo_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
		}
		return serverQueueDescription;
	}

	protected String getPortName() {
		if (portName.isEmpty()) {
			// Outside the simulation case without a port context, a port context must be set,
			// since it is dereferenced here.
			if(RtegConfiguration.isSimulationMode() && getRtePortContext()==null) {
				// Simulation case
				portName = "ASim_Provider_Port";
			} else {
				portName = getRtePortContext().getPortPrototype().getShortName();
			}
		}
		return portName;
	}

	protected String getComponentTypeName() {
		if (componentTypeName.isEmpty()) {
			if(RtegConfiguration.isSimulationMode() && getRtePortContext()==null) {
				// Simulation case
				componentTypeName = "ASim_Component" + transformer.getDataFlow().getStringInstanceNumber("ASim_Component");
			} else {
				// Uses the type of the component prototype that owns the port, so all instances of
				// one component type share this name part.
				componentTypeName = getRtePortContext().getPortContext().getType().getShortName();
			}
		}
		return componentTypeName;
	}

	public String getOperationName() {
		if (operationName.isEmpty()) {
			// The operation name is cached after the first call, so later changes to the
			// OperationPrototype's short name are not seen.
			operationName = getRteOperation().getOperationPrototype().getShortName();
		}
		return operationName;
	}

	/**
	 * Must be set before generate() to skip the event and task lookup for service operations.
	 */
	public void setIsService(boolean isService) {
		this.isService = isService;
	}

	private void setServerComSpec(ServerComSpec serverComSpec) {
		this.serverComSpec = serverComSpec;
	}

	private ServerComSpec getServerComSpec() {
		return serverComSpec;
	}

	public boolean isService() {
		return isService;
	}

	public boolean isServerMappedToOsTask() {
		// True only when generate() resolved an RteTask that carries an OsTask.
		return getRteTask() != null && getRteTask().getOsTask() != null;
	}

	public String getServerOsTaskName() {
		if (serverOsTaskName.isEmpty()) {
			// Needs an RteTask with an OsTask, which isServerMappedToOsTask() reports; the short
			// name is cached after the first call.
			serverOsTaskName = getRteTask().getOsTask().getContainer().getShortName();
		}
		return serverOsTaskName;
	}
}
