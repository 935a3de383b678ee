/*
 * Gathers what the RTE printer needs to generate one synchronous client call, for one client
 * operation on a required port. setRtePortContext must be called before generate(), which reads
 * the port context first. generate() finds the ClientComSpec and the SynchronousServerCallPoint,
 * takes the calling runnable and its category from the call point, and then resolves a timeout
 * OsAlarm and an OsEvent. Both come from the Rte module's SynchronousClientServerInstance whose
 * call point matches this one. It then collects the tasks that run the calling runnable. The name
 * getters build C identifiers from component type, port and operation short names on first use and
 * cache them in the string fields.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to store relevant synchronous client call informations
 */
public class RteSyncClientCall extends RteAbstractObject {

	/**
	 * Supplies the operation prototype, the owning Rte and the server response; the constructor
	 * takes the transformer from it.
	 */
	private RteOperation rteOperation;

	/**
	 * Stays null unless generate() decides an event is needed and exactly one valid OsEventRef is
	 * found.
	 */
	private Os.OsEvent osEvent;

	/** Only used when a timeout is defined for a SyncronousClientServerInstance */
	private Os.OsAlarm osAlarmForTimeout;

	private RunnableEntity runnableEntity;

	/**
	 * Filled by initClientTask with every task whose runnable list contains the calling runnable.
	 */
	private List<RteTask> clientTaskList = new ArrayList<RteTask>();

	private RtePortContext rtePortContext;

	private SynchronousServerCallPoint synchronousServerCallPoint;

	/**
	 * Set only by initIsInEcu; it stays false in contract phase or when no software-to-ECU mapping
	 * targets the component prototype.
	 */
	private boolean isInEcu;

	private CategoryEnum category;

	/**
	 * An empty string marks the cached name as not yet built; the same holds for the other name
	 * fields below.
	 */
	private String internalFunction = "";

	private String operationDescInst = "";

	private String hookPrefix = "";

	private String portName = "";

	private String componentTypeName = "";

	private String operationName = "";

	private String rteApiFunction = "";

	private String returnCodeIdentifier = "";

	private ClientComSpec clientComSpec;

	private boolean supportMultipleInstance = false;

	/**
	 * The transformer is read through getRteOperation(), so the operation must be stored before
	 * that call.
	 */
	public RteSyncClientCall(RteOperation rteOperation) {
		this.rteOperation = rteOperation;
		this.transformer = getRteOperation().getTransformer();
	}

