/*
 * Answers model queries for an RTE generator over an AUTOSAR ECU configuration, the system mapping
 * and software component descriptions. Most results are computed once during an initialize call
 * and cached in fields. One of three entry points (a whole ECU configuration, a single
 * SwCompToEcuMapping, or a single atomic component type) fills the component prototype list first.
 * From that list it derives atomic types, internal behaviors, event-to-runnable maps, super
 * connectors, data element handle types, NVRAM allocations, task mappings and signal ids, in a
 * fixed order. Getters later read those caches, so a getter called before its initializer sees
 * null or empty fields. Lookups into ECU configuration containers go through helpers that filter
 * children by the short name of their definition.
 */
package com.calveria.ab.rtegen21.modelinterface;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FunctionNameValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar21.swcomponent.communication.ModeSwitchComSpec;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.datatype.computationmethod.Compu;
import autosar21.swcomponent.datatype.computationmethod.CompuConst;
import autosar21.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar21.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar21.swcomponent.datatype.computationmethod.CompuContent;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.computationmethod.CompuScale;
import autosar21.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar21.swcomponent.datatype.computationmethod.CompuScaleContents;
import autosar21.swcomponent.datatype.computationmethod.CompuScales;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.Limit;
import autosar21.swcomponent.datatype.valuemodel.Vt;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.system.SystemMapping;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;
import com.calveria.ab.rtegen21.util.AbstractPortPrototypeContext;
import com.calveria.ab.rtegen21.util.AbstractRtePortDataStructure;
import com.calveria.ab.rtegen21.util.AbstractRteSuperConnection;
import com.calveria.ab.rtegen21.util.AbstractRunnableMappingContext;
import com.calveria.ab.rtegen21.util.DataElementPrototypeInstance;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.RteDataElementType;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Com;
import com.calveria.ab.rtegen21.util.gce_api.EcuC;
import com.calveria.ab.rtegen21.util.gce_api.Rte;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Collects the (tricky or model-specific) queries into the model
 * in one place.
 */
public class rteModelQueries {

	/**
	 * Set only by initializeModelQueries_EcuConfiguration and null on the other two entry points.
	 * Methods that walk its modules without a null check, such as the task, OS event and trace
	 * lookups, need that entry point to have run first.
	 */
	private EcuConfiguration ecuConfiguration;

	/**
	 * Settings passed to the constructor. The project it holds is what ModelAnalysis searches for
	 * internal behaviors and communication matrices.
	 */
	private RtegConfiguration rtegConfiguration;

	/** List of all ComponentPrototypes in the System-Mapping */
	private List<ComponentPrototype> swComponentPrototypeList = null;

	/** List of all AtomicSoftwareComponentTypes included in all composition types **/
	private List<AtomicSoftwareComponentType> atomicSoftwareComponentTypeList = new ArrayList<AtomicSoftwareComponentType>();
	
	/** List of all internal behaviors of all software components */
	private List<InternalBehavior> internalBehaviors;
	
	/**
	 * Maps each OS task container, the target of a MappedToTaskRef, to the runnable mapping
	 * contexts assigned to it, in ECU configuration order. initAllOsTasks filters tasks through
	 * this map, so the map must be built first.
	 */
	private HashMap<EObject, List<AbstractRunnableMappingContext>> taskToRunnableEntityMapping;
	/**
	 * Per internal behavior, the handle types of its implicit accesses (DataWriteAccess and
	 * DataReadAccess). Both initDataElementTypes and initContractPhaseDataElementTypes replace
	 * this map from scratch.
	 */
	private HashMap<EObject, ArrayList<RteDataElementType>> cdsDataElementTypes;
	/**
	 * Handle types of every access kind. An entry is skipped when an equal one is already present,
	 * per RteDataElementType.equals.
	 */
	private ArrayList<RteDataElementType> rteDataElementTypes;
	private List<String> interRunnableVariableHandleTypes;
	/**
	 * Keys are RTEEvents and values the runnables they start. Events with no start runnable are
	 * left out, so a lookup for them returns null.
	 */
	private HashMap<EObject,RunnableEntity> event2RunnableEntityMap;
	/**
	 * OS task containers that have at least one runnable mapped. initAllOsTasks appends to this
	 * list rather than replacing it.
	 */
	private List<Container> osTaskList;
	/**
	 * Groups of provider and requester port contexts joined by assembly connectors after
	 * delegation is resolved, plus one group per uncovered port. initPortList builds it, and the
	 * linked-port and super-connector lookups search it in list order.
	 */
	private ArrayList<AbstractRteSuperConnection> superConnectors = new ArrayList<AbstractRteSuperConnection>();
	/**
	 * Per-interface counter that hands out 1, 2, 3 and so on to each super connector created for
	 * that interface.
	 */
	private HashMap<PortInterface, Integer> interfaceNumbers = new HashMap<PortInterface, Integer>();	
	/**
	 * Per internal behavior, the ports that get a port data structure because the component
	 * supports multiple instantiation or the port asks for the indirect API.
	 */
	private HashMap<InternalBehavior, AbstractRtePortDataStructure> portDataStructures;
	/**
	 * Com signal handle id for each system signal, matched by bit position in
	 * initSignalToIdMapping.
	 */
	private HashMap<SystemSignal,Integer> systemSignalToSignalIdMapping;
	/**
	 * System signal for each triple of data element, port and component prototype, taken from
	 * SenderReceiverToSignalMappings of atomic prototypes.
	 */
	private HashMap<DataElementPrototypeInstance, SystemSignal> dataElementPrototypeToSignalMapping = new HashMap<DataElementPrototypeInstance,SystemSignal>();
	/**
	 * Mode switch API names added from outside through addModeSwitchToList or replaced through
	 * setModeSwitchApiList.
	 */
	private List<String> modeSwitchApiList = new ArrayList<String>();
	/**
	 * Root software composition plus every composition type reachable through its component
	 * prototypes, in discovery order. Being a set, it also stops the recursion on a type that was
	 * already seen.
	 */
	private Set<CompositionType> compositionTypeList = new LinkedHashSet<CompositionType>();
	/**
	 * Nested map from NVRAMMapping to (component prototype to NVRamAllocation), read from the Rte
	 * module's SwComponentInstance containers.
	 */
	private HashMap<NVRAMMapping, HashMap<ComponentPrototype, Rte.SwComponentInstance.NVRamAllocation>> NVRamAllocationMap;
	
	/* helper */
	private Log log = null;

	/**
	 * Only stores the configuration and prepares empty lists. No model is read until one of the
	 * initializeModelQueries_ methods runs.
	 */
	public rteModelQueries(RtegConfiguration rtegConfiguration) {
		
		this.log = LogManager.getLogInstance(Activator.getDefault());
		this.swComponentPrototypeList = new ArrayList<ComponentPrototype>();
		this.atomicSoftwareComponentTypeList = new ArrayList<AtomicSoftwareComponentType>();
		this.osTaskList = new ArrayList<Container>();
		this.rtegConfiguration = rtegConfiguration;
	}

	public RtegConfiguration getRteConfiguration() {
		return rtegConfiguration;
	}

