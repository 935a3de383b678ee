/*
 * Resolves the server side of an RTE operation: the ServerComSpec of the provided port, whether
 * the component is mapped to an ECU, the runnable started by a compatible OperationInvokedEvent,
 * and the RteTask whose OsTask runs that runnable. The port context must be set before generate()
 * is called, because generate(), the queue names and the queue length all read it. The queue macro
 * and variable names are built lazily from the component type, port and operation names. Each is
 * cached once built, so its value depends on the state at its first call.
 */
package com.calveria.ab.rtegen30.util.rteModel;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.gce30.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen30.generator.printer.RtePrinter;
import com.calveria.ab.rtegen30.util.RtegConfiguration;
import com.calveria.ab.rtegen30.util.gce_api.Os.OsTask;
import com.calveria.ab.rtegen30.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping;

import java.util.ArrayList;
import java.util.List;

public class RteServerResponse extends RteAbstractObject {
  /**
   * Stays false unless initIsInEcu finds an SwcToEcuMapping that targets the component prototype.
   */
  private boolean isInEcu = false;
  private boolean isService = false;
  /**
   * Set from the runnable only when a compatible OperationInvokedEvent is found, and null
   * otherwise.
   */
  private CategoryEnum category;
  private String serverQueueLengthMacro = "";
  /**
   * Null means that the queue length has not been computed yet; the other cached strings use an
   * empty string for this.
   */
  private String serverQueueLengthValue;
  private String serverQueueSizeMacro = "";
  private String serverQueueData = "";
  private String serverQueueDescription = "";
  private String portName = ""; // Used to create Queue names
  private String componentTypeName = ""; // Used to create Queue names
  private String operationName = ""; // Used to create Queue names
  /**
   * Filled on the first call of getServerOsTaskName and reused afterwards.
   */
  private String serverOsTaskName = "";

  private RteOperation rteOperation;
  private OperationInvokedEvent operationInvokedEvent;
  private RteTask rteTask;
  private RunnableEntity runnableEntity;
  private RtePortContext rtePortContext;
  private ServerComSpec serverComSpec;

  public RteServerResponse(final RteOperation rteOperation) {
    setRteOperation(rteOperation);
    // The transformer comes from the operation, so the operation must be set before any logging.
    transformer = getRteOperation().getTransformer();
  }

  public void generate() {
    // In simulation or contract phase, nothing is done without a port context
    if ((RtegConfiguration.isSimulationMode() == false) && (RtegConfiguration.isContractPhase() == false) || (rtePortContext != null)) {
      final ComponentPrototype componentPrototype = rtePortContext.getPortContext();
      // The ServerComSpec is stored here and read later by getServerQueueLengthValue.
      setServerComSpec(findServerComSpec());
      initIsInEcu(componentPrototype);
      // Service responses skip the event and task lookup, so their runnable, category and task
      // stay unset.
      if (!isService()) {
        // Every compatible event overwrites the previous one, so the last compatible event in the
        // behaviour's event order is kept.
        for(final OperationInvokedEvent operationInvokedEvent : getOperationInvokedEventList(componentPrototype.getType())) {
          final OperationPrototype operationPrototype = operationInvokedEvent.getOperation().getOperationPrototype();
          if (transformer.isCompatibleOperation(rteOperation.getOperationPrototype(), operationPrototype)) {
            setOperationInvokedEvent(operationInvokedEvent);
            setRunnableEntity(operationInvokedEvent.getStartOnEvent());
          }
        }

        if (getOperationInvokedEvent() != null) {
          if (getRunnableEntity() == null) {
            getTransformer().log.errorln("No RunnableEntity found in OperationInvokedEvent \"" + getOperationInvokedEvent().getShortName());
            return;
          }
          // initRteTask runs only after the category is set and the runnable is known to be
          // non-null.
          setCategory(getTransformer().getCategory(getRunnableEntity()));
          initRteTask();
        }
      }
    }
  }
  