	public void generate() {

		// The ECU mapping check is skipped in contract phase, which leaves isInEcu false.
		if (!RtegConfiguration.isContractPhase()) {
	
			ComponentPrototype componentPrototype = this.rtePortContext
				.getPortContext();
			this.initIsInEcu(componentPrototype);
		}

		ComponentType componentType = this.rtePortContext.getPortPrototype()
				.getComponentType();

		// A null result is stored as it is; findClientComSpec has already logged why.
		this.setClientComSpec(this.findClientComSpec());
	
		SynchronousServerCallPoint sscp = this
				.getSynchronousServerCallPoint(componentType);
		this.setSynchronousServerCallPoint(sscp);

		// The calling runnable is the one that owns the matched call point, and its internal
		// behavior drives the multiple-instantiation flag below.
		this.setRunnableEntity(sscp.getRunnableEntity());

		// Comparing against Boolean.TRUE treats a null attribute as false.
		this.setSupportMultipleInstance(Boolean.TRUE
				.equals(this.getRunnableEntity().getInternalBehavior()
						.getSupportsMultipleInstantiation()));

		this.setCategory(this.getTransformer().getCategory(
				this.getRunnableEntity()));

		// A timeout counts only when it is non-null and above zero. A missing alarm only logs a
		// warning and leaves osAlarmForTimeout null, so generation goes on without a timeout.
		if (this.getSynchronousServerCallPoint().getTimeout() != null
				&& this.getSynchronousServerCallPoint().getTimeout() > 0 && !RtegConfiguration.isContractPhase()) {

			Os.OsAlarm osAlarm = this.findOsAlarmForTimeout();
			if (osAlarm == null) {
				this.transformer.log
						.warningln("Configuration is inconsistent: Timeout of SynchronousServerCallPoint \""
								+ this.getSynchronousServerCallPoint()
										.getShortName()
								+ "\" is disabled");
			} else {
				this.setOsAlarmForTimeout(osAlarm);
			}
		}

		RunnableEntity serverRunnable = this.getRteOperation()
				.getRteServerResponse().getRunnableEntity();
		Boolean canBeInvokedConcurrently;
		CategoryEnum serverCategory;

		// Without a server runnable, the server is treated as category 1a and concurrently
		// invocable, so only a timeout can require an OsEvent.
		if (serverRunnable == null) {
			canBeInvokedConcurrently = true;
			// default category value
			serverCategory = CategoryEnum.Category1a;
		} else {
			canBeInvokedConcurrently = Boolean.TRUE.equals(serverRunnable
					.getCanBeInvokedConcurrently());
			serverCategory = this.getRteOperation().getRteServerResponse()
					.getCategory();
		}

		// An event is searched, outside contract phase, when any of these holds: a positive
		// timeout, a server category other than 1a or 1b, or a server that cannot be invoked
		// concurrently. For example, a null timeout with a concurrent Category2 server still needs
		// an event.
		if (!RtegConfiguration.isContractPhase() && (
				(this.getSynchronousServerCallPoint().getTimeout() != null && this
				.getSynchronousServerCallPoint().getTimeout() > 0)
				|| ((serverCategory != CategoryEnum.Category1a && serverCategory != CategoryEnum.Category1b) || !canBeInvokedConcurrently))) {

			Os.OsEvent osEvent = this.findOsEvent();
			if (osEvent == null) {
				if (this.getSynchronousServerCallPoint().getTimeout() != null
						&& this.getSynchronousServerCallPoint().getTimeout() > 0) {
					this.getTransformer().log
							.warningln("Configuration is inconsistent: Missing an OsEventRef reference in a SynchronousClientServerInstance of Rte Configuration to manage timeout of SynchronousServerCallPoint \""
									+ this.getSynchronousServerCallPoint()
											.getShortName() + "\".");
				}
				// This branch and the category branch below run only when a server runnable
				// exists, since a null server runnable forces concurrency true and category 1a.
				// That keeps serverRunnable.getShortName() non-null here.
				if (!Boolean.TRUE.equals(canBeInvokedConcurrently)) {
					this.getTransformer().log
							.warningln("Configuration is inconsistent: Missing an OsEventRef reference in a SynchronousClientServerInstance of Rte Configuration for SynchronousServerCallPoint \""
									+ this.getSynchronousServerCallPoint()
											.getShortName()
									+ "\" to support CanBeInvokedConcurrently set to false"
									+ " for server \""
									+ serverRunnable.getShortName() + "\".");
				}
				if (serverCategory != CategoryEnum.Category1a
						&& serverCategory != CategoryEnum.Category1b) {
					this.getTransformer().log
							.warningln("Configuration is inconsistent: Missing an OsEventRef reference in a SynchronousClientServerInstance of Rte Configuration for SynchronousServerCallPoint \""
									+ this.getSynchronousServerCallPoint()
											.getShortName()
									+ "\" because category of server runnable \""
									+ serverRunnable.getShortName()
									+ "\" is upper thant 1.");
				}
			} else {
				this.setOsEvent(osEvent);
			}
		}

		// This reads each task's current runnable list, so tasks must already be generated for
		// client tasks to be found.
		this.initClientTask();
	}

	/**
	 * A task is added once per matching list entry. Running this twice, or a runnable listed twice
	 * in a task, adds duplicates.
	 */
	private void initClientTask() {
		for (RteTask rteTask : this.getRteOperation().getRte().getRteTaskList()) {
			for (RunnableEntity re : rteTask.getRunnableEntityList()) {
				if (this.getRunnableEntity().equals(re)) {
					this.getClientTaskList().add(rteTask);
				}
			}
		}
	}