	public EcuConfiguration getEcuConfiguration() {
		return ecuConfiguration;
	}
	/**
	 * Rebuilds NVRamAllocationMap from every Rte module. Allocations are skipped when their
	 * instance reference is not a ComponentPrototype or their mapping reference is not an
	 * NVRAMMapping. With no ECU configuration the map stays empty, so the three NVM lookups below
	 * return null or 0.
	 */
	private void initRteCfgNvmMapping(){
		NVRamAllocationMap=new HashMap<NVRAMMapping, HashMap<ComponentPrototype,Rte.SwComponentInstance.NVRamAllocation>>();
		if (ecuConfiguration == null) {
			return;
		}
		
		for (ModuleConfiguration module : ecuConfiguration.getModules()) {				
			if ("Rte".equals(module.getDefinition().getShortName())) {			
				Rte rteConf = Rte.from(module);
				for (Rte.SwComponentInstance swcInst : rteConf.getSwComponentInstance()) {
					for (Rte.SwComponentInstance.NVRamAllocation nvAlloc : swcInst.getNVRamAllocation()) {
						if (swcInst.getSoftwareComponentInstanceRef() != null && swcInst.getSoftwareComponentInstanceRef() instanceof ComponentPrototype) {
							// All instances allocating the same NVRAMMapping share one inner map,
							// keyed by their component prototype.
							if (nvAlloc.getSwNvRamMappingReference() != null && nvAlloc.getSwNvRamMappingReference() instanceof NVRAMMapping) {
								HashMap<ComponentPrototype, Rte.SwComponentInstance.NVRamAllocation> compProtoNvramMap = NVRamAllocationMap.get((NVRAMMapping)nvAlloc.getSwNvRamMappingReference());
								if (compProtoNvramMap == null) {
									compProtoNvramMap = new HashMap<ComponentPrototype, Rte.SwComponentInstance.NVRamAllocation>();
									NVRamAllocationMap.put((NVRAMMapping)nvAlloc.getSwNvRamMappingReference(), compProtoNvramMap);
								}
								// A second allocation for the same mapping and prototype replaces
								// the first, since put overwrites the earlier value.
								compProtoNvramMap.put((ComponentPrototype)swcInst.getSoftwareComponentInstanceRef(), nvAlloc);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Links each system signal to the handle id of the Com signal that sits at the same bit of a
	 * frame. The path is ComSignal, then ComNetworkSignal, IPdu, Pdu, SystemTemplateRelation and
	 * Frame, followed by a scan of the frame's PDU prototypes for included signal positions. A
	 * missing link at any step drops that Com signal without a message. The map is replaced on
	 * each call.
	 */
	private void initSignalToIdMapping(EcuConfiguration ecuConfig) {
		systemSignalToSignalIdMapping = new HashMap<SystemSignal,Integer>();		
		List<ModuleConfiguration> comConfs = new ArrayList<ModuleConfiguration>();
		List<ModuleConfiguration> ecuConfs = new ArrayList<ModuleConfiguration>();
		for (ModuleConfiguration moduleConf : ecuConfig.getModules()) {
			if ("Com".equals(moduleConf.getDefinition().getShortName())) {
				comConfs.add(moduleConf);						
			}
			if ("EcuC".equals(moduleConf.getDefinition().getShortName())) {
				ecuConfs.add(moduleConf);						
			}			
		}	
		Com comConf = null;
		EcuC ecuConf = null;
		// The EcuC module only gates the work. The body runs once per Com/EcuC pair, so with no
		// EcuC module no mapping is made, and with two EcuC modules the same matches are simply
		// stored twice.
		for (ModuleConfiguration modCfg : comConfs) {
			comConf = Com.from(modCfg);
			for (ModuleConfiguration mod2Cfg : ecuConfs) {
				ecuConf = EcuC.from(mod2Cfg);
				if (comConf != null && ecuConf != null && comConf.getModuleConfiguration() != null && ecuConf.getModuleConfiguration() != null) {
					List<Com.ComSignal> comSignals = comConf.getComSignal();
					for (Com.ComSignal sgn : comSignals) {
						// check if the signal is connected to a network signal. If not, ignore.
						if (sgn.getComSignalNetworkSignalRef(0) != null) {
							if (sgn.getComSignalNetworkSignalRef(0) instanceof Container) {
								if ("ComNetworkSignal".equals(((Container)sgn.getComSignalNetworkSignalRef(0)).getDefinition().getShortName())) {
									BigInteger nwSgnPos = null;
									Container nwSgn = (Container)sgn.getComSignalNetworkSignalRef(0);
									if (nwSgn != null) {							
										if (getGceParamValuesMatchingDef(nwSgn, "ComNetworkSignalBitPosition") != null && !getGceParamValuesMatchingDef(nwSgn, "ComNetworkSignalBitPosition").isEmpty()) {
											// Only the first ComNetworkSignalBitPosition value is
											// read, as an IntegerValue. If none exists, nwSgnPos
											// stays null and no position can match later.
											nwSgnPos = ((IntegerValue)getGceParamValuesMatchingDef(nwSgn, "ComNetworkSignalBitPosition").get(0)).getValue();
											if (getGceReferenceValuesMatchingDef(nwSgn, "ComNetworkSignalIPduRef") != null && !getGceReferenceValuesMatchingDef(nwSgn, "ComNetworkSignalIPduRef").isEmpty()) {
												Container iPdu = (Container)getGceReferenceValuesMatchingDef(nwSgn, "ComNetworkSignalIPduRef").get(0).getValue();									
												if (iPdu != null && getGceReferenceValuesMatchingDef(iPdu, "PduIdRef") != null && !getGceReferenceValuesMatchingDef(iPdu, "PduIdRef").isEmpty()) {										
													Container pdu = (Container)getGceReferenceValuesMatchingDef(iPdu, "PduIdRef").get(0).getValue();
													if (pdu != null && getGceContainersMatchingDef_Container(pdu, "SystemTemplateRelation") != null && !getGceContainersMatchingDef_Container(pdu, "SystemTemplateRelation").isEmpty()) {
														Container sysTempRelation = getGceContainersMatchingDef_Container(pdu, "SystemTemplateRelation").get(0);
														if (sysTempRelation != null && getGceInstanceReferenceValuesMatchingDef(sysTempRelation, "FrameInstanceRef") != null && !getGceInstanceReferenceValuesMatchingDef(sysTempRelation, "FrameInstanceRef").isEmpty()) {
															autosar21.ecucdescription.instanceref.InstanceReferenceValueValue frObj = getGceInstanceReferenceValuesMatchingDef(sysTempRelation, "FrameInstanceRef").get(0).getValue();
															BigInteger frOffset;
															// The frame offset is required. Without an integer
															// FrameOffset, or when the instance reference target
															// is not a Frame, the signal is not mapped.
															if (getGceParamValuesMatchingDef(sysTempRelation, "FrameOffset") != null && !getGceParamValuesMatchingDef(sysTempRelation, "FrameOffset").isEmpty()) {
																ParameterValue frOffsetPrm = getGceParamValuesMatchingDef(sysTempRelation, "FrameOffset").get(0);
																if (frOffsetPrm instanceof IntegerValue && frObj.getValue() instanceof Frame) {
																	frOffset = ((IntegerValue)frOffsetPrm).getValue();
																	Frame fr = (Frame)frObj.getValue();
																	for (PDUPrototype pduPrototype : fr.getPduPrototypes()) {
																		if (pduPrototype.getPduType() == null) {
																			continue;
																		}
																		for (SignalPosition sgnPos : pduPrototype.getPduType().getIncludedSignals()) {
																			if (sgnPos.getStartPosition() != null && pduPrototype.getStartPosition() != null && nwSgnPos != null) {
																				// Both sides are compared in bits. The PDU start
																				// position is multiplied by 8, so it is taken as
																				// bytes, and the frame offset is added to the
																				// network signal position. Example: a signal at bit
																				// 3 of a PDU that starts at byte 2 gives 3 + 2*8 =
																				// 19. That matches a network signal at bit 11 with
																				// FrameOffset 8, since 11 + 8 = 19.
																				if ((sgnPos.getStartPosition().intValue() + pduPrototype.getStartPosition().intValue()*8) == (nwSgnPos.intValue() + frOffset.intValue())) {
																					// A later Com signal that matches the same system
																					// signal overwrites the earlier handle id.
																					systemSignalToSignalIdMapping.put(sgnPos.getSystemSignal(), sgn.getComSignalHandleId());
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Returns the first RAM block location symbol of the allocation recorded for this mapping and
	 * component prototype, or null when no allocation was recorded. Both arguments are cast, so
	 * they must be an NVRAMMapping and a ComponentPrototype.
	 */
	public String getRteCfgNvmRamBlockSymbol(EObject nvRamMapping, EObject componentPrototype){
		String ret = null;
		
		autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping nvMap = (autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping)nvRamMapping;
		autosar21.swcomponent.composition.ComponentPrototype cp = (autosar21.swcomponent.composition.ComponentPrototype)componentPrototype;
		if(NVRamAllocationMap.containsKey(nvMap)){
		
			HashMap<ComponentPrototype, Rte.SwComponentInstance.NVRamAllocation> tmp = NVRamAllocationMap.get(nvMap);
			
			if((tmp != null) && (tmp.containsKey(cp))){
				
				Rte.SwComponentInstance.NVRamAllocation nvAlloc = tmp.get(cp);
				ret = nvAlloc.getRamBlockLocationSymbol().get(0).getValue();
			}
		}				
		
		return ret;
	}
	
	
	/**
	 * Reads NvmNvBlockLength from the NvM block container that the allocation references. Returns
	 * 0 when there is no allocation, no such parameter, or a value that is not a set IntegerValue.
	 */
	public Integer getRteCfgNvmRomBlockSize(EObject nvRamMapping, EObject compPrototype){
		autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping nvMap = (autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping)nvRamMapping;
		autosar21.swcomponent.composition.ComponentPrototype cp = (autosar21.swcomponent.composition.ComponentPrototype)compPrototype;
		
		Integer size = 0;		
		
		if(NVRamAllocationMap.containsKey(nvMap)){
					
			HashMap<ComponentPrototype, Rte.SwComponentInstance.NVRamAllocation> tmp = NVRamAllocationMap.get(nvMap);
			
			if((tmp != null) && (tmp.containsKey(cp))){
				
				Rte.SwComponentInstance.NVRamAllocation nvAlloc = tmp.get(cp);
				// The NvM block reference is cast to a Container, so it must point at an ECU
				// configuration container.
				Container cont = (Container) nvAlloc.getNvmBlockRef();
				if(getGceParamValuesMatchingDef(cont, "NvmNvBlockLength") != null && !getGceParamValuesMatchingDef(cont, "NvmNvBlockLength").isEmpty()){
					ParameterValue romBlockSize = getGceParamValuesMatchingDef(cont, "NvmNvBlockLength").get(0);
					if(romBlockSize != null){					
						if(romBlockSize instanceof IntegerValue && ((IntegerValue) romBlockSize).getValue()!=null){
							// BigInteger.intValue keeps only the low 32 bits, so lengths beyond
							// int range wrap.
							size = ((IntegerValue) romBlockSize).getValue().intValue();
						}
					}
				}
			}
		}
		return size;
	}
	
	/**
	 * Same lookup as the RAM symbol. An empty or missing ROM symbol list returns null instead of
	 * reading an entry.
	 */
	public String getRteCfgNvmRomBlockSymbol(EObject nvRamMapping, EObject compPrototype){
		autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping nvMap = (autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping)nvRamMapping;
		autosar21.swcomponent.composition.ComponentPrototype cp = (autosar21.swcomponent.composition.ComponentPrototype)compPrototype;
		
		String symbol = null;
		if(NVRamAllocationMap.containsKey(nvMap)){
					
			HashMap<ComponentPrototype, Rte.SwComponentInstance.NVRamAllocation> tmp = NVRamAllocationMap.get(nvMap);
			
			if((tmp != null) && (tmp.containsKey(cp))){
				
				Rte.SwComponentInstance.NVRamAllocation nvAlloc = tmp.get(cp);
				if((nvAlloc.getRomBlockLocationSymbol()!=null) && (!nvAlloc.getRomBlockLocationSymbol().isEmpty()))
					symbol = nvAlloc.getRomBlockLocationSymbol().get(0).getValue();
			}
		}
		return symbol;
	}
	
	
	/**
	 * Collects the prototypes from every SwCompToEcuMapping of the ECU extract's system mapping.
	 * Returns false after logging when the system has no mapping, and the caller then stops
	 * initializing.
	 */
	private boolean initSwComponentPrototypeListFromEcuConfiguration(autosar21.system.System system) {		
		/* Calculate mapped components from mapping */
		SystemMapping systemMapping = system.getMapping();
		if (systemMapping == null) {
			log.printErrorln(NLS.bind(RtegMessages.problem_modelError_NoMappingAvailable_System,
					system.getShortName()));
			return false;
		}

		for (SwCompToEcuMapping swCompToEcuMapping : systemMapping.getSwMappings()) {
			initSwComponentPrototypeListFromSwcToEcuMapping(swCompToEcuMapping);
		}
		
		return true;
	}
	
	/**
	 * Appends the target prototype of each mapping component unless it is already listed, so calls
	 * from several mappings keep the list free of duplicates. Example: two mappings that both name
	 * prototype A leave A in the list once.
	 */
	private void initSwComponentPrototypeListFromSwcToEcuMapping(SwCompToEcuMapping swCompToEcuMap) {
		/*
		 * extract those ComponentPrototypes that are mapped to the declared
		 * ECU.
		 */
		for (SwCompToEcuMappingComponent mappingComponent : swCompToEcuMap.getComponents()) {
			ComponentPrototype componentPrototype = mappingComponent.getTargetComponentPrototype();
			if (!this.swComponentPrototypeList.contains(componentPrototype)) {
				this.swComponentPrototypeList.add(componentPrototype);
			}
		}
	}

	/**
	 * Only resets the prototype list to empty, because the single-component path has no mapping.
	 * On that path countNumberOfInstances therefore returns 0.
	 */
	private boolean initEcuCompPrototypes_AtomicSoftwareComponentType() {
		swComponentPrototypeList = new ArrayList<ComponentPrototype>();
		
		return true;
	}

	/**
	 * @return the calculated list of persistent ECU software component
	 *         prototypes based on mapping.
	 */
	public List<ComponentPrototype> getEcuSwCompPrototypes() {
		// Returns the internal list itself, so a caller that changes it also changes what later
		// queries see.
		return swComponentPrototypeList;
	}

	/**
	 * Request the Rte Data Element Types
	 * @return The list of DEs
	 */
	public HashMap<EObject, ArrayList<RteDataElementType>> getCDSTypeDataHandles() {
		return this.cdsDataElementTypes;
	}
	
	/**
	 * Request the Os task list
	 * @return task List
	 */
	public List<Container> getTasks() {
		return this.osTaskList;
	}
	
	public List<String> getIrvHandleTypes() {
		return this.interRunnableVariableHandleTypes;
	}

	/**
	 * Return all AtomicSoftwareComponent of the given ComponentType.
	 * This function uses recursion, since CompositionTypes are allowed
	 * to contain other CompositionTypes.
	 * 
	 * @param componentType The given ComponentType.
	 * @return All AtomicSoftwareComponent of the given ComponentType.
	 */
	public List<AtomicSoftwareComponentType> getAtomicCompsOfComponentType(ComponentType componentType) {
		// Results come depth first in the composition's component order, and an atomic type used
		// by several prototypes appears once per use. Example: composition C holding a prototype
		// of atomic A and one of composition D, where D holds A and B, yields [A, A, B].
		List<AtomicSoftwareComponentType> aSCTs = new ArrayList<AtomicSoftwareComponentType>();
		if (componentType instanceof AtomicSoftwareComponentType) {
			aSCTs.add((AtomicSoftwareComponentType)componentType);
		} else if (componentType instanceof CompositionType) {
			for (ComponentPrototype componentPrototype : ((CompositionType)componentType).getComponents()) {
				aSCTs.addAll(getAtomicCompsOfComponentType(componentPrototype.getType()));
			}
		} else {
			// A type that is neither atomic nor a composition contributes nothing except the
			// warning.
			log.printWarningln(NLS.bind(RtegMessages.warning_notAtomic_notComposition_ComponentType, componentType.getShortName()));
		}
		
		return aSCTs;
	}

	/**
	 * Fill the list of atomicSoftwareComponentTypes.
	 */
	private void initAtomicSoftwareComponentTypeList() {
		// Duplicates are kept when several prototypes share a type. Later code only tests this
		// list with contains, so repeats do not change its results.
		for (ComponentPrototype componentPrototype : swComponentPrototypeList) {
			atomicSoftwareComponentTypeList.addAll(getAtomicCompsOfComponentType(componentPrototype.getType()));
		}
	}
	
	
	/**
	 * Used on the single-component path. The list then holds the given type plus whatever earlier
	 * calls already added.
	 */
	private void initEcuAtomicComps(AtomicSoftwareComponentType atomicSwcType) {
		if(atomicSoftwareComponentTypeList == null ){
			atomicSoftwareComponentTypeList = new ArrayList<AtomicSoftwareComponentType>();
		}
		// Fill the component list
		atomicSoftwareComponentTypeList.add(atomicSwcType);
	}

	/**
	 * 
	 * @param atomicSwcType
	 * @return The number of AtomicSwcType found.
	 */
	public Integer countNumberOfInstances(AtomicSoftwareComponentType atomicSwcType) {
		// Counts every occurrence among mapped prototypes, including prototypes nested in
		// compositions. Example: prototype P1 of atomic A and prototype P2 of a composition
		// holding two A prototypes give 3 for A.
		Integer count = 0;
		for (ComponentPrototype cp : swComponentPrototypeList) {
			for (EObject sct : getAtomicCompsOfComponentType(cp.getType())) {
				if (sct.equals(atomicSwcType) ) {
					count++;
				}
			}
		}
		return count;
	}


	/**
	 * Fill list of internal behaviors.
	 */
	private void initInternalBehaviors() {
		// Keeps only the project's behaviors whose component is in
		// atomicSoftwareComponentTypeList, so that list must be filled first. Each call replaces
		// the list.
		internalBehaviors = new ArrayList<InternalBehavior>();
		
		for (InternalBehavior ib : ModelAnalysis.instance.findInternalBehaviors(rtegConfiguration.getProject())) {
			if(atomicSoftwareComponentTypeList.contains(ib.getComponent())){
				internalBehaviors.add(ib);
			}
		}
	}

	/** @return list of internal behaviors */
	public List<InternalBehavior> getInternalBehaviors() {
		return internalBehaviors;
	}

	
	/**
	 * This method searches in a list of internal behaviors after the first internal behavior
	 * that corresponds to the given atomicSwcType.
	 * @param atomicSwcType The atomicSwcType.
	 * @return the internal behavior the given atomic software component.
	 */
	public InternalBehavior getInternalBehaviorOfAtomicComp(AtomicSoftwareComponentType atomicSwcType) {
		// Linear scan that returns the first match in the order ModelAnalysis delivered the
		// behaviors. Returns null for a null type or for a type with no collected behavior.
		InternalBehavior ib = null;
		
		if (atomicSwcType != null) {
			for(InternalBehavior internalBehavior : getInternalBehaviors()) {
				if (atomicSwcType.equals(internalBehavior.getComponent())) {
					ib = internalBehavior;
					break;
				}
			}
		}
		return ib;
	}
	
	
	/**
	 * Looks only at direct subcontainers, without descending further, and returns an empty list
	 * rather than null when nothing matches.
	 */
	public ArrayList<Container> getGceContainersMatchingDef_Container(Container container, String definition) {
		ArrayList<Container> ret = new ArrayList<Container>();
		for (Container subCont : container.getSubContainers()) {
			if(definition.equals(subCont.getDefinition().getShortName())) {
				ret.add(subCont);
			}
		}
		return ret;
	}
	
	
	/**
	 * Looks only at the module's top-level containers. Nested containers need
	 * getGceContainersMatchingDef_Container.
	 */
	public ArrayList<Container> getGceContainersMatchingDef_ModuleConfiguration(ModuleConfiguration moduleConf, String definition) {
		ArrayList<Container> ret = new ArrayList<Container>();
		for (Container cont : moduleConf.getContainers()) {
			if(definition.equals(cont.getDefinition().getShortName())) {
				ret.add(cont);
			}
		}
		return ret;
	}	
	
	
	/**
	 * Returns plain ReferenceValues only. InstanceReferenceValues with the same definition name
	 * are left out and are found through getGceInstanceReferenceValuesMatchingDef.
	 */
	public ArrayList<ReferenceValue> getGceReferenceValuesMatchingDef(Container container, String definition) {
		ArrayList<ReferenceValue> rvs = new ArrayList<ReferenceValue>();
		for (ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof ReferenceValue && definition.equals(crv.getDefinition().getShortName())) {
				rvs.add((ReferenceValue) crv);
			}
		}
		return rvs;
	}
	
	/**
	 * Filters the result of getInstanceReferenceValues by definition short name and keeps the
	 * container's order.
	 */
	public ArrayList<InstanceReferenceValue> getGceInstanceReferenceValuesMatchingDef(Container container, String definition) {
		ArrayList<InstanceReferenceValue> rvs = new ArrayList<InstanceReferenceValue>();
		for (InstanceReferenceValue rv : getInstanceReferenceValues(container)) {
			if (definition.equals(rv.getDefinition().getShortName())) {
				rvs.add(rv);
			}
		}
		return rvs;
	}	
	
	
	/**
	 * Every parameter value whose definition short name matches, in container order. Callers that
	 * read get(0) take the first one.
	 */
	public ArrayList<ParameterValue> getGceParamValuesMatchingDef(Container container, String definition) {
		ArrayList<ParameterValue> pvs = new ArrayList<ParameterValue>();
		for (ParameterValue pv : container.getParameterValues()) {
			if (definition.equals(pv.getDefinition().getShortName())) {
				pvs.add(pv);				
			}
		}
		return pvs;
	}
	
	/**
	 * Fills runnable entity mappings of tasks.
	 * @param ecuConfig
	 */
	public void initRunnableEntityMappings(EcuConfiguration ecuConfig) {	
		// Replaces the task map. For each Rte SwComponentInstance and each of its
		// SoftwareComponentInstanceRefs, every RunnableEntityMapping subcontainer with a non-null
		// MappedToTaskRef becomes one context under that task. A mapping with several task
		// references is listed under each of those tasks.
		taskToRunnableEntityMapping = new HashMap<EObject, List<AbstractRunnableMappingContext>> ();
		for (ModuleConfiguration moduleConf : ecuConfig.getModules()) {
			if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
				// Parse the def of the Rte/SwcInstance containers
				for (Container container : getGceContainersMatchingDef_ModuleConfiguration(moduleConf, "SwComponentInstance")) {
					for (InstanceReferenceValue swcInstRefValue : getGceInstanceReferenceValuesMatchingDef(container, "SoftwareComponentInstanceRef")) {
						InstanceReferenceValueValue instRef = swcInstRefValue.getValue();
						if (instRef != null) {						
							// Extract the ComponentPrototype
							ComponentPrototype componentPrototype = (ComponentPrototype) instRef.getValue();
														
							// Parse into internal container for Runnable mapping
							for (Container runMapContainer : getGceContainersMatchingDef_Container(container ,"RunnableEntityMapping")) {
								for (ReferenceValue refValue : getGceReferenceValuesMatchingDef(runMapContainer, "MappedToTaskRef")) {
									if (refValue.getValue() != null) {
										// Extract the mapped Task
										EObject task = refValue.getValue();
										List<AbstractRunnableMappingContext> reList;
										// If task not in List
										if (!taskToRunnableEntityMapping.containsKey(task)) {
											reList = new ArrayList<AbstractRunnableMappingContext> ();
										// Else, add
										} else {
											reList = taskToRunnableEntityMapping.get(task);
										}
										// Each context pairs the mapping container with the
										// instance's prototype, so consumers can tell which
										// component instance a mapping belongs to.
										AbstractRunnableMappingContext runnableContext = new AbstractRunnableMappingContext(runMapContainer, componentPrototype);
										reList.add(runnableContext);
										// Putting back the same list changes nothing for a known
										// task and stores the new list for a task seen for the
										// first time.
										taskToRunnableEntityMapping.put(task, reList);
									}
								}
							}
						}
					}
				}				
			}
		}
	}

	/**
	 * Searches the instance container for this prototype and takes its first RunnableEntityMapping
	 * whose RTEEventRef points to an event that starts the given runnable. The first
	 * MappedToTaskRef of that mapping is returned. Returns null when either argument is null or
	 * nothing matches. ecuConfiguration must be set.
	 */
	public Container getTaskMappingOfRunnableEntity(EObject runnableEntity, ComponentPrototype componentPrototype) {
		Container task = null;
		if (runnableEntity != null && componentPrototype != null) {
			for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {
				if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
					// Parse the def of the Rte/SwcInstance containers
					for (Container container : getGceContainersMatchingDef_ModuleConfiguration(moduleConf, "SwComponentInstance")) {
						for (InstanceReferenceValue swcInstRefValue : getGceInstanceReferenceValuesMatchingDef(container, "SoftwareComponentInstanceRef")) {
							InstanceReferenceValueValue swcInstRefValueValue = swcInstRefValue.getValue();
							if(swcInstRefValueValue != null && swcInstRefValueValue.getValue() instanceof ComponentPrototype && 
									swcInstRefValueValue.getValue().equals(componentPrototype)){
								// Parse into internal container for Runnable mapping
								for (Container runnableMappingCont : getGceContainersMatchingDef_Container(container ,"RunnableEntityMapping")) {
									for (ReferenceValue rteEventRefValue : getGceReferenceValuesMatchingDef(runnableMappingCont, "RTEEventRef")){
										// The comparison is against the event's start runnable, so
										// any event of the runnable selects the mapping, not only
										// a particular one.
										if(runnableEntity.equals(((RTEEvent)rteEventRefValue.getValue()).getStartOnEvent())){										
											task = (Container)getGceReferenceValuesMatchingDef(runnableMappingCont, "MappedToTaskRef").get(0).getValue();
											return task;
										}
									}
								}
							}
						}
					}				
				}
			}
		}
		return task;
	}
	
	
	/**
	 * Works like the task lookup but matches on the event itself and returns the first
	 * UsedOsEventRef target.
	 */
	public Container getOsEventMappingOfRteEvent(RTEEvent rteEvent, ComponentPrototype componentPrototype) {
		Container osEvent = null;
		if (rteEvent != null && componentPrototype != null) {
			for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {
				if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
					// Parse the def of the Rte/SwcInstance containers
					for (Container container : getGceContainersMatchingDef_ModuleConfiguration(moduleConf, "SwComponentInstance")) {
						for (InstanceReferenceValue swcInstRefValue : getGceInstanceReferenceValuesMatchingDef(container, "SoftwareComponentInstanceRef")) {
							InstanceReferenceValueValue swcInstRefValueValue = swcInstRefValue.getValue();
							if(swcInstRefValueValue != null && swcInstRefValueValue.getValue() instanceof ComponentPrototype && 
									swcInstRefValueValue.getValue().equals(componentPrototype)){
								// Parse into internal container for Runnable mapping
								for (Container runnableMappingCont : getGceContainersMatchingDef_Container(container ,"RunnableEntityMapping")) {
									for (ReferenceValue rteEventRefValue : getGceReferenceValuesMatchingDef(runnableMappingCont, "RTEEventRef")){
										if(rteEvent.equals(rteEventRefValue.getValue())){										
											ArrayList<ReferenceValue> usedOsEventRefs = getGceReferenceValuesMatchingDef(runnableMappingCont, "UsedOsEventRef");
											if (!usedOsEventRefs.isEmpty()) {
												osEvent = (Container)usedOsEventRefs.get(0).getValue();
											}
											// The search stops at the first mapping for this
											// event, even when that mapping has no OS event
											// reference, and null is returned then.
											return osEvent;
										}
									}
								}
							}
						}
					}				
				}
			}
		}
		return osEvent;
	}
	
	
	/**
	 * Returns the runnable entities mapped to a task
	 * @param taskContainer
	 * @return List of mapped to task runnables as Containers
	 */
	public List<Container> getRunnableEntitiesMappedToTask(EObject taskContainer) {
		// Returns an empty list, never null, for a task without runnables. Entries keep the
		// insertion order of initRunnableEntityMappings until sortRunnablesByPlaceInTask reorders
		// a list.
		List<Container> ret = new ArrayList<Container> ();
		if (taskToRunnableEntityMapping.containsKey(taskContainer)) {
			List<AbstractRunnableMappingContext> runnableContexts = taskToRunnableEntityMapping.get(taskContainer);
			for (AbstractRunnableMappingContext runCont : runnableContexts) {
				ret.add(runCont.getRunnableMapping());
			}
			return ret;
		}		
		return ret;		
	}

	/**
	 * Unlike the method above, this returns the stored list itself, or null for an unknown task.
	 */
	public List<AbstractRunnableMappingContext> getRunnableEntityContextsMappedToTask(EObject taskContainer) {
		return taskToRunnableEntityMapping.get(taskContainer);
	}
	
	public HashMap<EObject, List<AbstractRunnableMappingContext>> getTaskToRunnablesMapping() {
		return this.taskToRunnableEntityMapping;
	}	

	/**
	 * Live key set of the task map. The keys are task containers, not names.
	 */
	public Set<EObject> getTaskNamesContainingRunnables() {
		return taskToRunnableEntityMapping.keySet();
	}
	
	/**
	 * Returns the runnable entities mapped to any task
	 * @return List of mapped to task runnables as Containers
	 */
	public List<Container> getAllRunnablesMappedToTasks() {		
		// Flattens the contexts of all tasks. A mapping that references two tasks appears twice,
		// and the task order follows HashMap iteration, which is unspecified.
		List<Container> list = new ArrayList<Container> ();
		List<AbstractRunnableMappingContext> runConts;
		for (Collection<AbstractRunnableMappingContext> runContColl : taskToRunnableEntityMapping.values()) {
			runConts = (List<AbstractRunnableMappingContext>)runContColl;
			for (AbstractRunnableMappingContext map : runConts) {
				list.add(map.getRunnableMapping());
			}
		}
		return list;
	}

	
	/**
	 * Fill up list of all runnable entities along with their triggering <code>RTEEvent</code>s.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void initRunnableEntities() {
		// Rebuilt on each call from the collected behaviors only. The raw-typed put stores
		// whatever getStartOnEvent returns as the value.
		event2RunnableEntityMap = new HashMap<EObject, RunnableEntity>();
		for (InternalBehavior ib : getInternalBehaviors()) {
			for (RTEEvent rteEvent : ib.getEvents()) {
				if (rteEvent.getStartOnEvent() != null) {
					((HashMap) event2RunnableEntityMap).put(rteEvent, rteEvent.getStartOnEvent());
				}
			}
		}
	}

	/**
	 * @return a map of all initialization mappings of runnable entities.
	 */
	public HashMap<EObject, RunnableEntity> getEvent2RunnableMapping() {
		return event2RunnableEntityMap;
	}

	/**
	 * @param rteEvent 
	 * @return the runnable entity triggered by the requested event or 
	 *         <code>null</code> if not applicable
	 */
	public EObject getRunnableTriggeredByEvent(EObject rteEvent) {
		// Returns null for an event that starts no runnable or that lies outside the collected
		// behaviors.
		return event2RunnableEntityMap.get(rteEvent);
	}
	
	
		
	/**
	 * Switches the static compatibility mode off when an RteGenerationMode enumeration value of an
	 * Rte module's RteGeneration container equals VendorMode, ignoring case. Other values leave
	 * the setting unchanged. It walks the ecuConfiguration field, which the caller has already set
	 * to the same object as the argument.
	 */
	private void initMode(EcuConfiguration ecuConfig){
		for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {				
			if ("Rte".equals(moduleConf.getDefinition().getShortName())) {			
				for(Container container : getGceContainersMatchingDef_ModuleConfiguration(moduleConf,"RteGeneration")){
						for (ParameterValue  paramValue : getGceParamValuesMatchingDef(container, "RteGenerationMode")){
							
							if(paramValue instanceof EnumerationValue && ((EnumerationValue)paramValue).getValue()!=null){								
							    if (((EnumerationValue)paramValue).getValue().equalsIgnoreCase("VendorMode")){
							    	// Set through a static method, so the flag belongs to
							    	// RtegConfiguration and not to this query object.
							    	RtegConfiguration.setCompatibilityMode(false);
							    }							    
							}
						}
				}
			}
		}
	}
	
	/**
	 * Depth-first collection of composition types. The contains check skips a type shared by
	 * several prototypes and ends the recursion if compositions ever contain each other.
	 */
	private void initCompositionTypeList(CompositionType compositionType){
		// init "the root" composition
		compositionTypeList.add(compositionType);
		
		// init additional composition
		for (ComponentPrototype componentPrototype : compositionType.getComponents()) {
			ComponentType type = componentPrototype.getType();
			if (type instanceof CompositionType && !compositionTypeList.contains(type)) {
				initCompositionTypeList((CompositionType) type);
			}
		}
	}
	
	/**
	 * Initialize model queries which are based on an EcuConfiguration.
	 * @param ecuConfig the EcuConfiguration
	 * @return if successful
	 */
	public boolean initializeModelQueries_EcuConfiguration(EcuConfiguration ecuConfig) {
		// The order of the steps matters. The prototype list feeds atomic types and behaviors in
		// initialize, super connectors need the composition set, and initAllOsTasks filters
		// through the task map, so initRunnableEntityMappings must run before it.
		this.ecuConfiguration = ecuConfig;
		
		// Get the SYSTEM Extract
		autosar21.system.System system = ecuConfig.getEcuExtract();
		// Without an ECU extract nothing is initialized and false is returned after logging, but
		// the configuration field is already set.
		if (system == null) {
			log.printErrorln(NLS.bind(RtegMessages.problem_modelError_NoEcuExtractReference_EcuConfig, ecuConfig.getShortName()));
			return false;
		}

		/* 
		 * the information found in this section is based SWCmapping information.
		 * Therefore initSwComponentPrototypeListFromEcuConfiguration and 
		 * initSwComponentPrototypeListFromSwcToEcuMapping are exclusive.
		 */
		if (!initSwComponentPrototypeListFromEcuConfiguration(system)) {
			// Stops early when the system has no mapping, which leaves the composition set and
			// every later cache uninitialized.
			return false;
		}
		
		// find all CompositionType that are required
		initCompositionTypeList(system.getSoftwareComposition().getSoftwareComposition());
		
		// shared initializing entity
		initialize(system);
		
		// RTE specific part: find all RunnableEntityMappings of tasks defined in EcuConfiguration
		initRunnableEntityMappings(ecuConfig);
		
		// find all OS Task
		initAllOsTasks(ecuConfig);

		// Init the signal Id to system signal mapping
		initSignalToIdMapping(ecuConfig);
		
		// Find the different modes
		initMode(ecuConfig);
		
		return true;
	}

	/**
	 * Initialize model queries which are based on an SwCompToEcuMapping.
	 * @param swCompToEcuMap the SwCompToEcuMapping
	 * @return if successful
	 */
	public boolean initializeModelQueries_SwCompToEcuMapping(SwCompToEcuMapping swCompToEcuMap) {
		/* 
		 * the information found in this section is based SWCmapping information.
		 * Therefore initSwComponentPrototypeListFromEcuConfiguration and 
		 * initSwComponentPrototypeListFromSwcToEcuMapping are exclusive.
		 */
		initSwComponentPrototypeListFromSwcToEcuMapping(swCompToEcuMap);
		
		// find all CompositionType that are required
		initCompositionTypeList(swCompToEcuMap.getSystemMapping().getSystem().getSoftwareComposition().getSoftwareComposition());
		
		// shared initializing entity
		initialize(swCompToEcuMap.getSystemMapping().getSystem());
		
		// This path has no failure check, so it always returns true. On this path the ECU
		// configuration, runnable-to-task mappings, OS tasks, mode and signal ids are never set.
		return true;
	}
	
	/**
	 * Initialize model queries which are based on an SwcFile.
	 * @param atomicSwcType
	 * @return if successful
	 */
	public boolean initializeModelQueries_AtomicSoftwareComponentType(AtomicSoftwareComponentType atomicSwcType) {
		// Init of key model queries
		initEcuAtomicComps(atomicSwcType);
		
		/* 
		 * the information found in this section is based SWCmapping information.
		 * Therefore initSwComponentPrototypeListFromEcuConfiguration and 
		 * initSwComponentPrototypeListFromSwcToEcuMapping are exclusive.
		 */
		if (!initEcuCompPrototypes_AtomicSoftwareComponentType()) {
			return false;
		}
		
		// Find all internal behavior of SWC
		initInternalBehaviors();
		
		// Find all runnables of SWC
		initRunnableEntities();
		
		initInternalBehaviors();	
		// Port data structure approach
		initRtePortDataStructureTypes();
		// The contract-phase variant builds handle types from the component type alone, using the
		// port's own interface name and instance number 1. This path builds no super connectors.
		initContractPhaseDataElementTypes();
		
		return true;
	}
	
	/**
	 * Common initialize step for ecuc / swc mapping.
	 * @param system
	 */
	private void initialize(autosar21.system.System system) {
		// Fixed order of steps. Atomic types come from prototypes, behaviors from atomic types,
		// and events from behaviors. The signal map must exist before initPortList, because its
		// handling of uncovered ports asks dataElementIsMappedToSignal. Super connectors must
		// exist before initDataElementTypes reads their interface names and instance numbers.
		initAtomicSoftwareComponentTypeList();
		
		// Find all internal behavior of SWC
		initInternalBehaviors();

		// Find all runnables of SWC
		initRunnableEntities();


		// Init the data element types to signal
		initDataToSignalMapping(system);

		// Port data structure approach
		initRtePortDataStructureTypes();

		// Init all PortPrototypes inside all ComponentPrototypes
		initPortList();

		// Init the data element types
		initDataElementTypes();
		
		// Init the RTE_CFG_NVM_RAM_BLOCKS
		initRteCfgNvmMapping();
	}
		
	/**
	 * Returns -1 when the mapping has no set PositionInTask integer. With several such values, the
	 * last one wins.
	 */
	public int getPositionInTask(Container container) {
		int result = -1;
		for (ParameterValue pv : container.getParameterValues()) {
			if (pv.getDefinition().getShortName().equals("PositionInTask")) {
				if (pv instanceof IntegerValue && ((IntegerValue)pv).getValue() != null) {
					result = ((IntegerValue)pv).getValue().intValue();
				}
			}
		}
		return result;
	}
	
	/**
	 * Bubble sort in place by PositionInTask. It is stable, because only strictly greater
	 * neighbours swap, so equal positions keep their order, and mappings without a position (-1)
	 * move to the front. Example: positions [3, -1, 1] become [-1, 3, 1] and then [-1, 1, 3] in
	 * the first pass, and the second pass makes no swap and ends the loop.
	 */
	public void sortRunnablesByPlaceInTask(List<AbstractRunnableMappingContext> inList) {
		boolean swapped = true;
		while(swapped) {
			swapped = false;
			for (int i=0; i<(inList.size()-1); i++) {
				if (getPositionInTask(inList.get(i).getRunnableMapping()) > getPositionInTask(inList.get(i+1).getRunnableMapping())) {
					swapped = true;
					AbstractRunnableMappingContext tmp_rmc = inList.get(i+1);
					inList.set(i+1, inList.get(i));				
					inList.set(i, tmp_rmc);					
				}
			}			
		}
	}
	
	/**
	 * Collect the data element types that are unique by type name and status
	 * @return Unique types of macros
	 */
	public ArrayList<RteDataElementType> getUniqueType_DataElementTypes() {
		// Keeps the first handle type for each pair of type name and status flag. Example: uint8
		// with status, uint8 without status, then uint8 with status again yields two entries.
		ArrayList<RteDataElementType> typeList = new ArrayList<RteDataElementType>();		
		for (RteDataElementType deType : rteDataElementTypes) {
			if (!deTypeListContainsType(typeList, deType)) {
				typeList.add(deType);
			}
			
		}
		return typeList;
	}
	
	public List<RteDataElementType> getAllDataElementTypes() {
		return rteDataElementTypes;
	}
	
	/**
	 * Matches the type name only and ignores status. The behavior must be a key of
	 * cdsDataElementTypes.
	 */
	public boolean cdsDETypesContains(EObject internalBehavior, String type) {
		boolean contains = false;
		for (RteDataElementType det : cdsDataElementTypes.get(internalBehavior)) {
			if (type.equals(det.getDataElementType())) {
				contains = true;
			}
		}
		return contains;
	}
	
	/**
	 * Returns false for a null type. Otherwise returns true when an entry has both an equal type
	 * name and an equal status flag.
	 */
	public boolean deTypeListContainsType(ArrayList<RteDataElementType> ls, RteDataElementType type) {
		boolean contains = false;
		for (RteDataElementType det : ls) {
			if (type != null) {						// the same type name may occur with and without status
				if (type.getDataElementType().equals(det.getDataElementType()) && type.hasStatus() == det.hasStatus()) {
					contains = true;
					break;
				}
			}
		}
		return contains;
	}
	
	/**
	 * Gets a boolean indicating if a sender prototype can invalidate a data element. 
	 * @param pPortPrototype the provider port
	 * @param dataElementPrototype the data element prototype
	 * @return <code>true </code> if the data element can be invalidated by the sender, false otherwise
	 */
	public boolean senderCanInvalidate(PortPrototype pPortPrototype, DataElementPrototype dataElementPrototype)
	{
		// Returns true only for a PPortPrototype that has an UnqueuedSenderComSpec for this
		// element with canInvalidate set to TRUE. A null canInvalidate counts as false.
		if(pPortPrototype==null || dataElementPrototype==null)
			return false;
		if(pPortPrototype instanceof PPortPrototype) {
			PPortPrototype pPort = (PPortPrototype) pPortPrototype;
			for(PPortComSpec comSpec : pPort.getProvidedComSpecs()) {
				if((comSpec instanceof UnqueuedSenderComSpec)&&(dataElementPrototype.equals(((UnqueuedSenderComSpec)comSpec).getDataElement().getDataElementPrototype()))) {
					if(Boolean.TRUE.equals(((UnqueuedSenderComSpec)comSpec).getCanInvalidate()))
						return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * Gets a boolean indicating the need to have a modeSwitchedAck
	 * @param pPortPrototype  the provider port
	 * @param modeDeclarationGroupProto The ModeDeclarationGroup
	 * @return <code>true </code> if a modeSwitchedAck is required, false otherwise
	 */
	public boolean modeSenderRequiresAcknowledgement(PPortPrototype pPortPrototype, ModeDeclarationGroupPrototype modeDeclarationGroupProto) {
		// Returns true as soon as the port has any ModeSwitchComSpec with a modeSwitchedAck. The
		// group prototype argument only guards against null and is not compared with the com
		// specs.
		if ( pPortPrototype == null || modeDeclarationGroupProto == null )
			return false;
		else {
			for(PPortComSpec comSpec : pPortPrototype.getProvidedComSpecs()) {
				if (comSpec instanceof ModeSwitchComSpec) {
					if (((ModeSwitchComSpec)comSpec).getModeSwitchedAck() != null) {
						return true;
					}
				}
			}
			return false;
		}
	}
	
	/**
	 * Gets a boolean indicating if a receiver prototype has a timeout for a data element.
	 * @param rPortPrototype the port prototype possessing data elements with the ability to receive.
	 * @param dataElementPrototype the data element prototype
	 * @return <code>true</code> if the data element has a timeout specified by the receiver, false otherwise.
	 */
	public boolean receiverHasTimeout(RPortPrototype rPortPrototype, DataElementPrototype dataElementPrototype)
	{
		// The first UnqueuedReceiverComSpec for this element that has a non-null alive timeout
		// decides the result. Com specs without a timeout are skipped.
		if(rPortPrototype == null || dataElementPrototype==null)
			return false;
		for(RPortComSpec comSpec : rPortPrototype.getRequiredComSpecs()) {
			if((comSpec instanceof UnqueuedReceiverComSpec) && dataElementPrototype.equals(((UnqueuedReceiverComSpec)comSpec).getDataElement().getDataElementPrototype())) {
				Double timeout = ((UnqueuedReceiverComSpec)comSpec).getAliveTimeout();
				if(timeout != null) {
					// A positive timeout gives true, and zero or a negative value gives false.
					// Example: timeouts null then 0.5 give true, while 0.0 then 0.5 give false.
					if(timeout > 0.0)
						return true;
					else
						return false;
				}
			}
		}
		return false;
	}
	
	/**
	 * Gets a boolean indicating if at least one sender prototype on one sender/receiver path can invalidate a data element.
	 * @param componentPrototype the component
	 * @param portPrototype the port
	 * @param dataElementPrototype the data element prototype
	 * @return <code>true</code> if the data element can be invalidated by the sender anywhere across the path, otherwise false
	 */
	public boolean senderHasStatus(ComponentPrototype componentPrototype, PortPrototype portPrototype, DataElementPrototype dataElementPrototype)
	{
		// For a provider port, returns true when the port itself can invalidate or when any
		// provider in the connector of its first linked receiver can. For a requester port,
		// returns true when any linked provider can. Other port kinds give false. The result
		// relies on superConnectors built by initPortList.
		boolean ret = false;
		if(portPrototype instanceof PPortPrototype)
		{
			if(senderCanInvalidate(portPrototype, dataElementPrototype))
			{
				ret = true;
			}
			if(!ret)
			{
				// The context pairs the port with its component prototype, the same way the super
				// connectors store them, so the lookup can match.
				AbstractPortPrototypeContext pppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
				List<AbstractPortPrototypeContext> rppcs = getLinkedRPortContexts(pppc);
				if(rppcs!=null && !rppcs.isEmpty())
				{
					// Going from the first receiver back to its providers finds every provider of
					// that connector, this port included.
					List<AbstractPortPrototypeContext> pppcs = getLinkedPPortContexts(rppcs.get(0));
					for(AbstractPortPrototypeContext pPortContext : pppcs)
					{
						EObject pPort = pPortContext.getPortPrototype();
						if(senderCanInvalidate((PPortPrototype)pPort, dataElementPrototype))
							ret = true;
					}
				}
			}
		}
		else if(portPrototype instanceof RPortPrototype)
		{
			// An unconnected requester port has no linked providers, so the result stays false.
			AbstractPortPrototypeContext rppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
			for(AbstractPortPrototypeContext pPortContext : getLinkedPPortContexts(rppc))
			{
				PortPrototype pPort = pPortContext.getPortPrototype();
				if(senderCanInvalidate(pPort, dataElementPrototype)) {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Gets a boolean indicating if at least one receiver prototype on one sender/receiver path can check timeout for a data element.
	 * @param componentPrototype the component
	 * @param portPrototype the port
	 * @param dataElementPrototype the data element prototype
	 * @return <code>true</code> if the data element can check timeout by the receiver anywhere across the path, otherwise false
	 */
	public boolean receiverHasStatus(ComponentPrototype componentPrototype, PortPrototype portPrototype, DataElementPrototype dataElementPrototype)
	{
		// Mirror of senderHasStatus for alive timeouts. Null arguments give false.
		boolean ret = false;
		if( componentPrototype == null || portPrototype == null || dataElementPrototype == null )
			return false;
		else if(portPrototype instanceof PPortPrototype)
		{
			AbstractPortPrototypeContext pppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
			for(AbstractPortPrototypeContext rPortContext : getLinkedRPortContexts(pppc))
			{
				RPortPrototype rPort = (RPortPrototype)rPortContext.getPortPrototype();
				if(receiverHasTimeout(rPort, dataElementPrototype))
					ret = true;
			}
		}
		else if(portPrototype instanceof RPortPrototype)
		{
			if(receiverHasTimeout((RPortPrototype)portPrototype, dataElementPrototype))
				ret = true;
			if(!ret)
			{
				AbstractPortPrototypeContext rppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
				List<AbstractPortPrototypeContext> pppcs = getLinkedPPortContexts(rppc);
				if(pppcs!=null && !pppcs.isEmpty())
				{
					// Going from the first provider back to its receivers finds every receiver of
					// that connector, this port included.
					List<AbstractPortPrototypeContext> rppcs = getLinkedRPortContexts(pppcs.get(0));
					for(AbstractPortPrototypeContext rPortContext : rppcs)
					{
						RPortPrototype rPort = (RPortPrototype)rPortContext.getPortPrototype();
						if(receiverHasTimeout(rPort, dataElementPrototype))
							ret = true;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Gets a boolean indicating in conclusion if sender/receiver has status for a data element.
	 * @param componentPrototype the component
	 * @param portPrototype the port
	 * @param dataElementPrototype the data element prototype
	 * @return <code>true</code> if the data element has status by the sender or receiver, otherwise <code>false</code>
	 */
	public boolean senderReceiverHasStatus(ComponentPrototype componentPrototype, PortPrototype portPrototype, DataElementPrototype dataElementPrototype)
	{
		// Returns true when either side reports status. The receiver check runs only when the
		// sender check is false.
		if(!senderHasStatus(componentPrototype, portPrototype, dataElementPrototype) && !receiverHasStatus(componentPrototype, portPrototype, dataElementPrototype))
			return false;
		return true;
	}
	
	
	/*
	 * Find Sender Init Value
	 */
	public String getSenderInitVal(InternalBehavior internalBehavior, String dataName, boolean status) {

		// Looks through the component's sender-receiver provided ports for the first
		// UnqueuedSenderComSpec whose element short name equals dataName and whose init value
		// refers to a constant specification. From it builds a C initializer with the constant's
		// upper-cased short name. Example: constant InitSpeed with status gives " = {INITSPEED,
		// RTE_E_OK}". Returns "" when nothing qualifies. A missing init value only logs a warning,
		// and the search goes on.
		AtomicSoftwareComponentType atomic = internalBehavior.getComponent();
		PPortPrototype pport;
		PPortComSpec ppComspec;
		String initVal = "";
		boolean found = false;

		List<PortPrototype> portPrototypes = atomic.getPorts();
		for(PortPrototype portPrototype : portPrototypes) {
			if (portPrototype instanceof PPortPrototype) {
				pport = (PPortPrototype) portPrototype;
				if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					for(Iterator iterator = pport.getProvidedComSpecs().iterator();iterator.hasNext();) {
						ppComspec = (PPortComSpec) iterator.next();
						if ((ppComspec instanceof UnqueuedSenderComSpec) && (((UnqueuedSenderComSpec)ppComspec).getDataElement().getDataElementPrototype().getShortName().equals(dataName))) {							
							if(( (UnqueuedSenderComSpec)ppComspec).getInitValue() == null) {	
								log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedInitValue_PortPrototype, dataName, portPrototype.getShortName()));
							} else {
								ValueSpecification valueSpec = ((UnqueuedSenderComSpec)ppComspec).getInitValue();
								if (valueSpec != null) {
									ConstantSpecification constSpec = valueSpec.getConstantSpecification();
									if (constSpec != null) {
										if (status) {
											initVal =  " = {" + constSpec.getShortName().toUpperCase() + ", RTE_E_OK}";
										} else {
											initVal =  " = {" + constSpec.getShortName().toUpperCase() + "}";
										}
										found = true;
									}
								}
							}
						}
						// Both breaks leave the com spec loop and then the port loop once a value
						// is found, so the first qualifying port wins.
						if (found) {
							break;
						}
					}
				}
				if (found) {
					break;
				}
			}
		}
		return initVal;
	}
	
	
	/*
	 * Find Receiver Init Value
	 */
	public String getReceiverInitVal(InternalBehavior internalBehavior, String dataName, boolean status) {
		
		// Receiver counterpart of getSenderInitVal. It searches required sender-receiver ports and
		// UnqueuedReceiverComSpecs, uses the same " = {NAME}" or " = {NAME, RTE_E_OK}" format, and
		// returns "" when nothing qualifies.
		AtomicSoftwareComponentType atomic = internalBehavior.getComponent();
		RPortPrototype rport;
		RPortComSpec rpComspec;
		String initVal = "";
		boolean found = false;
		
		List<PortPrototype> portPrototypes = atomic.getPorts();
		for(PortPrototype portPrototype : portPrototypes) {
			if (portPrototype instanceof RPortPrototype) {
				rport = (RPortPrototype) portPrototype;
				if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					for(Iterator iterator = rport.getRequiredComSpecs().iterator();iterator.hasNext();) {
						rpComspec = (RPortComSpec) iterator.next();
						if ((rpComspec instanceof UnqueuedReceiverComSpec) && (((UnqueuedReceiverComSpec)rpComspec).getDataElement().getDataElementPrototype().getShortName().equals(dataName))) {
							if(( (UnqueuedReceiverComSpec)rpComspec).getInitValue() == null) {
								log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedInitValue_PortPrototype, dataName, portPrototype.getShortName()));
							} else {
								ValueSpecification valueSpec = ((UnqueuedReceiverComSpec)rpComspec).getInitValue();
								// getInitValue was checked for null just above, so valueSpec is
								// set here.
								ConstantSpecification constSpec = valueSpec.getConstantSpecification();
								if (constSpec != null) {
									if (status) {
										initVal = " = {" + constSpec.getShortName().toUpperCase() + ", RTE_E_OK}";
									} else {
										initVal = " = {" + constSpec.getShortName().toUpperCase() + "}";
									}
									found = true;
								}
							}
						}
						if (found) {
							break;
						}
					}
				}
				if (found) {
					break;
				}
			}
		}
		return initVal;
	}
	
	
	/**
	 * Find the type of access to each data element for the BSWCDs (data access technics)
	 */
	private void initContractPhaseDataElementTypes() {
		// Contract-phase variant that builds one handle type per access point of every runnable.
		// Handles are named after the atomic type rather than an instance, with the port's
		// interface name and instance number "1". Status comes from the local com spec only:
		// invalidation for senders and alive timeout for receivers. Access points with a missing
		// element, element type or port are logged and skipped.
		PPortPrototype pport;
		RPortPrototype rport;
		String accessPoint;
		
		this.cdsDataElementTypes = new HashMap<EObject, ArrayList<RteDataElementType>>();
		this.rteDataElementTypes = new ArrayList<RteDataElementType>();
				
		for(InternalBehavior internalBehavior : getInternalBehaviors() ) {
			AtomicSoftwareComponentType atomic  = internalBehavior.getComponent(); 
			String atomicName = atomic.getShortName();			
			ArrayList<RteDataElementType> cdsDataElementsTypeList = new ArrayList<RteDataElementType>(); 			
			// A null SupportsMultipleInstantiation counts as false.
			boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());							
			for (RunnableEntity runnableEntity : internalBehavior.getRunnables()) {
				String runnableEntityName = runnableEntity.getShortName();				
				accessPoint = "";
				
				// Find all DataWriteAccess
				for (DataWriteAccess dwa : runnableEntity.getDataWriteAccess()) {					
					DataWriteAccessDataElement dwaDE = dwa.getDataElement();
					if (dwaDE == null) {				
						continue;
					}						
					DataElementPrototype dep = dwaDE.getDataElementPrototype();					
					pport = dwaDE.getPPortPrototype();
					accessPoint = "DataWriteAccess";					
					if (dep == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint,accessPoint,dwa.getShortName()));
						continue;
					}					
					if (dep.getType() == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint,accessPoint,dwa.getShortName()));
						continue;
					}	
					if (pport == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint,accessPoint,dwa.getShortName()));
						continue;
					}					
					String type = dep.getType().getShortName();					
					RteDataElementType dataH = new RteDataElementType();					
					dataH.setDataElementType(type);						
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());					
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));						
					dataH.setComponentName(atomicName);						
					PortInterface interf = pport.getProvidedInterface();						
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setPortPrototypeName(pport.getShortName());
					dataH.setHasStatus(senderCanInvalidate(pport,dep));
					dataH.setInitValue(getSenderInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));										
					
					// A handle is skipped when it is equal, per RteDataElementType.equals, to one
					// already collected.
					if(!this.rteDataElementTypes.contains(dataH))
						this.rteDataElementTypes.add(dataH);	
					if(!cdsDataElementsTypeList.contains(dataH))
						cdsDataElementsTypeList.add(dataH);											
				}	
				// Find all DataReadAccess 
				for(DataReadAccess dra : runnableEntity.getDataReadAccess() ){
					DataReadAccessDataElement draDE = dra.getDataElement();					
					if(draDE == null)
						continue;
					DataElementPrototype dep = draDE.getDataElementPrototype();
					rport = draDE.getRPortPrototype();								
					accessPoint = "DataReadAccess";
					if(dep == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dra.getShortName()));
						continue;
					}
					if(dep.getType() == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dra.getShortName()));
						continue;
					}
					if(rport == null) {						
						log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dra.getShortName()));
						continue;
					}						

					String type = dep.getType().getShortName();						
					RteDataElementType dataH = new RteDataElementType();						
					dataH.setDataElementType(type);						
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
					PortInterface interf = rport.getRequiredInterface();
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setComponentName(atomicName);
					dataH.setPortPrototypeName(rport.getShortName());
					dataH.setHasStatus(receiverHasTimeout(rport,dep));
					dataH.setInitValue(getReceiverInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));
										
					if(!this.rteDataElementTypes.contains(dataH))
						this.rteDataElementTypes.add(dataH);					
					if(!cdsDataElementsTypeList.contains(dataH))
						cdsDataElementsTypeList.add(dataH);					
				}
				// The list is created once per behavior and stored again after each runnable, so
				// the final entry holds the implicit accesses of all runnables. Send and receive
				// points never go into it, and a behavior without runnables gets no entry.
				this.cdsDataElementTypes.put(internalBehavior, cdsDataElementsTypeList);												
				// Find all send points
				for(DataSendPoint dsp : runnableEntity.getDataSendPoints() ){
					DataSendPointDataElement dspDE = dsp.getDataElement();					
					if(dspDE == null)
						continue;
					DataElementPrototype dep = dspDE.getDataElementPrototype();
					pport = dspDE.getPPortPrototype();								
					accessPoint = "DataSendPoint";
					if(dep == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dsp.getShortName()));
						continue;
					}
					if(dep.getType() == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dsp.getShortName()));
						continue;
					}
					if(pport == null) {						
						log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dsp.getShortName()));
						continue;
					}						
					
					String type = dep.getType().getShortName();						
					RteDataElementType dataH = new RteDataElementType();						
					dataH.setDataElementType(type);						
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));						
					dataH.setComponentName(atomicName);
					PortInterface interf = pport.getProvidedInterface();						
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setPortPrototypeName(pport.getShortName());
					dataH.setHasStatus(senderCanInvalidate(pport,dep));					
					dataH.setInitValue(getSenderInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));					
					
					// Explicit send and receive points go only into the global list.
					if(!this.rteDataElementTypes.contains(dataH))
						this.rteDataElementTypes.add(dataH);															
				}
				// Find all receive points
				for(DataReceivePoint drp : runnableEntity.getDataReceivePoints() ){
					DataReceivePointDataElement drpDE = drp.getDataElement();					
					if(drpDE == null)
						continue;
					DataElementPrototype dep = drpDE.getDataElementPrototype();
					rport = drpDE.getRPortPrototype();
					accessPoint = "DataReceivePoint";
					if(dep == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, drp.getShortName()));
						continue;
					}
					if(dep.getType() == null) {
						log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, drp.getShortName()));
						continue;
					}
					if(rport == null) {						
						log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, drp.getShortName()));
						continue;
					}						

					String type = dep.getType().getShortName();						
					RteDataElementType dataH = new RteDataElementType();						
					dataH.setDataElementType(type);						
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
					dataH.setComponentName(atomicName);
					PortInterface interf = rport.getRequiredInterface();
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setPortPrototypeName(rport.getShortName());
					dataH.setHasStatus(receiverHasTimeout(rport,dep));
					dataH.setInitValue(getReceiverInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));
										
