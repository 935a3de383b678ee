package com.calveria.ab.aat20.validation.scvt;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar20.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar20.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.EntityUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the Rte_* function and macro names a component may use, each mapped to the model element
 * it comes from. Names are plain concatenations of short names joined by "_", so identical names
 * from different elements overwrite one another in the returned maps.
 */
public class RteFunctionNames {

	/**
	 * Helper method gives the map of possible Rte_Result function names
	 * based on "Server Call Point Operation"s 
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_Result_FunctionName(AsynchronousServerCallReturnsEvent current) {
		Map<String, ARObject> functionNames = new HashMap<String, ARObject>();
		AsynchronousServerCallPoint ascp = current.getEventSource();
		// An unresolved event source yields an empty map instead of failing on its operations.
		if (IdentifiableUtil20.isValidRef(ascp)) {
			for (ServerCallPointOperation scpo : ascp.getOperations()) {
				// For example, port "cP" and operation "op" give "Rte_Result_cP_op". The value is
				// the operation reference, not the event.
				functionNames.put("Rte_Result_" + getPort(scpo).getShortName() + "_" + scpo.getOperationPrototype().getShortName(), scpo);
			}
			return functionNames;
		}
		return functionNames;
	}

	/**
	 * Helper method gives the port based on port prototype operations
	 * 
	 * @param scpo
	 */
	public static RPortPrototype getPort(ServerCallPointOperation scpo) {
		// A proxy here is an operation reference that was never resolved; it is rejected up front
		// so the interface lookup below never runs on it, and the caller gets an
		// IllegalAccessError naming the operation's fully qualified name.
		if (scpo.getOperationPrototype().eIsProxy())
			throw new IllegalAccessError("Getting client/server interface of a proxy: " + IdentifiableUtil20.getFullyQualifiedName(scpo.getOperationPrototype()));
		ClientServerInterface csi = scpo.getOperationPrototype().getClientServerInterface();
		if (csi != null) {
			// Every InternalBehavior returned for scpo is searched, not just one behavior. A port
			// is taken from the component of whichever behavior has a server call point listing
			// this exact operation.
			for (InternalBehavior ib : ARPackageUtil.getAllElements(scpo, InternalBehavior.class)) {
				for (RunnableEntity re : ib.getRunnables()) {
					for (ServerCallPoint scp : re.getServerCallPoints()) {
						if (scp.getOperations().contains(scpo)) {
							for (PortPrototype pp : ib.getComponent().getPorts()) {
								if (pp instanceof RPortPrototype) {
									RPortPrototype rpp = (RPortPrototype) pp;
									// This compares object identity with the operation's
									// interface, unlike the data-element getPort overloads, which
									// compare fully qualified names. The first matching R-port in
									// the component's port order wins when several require the
									// same interface.
									if (rpp.getRequiredInterface()==csi) { 
										return rpp;
									}
								}
							}
						}
					}
				}
			}
			// Both null returns reach callers that append getShortName() to the result, so an
			// operation with no matching R-port ends as a NullPointerException there, not as a
			// missing name.
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Helper method gives all possible X_<Interface>_R/P macros and refers to
	 * corresponding port prototype. X is Rte_Ports, Rte_NPorts or
	 * Rte_PortHandle.
	 * 
	 * @param current
	 * @param macroType
	 */
	protected static Map<String, ARObject> get_Rte_Ports_FunctionName(AtomicSoftwareComponentType current, String macroType) {
		Map<String, ARObject> functionNames = new HashMap<String, ARObject>();
		// Keys use the interface's short name, so two ports of one direction sharing an interface
		// collapse into one entry that refers to the later port. For example, R-ports A and B both
		// requiring "If1" give only "Rte_Ports_If1_R", mapped to B. A port that is both P and R
		// gets both suffixes.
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
	 * Helper method gives all possible Rte_Port_<Port>(<type>* p) macros and
	 * refers to port prototypes.
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_Port_FunctionName(AtomicSoftwareComponentType current) {
		Map<String, ARObject> functionNames = new HashMap<String, ARObject>();
		for (PortPrototype port : current.getPorts()) {
			functionNames.put("Rte_Port_" + port.getShortName(), port);
		}
		return functionNames;
	}

	/**
	 * Helper method gives all possible Rte_Switch_<p>_<m> macros and refers to
	 * P-port mode declaration group prototypes.
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_Switch_FunctionName(AtomicSoftwareComponentType current) {
		Map<String, ARObject> functionNames = new HashMap<String, ARObject>();
		for (PortPrototype port : current.getPorts()) {
			if (port instanceof PPortPrototype) {
				PPortPrototype pport = (PPortPrototype) port;
				// Only P-ports whose provided interface is a SenderReceiverInterface contribute
				// mode groups; other P-ports and all R-ports are skipped. For example, port "pM"
				// with group "g" gives "Rte_Switch_pM_g".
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
	 * Helper method gives the rte macro name of DRA action 
	 * 
	 * @param point
	 */
	protected static String getDraMandatoryFunctionName(DataReadAccess point) {
		// Name parts are runnable, port and data element. For example, runnable "Run1", port "InP"
		// and element "speed" give "Rte_IRead_Run1_InP_speed".
		return "Rte_IRead_" + point.getRunnableEntity().getShortName() + "_" + getPort(point).getShortName() + "_"
				+ point.getDataElement().getDataElementPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the rte macro name of DRA status
	 * 
	 * @param point
	 */
	protected static String get_Rte_IStatus_FunctionName(DataReadAccess point) {
		return "Rte_IStatus_" + point.getRunnableEntity().getShortName() + "_" + getPort(point).getShortName() + "_"
				+ point.getDataElement().getDataElementPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the owner port based on SenderReceiverInterface
	 * 
	 * @param point
	 */
	protected static RPortPrototype getPort(DataReadAccess point) {
		SenderReceiverInterface sri = point.getDataElement().getDataElementPrototype().getSenderReceiverInterface();
		if (sri != null) {
			for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(point)) {
				for (RPortPrototype rpp : EntityUtil.filter(c.getPorts(), RPortPrototype.class)) {
					// Interfaces match by fully qualified name, not identity, so two separately
					// loaded copies of one interface still match. The first R-port in port order
					// wins, and no port with that interface gives null.
					if (IdentifiableUtil20.getFullyQualifiedName(rpp.getRequiredInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) {
						return rpp;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Helper method gives the rte macro name of DRP Rte_Read function
	 * 
	 * @param point
	 */
	protected static String get_Rte_Read_FunctionName(DataReceivePoint point) {
		// Unlike the implicit forms, explicit names leave out the runnable. For example, port
		// "InP" and element "speed" give "Rte_Read_InP_speed", the same for every runnable.
		return "Rte_Read_" + getPort(point).getShortName() + "_"
				+ point.getDataElement().getDataElementPrototype().getShortName();
				
	}
	
	/**
	 * Helper method gives the rte macro name of DRP Rte_Receive function
	 * 
	 * @param point
	 */
	protected static String get_Rte_Receive_FunctionName(DataReceivePoint point) {
		return "Rte_Receive_" + getPort(point).getShortName() + "_"
				+ point.getDataElement().getDataElementPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the owner port based on SenderReceiverInterface
	 * 
	 * @param point
	 */
	protected static RPortPrototype getPort(DataReceivePoint point) {
		SenderReceiverInterface sri = point.getDataElement().getDataElementPrototype().getSenderReceiverInterface();
		if (sri != null) {
			for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(point)) {
				for (RPortPrototype rpp : EntityUtil.filter(c.getPorts(), RPortPrototype.class)) {
					if (IdentifiableUtil20.getFullyQualifiedName(rpp.getRequiredInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) {
						return rpp;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Helper method gives the matching DRP function names
	 * 
	 * @param point
	 */
	protected static Map<String, ARObject> getDrpMandatoryFunctionNames(DataReceivePoint point) {
		// Both the Read and the Receive name are listed whatever the element's isQueued value, so
		// both spellings map to the same point.
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		list.put(get_Rte_Read_FunctionName(point),point);
		list.put(get_Rte_Receive_FunctionName(point),point);
		return list;
	}

	/**
	 * Helper method gives the rte macro name of DSP
	 * 
	 * @param dsp
	 */
	protected static String getDspMandatoryFunctionNames(DataSendPoint dsp) {
		// Boolean.TRUE.equals treats a null isQueued as not queued, so such a send point maps to
		// Rte_Write.
		if (Boolean.TRUE.equals(dsp.getDataElement().getDataElementPrototype().getIsQueued())) {
			return get_Rte_Send_FunctionName(dsp);
		} else {
			return get_Rte_Write_FunctionName(dsp);
		}
	}
	
	/**
	 * Helper method gives the rte macro name of DSP Rte_Send function
	 * 
	 * @param dsp
	 */
	protected static String get_Rte_Send_FunctionName(DataSendPoint dsp) {
		return "Rte_Send_" + getPort(dsp).getShortName() + "_"
				+ dsp.getDataElement().getDataElementPrototype().getShortName();
				
	}
	
	/**
	 * Helper method gives the owner port based on SenderReceiverInterface
	 * 
	 * @param dsp
	 */
	protected static PPortPrototype getPort(DataSendPoint dsp) {
		SenderReceiverInterface sri = dsp.getDataElement().getDataElementPrototype().getSenderReceiverInterface();
		if (sri != null) {
			for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(dsp)) {
				// Same name-based match as the receive side, but on provided interfaces of
				// P-ports, since send and write points leave through a P-port.
				for (PPortPrototype rpp : EntityUtil.filter(c.getPorts(), PPortPrototype.class)) {
					if (IdentifiableUtil20.getFullyQualifiedName(rpp.getProvidedInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) {
						return rpp;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Helper method gives the rte macro name of DSP Rte_Write function
	 * 
	 * @param dsp
	 */
	protected static String get_Rte_Write_FunctionName(DataSendPoint dsp) {
		return "Rte_Write_" + getPort(dsp).getShortName() + "_"
				+ dsp.getDataElement().getDataElementPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the rte macro name of DSP Rte_Invalidate function
	 * 
	 * @param dsp
	 */
	protected static String get_Rte_Invalidate_FunctionName(DataSendPoint dsp) {
		return "Rte_Invalidate_" + getPort(dsp).getShortName() + "_"
				+ dsp.getDataElement().getDataElementPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the rte macro name of DWA
	 * 
	 * @param dwa
	 */
	protected static String getDwaMandatoryFunctionName(DataWriteAccess dwa) {
		return "Rte_IWrite_" + dwa.getRunnableEntity().getShortName() + "_" + getPort(dwa).getShortName() + "_"
				+ dwa.getDataElement().getDataElementPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the rte macro name of DWA Rte_IInvalidate function
	 * 
	 * @param dwa
	 */
	protected static String get_Rte_IInvalidate_FunctionName(DataWriteAccess dwa) {
		return "Rte_IInvalidate_" + dwa.getRunnableEntity().getShortName() + "_" + getPort(dwa).getShortName() + "_"
				+ dwa.getDataElement().getDataElementPrototype().getShortName();
	}

	/**
	 * Helper method gives the owner port based on SenderReceiverInterface
	 * 
	 * @param dwa
	 */
	protected static PPortPrototype getPort(DataWriteAccess dwa) {
		SenderReceiverInterface sri = dwa.getDataElement().getDataElementPrototype().getSenderReceiverInterface();
		if (sri != null) {
			for (AtomicSoftwareComponentType c : IdentifiableUtil20.getRunnableElementAtomicComponent(dwa)) {
				for (PPortPrototype rpp : EntityUtil.filter(c.getPorts(), PPortPrototype.class)) {
					if (IdentifiableUtil20.getFullyQualifiedName(rpp.getProvidedInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) {
						return rpp;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Helper method gives the Rte_Pim_<PIM> macro name of a per instance
	 * memory element.
	 * 
	 * @param current
	 */
	protected static String get_Rte_Pim_FunctionName(PerInstanceMemory current) {
		return "Rte_Pim_" + current.getShortName();
	}

	/**
	 * Helper method gives the Rte_Enter method names for all exclusive areas that the runnable may enter.
	 * They are in the form of Rte_Enter_<ExclusiveArea>(). 
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_Enter_FunctionName(RunnableEntity current) {
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		// Enter and Exit names come from the same exclusive-area list, so for one runnable they
		// always pair up. Two runnables using the same area produce one key, and the merge in
		// getPossibleMacros keeps the later runnable's entry.
		for (RunnableEntityCanEnterExclusiveArea rea : current.getUsesExclusiveAreas()) {
			list.put("Rte_Enter_" + rea.getExclusiveArea().getShortName(), rea);
		}
		return list;
	}
	
	/**
	 * Helper method gives the Rte_Exit method names for all exclusive areas that the runnable may exit.
	 * They are in the form of Rte_Exit_<ExclusiveArea>(). 
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_Exit_FunctionName(RunnableEntity current) {
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		for (RunnableEntityCanEnterExclusiveArea rea : current.getUsesExclusiveAreas()) {
			list.put("Rte_Exit_" + rea.getExclusiveArea().getShortName(), rea);
		}
		return list;
	}
	
	/**
	 * Helper method gives Rte_IrvIRead_<runnable>_<irv> macro names for all inter-runnable variables
	 * that the system designer has declared the runnable to read.
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_IrvIRead_FunctionName(RunnableEntity current) {
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		for (InterRunnableVariable irv : current.getReadVariables()) {
			list.put("Rte_IrvIRead_" + current.getShortName() + "_" + irv.getShortName(), irv);
		}
		return list;
	}
	
	/**
	 * Helper method gives Rte_IrvIWrite_<runnable>_<irv> macro names for all inter-runnable variables
	 * that the system designer has declared the runnable to write. 
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_IrvIWrite_FunctionName(RunnableEntity current) {
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		for (InterRunnableVariable irv : current.getWrittenVariables()) {
			list.put("Rte_IrvIWrite_" + current.getShortName() + "_" + irv.getShortName(), irv);
		}
		return list;
	}
	
	/**
	 * Helper method gives Rte_IrvRead_<runnable>_<irv> macro names for all inter-runnable variables
	 * that the system designer has declared to read in an explicit approach. 
	 *
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_IrvRead_FunctionName(RunnableEntity current) {
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		for (InterRunnableVariable irv : current.getReadVariables()) {
			// Only variables with the EXPLICIT communication approach get an Rte_IrvRead name;
			// Rte_IrvIRead above lists every read variable whatever its approach.
			if (irv.getCommunicationApproach() == CommunicationApproachType.EXPLICIT) {
				list.put("Rte_IrvRead_" + current.getShortName() + "_" + irv.getShortName(), irv);
			}
		}
		return list;
	}
	
	/**
	 * Helper method gives Rte_IrvWrite_<runnable>_<irv> macro names for all inter-runnable variables
	 * that the system designer has declared to write in an explicit approach. 
	 *  
	 * @param current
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
	 * Helper method gives the macro name of rte_call for single operation
	 * 
	 * @param current
	 */
	protected static String get_Rte_Call_FunctionName(ServerCallPointOperation current) {
		// For example, port "cP" and operation "op" give "Rte_Call_cP_op". This relies on getPort
		// finding an R-port for the operation.
		return "Rte_Call_" + getPort(current).getShortName() + "_" + current.getOperationPrototype().getShortName();
	}
	
	/**
	 * Helper method gives the possible rte_call macro names for a server call point
	 * 
	 * @param current
	 */
	protected static Map<String, ARObject> get_Rte_Call_FunctionName(ServerCallPoint current) {
		Map<String, ARObject> list = new HashMap<String, ARObject>();
		for (ServerCallPointOperation scpo : current.getOperations()) {
			list.put(get_Rte_Call_FunctionName(scpo), scpo);
		}
		return list;
	}
	
	/**
	 * Helper method returns the function names, mapped to the elements they
	 * refer to, of all macro types for a given atomic software component.
	 * 
	 * @param atomic
	 */
	public static Map<String, ARObject> getAllPossibleMacros(AtomicSoftwareComponentType atomic) {
		// Each macro type's map is merged in this order, and a name produced by two types keeps
		// the element from the later putAll. Macro types with no branch in getPossibleMacros add
		// nothing.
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
	 * Helper method returns the function names of one macro type for a given
	 * atomic software component; the map is empty for unsupported types or
	 * when the component has no internal behavior.
	 * 
	 * @param atomic
	 * @param macroType
	 */
	public static Map<String, ARObject> getPossibleMacros(AtomicSoftwareComponentType atomic, String macroType) {
		// Callers always get a map, never null; a null component, a component without internal
		// behavior, or an unmatched macro type gives an empty one.
		Map<String, ARObject> functionNames = new HashMap<String, ARObject>();
		if (atomic == null)
			return functionNames;
		InternalBehavior atomicInternalBehavior = null;
		// Only the first InternalBehavior whose component is this same instance is used; any
		// further behaviors for the component contribute nothing.
		for (InternalBehavior ib : ARPackageUtil.getAllElements(atomic, InternalBehavior.class)) {
			if (ib.getComponent() == atomic) {
				atomicInternalBehavior = ib;
				break;
			}
		}
		if (atomicInternalBehavior == null)
			return functionNames;
		List<RunnableEntity> runnables = atomicInternalBehavior.getRunnables();
		if (macroType.equals("Rte_Send")) {
			for (RunnableEntity run : runnables) {
				for (DataSendPoint point : run.getDataSendPoints()) {
					if (point.getDataElement() != null && IdentifiableUtil20.isValidRef(point.getDataElement().getDataElementPrototype())) {
						// Only an explicit TRUE counts as queued, and the Rte_Write branch needs
						// an explicit FALSE. A data element whose isQueued is null therefore gets
						// neither Rte_Send nor Rte_Write here, while getDspMandatoryFunctionNames
						// treats null as Rte_Write.
						if (Boolean.TRUE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
							functionNames.put(get_Rte_Send_FunctionName(point), point);
						}
					}
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_Write")) {
			for (RunnableEntity run : runnables) {
				for (DataSendPoint point : run.getDataSendPoints()) {
					if (point.getDataElement() != null && IdentifiableUtil20.isValidRef(point.getDataElement().getDataElementPrototype())) {
						if (Boolean.FALSE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
							functionNames.put(get_Rte_Write_FunctionName(point), point);
						}
					}
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_Read")) {
			for (RunnableEntity run : runnables) {
				for (DataReceivePoint point : run.getDataReceivePoints()) {
					if (point.getDataElement() != null && IdentifiableUtil20.isValidRef(point.getDataElement().getDataElementPrototype())) {
						// As with send points, a null isQueued yields neither Rte_Read nor
						// Rte_Receive.
						if (Boolean.FALSE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
							functionNames.put(get_Rte_Read_FunctionName(point), point);
						}
					}
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_Receive")) {
			for (RunnableEntity run : runnables) {
				for (DataReceivePoint point : run.getDataReceivePoints()) {
					if (point.getDataElement() != null && IdentifiableUtil20.isValidRef(point.getDataElement().getDataElementPrototype())) {
						if (Boolean.TRUE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
							functionNames.put(get_Rte_Receive_FunctionName(point), point);
						}
					}
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_Call")) {
			for (RunnableEntity run : runnables) {
				for (ServerCallPoint point : run.getServerCallPoints()) {
					functionNames.putAll(get_Rte_Call_FunctionName(point));
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_Result")) {
			for (RTEEvent evt : atomicInternalBehavior.getEvents()) {
				if (evt instanceof AsynchronousServerCallReturnsEvent) {
					functionNames.putAll(get_Rte_Result_FunctionName((AsynchronousServerCallReturnsEvent) evt));
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_Pim")) {
			for (PerInstanceMemory pim : atomicInternalBehavior.getPerInstanceMemories()) {
				functionNames.put(get_Rte_Pim_FunctionName(pim), pim);
			}
			return functionNames;
		} else if (macroType.equals("Rte_IWrite")) {
			for (RunnableEntity run : runnables) {
				// Unlike the send and receive branches, the access branches check for neither a
				// null data element nor an invalid reference, so every access must carry a
				// resolved data element and a matching port.
				for (DataWriteAccess point : run.getDataWriteAccess()) {
					functionNames.put(getDwaMandatoryFunctionName(point), point);
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_IRead")) {
			for (RunnableEntity run : runnables) {
				for (DataReadAccess point : run.getDataReadAccess()) {
					functionNames.put(getDraMandatoryFunctionName(point), point);
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_IrvIRead")) {
			for (RunnableEntity run : runnables) {
				functionNames.putAll(get_Rte_IrvIRead_FunctionName(run));
			}
			return functionNames;
		} else if (macroType.equals("Rte_IrvIWrite")) {
			for (RunnableEntity run : runnables) {
				functionNames.putAll(get_Rte_IrvIWrite_FunctionName(run));
			}
			return functionNames;
		} else if (macroType.equals("Rte_IrvRead")) {
			for (RunnableEntity run : runnables) {
				functionNames.putAll(get_Rte_IrvRead_FunctionName(run));
			}
			return functionNames;
		} else if (macroType.equals("Rte_IrvWrite")) {
			for (RunnableEntity run : runnables) {
				functionNames.putAll(get_Rte_IrvWrite_FunctionName(run));
			}
			return functionNames;
		} else if (macroType.equals("Rte_Enter")) {
			for (RunnableEntity run : runnables) {
				functionNames.putAll(get_Rte_Enter_FunctionName(run));
			}
			return functionNames;
		} else if (macroType.equals("Rte_Exit")) {
			for (RunnableEntity run : runnables) {
				functionNames.putAll(get_Rte_Exit_FunctionName(run));
			}
			return functionNames;
		} else if (macroType.equals("Rte_PortHandle")) {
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
			for (RunnableEntity run : runnables) {
				for (DataSendPoint point : run.getDataSendPoints()) {
					if (point.getDataElement() != null && IdentifiableUtil20.isValidRef(point.getDataElement().getDataElementPrototype())
							&& Boolean.FALSE.equals(point.getDataElement().getDataElementPrototype().getIsQueued())) {
						functionNames.put(get_Rte_Invalidate_FunctionName(point), point);
					}
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_IInvalidate")) {
			for (RunnableEntity run : runnables) {
				for (DataWriteAccess point : run.getDataWriteAccess()) {
					functionNames.put(get_Rte_IInvalidate_FunctionName(point), point);
				}
			}
			return functionNames;
		} else if (macroType.equals("Rte_IStatus")) {
			for (RunnableEntity run : runnables) {
				for (DataReadAccess point : run.getDataReadAccess()) {
					functionNames.put(get_Rte_IStatus_FunctionName(point), point);
				}
			}
			return functionNames;
		}
		return functionNames;
	}
}