	/**
	 * Returns the first ClientComSpec whose operation points to the same OperationPrototype
	 * instance (identity comparison). It stops with an error at the first ClientComSpec that has
	 * no operation reference, even if a later one would match.
	 */
	private ClientComSpec findClientComSpec() {
		RPortPrototype portPrototype = this.getRtePortContext()
				.getRPortPrototype();
		OperationPrototype operationPrototype = this.rteOperation
				.getOperationPrototype();

		for (RPortComSpec portComSpec : portPrototype.getRequiredComSpecs()) {
			if (portComSpec instanceof ClientComSpec) {
				ClientComSpec clientComSpec = (ClientComSpec) portComSpec;
				if (clientComSpec.getOperation() == null) {
					this.transformer.log
							.errorln("Missing a reference to an OperationPrototype for a ClientComSpec in port "
									+ portPrototype.getShortName());
					return null;
				}
				if (clientComSpec.getOperation().getOperationPrototype() == operationPrototype) {
					return clientComSpec;
				}
			}
		}

		this.transformer.log.warningln("No ClientComSpec in port "
				+ portPrototype.getShortName() + " for Operation "
				+ operationPrototype.getShortName());
		return null;
	}

	/**
	 * Only the first callback of the timeout alarm is used. osAlarmForTimeout must be non-null
	 * before this is called.
	 */
	private Os.OsAlarm.OsAlarmCallback getOsAlarmCallback() {

		List<Os.OsAlarm.OsAlarmCallback> osAlarmCallback = this.osAlarmForTimeout
				.getOsAlarmCallback();
		if (osAlarmCallback != null && !osAlarmCallback.isEmpty()) {
			return osAlarmCallback.get(0);
		}

		return null;
	}

	/**
	 * Null when the timeout alarm has no OsAlarmCallback.
	 */
	public String getCallbackPrototypeName() {
		Os.OsAlarm.OsAlarmCallback callback = this.getOsAlarmCallback();
		return callback == null ? null : callback.getOsAlarmCallbackName();
	}

	/**
	 * A missing callback or parameter, or one with a null or empty value, gives the C argument
	 * list "void".
	 */
	public String getCallbackPrototypeArguments() {
		Os.OsAlarm.OsAlarmCallback callback = this.getOsAlarmCallback();
		StringValue params = callback == null ? null : callback
				.getOsAlarmCallbackNameParameter();
		return (params == null || params.getValue() == null || "".equals(params
				.getValue())) ? "void" : params.getValue();
	}

	public RteOperation getRteOperation() {
		return this.rteOperation;
	}

	public void printUsing(final RtePrinter visitor) {
		visitor.print(this);
	}

	public void setOsEvent(Os.OsEvent osEvent) {
		this.osEvent = osEvent;
	}

	public Os.OsEvent getOsEvent() {
		return osEvent;
	}

	public void setOsAlarmForTimeout(Os.OsAlarm osAlarmForTimeout) {
		this.osAlarmForTimeout = osAlarmForTimeout;
	}

	public Os.OsAlarm getOsAlarmForTimeout() {
		return osAlarmForTimeout;
	}

	public void setRunnableEntity(RunnableEntity runnableEntity) {
		this.runnableEntity = runnableEntity;
	}

	public RunnableEntity getRunnableEntity() {
		return runnableEntity;
	}

	public void setClientTaskList(List<RteTask> pClientTaskList) {
		this.clientTaskList = pClientTaskList;
	}

	public List<RteTask> getClientTaskList() {
		return this.clientTaskList;
	}

	public void setRtePortContext(RtePortContext rtePortContext) {
		this.rtePortContext = rtePortContext;
	}

	public RtePortContext getRtePortContext() {
		return this.rtePortContext;
	}

	public void setSynchronousServerCallPoint(
			SynchronousServerCallPoint synchronousServerCallPoint) {
		this.synchronousServerCallPoint = synchronousServerCallPoint;
	}

	public SynchronousServerCallPoint getSynchronousServerCallPoint() {
		return this.synchronousServerCallPoint;
	}

	public void setInEcu(boolean inEcu) {
		this.isInEcu = inEcu;
	}

	public boolean isInEcu() {
		return isInEcu;
	}

	public void setCategory(CategoryEnum category) {
		this.category = category;
	}

