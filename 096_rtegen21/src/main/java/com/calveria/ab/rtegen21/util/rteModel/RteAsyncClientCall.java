/*
 * Resolves, for one operation of a required port, the model elements needed to generate an
 * asynchronous client call and its result API, and builds the C identifiers used for them.
 * generate() locates the asynchronous server call point for the operation, then its runnable, the
 * returns event that call point raises, and either a wait point with its OS event or the RTE task
 * that handles the return, plus an OS alarm when a timeout is set. ECU mapping and OS/RTE module
 * lookups run only outside the contract phase. The port context must be set before generate() or
 * any name getter is called, because both read it. Configuration problems are logged rather than
 * thrown, which leaves the affected fields null.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsAlarm;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsAlarm.OsAlarmSetEvent;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsEvent;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsTask;
import com.calveria.ab.rtegen21.util.gce_api.Rte;
import com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance;
import com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping;

import java.util.ArrayList;
import java.util.List;

public class RteAsyncClientCall extends RteAbstractObject {

	/**
	 * Stays false unless initIsInEcu finds the port's component prototype in a software-to-ECU
	 * mapping; generate never sets it during the contract phase.
	 */
	private boolean isInEcu;
	private CategoryEnum category;
	/**
	 * An empty string marks each cached name as not yet built; its getter fills it on first call.
	 */
	private String rteApiFunction = "";
	private String internalFunction = "";
	private String hookPrefix = "";
	private String rteApiResultFunction = "";
	private String internalResultFunction = "";
	private String resultHookPrefix = "";
	private String operationDescInst = "";

	private String portName = "";
	private String componentTypeName = "";
	private String operationName = "";
	private String returnCodeIdentifier = "";
	/**
	 * Filled in generate from the runnable's internal behavior; a missing (null) flag counts as
	 * false.
	 */
	private boolean supportMultipleInstance = false;

	private RteOperation rteOperation;

	private AsynchronousServerCallPoint asynchronousServerCallPoint; //Source
	private OsEvent osEventForWaitPoint; //Sink
	private WaitPoint waitPoint; //Sink
	private OsAlarm osAlarmForTimeout; // OsAlarm
	private RunnableEntity runnableEntity;
	/**
	 * Every RTE task whose runnable list contains the client runnable; filled by initRteTask at
	 * the end of generate.
	 */
	private List<RteTask> clientTaskList = new ArrayList<RteTask>();

	/**
	 * Set only when a returns event exists but no wait point triggers on it, and only outside the
	 * contract phase.
	 */
	private RteTask ServerCallReturnTask;
	private AsynchronousServerCallReturnsEvent asynchronousServerCallReturnsEvent;
	private RtePortContext rtePortContext;

	private ClientComSpec clientComSpec;

	/**
	 * The transformer is taken from the operation here, so logging and module lookups work before
	 * generate runs.
	 */
	public RteAsyncClientCall(RteOperation rteOperation) {
		this.rteOperation = rteOperation;
		this.transformer = this.getRteOperation().getTransformer();
	}

	/**
	 * The steps depend on each other in order: the call point yields the runnable, the runnable
	 * gives the category and wait points, the returns event must be stored before the wait point
	 * search, and the OS event must be stored before the alarm search, which returns early without
	 * it.
	 */
	public void generate() {

		if (!RtegConfiguration.isContractPhase()) {
			ComponentPrototype componentPrototype = this.rtePortContext
					.getPortContext();
			this.initIsInEcu(componentPrototype);
		}

		ComponentType componentType = this.rtePortContext
				.getPortPrototype().getComponentType();

		// initializing Client Com Spec
		this.setClientComSpec(findClientComSpec());

		// initializing Asynchronous ServerCall Point
		AsynchronousServerCallPoint ascp = this
				.getAsynchronousServerCallPoint(componentType);
		this.setAsynchronousServerCallPoint(ascp);

		// initializing Runnable Entity and Supports Multiple Instantiation
		this.setRunnableEntity(ascp.getRunnableEntity());
		// Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
		this.setSupportMultipleInstance(Boolean.TRUE.equals(this
				.getRunnableEntity().getInternalBehavior()
				.getSupportsMultipleInstantiation()));
		
		// initializing Category
		this.setCategory( transformer.getCategory(this.getRunnableEntity()) );
		
		// initializing AsynchronousServerCallReturnsEvent
		AsynchronousServerCallReturnsEvent ascrEvent = this
				.getAsynchronousServerCallReturnsEvent(componentType);
		// Without a returns event, no wait point, OS event or return task is recorded; the timeout
		// and task steps below still run.
		if (ascrEvent != null) {
			this.setAsynchronousServerCallReturnsEvent(ascrEvent);
			
			// initializing WaitPoint if any
			WaitPoint waitPoint = this.getWaitPointConnectedToCallRetEvent();
			
			// The wait point is looked up in both phases, but it is stored and its OS event or
			// return task resolved only outside the contract phase.
			if (!RtegConfiguration.isContractPhase()) {
				if (waitPoint != null) {
					this.setWaitPoint(waitPoint);

					// initializing Event (for WaitPoint)
					OsEvent osEvent = this.findOsEventCallReturn();
					if (osEvent == null) {
						transformer.log
								.errorln("Configuration is inconsistent: No OsEvent in Os module Configuration is created "
										+ "corresponding to AsynchronousServerCallReturnsEvent \""
										+ this.getAsynchronousServerCallReturnsEvent()
												.getShortName() + "\"");
					} else {
						// initializing OsEventForWaitPoint
						this.setOsEventForWaitPoint(osEvent);
					}
				} else {
					// initializing ServerCallReturnTask if no WaitPoint
					this.initServerCallReturnTask();
				}
			}
		}

		// initializing OsAlarm, as there is a timeout defined
		if (this.getAsynchronousServerCallPoint().getTimeout() > 0) {
			// A timeout of zero or less means no alarm is needed.
			if (!RtegConfiguration.isContractPhase()) {
				this.initOsAlarmForTimeout();
			}
		}

		// Runs in every phase, so the client task list is filled even during the contract phase.
		this.initRteTask();
	}
	
	/**
	 * A task is added once for each time the client runnable appears in its list, in the order of
	 * the RTE task list.
	 */
	private void initRteTask() {
		for (RteTask rteTask : this.getRteOperation().getRte().getRteTaskList()) {
			for (RunnableEntity re : rteTask.getRunnableEntityList() ) {
				if (this.getRunnableEntity().equals(re)) {
					this.getRteTaskList().add(rteTask);
				}
			}
		}	
	}

	 /**
	  * Returns the first ClientComSpec on the required port whose operation is this operation's
	  * prototype, or null; the warning below distinguishes "none found" from the error for a
	  * malformed spec.
	  */
	 private ClientComSpec findClientComSpec() {
	 	RPortPrototype portPrototype = this.getRtePortContext().getRPortPrototype();
	 	OperationPrototype operationPrototype = this.rteOperation.getOperationPrototype();
	 	
	 	for (RPortComSpec portComSpec : portPrototype.getRequiredComSpecs()) {
	 		if (portComSpec instanceof ClientComSpec) {
	 			ClientComSpec clientComSpec = (ClientComSpec)portComSpec;
	 			
	 			// The first ClientComSpec without an operation reference ends the scan with null,
	 			// even if a later spec would match.
	 			if (clientComSpec.getOperation() == null) {
	 				transformer.log.errorln("Missing a reference to an OperationPrototype for " +
	 						"a ClientComSpec in port "+portPrototype.getShortName());
	 				return null; /* We found something, but it is already known that it is incorrect */
	 			}
	 			else if (clientComSpec.getOperation().getOperationPrototype() == operationPrototype) {
	 				// Operation prototypes are compared by reference, not with equals.
	 				return clientComSpec;
	 			}
	 		}
	 	}
	 	
	 	/* At this point it is already clear the searched object wasn't found */
	 	transformer.log.warningln("No ClientComSpec in port " +
	 							portPrototype.getShortName() + 
								" for Operation " + operationPrototype.getShortName());
	 	
	 	// Also reached when the port has no ClientComSpec at all.
	 	return null;
	 }
	/**
	 * Only the wait-point case is handled: it takes the first OsAlarm whose single OsAlarmSetEvent
	 * references the wait point's OS event.
	 */
	private void initOsAlarmForTimeout() {
		Os os = this.getTransformer().getOsModule();
		// Recomputes the wait point from the runnable instead of reading the stored field.
		if (this.getWaitPointConnectedToCallRetEvent() != null) {
			if (this.getOsEventForWaitPoint() == null) {
				// The missing OS event has already been reported by generate, so no second message
				// is logged here.
				return;
			}
		
			for(OsAlarm osAlarm: os.getOsAlarm()) {
				
				List<OsAlarmSetEvent> osAlarmSetEventList = osAlarm.getOsAlarmSetEvent();
				// Alarms with no set-event parameter are skipped silently; those with more than
				// one are reported and skipped.
				if ((osAlarmSetEventList != null) && (!osAlarmSetEventList.isEmpty())) {
					if (osAlarmSetEventList.size() > 1) {
						transformer.log.errorln("Too many OsAlarmSetEvent parameters in OsAlarm \"" 
																	+ osAlarm.getContainer().getShortName() + "\"" );
					} else {
						OsAlarmSetEvent osAlarmSetEvent = osAlarmSetEventList.get(0);
						if (this.getOsEventForWaitPoint().equals(osAlarmSetEvent.getOsAlarmSetEventRef())){
							this.setOsAlarmForTimeout(osAlarm);
							return;
						}
					}
				}		
			}
			
			// Reached only when no alarm matched, so the timeout alarm stays null.
			transformer.log.errorln("Configuration is inconsistent: missing an OsAlarmSetEvent referencing OsEvent \""
					+ this.getOsEventForWaitPoint().getContainer().getShortName() + "\"");
			
		} else {
			transformer.log
					.warningln("Rte Generator does not yet support Timeout without WaitPoint for \"" + this.getAsynchronousServerCallPoint().getShortName() + "\"");
		}
	}

	/**
	 * Scans every runnable entity mapping of every component instance for one referencing the
	 * returns event; such a mapping must hold exactly one UsedOsEventRef, and it must resolve to
	 * an OsEvent container in the OS module.
	 */
	private OsEvent findOsEventCallReturn() {
		Rte rte = this.getTransformer().getRteModule();
		
		for(SwComponentInstance swComponentInstance : rte.getSwComponentInstance() ) {
			for(RunnableEntityMapping rem : swComponentInstance.getRunnableEntityMapping() ) {
				if (this.getAsynchronousServerCallReturnsEvent().equals(rem.getRTEEventRef())) {
					List<ReferenceValue> osEventList = rem.getUsedOsEventRef();
					if (osEventList.size() > 1) {
						transformer.log.errorln("Too many UsedOsEventRef references in RunnableEntityMapping \"" 
								+ rem.getContainer().getShortName() + "\"" );
						// Too many or too few references ends the search at once, even if a later
						// mapping references the same event.
						return null;
					}
					else if (osEventList.isEmpty()) {
						transformer.log.errorln("Missing an UsedOsEventRef reference in RunnableEntityMapping \"" 
								+ rem.getContainer().getShortName() + "\"" );
						return null;
					}
					else {
						ReferenceValue referenceValue = osEventList.get(0);
						Identifiable value = referenceValue.getValue();
						GCEClass gceClass = null;
						// A reference that is not a Container, or that resolves to something other
						// than an OsEvent, lets the scan continue with the remaining mappings.
						if (value instanceof Container) {
							gceClass = this.getTransformer().getOsModule().findContainer( ((Container)value) );
							if (gceClass instanceof OsEvent) {
								return (OsEvent)gceClass;
							}
							else {
								transformer.log.errorln("Referenced object by UsedOsEventRef reference in RunnableEntityMapping \"" 
										+ rem.getContainer().getShortName() + "\" is not an OsEvent" );
							}
						}	
					}
				}
			}
		}
		// Null here leads generate to log the inconsistency.
		return null;
	}


	/**
	 * The labelled break leaves both loops at the first mapping that targets this prototype; a
	 * null prototype leaves isInEcu false.
	 */
	private void initIsInEcu(ComponentPrototype componentPrototype) {
		if (componentPrototype != null) {
			SearchLoop:
			for (SwCompToEcuMapping swMapping : this.getTransformer().getSwMappings()) {
				for (SwCompToEcuMappingComponent component : swMapping.getComponents() ) {
					if (componentPrototype.equals(component.getTargetComponentPrototype())) {
						this.setInEcu(true);
						break SearchLoop;
					}
			   }
			}
		}
	}

	/**
	 * Finds the RTE configuration mapping for the returns event, requires exactly one
	 * MappedToTaskRef resolving to an OsTask, then links that task and this call in both
	 * directions.
	 */
	private void initServerCallReturnTask() {
		RunnableEntityMapping rem = this.getTransformer()
				.getRunnableEntityMapping(
						this.getAsynchronousServerCallReturnsEvent());
		OsTask osTask = null;
		if (rem == null) {
			this.getTransformer()
					.log
					.errorln("Configuration is inconsistent: No RunnableEntityMapping in Rte Configuration references the AsynchronousServerCallReturnsEvent \""
							+ this.getAsynchronousServerCallReturnsEvent()
									.getShortName() + "\"");

		} else {

			List<ReferenceValue> osTaskList = rem.getMappedToTaskRef();
			if (osTaskList.size() > 1) {
				transformer.log
						.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \""
								+ rem.getContainer().getShortName() + "\"");
			} else if (osTaskList.isEmpty()) {
				transformer.log
						.errorln("Missing a MappedToTaskRef reference in RunnableEntityMapping \""
								+ rem.getContainer().getShortName() + "\"");
			} else {
				ReferenceValue referenceValue = osTaskList.get(0);
				Identifiable value = referenceValue.getValue();
				GCEClass gceClass = null;
				if (value instanceof Container) {
					gceClass = this.getTransformer().getOsModule()
							.findContainer(((Container) value));
					if (gceClass instanceof OsTask) {
						osTask = (OsTask) gceClass;
					} else {
						transformer.log
								.errorln("Referenced object by MappedToTaskRef reference in RunnableEntityMapping \""
										+ rem.getContainer().getShortName()
										+ "\" is not an OsTask");
					}
				}
			}

			// Any error above leaves osTask null, so no task is linked.
			if (osTask != null) {
				// finding Rte Task and creating link from Rte Task Side
				for (RteTask rteTask : this.getRteOperation().getRte()
						.getRteTaskList()) {
					// If several RTE tasks wrap the same OsTask, the last one becomes the return
					// task, but each records this call.
					if (osTask.equals(rteTask.getOsTask())) {
						this.setServerCallReturnTask(rteTask);

						this.getServerCallReturnTask()
								.getAsyncClientConnectedToServerCallReturnList()
								.add(this);
					}
				}
			}
		}
	}

	/**
	 * Returns the first returns event whose source is the stored call point, or null; the call
	 * point must already be set.
	 */
	private AsynchronousServerCallReturnsEvent getAsynchronousServerCallReturnsEvent(
			ComponentType componentType) {
		for (AsynchronousServerCallReturnsEvent ascrEvent : this
				.getAsynchronousServerCallReturnsEventList(componentType)) {
			if (this.getAsynchronousServerCallPoint().equals(
					ascrEvent.getEventSource())) {
				return ascrEvent;
			}
		}
		return null;
	}

	/**
	 * The stored returns event must already be set, since equals is invoked on it.
	 */
	private WaitPoint getWaitPointConnectedToCallRetEvent() {
		/*
		 * Recherche le premier WaitPoint qui contient en trigger
		 * (RTEEventTypeRef) l'Asynchronous ServerCall Returns Event
		 */
		for (WaitPoint wp : this.getRunnableEntity().getWaitPoints()) {
			for (RTEEvent trigger : wp.getTriggers()) {
				if (this.getAsynchronousServerCallReturnsEvent().equals(
						trigger)) {
					return wp;
				}
			}
		}
		return null;
	}

	/**
	 * Searches every runnable's server call points for one listing this operation; only an
	 * asynchronous one is returned, so a synchronous call point for the same operation is passed
	 * over.
	 */
	private AsynchronousServerCallPoint getAsynchronousServerCallPoint(
			ComponentType componentType) {
		InternalBehavior ib = this.getTransformer()
				.getInternalBehaviorAssociatedToComponent(componentType);
		for (RunnableEntity re : ib.getRunnables()) {
			for (ServerCallPoint scp : re.getServerCallPoints()) {
				for (ServerCallPointOperation scpo : scp.getOperations()) {
					if (this.getRteOperation().getOperationPrototype()
							.equals(scpo.getOperationPrototype())) {
						if (scp instanceof AsynchronousServerCallPoint) {
							return (AsynchronousServerCallPoint) scp;
						}
					}
				}
			}
		}

		transformer.log
				.errorln("Missing an AsynchronousServerCallPoint for \""
						+ this.getRteOperation().getOperationPrototype()
						+ "\" in InternalBehavior \"" + ib.getShortName()
						+ "\"");
		// generate uses this result directly to read the runnable.
		return null;
	}

	/**
	 * Collects every returns event of the component's internal behavior, whatever call point
	 * raised it.
	 */
	private List<AsynchronousServerCallReturnsEvent> getAsynchronousServerCallReturnsEventList(
			ComponentType componentType) {
		List<AsynchronousServerCallReturnsEvent> asynchronousServerCallReturnsEventList = new ArrayList<AsynchronousServerCallReturnsEvent>();

		// recherche possible que dans un SwComponent assoicie a un seul
		// InternalBehavior
		InternalBehavior ib = this.getTransformer()
				.getInternalBehaviorAssociatedToComponent(componentType);
		for (RTEEvent event : ib.getEvents()) {
			if (event instanceof AsynchronousServerCallReturnsEvent) {
				asynchronousServerCallReturnsEventList
						.add((AsynchronousServerCallReturnsEvent) event);
			}
		}
		return asynchronousServerCallReturnsEventList;
	}

	public boolean isInEcu() {
		return this.isInEcu;
	}

	public void setInEcu(boolean isInEcu) {
		this.isInEcu = isInEcu;
	}

	public CategoryEnum getCategory() {
		return this.category;
	}

	public void setCategory(CategoryEnum category) {
		this.category = category;
	}

	private void setClientComSpec(ClientComSpec clientComSpec) {
		this.clientComSpec = clientComSpec;
	}
	
	public ClientComSpec getClientComSpec() {
		return this.clientComSpec;
	}
	
	private void setSupportMultipleInstance(boolean supportMultipleInstance) {
		this.supportMultipleInstance = supportMultipleInstance;
	}

	public boolean getSupportMultipleInstance() {
		return this.supportMultipleInstance;
	}

	/**
	 * Public RTE names omit the component type: port "PpX" and operation "Op" give
	 * "Rte_Call_PpX_Op".
	 */
	public String getRteApiFunction() {
		if (this.rteApiFunction.isEmpty()) {
			this.rteApiFunction = "Rte_Call_" + this.getPortName()
					+ "_" + this.getOperationName();
		}
		return this.rteApiFunction;
	}

	/**
	 * Names with the component type are unique per component: type "Swc", port "PpX", operation
	 * "Op" give "ReturnCode_Rte_Call_Swc_PpX_Op".
	 */
	public String getReturnCodeIdentifier() {
		if (this.returnCodeIdentifier.isEmpty()) {
			this.returnCodeIdentifier = "ReturnCode_Rte_Call_"
				+ this.getComponentTypeName() + "_" + this.getPortName()
				+ "_" + this.getOperationName();
		}
		return this.returnCodeIdentifier;
	}

	public String getInternalFunction() {
		if (this.internalFunction.isEmpty()) {
			this.internalFunction = "Rteg_Call_"
				+ this.getComponentTypeName() + "_" + this.getPortName()
				+ "_" + this.getOperationName();
		}
		return this.internalFunction;
	}

	public String getHookPrefix() {
		if (this.hookPrefix.isEmpty()) {
			this.hookPrefix = "Rte_CallHook_"
				+ this.getComponentTypeName() + "_" + this.getPortName()
				+ "_" + this.getOperationName();
		}
		return this.hookPrefix;
	}
	
	public String getRteApiResultFunction() {
		if (this.rteApiResultFunction.isEmpty()) {
			this.rteApiResultFunction = "Rte_Result_" + this.getPortName()
					+ "_" + this.getOperationName();
		}
		return this.rteApiResultFunction;
	}

	/**
	 * Setting an empty string makes the next get rebuild the default name.
	 */
	public void setRteApiResultFunction(String rteApiResultFunction) {
		this.rteApiResultFunction = rteApiResultFunction;
	}
	
	public String getInternalResultFunction() {
		if (this.internalResultFunction.isEmpty()) {
			this.internalResultFunction = "Rteg_Result_"
				+ this.getComponentTypeName() + "_" + this.getPortName()
				+ "_" + this.getOperationName();
		}
		return this.internalResultFunction;
	}

	public String getResultHookPrefix() {
		if (this.resultHookPrefix.isEmpty()) {
			this.resultHookPrefix = "Rte_ResultHook_"
				+ this.getComponentTypeName() + "_" + this.getPortName()
				+ "_" + this.getOperationName();
		}
		return this.resultHookPrefix;
	}

	public RteOperation getRteOperation() {
		return this.rteOperation;
	}
	public AsynchronousServerCallPoint getAsynchronousServerCallPoint() {
		return asynchronousServerCallPoint;
	}

	public void setAsynchronousServerCallPoint(
			AsynchronousServerCallPoint asynchronousServerCallPoint) {
		this.asynchronousServerCallPoint = asynchronousServerCallPoint;
	}
	
	public OsEvent getOsEventForWaitPoint() {
		return osEventForWaitPoint;
	}

	private void setOsEventForWaitPoint(OsEvent osEventForWaitPoint) {
		this.osEventForWaitPoint = osEventForWaitPoint;
	}

	public WaitPoint getWaitPoint() {
		return waitPoint;
	}

	public void setWaitPoint(WaitPoint waitPoint) {
		this.waitPoint = waitPoint;
	}

	public OsAlarm getOsAlarmForTimeout() {
		return osAlarmForTimeout;
	}

	public void setOsAlarmForTimeout(OsAlarm osAlarmForServerCallTimeout) {
		this.osAlarmForTimeout = osAlarmForServerCallTimeout;
	}

	public RunnableEntity getRunnableEntity() {
		return runnableEntity;
	}

	public void setRunnableEntity(RunnableEntity runnableEntity) {
		this.runnableEntity = runnableEntity;
	}

	public List<RteTask> getRteTaskList() {
		return clientTaskList;
	}

	public AsynchronousServerCallReturnsEvent getAsynchronousServerCallReturnsEvent() {
		return asynchronousServerCallReturnsEvent;
	}

	public void setAsynchronousServerCallReturnsEvent(
			AsynchronousServerCallReturnsEvent asynchronousServerCallReturnsEvent) {
		this.asynchronousServerCallReturnsEvent = asynchronousServerCallReturnsEvent;
	}

	public RteTask getServerCallReturnTask() {
		return ServerCallReturnTask;
	}

	public void setServerCallReturnTask(RteTask serverCallReturnTask) {
		ServerCallReturnTask = serverCallReturnTask;
	}

	public RtePortContext getRtePortContext() {
		return rtePortContext;
	}

	public void setRtePortContext(RtePortContext rtePortContext) {
		this.rtePortContext = rtePortContext;
	}
	
	/**
	 * Same pattern as the other component-qualified names, for example "Rteg_Data_Swc_PpX_Op".
	 */
	public String getOperationDescInst() {
		if (this.operationDescInst.isEmpty()) { 
			this.operationDescInst = "Rteg_Data_"
			+ this.getComponentTypeName() + "_" + this.getPortName() 
			+ "_" + this.getOperationName();
		}
		return this.operationDescInst;
	}

	@Override
	public void printUsing(RtePrinter rtePrinter) {
		rtePrinter.print(this);
	}

	/**
	 * The three name parts are cached in the same way, so later changes to the model do not alter
	 * names already built.
	 */
	protected String getPortName() {
		if (this.portName.isEmpty()) {
			this.portName = this.getRtePortContext().getPortPrototype().getShortName();
		}
		return this.portName;
	}

	protected String getComponentTypeName() {
		if (this.componentTypeName.isEmpty()) {
			// Taken from the type of the port's component prototype, while generate uses the port
			// prototype's own component type.
			this.componentTypeName = this.getRtePortContext().getPortContext().getType().getShortName();
		}
		return this.componentTypeName;
	}
	
	protected String getOperationName() {
		if (this.operationName.isEmpty()) {
			// The operation prototype's short name completes every identifier built above.
			this.operationName = this.getRteOperation().getOperationPrototype().getShortName();
		}
		return this.operationName;
	}

}
