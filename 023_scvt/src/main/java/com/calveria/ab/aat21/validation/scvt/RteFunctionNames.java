/*
 * Builds the names of the RTE API functions that an atomic software component may call, each
 * mapped to the model element that gives rise to it, such as "Rte_Write_<port>_<element>" mapped
 * to a DataSendPoint. getAllPossibleMacros merges the maps that getPossibleMacros returns for a
 * fixed list of prefixes. getPossibleMacros first finds the component's InternalBehavior, then
 * dispatches on the prefix to helpers that walk runnables, RTE events, ports, component prototypes
 * or com specs. All methods are static and share no state, and every map is keyed by the generated
 * name, so two elements that yield the same name leave only the last one put.
 */
package com.calveria.ab.aat21.validation.scvt;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static name builders; each builder only reads the AUTOSAR model and returns
 * a fresh map or string.
 */
public class RteFunctionNames {

  /**
   * Yields one "Rte_Result_<rport>_<operation>" entry per operation of the event's asynchronous
   * call point, valued by the ServerCallPointOperation; for example, port "Srv" and operation
   * "Get" give "Rte_Result_Srv_Get".
   */
  protected static Map<String, ARObject> get_Rte_Result_FunctionName(AsynchronousServerCallReturnsEvent current) {

    Map<String, ARObject> functionNames = new HashMap<String, ARObject>();

    AsynchronousServerCallPoint ascp = current.getEventSource();
    // An event source that fails isValidRef falls through to the same empty map, so such an event
    // adds no names.
    if (IdentifiableUtil21.isValidRef(ascp)) {
      for (ServerCallPointOperation scpo : ascp.getOperations()) {

        functionNames.put("Rte_Result_" + scpo.getRPortPrototype().getShortName() + "_" + scpo.getOperationPrototype().getShortName(), scpo);
      }
      return functionNames;
    }

    return functionNames;
  }

  /**
   * Keys by interface name rather than port name, with "_P" for provided and "_R" for required
   * ports; for macroType "Rte_Ports" and a provided interface "Speed" the key is
   * "Rte_Ports_Speed_P". Two ports with the same interface and direction share a key, so only the
   * last port is kept, and a port of neither subtype adds nothing.
   */
  protected static Map<String, ARObject> get_Rte_Ports_FunctionName(AtomicSoftwareComponentType current, String macroType) {

    Map<String, ARObject> functionNames = new HashMap<String, ARObject>();

    for (PortPrototype port : current.getPorts()) {
      if (port instanceof PPortPrototype) {
        functionNames.put(macroType + "_" + ((PPortPrototype) port).getProvidedInterface().getShortName() + "_P", port);
      }
      if (port instanceof RPortPrototype) {
        functionNames.put(macroType + "_" + ((RPortPrototype) port).getRequiredInterface().getShortName() + "_R", port);
      }
    }
    return functionNames;
  }

  /**
   * One "Rte_Port_<port>" entry per port, whatever its direction or interface kind.
   */
  protected static Map<String, ARObject> get_Rte_Port_FunctionName(AtomicSoftwareComponentType current) {

    Map<String, ARObject> functionNames = new HashMap<String, ARObject>();

    for (PortPrototype port : current.getPorts()) {
      functionNames.put("Rte_Port_" + port.getShortName(), port);
    }
    return functionNames;
  }