	public CategoryEnum getCategory() {
		return this.category;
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
	 * Scans the SynchronousClientServerInstances in order. The first one whose call point matches
	 * decides, unless its single reference fails to resolve to an OsAlarm. Zero or several
	 * OsAlarmRefs return null at once with a warning. A reference that is not a Container, or
	 * resolves to something else, lets the loop go on to later instances and can end in the final
	 * warning.
	 */
	private Os.OsAlarm findOsAlarmForTimeout() {

		com.calveria.ab.rtegen21.util.gce_api.Rte rte = this.getTransformer()
				.getRteModule();

		for (com.calveria.ab.rtegen21.util.gce_api.Rte.SynchronousClientServerInstance synchronousClientServerInstance : rte
				.getSynchronousClientServerInstance()) {

			if (this.getSynchronousServerCallPoint().equals(
					synchronousClientServerInstance
							.getSynchronousServerCallPointRef())) {
				List<ReferenceValue> osAlarmList = synchronousClientServerInstance
						.getOsAlarmRef();
				if (osAlarmList.isEmpty()) {
					this.transformer.log
							.warningln("Missing an osAlarmRef reference in SynchronousClientServerInstance \""
									+ synchronousClientServerInstance
											.getContainer().getShortName()
									+ "\".");

					return null;
				} else {
					if (osAlarmList.size() > 1) {
						this.transformer.log
								.warningln("Too many osAlarmRef references in SynchronousClientServerInstance \""
										+ synchronousClientServerInstance
												.getContainer().getShortName()
										+ "\".");

						return null;
					}
					// Only one alarm reference
					ReferenceValue referenceValue = osAlarmList.get(0);

					Identifiable value = referenceValue.getValue();

					GCEClass osAlarm = null;

					if (value instanceof Container) {

						osAlarm = this.getTransformer().getOsModule()
								.findContainer((Container) value);

						if (osAlarm instanceof Os.OsAlarm) {
							return (Os.OsAlarm) osAlarm;
						} else {
							this.transformer.log
									.warningln("Referenced object by OsAlarmRef reference in SynchronousClientServerInstance \""
											+ synchronousClientServerInstance
													.getContainer()
													.getShortName()
											+ "\" is not an OsAlarm");
						}
					}
				}
			}
		}

		this.transformer.log
				.warningln("Configuration is inconsistent: Missing an OsAlarmRef reference in a synchronousClientServerInstance to manage timeout in SynchronousServerCallPoint \""
						+ this.getSynchronousServerCallPoint().getShortName()
						+ "\"");

		return null;
	}

	/**
	 * Mirrors findOsAlarmForTimeout but logs errors and no closing message when nothing matches;
	 * generate() then logs the reasons the event was needed.
	 */
	private Os.OsEvent findOsEvent() {
		com.calveria.ab.rtegen21.util.gce_api.Rte rte = this.getTransformer()
				.getRteModule();

		for (com.calveria.ab.rtegen21.util.gce_api.Rte.SynchronousClientServerInstance synchronousClientServerInstance : rte
				.getSynchronousClientServerInstance()) {

			if (this.getSynchronousServerCallPoint().equals(
					synchronousClientServerInstance
							.getSynchronousServerCallPointRef())) {
				List<ReferenceValue> osEventList = synchronousClientServerInstance
						.getOsEventRef();
				if (osEventList.isEmpty()) {
					this.transformer.log
							.errorln("Missing an OsEventRef reference in SynchronousClientServerInstance \""
									+ synchronousClientServerInstance
											.getContainer().getShortName()
									+ "\"");

					return null;
				} else {
					if (osEventList.size() > 1) {
						this.transformer.log
								.errorln("Too many OsEventRef references in SynchronousClientServerInstance \""
										+ synchronousClientServerInstance
												.getContainer().getShortName()
										+ "\"");

						return null;
					}
					// Only one event reference
					ReferenceValue referenceValue = osEventList.get(0);

					Identifiable value = referenceValue.getValue();

					GCEClass osEvent = null;

					if (value instanceof Container) {

						osEvent = this.getTransformer().getOsModule()
								.findContainer((Container) value);

						if (osEvent instanceof Os.OsEvent) {
							return (Os.OsEvent) osEvent;
						} else {
							this.transformer.log
									.errorln("Referenced object by OsEventRef reference in SynchronousClientServerInstance \""
											+ synchronousClientServerInstance
													.getContainer()
													.getShortName()
											+ "\" is not an OsEvent");
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Sets the flag on the first mapping component that targets this prototype. It never resets
	 * it, so a true value from an earlier call is kept.
	 */
	private void initIsInEcu(ComponentPrototype componentPrototype) {

		if (componentPrototype != null) {

			for (SwCompToEcuMapping swMapping : this.getTransformer()
					.getSwMappings()) {
				for (SwCompToEcuMappingComponent component : swMapping
						.getComponents()) {
					if (componentPrototype.equals(component
							.getTargetComponentPrototype())) {
						this.setInEcu(true);
						return;
					}
				}
			}
		}
	}

	/**
	 * Walks runnables, then their server call points, then each call point's operation refs, in
	 * list order. It returns the first synchronous call point that references this operation, so
	 * asynchronous call points for the same operation are skipped. It returns null with an error
	 * when none matches.
	 */
	private SynchronousServerCallPoint getSynchronousServerCallPoint(
			ComponentType componentType) {

		InternalBehavior ib = this.getTransformer()
				.getInternalBehaviorAssociatedToComponent(componentType);

		for (RunnableEntity re : ib.getRunnables()) {
			for (ServerCallPoint scp : re.getServerCallPoints()) {
				for (ServerCallPointOperation scpo : scp.getOperations()) {
					if (this.getRteOperation().getOperationPrototype()
							.equals(scpo.getOperationPrototype())
							&& scp instanceof SynchronousServerCallPoint) {
						return (SynchronousServerCallPoint) scp;
					}
				}
			}
		}

		this.getTransformer().log
				.errorln("Missing an SynchronousServerCallPoint for OperationPrototype \""
						+ this.getRteOperation().getOperationPrototype()
						+ "\" in InternalBehavior \"" + ib.getShortName() + "\"");

		return null;
	}

	/**
	 * Built once from the cached parts. For component "Ctrl", port "PpSpeed" and operation "Get",
	 * it gives "Rteg_Call_Ctrl_PpSpeed_Get". Later changes to the model don't alter a name that is
	 * already cached.
	 */
	public String getInternalFunction() {

		if (this.internalFunction.isEmpty()) {

			this.internalFunction = "Rteg_Call_"
					+ this.getComponentTypeName() + "_" + this.getPortName()
					+ "_" + this.getOperationName();
		}

		return this.internalFunction;
	}

	public String getOperationDescInst() {
		if (this.operationDescInst.isEmpty()) {
			this.operationDescInst = "Rteg_Data_"
					+ this.getComponentTypeName() + "_" + this.getPortName()
					+ "_" + this.getOperationName();
		}

		return this.operationDescInst;
	}

	public String getHookPrefix() {
		if (this.hookPrefix.isEmpty()) {
			this.hookPrefix = "Rte_CallHook_" + this.getComponentTypeName()
					+ "_" + this.getPortName() + "_" + this.getOperationName();
		}

		return this.hookPrefix;
	}

	/**
	 * Uses the port prototype of the port context. An empty short name is fetched again on every
	 * call because emptiness marks the cache as unset.
	 */
	protected String getPortName() {
		if (this.portName.isEmpty()) {
			this.portName = this.getRtePortContext().getPortPrototype()
					.getShortName();
		}

		return this.portName;
	}

	protected String getComponentTypeName() {
		if (this.componentTypeName.isEmpty()) {
			this.componentTypeName = this.getRtePortContext()
					.getPortPrototype().getComponentType().getShortName();
		}

		return this.componentTypeName;
	}

	protected String getOperationName() {
		if (this.operationName.isEmpty()) {
			this.operationName = this.getRteOperation()
					.getOperationPrototype().getShortName();
		}

		return this.operationName;
	}

	/**
	 * Unlike the other names, this one omits the component type: the example above gives
	 * "Rte_Call_PpSpeed_Get".
	 */
	public String getRteApiFunction() {
		if (this.rteApiFunction.isEmpty()) {
			this.rteApiFunction = "Rte_Call_" + this.getPortName()
					+ "_" + this.getOperationName();
		}

		return this.rteApiFunction;
	}

	/**
	 * With the same example, this gives "ReturnCode_Rte_Call_Ctrl_PpSpeed_Get".
	 */
	public String getReturnCodeIdentifier() {
		if (this.returnCodeIdentifier.isEmpty()) {
			this.returnCodeIdentifier = "ReturnCode_Rte_Call_"
					+ this.getComponentTypeName() + "_" + this.getPortName()
					+ "_" + this.getOperationName();
		}

		return this.returnCodeIdentifier;
	}

}