					if(!this.rteDataElementTypes.contains(dataH))
						this.rteDataElementTypes.add(dataH);
				}
			}
		}
	}

	
	/**
	 * Find the type of access to each data element for the BSW (legacy technics)
	 */
	public void initDataElementTypes() {
		// Instance-based variant run from initialize. For each behavior and each mapped prototype
		// typed by that behavior's component, it builds handle types named after the prototype.
		// Interface name and instance number come from the super connector holding this port
		// context, falling back to the port's own interface and "1". Status combines both ends of
		// the connection through senderReceiverHasStatus. Only prototypes directly in the mapped
		// list are matched, not ones nested inside compositions.
		PPortPrototype pport;
		RPortPrototype rport;
		String accessPoint;
		
		this.cdsDataElementTypes = new HashMap<EObject, ArrayList<RteDataElementType>>();
		this.rteDataElementTypes = new ArrayList<RteDataElementType>();
		
		for(InternalBehavior internalBehavior : getInternalBehaviors() ) {
						
			for(ComponentPrototype componentPrototype : getEcuSwCompPrototypes()){
				
				if(componentPrototype.getType().equals(internalBehavior.getComponent()) ) {
					// A new list is made per prototype, but the map is keyed by behavior. With
					// several prototypes of one type, the last prototype's list replaces the
					// earlier ones.
					ArrayList<RteDataElementType> cdsDataElementsTypeList = new ArrayList<RteDataElementType>(); 			
					boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());					
					String componentPrototypeName = componentPrototype.getShortName();					
										
					for (RunnableEntity runnableEntity : internalBehavior.getRunnables()) {
						String runnableEntityName = runnableEntity.getShortName();				
						accessPoint = "";
						
						// Find all DataWriteAccess
						for (DataWriteAccess dwa : runnableEntity.getDataWriteAccess()) {					
							DataWriteAccessDataElement dwaDE = dwa.getDataElement();
							if (dwaDE == null) {				
								continue;
							}						
							DataElementPrototype dep = dwaDE.getDataElementPrototype();					
							pport = dwaDE.getPPortPrototype();
							accessPoint = "DataWriteAccess";
							if (dep == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint,accessPoint,dwa.getShortName()));
								continue;
							}					
							if (dep.getType() == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint,accessPoint,dwa.getShortName()));
								continue;
							}	
							if (pport == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint,accessPoint,dwa.getShortName()));
								continue;
							}					
							String type = dep.getType().getShortName();					
							RteDataElementType dataH = new RteDataElementType();					
							dataH.setDataElementType(type);						
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());					
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
							
							// Find provider in SuperConnection to set interfaceName
							AbstractPortPrototypeContext pPortPrototypeContext = new AbstractPortPrototypeContext(pport,componentPrototype);
							// Null when no super connector holds this port context, for example a
							// port that got no connector of its own.
							AbstractRteSuperConnection sc = getSuperConnectorOfPPortContext(pPortPrototypeContext);
							if(sc != null) {								
								dataH.setPortName(sc.getPortInterface().getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else { 
								dataH.setPortName(pport.getProvidedInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(pport.getShortName());
							
							// Status looks across the whole connection, so a receiver sees the
							// invalidation flag of its senders and the other way round.
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, pport, dep));									
							dataH.setInitValue(getSenderInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));
							
							if(!this.rteDataElementTypes.contains(dataH))
								this.rteDataElementTypes.add(dataH);												
							if(!cdsDataElementsTypeList.contains(dataH))
								cdsDataElementsTypeList.add(dataH);											
						}	
						// Find all DataReadAccess 
						for(DataReadAccess dra : runnableEntity.getDataReadAccess() ){
							DataReadAccessDataElement draDE = dra.getDataElement();					
							if(draDE == null)
								continue;
							DataElementPrototype dep = draDE.getDataElementPrototype();
							rport = draDE.getRPortPrototype();								
							accessPoint = "DataReadAccess";
							if(dep == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dra.getShortName()));
								continue;
							}
							if(dep.getType() == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dra.getShortName()));
								continue;
							}
							if(rport == null) {						
								log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dra.getShortName()));
								continue;
							}						

							String type = dep.getType().getShortName();						
							RteDataElementType dataH = new RteDataElementType();						
							dataH.setDataElementType(type);						
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
							
							// Find provider in SuperConnection to set interfaceName
							AbstractPortPrototypeContext rPortPrototypeContext = new AbstractPortPrototypeContext(rport,componentPrototype);
							AbstractRteSuperConnection sc = getSuperConnectorOfRPortContext(rPortPrototypeContext);
							if(sc != null) {								
								PortInterface portInterface = sc.getPortInterface();
								dataH.setPortName(portInterface.getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else { 
								dataH.setPortName(rport.getRequiredInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}
							
							
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(rport.getShortName());							
							
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, rport, dep));
							dataH.setInitValue(getReceiverInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));								
							
							if(!this.rteDataElementTypes.contains(dataH))
								this.rteDataElementTypes.add(dataH);					
							if(!cdsDataElementsTypeList.contains(dataH))
								cdsDataElementsTypeList.add(dataH);					
						}
						// As in the contract-phase variant, the stored list collects the implicit
						// accesses of all runnables for this prototype.
						this.cdsDataElementTypes.put(internalBehavior, cdsDataElementsTypeList);					
						// Find all send point 
						for(DataSendPoint dsp : runnableEntity.getDataSendPoints() ){
							DataSendPointDataElement dspDE = dsp.getDataElement();					
							if(dspDE == null)
								continue;
							DataElementPrototype dep = dspDE.getDataElementPrototype();
							pport = dspDE.getPPortPrototype();								
							accessPoint = "DataSendPoint";
							if(dep == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dsp.getShortName()));
								continue;
							}
							if(dep.getType() == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dsp.getShortName()));
								continue;
							}
							if(pport == null) {						
								log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dsp.getShortName()));
								continue;
							}						

							String type = dep.getType().getShortName();						
							RteDataElementType dataH = new RteDataElementType();						
							dataH.setDataElementType(type);						
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
							
							// Find provider in SuperConnection to set interfaceName
							AbstractPortPrototypeContext pPortPrototypeContext = new AbstractPortPrototypeContext(pport,componentPrototype);
							AbstractRteSuperConnection sc = getSuperConnectorOfPPortContext(pPortPrototypeContext);
							if(sc != null) {								
								PortInterface portInterface = sc.getPortInterface();
								dataH.setPortName(portInterface.getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else { 
								dataH.setPortName(pport.getProvidedInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}							
							
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(pport.getShortName());
							
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, pport, dep));									
							dataH.setInitValue(getSenderInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));									
							
							if(!this.rteDataElementTypes.contains(dataH))
								this.rteDataElementTypes.add(dataH);															
						}
						// Find all receive points 
						for(DataReceivePoint drp : runnableEntity.getDataReceivePoints() ){
							DataReceivePointDataElement drpDE = drp.getDataElement();					
							if(drpDE == null)
								continue;
							DataElementPrototype dep = drpDE.getDataElementPrototype();
							rport = drpDE.getRPortPrototype();
							accessPoint = "DataReceivePoint";
							if(dep == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, drp.getShortName()));
								continue;
							}
							if(dep.getType() == null) {
								log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, drp.getShortName()));
								continue;
							}
							if(rport == null) {						
								log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, drp.getShortName()));
								continue;
							}						

							String type = dep.getType().getShortName();						
							RteDataElementType dataH = new RteDataElementType();						
							dataH.setDataElementType(type);						
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
							
							// Find provider in SuperConnection to set interfaceName
							AbstractPortPrototypeContext rPortPrototypeContext = new AbstractPortPrototypeContext(rport,componentPrototype);
							AbstractRteSuperConnection sc = getSuperConnectorOfRPortContext(rPortPrototypeContext);
							if(sc != null) {								
								PortInterface portInterface = sc.getPortInterface();
								dataH.setPortName(portInterface.getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else { 
								dataH.setPortName(rport.getRequiredInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}
							
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(rport.getShortName());
							
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, rport, dep));
							dataH.setInitValue(getReceiverInitVal(internalBehavior,dep.getShortName(),dataH.hasStatus()));									
							
							if(!this.rteDataElementTypes.contains(dataH))
								this.rteDataElementTypes.add(dataH);
						}
					}
				}
			}
		}
	}
	
	

	/**
	 * Builds a port data structure for every collected behavior, even one without qualifying
	 * ports. initPDSTypes decides which ports go in.
	 */
	public void initRtePortDataStructureTypes() {
		this.portDataStructures = new HashMap<InternalBehavior, AbstractRtePortDataStructure>();
		
		for(InternalBehavior internalBehavior : getInternalBehaviors()){
			AbstractRtePortDataStructure pdst = initPDSTypes(internalBehavior);
			this.portDataStructures.put(internalBehavior, pdst);
		}
	}
	
	private AbstractRtePortDataStructure  initPDSTypes(InternalBehavior internalBehavior){	
		
		// A provided port goes in when its interface is sender-receiver and either the component
		// supports multiple instantiation or a port API option for the port has indirectAPI TRUE.
		// Required ports go in on the same condition without the interface check. When several
		// options name one port, the last option with a non-null indirectAPI decides. Example: a
		// single-instance component with a required client-server port marked indirect adds that
		// port.
		boolean multInst = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());
		boolean indirectApi = false;
		PortInterface pi;
		AbstractRtePortDataStructure pdsInterfaces = new AbstractRtePortDataStructure();				
				
		for(PortPrototype portPrototype : internalBehavior.getComponent().getPorts()) {
												
			if (portPrototype instanceof PPortPrototype) {
				// Reset per port, so an earlier port's indirect flag does not carry over.
				indirectApi = false;
				for (PortAPIOption portAPIOption : internalBehavior.getPortAPIOptions()){
					if(portPrototype.equals(portAPIOption.getPort())){
						if(portAPIOption.getIndirectAPI()!=null)
							indirectApi = Boolean.TRUE.equals(portAPIOption.getIndirectAPI());
					}
				}
				if(((PPortPrototype) portPrototype).getProvidedInterface() instanceof SenderReceiverInterface && (indirectApi || multInst)){					
					pi = (SenderReceiverInterface) ((PPortPrototype) portPrototype).getProvidedInterface();
					pdsInterfaces.addProvidedInterface((SenderReceiverInterface) pi,(PPortPrototype) portPrototype);
				}

			}
			
			if (portPrototype instanceof RPortPrototype) {
				indirectApi = false;
				for (PortAPIOption portAPIOption : internalBehavior.getPortAPIOptions()){
					if(portPrototype.equals(portAPIOption.getPort())){
						if(portAPIOption.getIndirectAPI()!=null)
							indirectApi = Boolean.TRUE.equals(portAPIOption.getIndirectAPI());
					}
				}				
				
				if(indirectApi || multInst){				
					pi = ((RPortPrototype) portPrototype).getRequiredInterface();
					pdsInterfaces.addRequiredInterface(pi,(RPortPrototype) portPrototype);
				}
				
			}
		}
		return pdsInterfaces;		
	}
	
	public HashMap<InternalBehavior, AbstractRtePortDataStructure> getPortDataStructures() {
		return this.portDataStructures;
	}
	
	/**
	 * Keeps the runnable's order and leaves out asynchronous call points. The next method does the
	 * reverse.
	 */
	public List<SynchronousServerCallPoint> getSynchronousServerCallPoints(RunnableEntity runnableEntity){
		List<SynchronousServerCallPoint> list = new ArrayList<SynchronousServerCallPoint>();
		for (ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints()) {
			if(serverCallPoint instanceof SynchronousServerCallPoint)
				list.add((SynchronousServerCallPoint)serverCallPoint);
		}
		return list;
	}
	
	public List<AsynchronousServerCallPoint> getAsynchronousServerCallPoints(RunnableEntity runnableEntity){
		List<AsynchronousServerCallPoint> list = new ArrayList<AsynchronousServerCallPoint>();
		for (ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints()) {
			if(serverCallPoint instanceof AsynchronousServerCallPoint)
				list.add((AsynchronousServerCallPoint)serverCallPoint);
		}
		return list;
	}
	
	/**
	 * Plain references only. getInstanceReferenceValues returns the other kind from the same list.
	 */
	public List<ReferenceValue> getReferenceValues(Container container){
		List<ReferenceValue> list = new ArrayList<ReferenceValue>();
		for (ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof ReferenceValue)
				list.add((ReferenceValue)crv);
		}
		return list;
	}
	
	public List<InstanceReferenceValue> getInstanceReferenceValues(Container container){
		List<InstanceReferenceValue> list = new ArrayList<InstanceReferenceValue>();
		for (ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof InstanceReferenceValue)
				list.add((InstanceReferenceValue) crv);
		}
		return list;
	}

	/**
	 * Returns true only when the runnable has no server call point, send point, receive point,
	 * read access, write access or wait point.
	 */
	public boolean runnablePointsAccessesEmpty(RunnableEntity runnableEntity) {
		boolean empty = false;				
		if (runnableEntity.getServerCallPoints().size() == 0 && runnableEntity.getDataSendPoints().size() == 0 && runnableEntity.getDataReceivePoints().size() == 0 && 
				runnableEntity.getDataReadAccess().size() == 0 && runnableEntity.getDataWriteAccess().size() == 0 && runnableEntity.getWaitPoints().size() == 0 ) {
				empty = true;
		} else {
			empty = false;
		}
		return empty;
	}
	
	/**
	 * Appends the OsTask containers of every Os module that have at least one runnable mapped, so
	 * taskToRunnableEntityMapping must already be built. Containers with nothing mapped are left
	 * out.
	 */
	public void initAllOsTasks(EcuConfiguration ecuConfig) {
		if (osTaskList == null) {
			osTaskList = new ArrayList<Container>();
		}
		for (ModuleConfiguration moduleConf : ecuConfig.getModules()) {
			if ("Os".equals(moduleConf.getDefinition().getShortName())) {
				osTaskList.addAll(getOsTaskListFromOsModule(moduleConf));
			}
		}
	}

	/**
	 * Task containers match map keys by equals, and the keys come from MappedToTaskRef targets.
	 */
	private List<Container> getOsTaskListFromOsModule(ModuleConfiguration osModuleConf) {
		List<Container> taskContainers = new ArrayList<Container>();
		for (Container aContainer : getGceContainersMatchingDef_ModuleConfiguration(osModuleConf, "OsTask")) {
			if (taskToRunnableEntityMapping.containsKey(aContainer)) {
				taskContainers.add(aContainer);
			}
		}
		return taskContainers;
	}

	/**
	 * Per-interface counter: the first call gives 1 and later calls give 2, 3 and so on. The map
	 * is never cleared, so numbers keep rising if connectors are built again.
	 */
	private Integer getNewInterfaceInstanceNumber(PortInterface portInterface) {
		if (!interfaceNumbers.containsKey(portInterface)) {
			Integer interfaceInstanceNumber = 1;
			interfaceNumbers.put(portInterface, interfaceInstanceNumber);
			return interfaceInstanceNumber;
		}
		Integer interfaceInstanceNumber = interfaceNumbers.get(portInterface);
		Integer newInstanceNumber = interfaceInstanceNumber.intValue() + 1;
		interfaceNumbers.put(portInterface, newInstanceNumber);
		return newInstanceNumber;
	}

	public ArrayList<AbstractRteSuperConnection> getSuperConnectors() {
		return superConnectors;
	}

	/**
	 * Takes the first super connector whose provider list contains the context and returns a new
	 * list of its requester contexts, or an empty list when there is none. Matching uses
	 * AbstractPortPrototypeContext.equals.
	 */
	public List<AbstractPortPrototypeContext> getLinkedRPortContexts(AbstractPortPrototypeContext pppc) {
		List<AbstractPortPrototypeContext> rppcList = new ArrayList<AbstractPortPrototypeContext>();
		for (AbstractRteSuperConnection sc : superConnectors) {
			List<AbstractPortPrototypeContext> portContexts = sc.getPPortContexts();
			if (portContexts.contains(pppc)) {
				rppcList.addAll(sc.getRPortContexts());
				break;
			}
		}
		return rppcList;
	}

	/**
	 * Mirror of getLinkedRPortContexts: it matches requesters and returns the providers of the
	 * first matching connector.
	 */
	public List<AbstractPortPrototypeContext> getLinkedPPortContexts(AbstractPortPrototypeContext rppc) {
		List<AbstractPortPrototypeContext> pppcList = new ArrayList<AbstractPortPrototypeContext>();
		for (AbstractRteSuperConnection sc : superConnectors) {
			List<AbstractPortPrototypeContext> portContexts = sc.getRPortContexts();
			if (portContexts.contains(rppc)) {
				pppcList.addAll(sc.getPPortContexts());
				break;
			}
		}
		return pppcList;
	}

	/**
	 * Returns the first super connector that lists the context among its providers, or null. The
	 * loops exit without advancing once a match is found, so sc still holds the matching
	 * connector.
	 */
	public AbstractRteSuperConnection getSuperConnectorOfPPortContext(AbstractPortPrototypeContext ppc) {
		AbstractRteSuperConnection ret = new AbstractRteSuperConnection();
		AbstractRteSuperConnection sc = new AbstractRteSuperConnection();
		boolean found = false;
		Iterator<AbstractRteSuperConnection> it = superConnectors.iterator();
		while (!found && it.hasNext()) {
			sc = it.next();
			Iterator<AbstractPortPrototypeContext> pit = sc.getPPortContexts().iterator();
			while (!found && pit.hasNext()) {
				AbstractPortPrototypeContext ppp = pit.next();
				if (ppp.equals(ppc)) {
					found = true;
				}
			}
		}
		if (found) {
			ret = sc;
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * Mirror of getSuperConnectorOfPPortContext over requester contexts.
	 */
	public AbstractRteSuperConnection getSuperConnectorOfRPortContext(AbstractPortPrototypeContext rpc) {
		AbstractRteSuperConnection ret = new AbstractRteSuperConnection();
		AbstractRteSuperConnection sc = new AbstractRteSuperConnection();
		boolean found = false;
		Iterator<AbstractRteSuperConnection> it = superConnectors.iterator();
		while (!found && it.hasNext()) {
			sc = it.next();
			Iterator<AbstractPortPrototypeContext> pit = sc.getRPortContexts().iterator();
			while (!found && pit.hasNext()) {
				AbstractPortPrototypeContext rpp = pit.next();
				if (rpp.equals(rpc)) {
					found = true;
				}
			}
		}
		if (found) {
			ret = sc;
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * Connected ports are handled first, so the shared set can tell the second step which ports
	 * already belong to a connector. The set is local, while superConnectors is appended to rather
	 * than cleared.
	 */
	public void initPortList() {
		Set<AbstractPortPrototypeContext> allConnectedPortContextList = new HashSet<AbstractPortPrototypeContext>();
		createSuperConnectorsForConnectedPorts(allConnectedPortContextList);
		createSuperConnectorForUnconnectedPorts(allConnectedPortContextList);
	}

	/**
	 * Groups assembly connectors into super connectors. Each connector is taken off the work list.
	 * Every remaining connector with the same provider adds its requester, and every one with the
	 * same requester adds its provider. Composition ports in both lists are then replaced by the
	 * atomic ports they delegate to, and a group whose ports are all covered already is dropped.
	 */
	private void createSuperConnectorsForConnectedPorts(Set<AbstractPortPrototypeContext> allConnectedPortContextList) {
		List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = findAssemblyConnectors();
		Iterator<AssemblyConnectorPrototype> iterator = assemblyConnectorPrototypeList.iterator();
		while (iterator.hasNext()) {
			AssemblyConnectorPrototype acp = iterator.next();
			// Removing the current connector first keeps it out of the inner scan. The other
			// connectors stay in the list, are met again as outer ones, and the alreadyCreated
			// check then discards the groups they would repeat.
			iterator.remove();
			List<AbstractPortPrototypeContext> connectedPPortContextList = new ArrayList<AbstractPortPrototypeContext>();
			List<AbstractPortPrototypeContext> connectedRPortContextList = new ArrayList<AbstractPortPrototypeContext>();
			AssemblyConnectorPrototypeProvider provider = acp.getProvider();
			AssemblyConnectorPrototypeRequester requester = acp.getRequester();
			AbstractPortPrototypeContext absProv = new AbstractPortPrototypeContext(provider.getPPortPrototype(),
					provider.getComponentPrototype());
			AbstractPortPrototypeContext absReq = new AbstractPortPrototypeContext(requester.getRPortPrototype(),
					requester.getComponentPrototype());
			connectedPPortContextList.add(absProv);
			connectedRPortContextList.add(absReq);
			// collect all further connectors sharing the provider or the requester
			for (AssemblyConnectorPrototype acp2 : assemblyConnectorPrototypeList) {
				AssemblyConnectorPrototypeProvider provider2 = acp2.getProvider();
				AbstractPortPrototypeContext absProv2 = new AbstractPortPrototypeContext(provider2.getPPortPrototype(),
						provider2.getComponentPrototype());
				AssemblyConnectorPrototypeRequester requester2 = acp2.getRequester();
				AbstractPortPrototypeContext absReq2 = new AbstractPortPrototypeContext(requester2.getRPortPrototype(),
						requester2.getComponentPrototype());
				if (absProv.equals(absProv2)) {
					connectedRPortContextList.add(absReq2);
					// A connector that shares the provider adds only its requester, since its
					// provider equals absProv.
					continue;
				}
				// Example: for connectors P to R1, P to R2 and Q to R1, taking P to R1 adds R2 for
				// the shared provider and Q for the shared requester. That gives providers [P, Q]
				// and requesters [R1, R2].
				if (absReq.equals(absReq2)) {
					connectedPPortContextList.add(absProv2);
				}
			}
			findPortFromDelegations(connectedRPortContextList);
			findPortFromDelegations(connectedPPortContextList);
			// The group counts as already created only when every requester and every provider
			// context is in the set. A single new port is enough to create another connector.
			boolean alreadyCreated = true;
			for (AbstractPortPrototypeContext appc : connectedRPortContextList) {
				if (!allConnectedPortContextList.contains(appc)) {
					alreadyCreated = false;
				}
			}
			if (alreadyCreated) {
				for (AbstractPortPrototypeContext appc : connectedPPortContextList) {
					if (!allConnectedPortContextList.contains(appc)) {
						alreadyCreated = false;
					}
				}
			}
			if (!alreadyCreated) {
				// The interface comes from the outer connector's provider port, taken before
				// delegation, and the instance number counts per interface.
				PortInterface portInterface = acp.getProvider().getPPortPrototype().getProvidedInterface();
				AbstractRteSuperConnection sConnect = new AbstractRteSuperConnection();
				sConnect.setInterfInstNumber(getNewInterfaceInstanceNumber(portInterface));
				sConnect.setPortInterface(portInterface);
				sConnect.setPPortContexts(connectedPPortContextList);
				sConnect.setRPortContexts(connectedRPortContextList);
				superConnectors.add(sConnect);
				allConnectedPortContextList.addAll(connectedPPortContextList);
				allConnectedPortContextList.addAll(connectedRPortContextList);
			}
		}
	}

	/**
	 * Gives a connector of its own to each port of an atomic prototype in the collected
	 * compositions that no assembly group covers. Provided sender-receiver ports always get one,
	 * and other provided ports never do. Required ports of any interface get one, but a
	 * sender-receiver port only when all its data elements are mapped to a system signal, unless
	 * simulation mode or contract phase is on.
	 */
	private void createSuperConnectorForUnconnectedPorts(Set<AbstractPortPrototypeContext> allConnectedPortContextList) {
		List<ComponentPrototype> atomicSoftwareComponentList = findAtomicComponents();
		for (ComponentPrototype cp : atomicSoftwareComponentList) {
			for (PortPrototype portPrototype : cp.getType().getPorts()) {
				AbstractPortPrototypeContext ppc = new AbstractPortPrototypeContext(portPrototype, cp);
				List<AbstractPortPrototypeContext> ppcList = new ArrayList<AbstractPortPrototypeContext>();
				ppcList.add(ppc);
				if (!allConnectedPortContextList.contains(ppc)) {
					if (portPrototype instanceof PPortPrototype) {
						PPortPrototype pPort = (PPortPrototype) ppc.getPortPrototype();
						PortInterface providedInterface = pPort.getProvidedInterface();
						if (providedInterface instanceof SenderReceiverInterface) {
							AbstractRteSuperConnection sConnect = new AbstractRteSuperConnection();
							sConnect.setPPortContexts(ppcList);
							sConnect.setRPortContexts(new ArrayList<AbstractPortPrototypeContext>());
							sConnect.setInterfInstNumber(getNewInterfaceInstanceNumber(providedInterface));
							sConnect.setPortInterface(providedInterface);
							superConnectors.add(sConnect);
						}
						continue;
					}
					if (portPrototype instanceof RPortPrototype) {
						RPortPrototype rPort = (RPortPrototype) portPrototype;
						PortInterface requiredInterface = rPort.getRequiredInterface();
						boolean connected = true;
						if (requiredInterface instanceof SenderReceiverInterface) {
							for (DataElementPrototype dep : ((SenderReceiverInterface) requiredInterface).getDataElements()) {
								// One unmapped element marks the whole port as unconnected.
								// Example: element a mapped and element b unmapped leave the port
								// unconnected.
								if (!dataElementIsMappedToSignal(dep, rPort, cp)) {
									connected = false;
								}
							}
						}
						// In simulation mode or contract phase, unconnected required ports still
						// get a connector with no providers.
						if (!connected && !RtegConfiguration.isSimulationMode() && !RtegConfiguration.isContractPhase()) {
							continue;
						}
						AbstractRteSuperConnection sConnect = new AbstractRteSuperConnection();
						sConnect.setPPortContexts(new ArrayList<AbstractPortPrototypeContext>());
						sConnect.setRPortContexts(ppcList);
						sConnect.setInterfInstNumber(getNewInterfaceInstanceNumber(requiredInterface));
						sConnect.setPortInterface(requiredInterface);
						superConnectors.add(sConnect);
					}
				}
			}
		}
	}

	/**
	 * Returns a new list of the assembly connectors of all collected compositions. The caller
	 * removes entries while iterating, which works on this copy and not on the model lists.
	 */
	private List<AssemblyConnectorPrototype> findAssemblyConnectors() {
		if (compositionTypeList == null) {
			return null;
		}
		List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = new ArrayList<AssemblyConnectorPrototype>();
		for (CompositionType compo : compositionTypeList) {
			for (ConnectorPrototype cp : compo.getConnectors()) {
				if (cp instanceof AssemblyConnectorPrototype) {
					assemblyConnectorPrototypeList.add((AssemblyConnectorPrototype) cp);
				}
			}
		}
		return assemblyConnectorPrototypeList;
	}

	/**
	 * Takes the direct atomic children of each collected composition. Prototypes inside nested
	 * compositions are reached because those compositions are in the set too.
	 */
	private List<ComponentPrototype> findAtomicComponents() {
		if (compositionTypeList == null) {
			return null;
		}
		List<ComponentPrototype> atomicSoftwareComponentList = new ArrayList<ComponentPrototype>();
		for (CompositionType compo : compositionTypeList) {
			for (ComponentPrototype cp : compo.getComponents()) {
				ComponentType ct = cp.getType();
				if (ct instanceof AtomicSoftwareComponentType) {
					atomicSoftwareComponentList.add(cp);
				}
			}
		}
		return atomicSoftwareComponentList;
	}

	/**
	 * Replaces the ports of compositions by the inner ports they delegate to.
	 */
	private void findPortFromDelegations(List<AbstractPortPrototypeContext> absPortList) {
		// Removes each context whose prototype is typed by a composition and, after the scan,
		// appends the atomic port contexts reached through delegation connectors. Appending
		// afterwards keeps the list unchanged while the iterator walks it. A composition port with
		// no delegation simply disappears.
		List<AbstractPortPrototypeContext> absPortTmpList = new ArrayList<AbstractPortPrototypeContext>();
		Iterator<AbstractPortPrototypeContext> iterator = absPortList.iterator();
		while (iterator.hasNext()) {
			AbstractPortPrototypeContext absPort = iterator.next();
			PortPrototype pPortProto = absPort.getPortPrototype();
			ComponentType cpType = absPort.getPortContext().getType();
			if (cpType instanceof CompositionType) {
				iterator.remove();
				absPortTmpList.addAll(findInnerPorts(cpType, pPortProto));
			}
		}
		absPortList.addAll(absPortTmpList);
	}

	/**
	 * Follows the composition's delegation connectors whose outer port is this port, and recurses
	 * while the inner prototype is itself a composition. Example: outer port X delegated to port Y
	 * of inner composition D, which delegates Y to port Z of atomic prototype a, yields the
	 * context (Z, a).
	 */
	private List<AbstractPortPrototypeContext> findInnerPorts(ComponentType cpType, PortPrototype pPortProto) {
		List<AbstractPortPrototypeContext> absPortTmpList = new ArrayList<AbstractPortPrototypeContext>();
		List<DelegationConnectorPrototype> dcpList = findDelegationConnectors((CompositionType) cpType);
		for (DelegationConnectorPrototype dcp : dcpList) {
			PortPrototype outerPort = dcp.getOuterPort();
			ComponentType cpTypeTmp = dcp.getOuterPort().getComponentType();
			// Type and port are compared by identity (==), not equals.
			if (cpType == cpTypeTmp && pPortProto == outerPort) {
				PortPrototype innerPort = dcp.getInnerPort().getPortPrototype();
				ComponentPrototype innerCpProto = dcp.getInnerPort().getComponentPrototype();
				if (innerCpProto.getType() instanceof CompositionType) {
					absPortTmpList.addAll(findInnerPorts(innerCpProto.getType(), innerPort));
					continue;
				}
				absPortTmpList.add(new AbstractPortPrototypeContext(innerPort, innerCpProto));
			}
		}
		return absPortTmpList;
	}

	private List<DelegationConnectorPrototype> findDelegationConnectors(CompositionType compo) {
		List<DelegationConnectorPrototype> dcp = new ArrayList<DelegationConnectorPrototype>();
		for (ConnectorPrototype cp : compo.getConnectors()) {
			if (cp instanceof DelegationConnectorPrototype) {
				dcp.add((DelegationConnectorPrototype) cp);
			}
		}
		return dcp;
	}

	/**
	 * Category 1 means no wait points and no synchronous server call points. Asynchronous call
	 * points are allowed.
	 */
	private boolean verifyRunnableEntityCategory1(RunnableEntity runnableEntity) {
		boolean res = true;

		if (runnableEntity.getWaitPoints().size() > 0)
			res = false;
		else {
			for (ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints()) {
				if(serverCallPoint instanceof SynchronousServerCallPoint)
					res = false;
			}			
		}		
		return res;
	}

	/**
	 * Defined as the negation of category 1.
	 */
	private boolean verifyRunnableEntityCategory2(RunnableEntity runnableEntity) {
		return !verifyRunnableEntityCategory1(runnableEntity);
	}

	
	private boolean verifyRunnableEntityCategory3(EObject runnableEntity) {		
		return false;
	}
	
	
	/**
	 * The categories are tried in the order 1, 2, 3, and the first test that holds decides. -1
	 * goes with the logged warning.
	 */
	public Integer getRunnableEntityCategory(RunnableEntity runnableEntity) {
		Integer res = null;
		
		if (verifyRunnableEntityCategory1(runnableEntity))
			res = new Integer(1);
		else if (verifyRunnableEntityCategory2(runnableEntity))
			res = new Integer(2);
		else if (verifyRunnableEntityCategory3(runnableEntity))
			res = new Integer(3);
		else {
			this.log.println(NLS.bind(RtegMessages.warning_cannotSpecifyCategory_RunnableEntity, runnableEntity.getShortName()));
			res = new Integer(-1);
		}
		return res;
	}
	
	/**
	 * Finds the frame with the short name of the referenced element.
	 * @param instanceReferenceValueValue
	 * @return the frame, or <code>null</code> if none matches
	 */
	public Frame findFrameInstanceFromRef(InstanceReferenceValueValue instanceReferenceValueValue) {
		// Matches by short name only, across every communication matrix of the project, and
		// returns the first frame whose name equals the short name of the referenced element.
		Frame frame;
		for (Object element : ModelAnalysis.instance.findCommunicationMatrixTypes(rtegConfiguration.getProject())) {
			CommunicationMatrixType comMat = (CommunicationMatrixType)element;
			for (Iterator iterator = comMat.getFrames().iterator(); iterator.hasNext();) {
				frame = (Frame) iterator.next();
				if ((frame.getShortName()).equals((instanceReferenceValueValue.getValue().getShortName())))
					return frame;
			}
		} 
		return null;
	}

	/**
	 * Check if SystemSignal is mapped or not
	 */
	public boolean systemSignalIsMapped(SystemSignal systemSignal) {
		// Returns true when initSignalToIdMapping gave the signal a Com handle id, that is, when a
		// Com signal was found at its bit position.
		if(systemSignalToSignalIdMapping.containsKey(systemSignal))
			return true;
		return false; 
	}
	
	/**
	 * 
	 * @param systemSignal
	 * @return signalId by searching in the systemSignalToSignalIdMapping.
	 */
	public Integer getSignalIdOfSystemSignal(EObject systemSignal) {
		// Returns null for a signal that no Com signal matched.
		return this.systemSignalToSignalIdMapping.get(systemSignal);
	}
	
	
	public HashMap<SystemSignal,Integer> getSystemSignalToSignalIdMap(){
		return this.systemSignalToSignalIdMapping;		
	}
	
	public HashMap<DataElementPrototypeInstance, SystemSignal> getDataEltPrototypeToSignalMap(){
		return this.dataElementPrototypeToSignalMapping;		
	}
	
	/**
	 * Compares every key with equals instead of using a hash lookup. The signal of the last equal
	 * key is returned, or null when none is equal.
	 */
	public SystemSignal getSystemSignalMappedToDataElementPrototypeInstance(DataElementPrototypeInstance depi) {
		SystemSignal ret = null;
		if(depi!= null){
			for(DataElementPrototypeInstance d : this.dataElementPrototypeToSignalMapping.keySet()){
				if( d.equals(depi) ){
					ret = this.dataElementPrototypeToSignalMapping.get(d);
				}
			}
			return ret;
		}
		return ret;					
	}
	
	/**
	 * Live values view. A signal mapped from several data element instances appears several times.
	 */
	public Collection<SystemSignal> getMappedSystemSignals(){
		return this.dataElementPrototypeToSignalMapping.values();			
	}
	
	/**
	 * Signals mapped from required ports, gathered in a set so each appears once.
	 */
	public Collection<SystemSignal> getMappedReceivedSystemSignals(){
		Collection<SystemSignal> sysSignals = new HashSet<SystemSignal>();
		for(DataElementPrototypeInstance depi: this.dataElementPrototypeToSignalMapping.keySet()){
			PortPrototype portPrototype = depi.getPortPrototype();
			if(portPrototype instanceof autosar21.swcomponent.components.RPortPrototype)
				sysSignals.add(this.dataElementPrototypeToSignalMapping.get(depi));			
		}
		return sysSignals;
	}
	
	/**
	 * Signals mapped from provided ports, gathered in a set so each appears once.
	 */
	public Collection<EObject> getMappedSentSystemSignals(){
		Collection<EObject> sysSignals = new HashSet<EObject>();
		for(DataElementPrototypeInstance depi : dataElementPrototypeToSignalMapping.keySet()){
			PortPrototype portPrototype = depi.getPortPrototype();
			if(portPrototype instanceof PPortPrototype)
				sysSignals.add((EObject) dataElementPrototypeToSignalMapping.get(depi));
		}			
		return sysSignals;
	}
	
	/**
	 * All data element instances mapped to this signal. Returns an empty list for null or for an
	 * unmapped signal.
	 */
	public ArrayList<DataElementPrototypeInstance> getDataElementPrototypeInstancesMappedToSignal(EObject sgn) {
		ArrayList<DataElementPrototypeInstance> list = new ArrayList<DataElementPrototypeInstance>();
		if(sgn != null){
			for(DataElementPrototypeInstance depi : this.dataElementPrototypeToSignalMapping.keySet()){				
				if(sgn.equals(this.dataElementPrototypeToSignalMapping.get(depi) )){
					list.add(depi);					
				}
			}
			return list;
		}
		return list;
	}
	
	/**
	 * For each SenderReceiverToSignalMapping, records the signal under one instance key per atomic
	 * prototype named in its instance reference. Composition prototypes in the reference are
	 * skipped. Entries are added to the existing map, which is never cleared, and an equal key
	 * replaces the earlier signal.
	 */
	public void initDataToSignalMapping(autosar21.system.System system) {
		if (system.getMapping() == null) {
			return;
		}		
		List <DataMapping> dataMaps = system.getMapping().getDataMappings();	
		for (DataMapping dataMap : dataMaps) {
			if (dataMap instanceof SenderReceiverToSignalMapping) {
				SenderReceiverToSignalMappingDataElement mapDe = ((SenderReceiverToSignalMapping)dataMap).getDataElement();
				DataElementPrototype dep = mapDe.getDataElement();
				PortPrototype pp = mapDe.getPortPrototype();
				SystemSignal sSgn = ((SenderReceiverToSignalMapping)dataMap).getSignal();
				for (ComponentPrototype cp : mapDe.getComponentPrototypes()) {
					if (cp.getType() instanceof AtomicSoftwareComponentType) {						
						DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
						dataElementPrototypeToSignalMapping.put(depi, sSgn);
					}
				}
			}
		}


	}

	/**
	 * Builds the instance key and compares it with every stored key. Returns false when any
	 * argument is null.
	 */
	public boolean dataElementIsMappedToSignal (DataElementPrototype dep, PortPrototype pp, ComponentPrototype cp) {
		boolean ret = false;
		if(cp != null && pp != null && dep != null){
			// Verify if DataElement is mapped to signal
			DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
			
			for(DataElementPrototypeInstance data: dataElementPrototypeToSignalMapping.keySet()) {
				if (depi.equals(data)) {
					ret = true;
				}
			}
			return ret;
		}
		return ret;
		
	}
	
	/**
	 * 
	 * @param dep
	 * @param pp
	 * @param cp
	 * @return registered SystemSignal for this data element prototype 
	 *         (or null if unregistered = not mapped).
	 */
	public SystemSignal getSystemSignalOfDataElement(DataElementPrototype dep, PortPrototype pp, ComponentPrototype cp) {
		// Returns the signal of the first key equal to the built instance, or null when there is
		// none.
		DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
		
		for (DataElementPrototypeInstance data: dataElementPrototypeToSignalMapping.keySet() ) {
			if (depi.equals(data)) {
				return dataElementPrototypeToSignalMapping.get(data); 
			}
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param dep
	 * @param pp
	 * @param cp
	 * @return signalId of the registered SystemSignal for this data element prototype.
	 *         (or <code>null</code> if unregistered = not mapped).  
	 *          
	 */
	public Integer getSignalIdOfDataElement(DataElementPrototype dep, PortPrototype pp, ComponentPrototype cp) {
		// Two-step lookup: instance to system signal, then system signal to Com handle id. Returns
		// null when either step finds nothing. Example: an element mapped to a signal that no Com
		// signal matched gives null.
		DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
		
		for (DataElementPrototypeInstance data: dataElementPrototypeToSignalMapping.keySet() ) {
			if (depi.equals(data)) {
				return systemSignalToSignalIdMapping.get(dataElementPrototypeToSignalMapping.get(data)); 
			}
		}
		
		return null;
	}
	
	
	/**
	 * Returns true when any provided port of the behavior's component typed by this interface has
	 * an UnqueuedSenderComSpec for the element with canInvalidate TRUE. Every port is checked, not
	 * only the first match.
	 */
	public boolean getSenderCanInvalidateData(SenderReceiverInterface sri, InternalBehavior ib, DataElementPrototype dep) {
		boolean canInvalidate = false;
		PPortPrototype ppp;
		
		for (PortPrototype pp : (ib.getComponent()).getPorts()) {
			if (pp instanceof PPortPrototype) {
				ppp = (PPortPrototype) pp;
				if ((ppp.getProvidedInterface()).equals(sri)) {
					for (PPortComSpec comSpec : ppp.getProvidedComSpecs()) {
						if (comSpec instanceof UnqueuedSenderComSpec && (((UnqueuedSenderComSpec)comSpec).getDataElement().getDataElementPrototype()).equals( dep) && Boolean.TRUE.equals(((UnqueuedSenderComSpec)comSpec).getCanInvalidate())) {
							canInvalidate = true;
						}
					}
				}
			}			
		}
	return canInvalidate;
	}
	
	
	
	/**
	 * Checks if a non-queued data element can be invalidated by a sender port of the given component type.
	 * @param atomicSwcType
	 * @param dep
	 * @return
	 */
	public boolean checkInvalidateOptionOfDataElement(ComponentType atomicSwcType, DataElementPrototype dep) {
		// Queued elements always give false. Otherwise any UnqueuedSenderComSpec for the element
		// on a sender-receiver provided port with canInvalidate TRUE gives true, and a null flag
		// is treated as false.
		PPortPrototype ppp;
		PPortComSpec ppComspec;
		boolean result = false;
		if (Boolean.TRUE.equals(dep.getIsQueued())) {
			return result;
		} else {
			for (PortPrototype portPrototype : atomicSwcType.getPorts()) {
				if (portPrototype instanceof PPortPrototype) {
					ppp = (PPortPrototype) portPrototype;
					if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
						for(Iterator iterator = ppp.getProvidedComSpecs().iterator();iterator.hasNext();) {
							ppComspec = (PPortComSpec) iterator.next();
							if (ppComspec instanceof UnqueuedSenderComSpec && dep.equals((((UnqueuedSenderComSpec)ppComspec).getDataElement().getDataElementPrototype()))) {								
								if (((UnqueuedSenderComSpec)ppComspec).getCanInvalidate() == null) {
								} else {
									if (((UnqueuedSenderComSpec)ppComspec).getCanInvalidate()) {
										result = true;
									}
								}								
							}
						}							
					}
				}
			}
		}
		return result;
	}
	
	
	
	/**
	 * Returns true when a transmission acknowledge is requested on either an unqueued or a queued
	 * sender com spec for this element on a provided port of the given interface.
	 */
	public boolean getSenderTxAcknowledgeData(SenderReceiverInterface sri, InternalBehavior ib, DataElementPrototype dep) {
		boolean txAcknowledge = false;
		PPortPrototype ppp;
		
		for (PortPrototype pp : (ib.getComponent()).getPorts()) {
			if (pp instanceof PPortPrototype) {
				ppp = (PPortPrototype) pp;
				if ((ppp.getProvidedInterface()).equals(sri)) {
					for (PPortComSpec comSpec : ppp.getProvidedComSpecs()) {						
						if (comSpec instanceof UnqueuedSenderComSpec && (((UnqueuedSenderComSpec)comSpec).getDataElement().getDataElementPrototype()).equals( dep) && (((UnqueuedSenderComSpec)comSpec).getTransmissionAcknowledge() != null)) {
							txAcknowledge = true;
						}
						if (comSpec instanceof QueuedSenderComSpec && (((QueuedSenderComSpec)comSpec).getDataElement().getDataElementPrototype()).equals( dep) && (((QueuedSenderComSpec)comSpec).getTransmissionAcknowledge() != null)) {
							txAcknowledge = true;
						}
					}
				}
			}			
		}
	return txAcknowledge;
	}
	
	/**
	 * Search if Operations of Interface are called asynchronous of synchronous.
	 * The first server call point found for the interface decides.
	 */
	public boolean getClientServerIsSynchronous(EObject portInterface) {
		// Defaults to true when no server call point targets the interface.
		boolean isSynchronous =true;
		List<InternalBehavior> ibs = getInternalBehaviors();
		Iterator<InternalBehavior> it = ibs.iterator();
		InternalBehavior intBehav;
		boolean found = false;
		
		while ( (found == false) && (it.hasNext()) ) {
			intBehav = it.next();
			for (RunnableEntity re : intBehav.getRunnables()) {				
				for (ServerCallPoint scp : re.getServerCallPoints()) {
					// Only the first operation of each call point identifies its interface, so
					// each call point needs at least one operation. Interfaces are compared by
					// identity.
					PortInterface portInterf = scp.getOperations().get(0).getRPortPrototype().getRequiredInterface();
					if (portInterf==portInterface) {
						found = true;
						if (scp instanceof AsynchronousServerCallPoint) {
							isSynchronous = false;
						}
						// The break leaves the call point loop, the check below leaves the
						// runnable loop, and the while condition ends the behavior loop.
						break;
					}
				}
				if (found) break;
			}			
		}
		return isSynchronous;
	}
	
	public List<String> getModeSwitchApiList(){
		return this.modeSwitchApiList;
	}

	/**
	 * Replaces the list object, so addModeSwitchToList then appends to the list the caller
	 * supplied.
	 */
	public void setModeSwitchApiList(List<String> list){
		this.modeSwitchApiList = list;
	}

	public boolean addModeSwitchToList(String str){
		return this.modeSwitchApiList.add(str);
	}
	
	
	/**
	 * Returns the port API options of the given port
	 * 
	 * @param ib
	 * @param portPrototype
	 * @return
	 */
	public ArrayList<PortAPIOption> getPortApiOptionsOfPort(InternalBehavior ib, PortPrototype portPrototype) {
		// All options that name this port, in declaration order. Returns an empty list for null
		// arguments.
		ArrayList<PortAPIOption> options = new ArrayList<PortAPIOption>();
		if ((portPrototype != null) && (ib != null) ) {
			for (PortAPIOption portAPIOption : ib.getPortAPIOptions()) {
				if (portPrototype.equals(portAPIOption.getPort())) {
					options.add(portAPIOption);
				}
			}
			return options;
		}
		return options;
	}


	/**
	 * Get a list of all modeDeclarationGroups that are known in the System
	 * 
	 * @return a list of ModeDeclarationGroup
	 */
	public List<ModeDeclarationGroup> getModeDeclarationGroups() {

		// Collects the distinct, non-null mode declaration group types from the sender-receiver
		// interfaces of all ports of the collected components.
		List<ModeDeclarationGroup> mdgList = new ArrayList<ModeDeclarationGroup>();
		PortInterface portInterface;
		ModeDeclarationGroup mdg;
		
		for(InternalBehavior ib : getInternalBehaviors()) {
			for(PortPrototype pp : ib.getComponent().getPorts()) {
				// Any port that is not a PPortPrototype is treated as an RPortPrototype.
				if (pp instanceof PPortPrototype) portInterface = ((PPortPrototype)pp).getProvidedInterface();
				else portInterface = ((RPortPrototype)pp).getRequiredInterface();
				if(portInterface instanceof SenderReceiverInterface) {
					for(ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface)portInterface).getModeGroups()) {
						mdg = mdgp.getType();
						if(!mdgList.contains(mdg) && mdg != null){
							mdgList.add(mdg);
						}
					}
				}				
			}
		}
		return mdgList;
	}
	

	/**
	 * Turns a value specification into C initializer text and recurses into arrays and records as
	 * "{ a, b }". Example: an array of integer literals 1 and 2 gives "{ 1, 2 }", and a record
	 * holding that array and TRUE gives "{ { 1, 2 }, TRUE }". Null and unknown kinds give "".
	 */
	public String generateConstantSpecMacro(ValueSpecification vSpec) {
		String valueString = "";
		List<ValueSpecification> vss;
		if(vSpec==null)
			return valueString;
		
		if (vSpec instanceof IntegerLiteral) {
			valueString = generateIntegerLiteral((IntegerLiteral)vSpec);
		}
		if (vSpec instanceof RealLiteral) {
			valueString = generateRealLiteral((RealLiteral)vSpec);			
		}
		if (vSpec instanceof BooleanLiteral) {
			valueString = generateBooleanLiteral((BooleanLiteral)vSpec);
		}
		if (vSpec instanceof CharLiteral) {
			valueString = generateCharLiteral((CharLiteral)vSpec);
		}
		if (vSpec instanceof StringLiteral) {
			valueString = generateStringLiteral((StringLiteral)vSpec);		
		}
		if (vSpec instanceof OpaqueLiteral) {
			valueString = generateOpaqueLiteral((OpaqueLiteral)vSpec);			
		}		
		if (vSpec instanceof ArraySpecification) {
			// An empty array or record yields "{  }" with two spaces.
			valueString = "{ ";
			vss = ((ArraySpecification)vSpec).getElements();
			boolean first = true;
			for (ValueSpecification vs : vss) {
				if (first) {
					valueString += generateConstantSpecMacro(vs);
					first = false;
				} else {
					valueString += (", "+generateConstantSpecMacro(vs));
				}
			}
			valueString += " }";
		}
		if (vSpec instanceof RecordSpecification) {
			valueString = "{ ";
			vss = ((RecordSpecification)vSpec).getElements();			
			boolean first = true;
			for (ValueSpecification vs : vss) {
				if (first) {
					valueString += generateConstantSpecMacro(vs);
					first = false;
				} else {
					valueString += (", "+generateConstantSpecMacro(vs));
				}
			}
			valueString += " }";
		}

		return valueString;
	}
	
	
	public String generateIntegerLiteral(IntegerLiteral integerLit) {
		return integerLit.getValue().toString();
	}
	
	public String generateRealLiteral(RealLiteral realLit) {		
		// Double.toString uses Java notation. Example: 0.5 gives "0.5" and 1e10 gives "1.0E10".
		return Double.toString(realLit.getValue().doubleValue());
	}
	
	public String generateBooleanLiteral(BooleanLiteral boolLit) {
		// A null value counts as false, and the output is upper-case TRUE or FALSE.
		return Boolean.toString(Boolean.TRUE.equals(boolLit.getValue())).toUpperCase();
		
	}
	
	public String generateCharLiteral(CharLiteral charLit) {		
		// The value is quoted as it is, without escaping.
		return "'" + charLit.getValue() + "'";
	}
	
	public String generateStringLiteral(StringLiteral stringLit) {
		return "\"" + stringLit.getValue() + "\"";
	}	
	
	public String generateOpaqueLiteral(OpaqueLiteral opaqueLit) {
		return opaqueLit.getValue();
	}
	
	/**
	 * Returns two parallel lists, literal values first and text values second. They are filled
	 * only when the type's compu method (internal-to-physical, else physical-to-internal) uses
	 * scales whose limits are all closed and equal. Each text-constant scale then contributes its
	 * limit and its first text. Example: scales 0..0 "OFF" and 1..1 "ON" give [[0, 1], [OFF, ON]],
	 * while a scale 0..5 gives two empty lists.
	 */
	public ArrayList< ArrayList<String> > getEnumerationOfPrimitiveType(Datatype datatype) {
		Vt vtVal;
		String lowLimS, upLimS, textValue;
		ArrayList<String> textValues = new ArrayList<String>();
		ArrayList<String> literalValues = new ArrayList<String>();
		ArrayList< ArrayList<String> > defineArray = new ArrayList< ArrayList<String> >();
		
		lowLimS = "";
		upLimS = "";
		SwDataDefProps dataDefProps = null;
		if (datatype instanceof IntegerType) dataDefProps = ((IntegerType)datatype).getSwDataDefProps();
		if (datatype instanceof BooleanType) dataDefProps = ((BooleanType)datatype).getSwDataDefProps();
		if (datatype instanceof RealType) dataDefProps = ((RealType)datatype).getSwDataDefProps();
		if (datatype instanceof CharType) dataDefProps = ((CharType)datatype).getSwDataDefProps();
		if (datatype instanceof OpaqueType) dataDefProps = ((OpaqueType)datatype).getSwDataDefProps();
		if (datatype instanceof StringType) dataDefProps = ((StringType)datatype).getSwDataDefProps();
		if (dataDefProps != null){
			CompuMethod compuMethod = dataDefProps.getCompuMethod();
			if (compuMethod != null) {				
				Compu compu = compuMethod.getCompuInternalToPhys();
				if (compu == null) compu = compuMethod.getCompuPhysToInternal();
				if (compu != null) {
					CompuContent compContent = compu.getCompuContentType();
					if ((compContent != null) && (compContent instanceof CompuScales)) {
						// an enumeration has only closed single-value scales
						boolean isEnum = true;
						List<CompuScale> scales = ((CompuScales)compContent).getCompuScales();
						for (CompuScale compuScale : scales) {
							Limit lowLim = compuScale.getLowerLimit();
							Limit upLim = compuScale.getUpperLimit();
							// A scale without a lower or upper limit rules out an enumeration, but
							// the loop still checks the remaining scales.
							if(lowLim ==null || upLim ==null ){
								isEnum = false;
								continue;								
							}
							lowLimS = getValueOfLimit(lowLim);
							upLimS = getValueOfLimit(upLim);
							if ((lowLimS == null) || (!lowLimS.equals(upLimS))) {
								isEnum = false;
							}
						}
						if (isEnum) {	
							for (CompuScale compuScale : scales) {
								CompuScaleContents scaleConts = compuScale.getCompuScaleContentsType();
								if (scaleConts instanceof CompuScaleConstantContents) {
									CompuConst compuConst = ((CompuScaleConstantContents)scaleConts).getCompuConst();
									CompuConstContent constCont = compuConst.getCompuConstContentType();									
									if (constCont instanceof CompuConstTextContent) {
										vtVal = ((CompuConstTextContent)constCont).getVt();
										lowLimS = getValueOfLimit(compuScale.getLowerLimit());
										if ((vtVal != null) && (lowLimS != null)) {
											// Only the first mixed entry of the text is taken. An
											// empty text is skipped together with its limit, which
											// keeps the two lists aligned.
											textValue = vtVal.getMixed().isEmpty() ? null : vtVal.getMixed().getValue(0).toString();
											if (textValue != null) {
												textValues.add(textValue);
												literalValues.add(lowLimS);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		defineArray.add(literalValues);
		defineArray.add(textValues);		

		return defineArray;	
		
	}
	
	
	/**
	 * Returns the limit text only for a CLOSED interval. Other interval types give null, and the
	 * enumeration check then rejects the scale.
	 */
	public String getValueOfLimit(Limit limit) {
		String ret = null;
		if ("CLOSED".equals(limit.getIntervalType().getLiteral())) {
			ret = limit.getText();
		}
		return ret;
	}
	
	/**
	 * returns the 0/C-Code-"Syntax" equivalent of given data type or <code>""</code>
	 * @param dataType The data type which is to be transformed.
	 * @return C-Code-Syntax equivalent data type
	 */
	public String printCZeroValue(Datatype dataType) {
		// Builds a C zero initializer for the type: FALSE, 0 (0U when the lower limit is
		// non-negative), 0.0, '\0', "" or 0 for opaque. For an array, the element's zero is
		// repeated maxNumberOfElements times. Example: an array of 3 unsigned integers gives {0U,
		// 0U, 0U}, and 0 elements give {}. Records and unknown types give "".
		String str = "";
		
		if(dataType instanceof BooleanType) str = "FALSE";
		if(dataType instanceof IntegerType){
			boolean unsigned = false;
			IntegerType integerType =(IntegerType) dataType;
			// The lower limit text is parsed as a float, so "0" and "0.0" both count as
			// non-negative. A missing or empty limit leaves the value signed.
			if(integerType.getLowerLimit() != null && !integerType.getLowerLimit().getValue().isEmpty() && Float.parseFloat(integerType.getLowerLimit().getValue()) >=0) unsigned =true;
			str = "0";
			if(unsigned)str +="U";
		}
		if(dataType instanceof RealType) str = "0.0";
		if(dataType instanceof CharType) str = "'\\0'";
		if(dataType instanceof StringType) str = "\"\"";
		if(dataType instanceof ArrayType) {
			str = "{";
			String str2 = printCZeroValue(((ArrayType)dataType).getElement().getType());
			// The element zero is computed once and then repeated, and nested arrays recurse
			// through the same method.
			int maxNumberOfElements = ((ArrayType)dataType).getElement().getMaxNumberOfElements();
			for(int i = 0; i < maxNumberOfElements; i++) {
				if(i != 0) str += ", ";
				str += str2;
			}						
			str += "}";
		}
		if(dataType instanceof OpaqueType) str = "0";
		
		return str;
	}
	
	
	/**
	 * Returns the RteVfbTrace integer of RteGeneration as text, or "0" when absent. The last value
	 * found across modules wins, and ecuConfiguration must be set.
	 */
	public String getRteVfbTrace() {
		String trace = "0";
		for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {
			if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
				for (Container cont : moduleConf.getContainers()) {
					if ("RteGeneration".equals(cont.getDefinition().getShortName())) {
						for (ParameterValue paramValue : cont.getParameterValues() ) {
							if (paramValue instanceof IntegerValue && "RteVfbTrace".equals(paramValue.getDefinition().getShortName())) {
								if (((IntegerValue)paramValue).getValue() != null) {
									trace = ((IntegerValue)paramValue).getValue().toString();
								}
							}
						}
					}
				}
			}
		}

		return trace;
	}

	/**
	 * All non-null RteVfbTraceFunction names, in model order across every Rte module.
	 */
	public List<String> getRteVfbTraceFunctions() {
		List<String> lst = new ArrayList<String>();
		for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {
			if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
				for (Container cont : moduleConf.getContainers()) {
					if ("RteGeneration".equals(cont.getDefinition().getShortName())) {
						for (ParameterValue paramValue : cont.getParameterValues() ) {
							if (paramValue instanceof FunctionNameValue && "RteVfbTraceFunction".equals(paramValue.getDefinition().getShortName())) {
								if (((FunctionNameValue)paramValue).getValue() != null) {									
									lst.add(((FunctionNameValue)paramValue).getValue());
								}
							}
						}
					}
				}
			}
		}
	return lst;
	}
	
	public Set<CompositionType> getCompositionTypeList() {
		return this.compositionTypeList;
	}
	
	/**
	 * Check if the data element of the port is accessed (send/read) explicitly (DataSendPoint/DataReceivePoint)
	 * @param internalBehavior Is the internal behavior of the SWC which is currently generated
	 * @param portProto Is the PortPrototype
	 * @param dataElt Is the DataElementPrototype to check if it is accessed explicitly
	 * @return true/false
	 */
	public boolean isAccessedExplicitly(InternalBehavior internalBehavior, PortPrototype portProto, DataElementPrototype dataElt) {
		// verify if dataElemOfPortPrototype is accessed by DataSendPoint/DataReceivePoint 
		boolean hasExplicitAccess = false;
		// Scans every runnable of the behavior. A provided port is checked against send points and
		// a required port against receive points, and both the element and the port must match.
		if ( (internalBehavior != null) && (portProto != null) && (dataElt != null )) {
			RunnableEntity runnable;
			for( Iterator iteratorRun = (internalBehavior.getRunnables()).iterator(); iteratorRun.hasNext(); ) {
				runnable = (RunnableEntity)iteratorRun.next();
				if (portProto instanceof PPortPrototype) {
					DataSendPoint dsp;
					DataSendPointDataElement dspDE;					
					for( Iterator iteratorDsp = (runnable.getDataSendPoints()).iterator(); iteratorDsp.hasNext();) {
						dsp = (DataSendPoint)iteratorDsp.next();
						dspDE = dsp.getDataElement();
						if ((dspDE != null) && dataElt.equals(dspDE.getDataElementPrototype()) && portProto.equals(dspDE.getPPortPrototype())) {
							hasExplicitAccess = true;
						}
					}
				} else if (portProto instanceof RPortPrototype) {
					DataReceivePoint drp;
					DataReceivePointDataElement drpDE;
					for( Iterator iteratorDrp = (runnable.getDataReceivePoints()).iterator(); iteratorDrp.hasNext();) {
						drp = (DataReceivePoint)iteratorDrp.next();
						drpDE = drp.getDataElement();
						if ((drpDE != null) && dataElt.equals(drpDE.getDataElementPrototype()) && portProto.equals(drpDE.getRPortPrototype())) {
							hasExplicitAccess = true;
						}					
					}
				}
			}			
		}
		return hasExplicitAccess;
	}

	
	/**
	 * Check if the data element of the port is accessed (send/read) implicitly (DataWriteAccess/DataReadAccess)
	 * @param internalBehavior Is the internal behavior of the SWC which is currently generated
	 * @param portProto Is the PortPrototype
	 * @param dataElt Is the DataElementPrototype to check if it is accessed implicitly
	 * @return true/false
	 */
	public boolean isAccessedImplicitly(InternalBehavior internalBehavior, PortPrototype portProto, DataElementPrototype dataElt) {
		// verify if dataElemOfPortPrototype is accessed by DataWriteAccess/DataReadAccess
		boolean hasImplicitAccess = false;
		// Implicit counterpart: a provided port is checked against write accesses and a required
		// port against read accesses, with the same element and port match.
		if ( (internalBehavior != null) && (portProto != null) && (dataElt != null )) {
			RunnableEntity runnable;
			for( Iterator iteratorRun = (internalBehavior.getRunnables()).iterator(); iteratorRun.hasNext(); ) {
				runnable = (RunnableEntity)iteratorRun.next();
				if (portProto instanceof PPortPrototype) {
					DataWriteAccess dwa;
					DataWriteAccessDataElement dwaDE;					
					for( Iterator iteratorDwa = (runnable.getDataWriteAccess()).iterator(); iteratorDwa.hasNext();) {
						dwa = (DataWriteAccess)iteratorDwa.next();
						dwaDE = dwa.getDataElement();
						if ((dwaDE != null) && dataElt.equals(dwaDE.getDataElementPrototype()) && portProto.equals(dwaDE.getPPortPrototype())) {
							hasImplicitAccess = true;
						}
					}
				} else if (portProto instanceof RPortPrototype) {
					DataReadAccess dra;
					DataReadAccessDataElement draDE;
					for( Iterator iteratorDra = (runnable.getDataReadAccess()).iterator(); iteratorDra.hasNext();) {
						dra = (DataReadAccess)iteratorDra.next();
						draDE = dra.getDataElement();
						if ((draDE != null) && dataElt.equals(draDE.getDataElementPrototype()) && portProto.equals(draDE.getRPortPrototype())) {
							hasImplicitAccess = true;
						}					
					}
				}
			}			
		}
		return hasImplicitAccess;
	}

	public boolean isComplexType(Datatype dataType) {
		// Record, array and string types count as complex. Null and every other type do not.
		if (!(dataType instanceof RecordType || dataType instanceof ArrayType || dataType instanceof StringType))
			return false;
		else
			return true;
	}


	/**
	 * Returns the implementation mechanism of an ExclusiveArea of an InternalBehaviour
	 * @param exArea the requested ExclusiveArea
	 * @param atomic the associated AtomicSoftwareComponentType
	 * @return
	 */
	public String getExclusiveAreaImplementation(ExclusiveArea exArea, AtomicSoftwareComponentType atomic) {
		// Looks at every Rte SwComponentInstance whose instance reference targets a prototype of
		// this component type. In its ExclusiveAreaImplementation subcontainers whose first
		// reference names this exclusive area, it takes the ExclusiveAreaImplMechanism value. The
		// last match wins across instances, and "" is returned when there is no ECU configuration
		// or no match.
		String exAreaImpl = "";
		
		if (ecuConfiguration == null) {
			return exAreaImpl;
		}
		for (ModuleConfiguration module : ecuConfiguration.getModules()) {				
			if ("Rte".equals(module.getDefinition().getShortName())) {
				for (Container cont : module.getContainers()) {
					if ("SwComponentInstance".equals(cont.getDefinition().getShortName())) {
						for(ConfigReferenceValue ref : cont.getReferenceValues()) {
							if(InstanceReferenceValue.class.isInstance(ref)) {
								ComponentPrototype cp = (ComponentPrototype) ((InstanceReferenceValue) ref).getValue().getValue();
								if (atomic.equals(cp.getType())) {
									for (Container subCont : cont.getSubContainers()) {
										if ("ExclusiveAreaImplementation".equals(subCont.getDefinition().getShortName())) {
											// Only the first reference of the subcontainer is
											// examined.
											ConfigReferenceValue cfgRef = subCont.getReferenceValues().get(0);
											// cfgRef.getValue() is instance of ExclusiveArea
											if (cfgRef != null && ReferenceValue.class.isInstance(cfgRef)) {
												ExclusiveArea ea = (ExclusiveArea) ((ReferenceValue) cfgRef).getValue();
												if (exArea.equals(ea)) {
													for (ParameterValue param : subCont.getParameterValues()) {
														if ("ExclusiveAreaImplMechanism".equals(param.getDefinition().getShortName()) && EnumerationValue.class.isInstance(param)){
															exAreaImpl = ((EnumerationValue) param).getValue();
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return exAreaImpl;
	}

	/**
	 * Get value of SupportsMultipleInstantiation
	 * @param asct
	 * @return
	 */
	public boolean getAtomicComponentSupportsMultiInstantiation(
			AtomicSoftwareComponentType asct) {
		// A null SupportsMultipleInstantiation counts as false. The type must have a collected
		// internal behavior.
		InternalBehavior ib = getInternalBehaviorOfAtomicComp(asct);
		return Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
		
	}
}