  /**
   * Only provided ports whose provided interface is a SenderReceiverInterface count, with one
   * entry per mode group, valued by the ModeDeclarationGroupPrototype; a port "Mode" with group
   * "Main" gives "Rte_Switch_Mode_Main".
   */
  protected static Map<String, ARObject> get_Rte_Switch_FunctionName(AtomicSoftwareComponentType current) {

    Map<String, ARObject> functionNames = new HashMap<String, ARObject>();

    for (PortPrototype port : current.getPorts()) {
      if (port instanceof PPortPrototype) {
        PPortPrototype pport = (PPortPrototype) port;
        if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
          for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) pport.getProvidedInterface()).getModeGroups()) {
            functionNames.put("Rte_Switch_" + pport.getShortName() + "_" + mdgp.getShortName(), mdgp);
          }
        }
      }
    }
    return functionNames;
  }

  /**
   * Takes a component prototype and walks the ports of its type, not the prototype itself. Only
   * queued or unqueued sender com specs with a non-null transmission acknowledge produce a name,
   * and the name is built from the com spec's own port and data element, with the com spec as the
   * value.
   */
  protected static Map<String, ARObject> get_Rte_Feedback_FunctionName(ComponentPrototype current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();

    for (PortPrototype port : current.getType().getPorts()) {
      if (port instanceof PPortPrototype) {
        PPortPrototype pport = (PPortPrototype) port;
        for (PPortComSpec ppcs : pport.getProvidedComSpecs()) {
          if (ppcs instanceof QueuedSenderComSpec) {
            QueuedSenderComSpec qscp = (QueuedSenderComSpec) ppcs;
            if (qscp.getTransmissionAcknowledge() != null) {
              list.put("Rte_Feedback_" + qscp.getPPortPrototype().getShortName() + "_"
                  + qscp.getDataElement().getDataElementPrototype().getShortName(), qscp);
            }
          }
          if (ppcs instanceof UnqueuedSenderComSpec) {
            UnqueuedSenderComSpec uqscp = (UnqueuedSenderComSpec) ppcs;
            if (uqscp.getTransmissionAcknowledge() != null) {
              list.put("Rte_Feedback_" + uqscp.getPPortPrototype().getShortName() + "_"
                  + uqscp.getDataElement().getDataElementPrototype().getShortName(), uqscp);
            }
          }
        }
      }
    }
    return list;
  }

  /**
   * Implicit read names include the runnable, so each runnable gets its own
   * "Rte_IRead_<runnable>_<rport>_<element>" for the same data element.
   */
  protected static String getDraMandatoryFunctionName(DataReadAccess point) {

    return "Rte_IRead_" + point.getRunnableEntity().getShortName() + "_" + point.getDataElement().getRPortPrototype().getShortName() + "_"
        + point.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Same shape as the IRead name, with the "Rte_IStatus_" prefix.
   */
  protected static String get_Rte_IStatus_FunctionName(DataReadAccess point) {
    return "Rte_IStatus_" + point.getRunnableEntity().getShortName() + "_" + point.getDataElement().getRPortPrototype().getShortName() + "_"
        + point.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Unlike the implicit names this omits the runnable, so receive points in different runnables on
   * the same port and element map to one key.
   */
  protected static String get_Rte_Read_FunctionName(DataReceivePoint point) {

    return "Rte_Read_" + point.getDataElement().getRPortPrototype().getShortName() + "_" + point.getDataElement().getDataElementPrototype().getShortName();
  }

  protected static String get_Rte_Receive_FunctionName(DataReceivePoint point) {

    return "Rte_Receive_" + point.getDataElement().getRPortPrototype().getShortName() + "_"
        + point.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Puts both the Read and the Receive name for the point without looking at the queued flag; both
   * entries point to the same DataReceivePoint.
   */
  protected static Map<String, ARObject> getDrpMandatoryFunctionNames(DataReceivePoint point) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    list.put(get_Rte_Read_FunctionName(point), point);
    list.put(get_Rte_Receive_FunctionName(point), point);
    return list;
  }

  /**
   * Boolean.TRUE.equals treats a null isQueued the same as false, so only an explicit true selects
   * the Send name and everything else gets the Write name.
   */
  protected static String getDspMandatoryFunctionNames(DataSendPoint dsp) {

    if (Boolean.TRUE.equals(dsp.getDataElement().getDataElementPrototype().getIsQueued())) {
      return get_Rte_Send_FunctionName(dsp);
    }
    return get_Rte_Write_FunctionName(dsp);
  }

  /**
   * Uses the provided port of the data element; the runnable is not part of the name.
   */
  protected static String get_Rte_Send_FunctionName(DataSendPoint dsp) {

    return "Rte_Send_" + dsp.getDataElement().getPPortPrototype().getShortName() + "_" + dsp.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Same key shape as the Send name, so which one applies depends only on the element's queued
   * flag.
   */
  protected static String get_Rte_Write_FunctionName(DataSendPoint dsp) {

    return "Rte_Write_" + dsp.getDataElement().getPPortPrototype().getShortName() + "_" + dsp.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Builds the name only; whether invalidation applies is decided by checkDEPCanInvalidate.
   */
  protected static String get_Rte_Invalidate_FunctionName(DataSendPoint dsp) {

    return "Rte_Invalidate_" + dsp.getDataElement().getPPortPrototype().getShortName() + "_"
        + dsp.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Per-runnable name like the IRead form, but built from the provided port.
   */
  protected static String getDwaMandatoryFunctionName(DataWriteAccess dwa) {

    return "Rte_IWrite_" + dwa.getRunnableEntity().getShortName() + "_" + dwa.getDataElement().getPPortPrototype().getShortName() + "_"
        + dwa.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Same key shape as the IWrite name, with the "Rte_IInvalidate_" prefix.
   */
  protected static String get_Rte_IInvalidate_FunctionName(DataWriteAccess dwa) {

    return "Rte_IInvalidate_" + dwa.getRunnableEntity().getShortName() + "_" + dwa.getDataElement().getPPortPrototype().getShortName() + "_"
        + dwa.getDataElement().getDataElementPrototype().getShortName();
  }

  /**
   * Keyed by the per-instance memory's short name alone.
   */
  protected static String get_Rte_Pim_FunctionName(PerInstanceMemory current) {

    return "Rte_Pim_" + current.getShortName();
  }

  /**
   * The name holds only the exclusive area, so runnables that use the same area produce one key;
   * the value is the usage element rather than the area.
   */
  protected static Map<String, ARObject> get_Rte_Enter_FunctionName(RunnableEntity current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (RunnableEntityCanEnterExclusiveArea rea : current.getUsesExclusiveAreas()) {
      list.put("Rte_Enter_" + rea.getExclusiveArea().getShortName(), rea);
    }
    return list;
  }

  /**
   * Mirrors the Enter builder over the same exclusive-area usages, so every Enter name has a
   * matching Exit name.
   */
  protected static Map<String, ARObject> get_Rte_Exit_FunctionName(RunnableEntity current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (RunnableEntityCanEnterExclusiveArea rea : current.getUsesExclusiveAreas()) {
      list.put("Rte_Exit_" + rea.getExclusiveArea().getShortName(), rea);
    }
    return list;
  }

  /**
   * Takes every read variable regardless of communication approach, whereas the IrvRead builder
   * keeps only EXPLICIT ones.
   */
  protected static Map<String, ARObject> get_Rte_IrvIRead_FunctionName(RunnableEntity current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (InterRunnableVariable irv : current.getReadVariables()) {
      list.put("Rte_IrvIRead_" + current.getShortName() + "_" + irv.getShortName(), irv);
    }
    return list;
  }

  /**
   * Takes every written variable; compare the IrvWrite builder, which filters on EXPLICIT.
   */
  protected static Map<String, ARObject> get_Rte_IrvIWrite_FunctionName(RunnableEntity current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (InterRunnableVariable irv : current.getWrittenVariables()) {
      list.put("Rte_IrvIWrite_" + current.getShortName() + "_" + irv.getShortName(), irv);
    }
    return list;
  }

  /**
   * Only variables whose communication approach is EXPLICIT qualify; any other value, including
   * null, is skipped.
   */
  protected static Map<String, ARObject> get_Rte_IrvRead_FunctionName(RunnableEntity current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (InterRunnableVariable irv : current.getReadVariables()) {
      if (irv.getCommunicationApproach() == CommunicationApproachType.EXPLICIT) {
        list.put("Rte_IrvRead_" + current.getShortName() + "_" + irv.getShortName(), irv);
      }
    }
    return list;
  }

  /**
   * Written-variable counterpart of the IrvRead filter.
   */
  protected static Map<String, ARObject> get_Rte_IrvWrite_FunctionName(RunnableEntity current) {
    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (InterRunnableVariable irv : current.getWrittenVariables()) {
      if (irv.getCommunicationApproach() == CommunicationApproachType.EXPLICIT) {
        list.put("Rte_IrvWrite_" + current.getShortName() + "_" + irv.getShortName(), irv);
      }
    }
    return list;
  }

  /**
   * Name from the required port and the operation, with no runnable part.
   */
  protected static String get_Rte_Call_FunctionName(ServerCallPointOperation current) {

    return "Rte_Call_" + current.getRPortPrototype().getShortName() + "_" + current.getOperationPrototype().getShortName();
  }

  /**
   * Collects one call name per operation of the call point, valued by the operation reference so
   * callers can trace back to the port and operation.
   */
  protected static Map<String, ARObject> get_Rte_Call_FunctionName(ServerCallPoint current) {

    Map<String, ARObject> list = new HashMap<String, ARObject>();
    for (ServerCallPointOperation scpo : current.getOperations()) {
      list.put(get_Rte_Call_FunctionName(scpo), scpo);
    }
    return list;
  }

  /**
   * Each prefix call repeats the InternalBehavior search, so the work grows with the number of
   * prefixes. putAll overwrites equal keys, so in a clash the group merged later wins.
   */
  public static Map<String, ARObject> getAllPossibleMacros(AtomicSoftwareComponentType atomic) {
    Map<String, ARObject> ret = new HashMap<String, ARObject>();

    ret.putAll(getPossibleMacros(atomic, "Rte_Send"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Write"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Read"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Receive"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Call"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Result"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Feedback"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Pim"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IWrite"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IRead"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IrvIRead"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IrvIWrite"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IrvRead"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IrvWrite"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Enter"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Exit"));

    ret.putAll(getPossibleMacros(atomic, "Rte_PortHandle"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Ports"));
    ret.putAll(getPossibleMacros(atomic, "Rte_NPorts"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Port"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Switch"));
    ret.putAll(getPossibleMacros(atomic, "Rte_Invalidate"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IInvalidate"));
    ret.putAll(getPossibleMacros(atomic, "Rte_IStatus"));

    return ret;
  }

  /**
   * Returns an empty map for a null component, for a component with no matching InternalBehavior
   * (even for port-based prefixes that never use it), and for an unrecognised prefix. macroType
   * must not be null, and it is compared exactly and case-sensitively.
   */
  public static Map<String, ARObject> getPossibleMacros(AtomicSoftwareComponentType atomic, String macroType) {

    Map<String, ARObject> functionNames = new HashMap<String, ARObject>();

    if (atomic == null) {
      return functionNames;
    }

    InternalBehavior atomicInternalBehavior = null;

    // The match is by identity: the first behavior whose component is this very object is used,
    // and any further ones are ignored.
    for (InternalBehavior ib : ARPackageUtil.getAllElements(atomic, InternalBehavior.class)) {
      if (ib.getComponent() == atomic) {
        atomicInternalBehavior = ib;
        break;
      }
    }
    if (atomicInternalBehavior == null) {
      return functionNames;
    }

    List<RunnableEntity> runnables = atomicInternalBehavior.getRunnables();

    // Send needs isQueued explicitly TRUE and Write needs it explicitly FALSE, so an element with
    // a null flag gets neither name; points without a data element or with an invalid prototype
    // reference are skipped.
    if (macroType.equals("Rte_Send")) {
      for (RunnableEntity run : runnables) {
        for (DataSendPoint point : run.getDataSendPoints()) {
          if (point.getDataElement() != null && IdentifiableUtil21.isValidRef(point.getDataElement().getDataElementPrototype())
              && Boolean.TRUE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
            functionNames.put(get_Rte_Send_FunctionName(point), point);
          }
        }
      }
    } else if (macroType.equals("Rte_Write")) {
      for (RunnableEntity run : runnables) {
        for (DataSendPoint point : run.getDataSendPoints()) {
          if (point.getDataElement() != null && IdentifiableUtil21.isValidRef(point.getDataElement().getDataElementPrototype())
              && Boolean.FALSE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
            functionNames.put(get_Rte_Write_FunctionName(point), point);
          }
        }
      }
    } else if (macroType.equals("Rte_Read")) {
      // Receive side of the same split: Read needs FALSE and Receive needs TRUE, and a null flag
      // gives no name.
      for (RunnableEntity run : runnables) {
        for (DataReceivePoint point : run.getDataReceivePoints()) {
          if (point.getDataElement() != null && IdentifiableUtil21.isValidRef(point.getDataElement().getDataElementPrototype())

              && Boolean.FALSE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
            functionNames.put(get_Rte_Read_FunctionName(point), point);
          }
        }
      }
    } else if (macroType.equals("Rte_Receive")) {
      for (RunnableEntity run : runnables) {
        for (DataReceivePoint point : run.getDataReceivePoints()) {
          if (point.getDataElement() != null && IdentifiableUtil21.isValidRef(point.getDataElement().getDataElementPrototype())
              && Boolean.TRUE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
            functionNames.put(get_Rte_Receive_FunctionName(point), point);
          }
        }
      }
    } else if (macroType.equals("Rte_Call")) {
      // Every server call point of every runnable contributes one name per operation.
      for (RunnableEntity run : runnables) {
        for (ServerCallPoint point : run.getServerCallPoints()) {
          functionNames.putAll(get_Rte_Call_FunctionName(point));
        }
      }
    } else if (macroType.equals("Rte_Result")) {
      // Result names come from the behavior's events, not from runnables; only
      // AsynchronousServerCallReturnsEvent instances count.
      for (RTEEvent evt : atomicInternalBehavior.getEvents()) {
        if (evt instanceof AsynchronousServerCallReturnsEvent) {
          functionNames.putAll(get_Rte_Result_FunctionName((AsynchronousServerCallReturnsEvent) evt));
        }
      }
    } else if (macroType.equals("Rte_Feedback")) {
      // Looks for component prototypes typed by this component. Several such prototypes share a
      // type and so yield the same keys, which leaves one entry per name.
      for (ComponentPrototype cp : ARPackageUtil.getAllElements(atomic, ComponentPrototype.class)) {
        if (cp.getType() == atomic) {
          functionNames.putAll(get_Rte_Feedback_FunctionName(cp));
        }
      }
    } else if (macroType.equals("Rte_Pim")) {
      // Per-instance memories come straight from the behavior, not from runnables.
      for (PerInstanceMemory pim : atomicInternalBehavior.getPerInstanceMemories()) {
        functionNames.put(get_Rte_Pim_FunctionName(pim), pim);
      }
    } else if (macroType.equals("Rte_IWrite")) {
      // Unlike the explicit send and receive branches, the implicit accesses are not checked for
      // null or invalid data elements before the name is built.
      for (RunnableEntity run : runnables) {
        for (DataWriteAccess point : run.getDataWriteAccess()) {
          functionNames.put(getDwaMandatoryFunctionName(point), point);
        }
      }
    } else if (macroType.equals("Rte_IRead")) {
      for (RunnableEntity run : runnables) {
        for (DataReadAccess point : run.getDataReadAccess()) {
          functionNames.put(getDraMandatoryFunctionName(point), point);
        }
      }
    } else if (macroType.equals("Rte_IrvIRead")) {
      for (RunnableEntity run : runnables) {
        functionNames.putAll(get_Rte_IrvIRead_FunctionName(run));
      }
    } else if (macroType.equals("Rte_IrvIWrite")) {
      for (RunnableEntity run : runnables) {
        functionNames.putAll(get_Rte_IrvIWrite_FunctionName(run));
      }
    } else if (macroType.equals("Rte_IrvRead")) {
      for (RunnableEntity run : runnables) {
        functionNames.putAll(get_Rte_IrvRead_FunctionName(run));
      }
    } else if (macroType.equals("Rte_IrvWrite")) {
      for (RunnableEntity run : runnables) {
        functionNames.putAll(get_Rte_IrvWrite_FunctionName(run));
      }
    } else if (macroType.equals("Rte_Enter")) {
      for (RunnableEntity run : runnables) {
        functionNames.putAll(get_Rte_Enter_FunctionName(run));
      }
    } else if (macroType.equals("Rte_Exit")) {
      for (RunnableEntity run : runnables) {
        functionNames.putAll(get_Rte_Exit_FunctionName(run));
      }
    } else if (macroType.equals("Rte_PortHandle")) {
      // The port-based prefixes read only the component's ports; the behavior found above is
      // needed only to get this far.
      functionNames.putAll(get_Rte_Ports_FunctionName(atomic, "Rte_PortHandle"));
    } else if (macroType.equals("Rte_Ports")) {
      functionNames.putAll(get_Rte_Ports_FunctionName(atomic, "Rte_Ports"));
    } else if (macroType.equals("Rte_NPorts")) {
      functionNames.putAll(get_Rte_Ports_FunctionName(atomic, "Rte_NPorts"));
    } else if (macroType.equals("Rte_Port")) {
      functionNames.putAll(get_Rte_Port_FunctionName(atomic));
    } else if (macroType.equals("Rte_Switch")) {
      functionNames.putAll(get_Rte_Switch_FunctionName(atomic));
    } else if (macroType.equals("Rte_Invalidate")) {
      // Only send points that pass checkDEPCanInvalidate get an invalidate name.
      for (RunnableEntity run : runnables) {
        for (DataSendPoint point : run.getDataSendPoints()) {
          if (checkDEPCanInvalidate(point)) {
            functionNames.put(get_Rte_Invalidate_FunctionName(point), point);
          }
        }
      }
    } else if (macroType.equals("Rte_IInvalidate")) {
      // Every implicit write access gets an IInvalidate name without any com-spec check.
      for (RunnableEntity run : runnables) {
        for (DataWriteAccess point : run.getDataWriteAccess()) {
          functionNames.put(get_Rte_IInvalidate_FunctionName(point), point);
        }
      }
    } else if (macroType.equals("Rte_IStatus")) {
      // Every implicit read access gets an IStatus name.
      for (RunnableEntity run : runnables) {
        for (DataReadAccess point : run.getDataReadAccess()) {
          functionNames.put(get_Rte_IStatus_FunctionName(point), point);
        }
      }
    }

    return functionNames;
  }

  /**
   * True only for a non-queued element (isQueued explicitly false) whose provided port has an
   * UnqueuedSenderComSpec with canInvalidate true for that same element. For example, a non-queued
   * element whose port has canInvalidate true only on another element's com spec returns false.
   */
  protected static boolean checkDEPCanInvalidate(DataSendPoint point) {

    boolean result = point.getDataElement() != null && IdentifiableUtil21.isValidRef(point.getDataElement().getDataElementPrototype())
        && Boolean.FALSE.equals(point.getDataElement().getDataElementPrototype().getIsQueued());

    if (result) {
      // Resets to false so that passing the element checks alone is not enough; a matching com
      // spec must set it back to true.
      result = false;
      for (PPortComSpec ppcs : point.getDataElement().getPPortPrototype().getProvidedComSpecs()) {
        if (ppcs instanceof UnqueuedSenderComSpec) {
          UnqueuedSenderComSpec uqscs = (UnqueuedSenderComSpec) ppcs;
          // The null check comes before the Boolean is unboxed, so an unset canInvalidate is
          // skipped. The element match is by identity, and the loop stops at the first match.
          if (uqscs.getCanInvalidate() != null && uqscs.getCanInvalidate() && uqscs.getDataElement().getDataElementPrototype() == point.getDataElement().getDataElementPrototype()) {
            result = true;
            break;
          }
        }
      }

    }
    return result;
  }

}