  private void initRteTask() {
    final RunnableEntityMapping rem = getTransformer().getRunnableEntityMapping(getOperationInvokedEvent()); 
    if (rem == null) {
      getTransformer().log.errorln("Configuration is inconsistent: No RunnableEntityMapping in Rte Configuration references the OperationInvokedEvent \"" + getOperationInvokedEvent().getShortName() + "\"");
      return;
    }
    final List<ReferenceValue> osTaskList = rem.getMappedToTaskRef();
    OsTask osTask = null;
    // Exactly one MappedToTaskRef is needed; with zero or several refs osTask stays null and no
    // task is linked.
    if (osTaskList.size() > 1) {
      getTransformer().log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
    }
    else if (osTaskList.isEmpty()) {
        getTransformer().log.errorln("Missing a MappedToTaskRef reference in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
    }
    else {
      final ReferenceValue referenceValue = osTaskList.get(0);
      final Identifiable value = referenceValue.getValue();
      GCEClass localOsTask = null;
      // A reference value that is not a Container leaves osTask null without any message.
      if (value instanceof Container) {
        localOsTask = getTransformer().getOsModule().findContainer((Container)value); 
        if (localOsTask instanceof OsTask) {
          osTask = (OsTask)localOsTask;
        }
        else {
          getTransformer().log.errorln("Referenced object by MappedToTaskRef reference in RunnableEntityMapping  \"" + rem.getContainer().getShortName() + "\" is not an OsTask");
        }
      }
    }
    if (osTask != null) {
      // Each RteTask with an equal OsTask gets this response added to its list, while the rteTask
      // field ends up holding the last match.
      for(final RteTask rteTask : getRteOperation().getRte().getRteTaskList()) {
        if (osTask.equals(rteTask.getOsTask())) {
          setRteTask(rteTask);
          getRteTask().getRteServerResponseList().add(this);
        }
      }
    }
  }

  private void initIsInEcu(final ComponentPrototype componentPrototype) {
    if (componentPrototype != null) {
      for (final SwcToEcuMapping swMapping : getTransformer().getSwMappings()) {
        for (final SwCompToEcuMappingComponent component : swMapping.getComponents()) {
          // The first mapping component that targets this prototype sets the flag and ends both
          // loops.
          if (componentPrototype.equals(component.getTargetComponentPrototype())) {
            setInEcu(true);
            return;
          }
        }
      }
    }
  }

  private List<OperationInvokedEvent> getOperationInvokedEventList(final ComponentType componentType) {
    final List<OperationInvokedEvent> operationInvokedEvent = new ArrayList<OperationInvokedEvent>();
    // Only OperationInvokedEvent instances are kept from the internal behaviour's events, in their
    // original order.
    final InternalBehavior ib = getTransformer().getInternalBehaviorAssociatedToComponent(componentType);
     for (final RTEEvent event : ib.getEvents()) {
      if (event instanceof OperationInvokedEvent) {
        operationInvokedEvent.add((OperationInvokedEvent)event);
      }
    }
    return operationInvokedEvent;

  }
  
  private ServerComSpec findServerComSpec() {
      final PPortPrototype portPrototype = getRtePortContext().getPPortPrototype();
      final OperationPrototype operationPrototype =  rteOperation.getOperationPrototype(); 
      for(final PPortComSpec portComSpec : portPrototype.getProvidedComSpecs()) {
        if (portComSpec instanceof ServerComSpec) {
          final ServerComSpec serverComSpec = (ServerComSpec)portComSpec;
          // A ServerComSpec without an operation stops the search with null, even if a later spec
          // would match.
          if (serverComSpec.getOperation() == null) {
            transformer.log.errorln("Missing a reference to an OperationPrototype for a ServerComSpec in port " + portPrototype.getShortName());
            return null;
          }
          // The match is by object identity with the operation prototype, not by compatibility.
          if (serverComSpec.getOperation() == operationPrototype) {
            return serverComSpec;
          }
        }
      }
      transformer.log.warningln("No ServerComSpec in port "+portPrototype.getShortName()+" for Operation "+operationPrototype.getShortName());
      return null;
  }
  /*
   * ACCESSOR AND SETTER
   */
  
  public boolean isInEcu() {
    return isInEcu;
  }

  public void setInEcu(final boolean isInEcu) {
    this.isInEcu = isInEcu;
  }

  public CategoryEnum getCategory() {
    return category;
  }

  public void setCategory(final CategoryEnum category) {
    this.category = category;
  }

  public RteOperation getRteOperation() {
    return rteOperation;
  }

  public void setRteOperation(final RteOperation rteOperation) {
    this.rteOperation = rteOperation;
  }

  public OperationInvokedEvent getOperationInvokedEvent() {
    return operationInvokedEvent;
  }

  public void setOperationInvokedEvent(final OperationInvokedEvent operationInvokedEvent) {
    this.operationInvokedEvent = operationInvokedEvent;
  }

  public RteTask getRteTask() {
    return rteTask;
  }

  public void setRteTask(final RteTask rteTask) {
    this.rteTask = rteTask;
  }

  public RunnableEntity getRunnableEntity() {
    return runnableEntity;
  }

  public void setRunnableEntity(final RunnableEntity runnableEntity) {
    this.runnableEntity = runnableEntity;
  }
  
  public RtePortContext getRtePortContext() {
    return rtePortContext;
  }

  public void setRtePortContext(final RtePortContext rtePortContext) {
    this.rtePortContext = rtePortContext;
  }

  /*
   * PRINT METHOD
   */
  
  @Override
  public void printUsing(final RtePrinter visitor) {
    visitor.print(this);
  }
  
  /*
   * Method for printer
   */
  
  public String getServerQueueLengthMacro() {
    if ((serverQueueLengthMacro == null) || serverQueueLengthMacro.isEmpty()) {
      // Example: component type "Ctrl", port "PSrv" and operation "Get" give
      // "RTEG_QLENGTH_Ctrl_PSrv_Get"; the other queue names use the same suffix.
      serverQueueLengthMacro = "RTEG_QLENGTH_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
    }
    return serverQueueLengthMacro;
  }

  public String getServerQueueLengthValue() {
    if (serverQueueLengthValue == null) {
      // A simulated response without a port context always gets a queue length of one.
      if (RtegConfiguration.isSimulationMode() && (getRtePortContext() == null)) {
        serverQueueLengthValue = "1";
      }
      else {
        final ServerComSpec serverComSpec = getServerComSpec();
        if (serverComSpec != null) {
          // When the spec's operation is not compatible, no value is set here, and the check below
          // falls back to "1".
          if (transformer.isCompatibleOperation(getRteOperation().getOperationPrototype(), serverComSpec.getOperation())) {
            Integer queueLength = serverComSpec.getQueueLength();
            if (queueLength == null) {
              getTransformer().log.warningln("QueueLength value is unset in the ServerComSpec of port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\" for operation \"" + getOperationName() + "\"");
              getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
              queueLength = 0;
            }
            else if (queueLength < 0) {
              getTransformer().log.warningln("QueueLength value is lower than 0 in the ServerComSpec in port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\" for operation \"" + getOperationName()+"\""); 
              getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
              queueLength = 0;
            }
            // A null, negative or zero queue length all become 1, so -2 yields "1" while 5 yields
            // "5".
            if (queueLength == 0) {
              queueLength = 1;
            }
            serverQueueLengthValue = queueLength.toString();            
          }
          if ((serverQueueLengthValue == null) || serverQueueLengthValue.isEmpty()) {
            getTransformer().log.warningln("Missing a valid QueueLength for operation \"" + getOperationName() + "\" in port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\"");
            getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
            // Any remaining missing or empty value is stored as "1".
            serverQueueLengthValue = "1";
          }
        }
        else {
          getTransformer().log.warningln("Missing a ServerComSpecification for operation \"" + getOperationName() + "\" to determine the queue length of the Server port \"" + getRtePortContext().getPPortPrototype().getShortName() + "\".");
          getTransformer().log.warningln("Rte Generator set QueueLength value to 0");
          serverQueueLengthValue = "1";
        }
      }
    }
    return serverQueueLengthValue;
  }

  public String getServerQueueSizeMacro() {
    if (serverQueueSizeMacro.isEmpty()) {
      serverQueueSizeMacro = "RTEG_QDATASIZE_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
    }
    return serverQueueSizeMacro;
  }

  public String getServerQueueData() {
    if (serverQueueData.isEmpty()) {
      serverQueueData = "Rteg_qData_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
    }
    return serverQueueData;
  }

  public String getServerQueueDescription() {
    if (serverQueueDescription.isEmpty()) {
      serverQueueDescription = "Rteg_qInfo_" + getComponentTypeName() + "_" + getPortName() + "_" + getOperationName();
    }
    return serverQueueDescription;
  }

  protected String getPortName() {
    if (portName.isEmpty()) {
      // A simulated response without a port context uses a fixed port name instead of reading the
      // port prototype.
      if (RtegConfiguration.isSimulationMode() && (getRtePortContext() == null)) {
        portName = "ASim_Provider_Port";
      }
      else {
        portName = getRtePortContext().getPortPrototype().getShortName();
      }
    }
    return portName;
  }

  protected String getComponentTypeName() {
    if (componentTypeName.isEmpty()) {
      if (RtegConfiguration.isSimulationMode() && (getRtePortContext() == null)) {
        // The instance number from the data flow is fetched only once, because the resulting name
        // is cached.
        componentTypeName = "ASim_Component" + transformer.getDataFlow().getStringInstanceNumber("ASim_Component");
      }
      else {
        componentTypeName = getRtePortContext().getPortContext().getType().getShortName();
      }
    }
    return componentTypeName;
  }

  public String getOperationName() {
    if (operationName.isEmpty()) {
      operationName = getRteOperation().getOperationPrototype().getShortName();
    }
    return operationName;
  }

  /*
   * Methods for Server only
   */
  
  public void setIsService(final boolean isService) {
    this.isService = isService;
  }
  
  private void setServerComSpec(final ServerComSpec serverComSpec) {
    this.serverComSpec = serverComSpec;
  }

  private ServerComSpec getServerComSpec() {
    return serverComSpec;
  }

  public boolean isService() {
    return isService;
  }

  public boolean isServerMappedToOsTask() {
    // This check comes first because getServerOsTaskName reads the task and its OsTask without any
    // null check.
    return getRteTask() != null && getRteTask().getOsTask() != null;
  }
  
  public String getServerOsTaskName() {
    if (serverOsTaskName.isEmpty()) {
        // Computed on the first call from the OsTask container's short name, and kept for later
        // calls.
        serverOsTaskName = getRteTask().getOsTask().getContainer().getShortName();
    }
    return serverOsTaskName;
  }
}
