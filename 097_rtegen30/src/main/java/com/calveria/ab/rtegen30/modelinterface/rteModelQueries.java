package com.calveria.ab.rtegen30.modelinterface;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucdescription.StringValue;
import autosar3x.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.communication.ModeSwitchComSpec;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.Limit;
import autosar3x.swcomponent.datatype.valuemodel.Vt;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.SynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.SwcNvBlockNeeds;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.rtegen30.Activator;
import com.calveria.ab.rtegen30.log.Log;
import com.calveria.ab.rtegen30.log.LogManager;
import com.calveria.ab.rtegen30.messages.RtegMessages;
import com.calveria.ab.rtegen30.util.AbstractPortPrototypeContext;
import com.calveria.ab.rtegen30.util.AbstractRtePortDataStructure;
import com.calveria.ab.rtegen30.util.AbstractRteSuperConnection;
import com.calveria.ab.rtegen30.util.AbstractRunnableMappingContext;
import com.calveria.ab.rtegen30.util.ComModuleConfiguration;
import com.calveria.ab.rtegen30.util.DataElementPrototypeInstance;
import com.calveria.ab.rtegen30.util.ModelAnalysis;
import com.calveria.ab.rtegen30.util.RteDataElementType;
import com.calveria.ab.rtegen30.util.RtegConfiguration;
import com.calveria.ab.rtegen30.util.gce_api.Rte;
import com.calveria.ab.rtegen30.util.gce_api.Rte.SwComponentInstance.NVRamAllocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Provides the possibility to execute specific queries on the AUTOSAR model.
 * These queries restricted by {@link RtegConfiguration}
 */
public class rteModelQueries {
	
	/**
	 * The current {@link EcuConfiguration}.
	 */
	private EcuConfiguration ecuConfiguration;
	
	/**
	 * A reference to the current Gce configuration.
	 */
	private RtegConfiguration rtegConfiguration;

	/**
	 * Contains all deployed SW component prototypes (Decentralized deployment)
	 */
	private List<ComponentPrototype> swComponentPrototypeList = null;
	
	/**
	 * Contains a list of all internal behaviors that exist in the configuration. The list is filtered and
	 *  contains only the internalbehaviors of deployed atomicSoftwareComponentTypes.
	 */
	private List<InternalBehavior> internalBehaviors;
	
	/**
	 * This map maps a task on the containing runnable entity 
	 */
	private HashMap<EObject, List<AbstractRunnableMappingContext>> taskToRunnableEntityMapping;	
	
	/**
	 * Contains the data element types of all data elements used in CDS runnable.
	 */
	private HashMap<EObject, ArrayList<RteDataElementType>> cdsDataElementTypes;

	/**
	 * Contains all RteDataElementType objects of the given system.
	 */
	private ArrayList<RteDataElementType> rteDataElementTypes;

	/**
	 * Contains the type names of all Inter-Runnbale Variables.
	 */
	private List<String> interRunnableVariableHandleTypes;

	/**
	 * Maps all RTEEvents to their corresponding RunnableEntity.
	 */
	private HashMap<EObject, RunnableEntity> event2RunnableEntityMap;

	/**
	 * This list contains all tasks of the configured OS.
	 */
	private List<Container> osTaskList;
	
	/**
	 * Contains all super connectors of the given system.
	 */
	private ArrayList<AbstractRteSuperConnection> superConnectors = new ArrayList<AbstractRteSuperConnection>();

	/**
	 * Maps each {@link PortInterface} to the last interface instance number handed out for it.
	 */
	private HashMap<PortInterface, Integer> interfaceNumbers = new HashMap<PortInterface, Integer>();

	/**
	 * Maps the port data structures of the given system.
	 */
	private HashMap<InternalBehavior, AbstractRtePortDataStructure> portDataStructures;

	/**
	 * This hashmap maps a data element (with corresponding port prototype and component prototype) and its
	 * sender receiver communication {@link AbstractSignal}.
	 */
	private HashMap<DataElementPrototypeInstance, AbstractSignal> dataElementPrototypeToSignalMapping = new HashMap<DataElementPrototypeInstance, AbstractSignal>();

	/**
	 * This list contains all used mode switch APIs of the current {@link EcuConfiguration}.
	 */
	private List<String> modeSwitchApiList = new ArrayList<String>();

	/**
	 * This List contains {@link AtomicSoftwareComponentType} objects that get deployed on the current {@link EcuConfiguration}.
	 */
	private List<AtomicSoftwareComponentType> atomicSoftwareComponentTypeList = new ArrayList<AtomicSoftwareComponentType>();

	/**
	 * This list contains all {@link CompositionType} of the given {@link autosar3x.system.System}.
	 */
	private Set<CompositionType> compositionTypeList = new LinkedHashSet<CompositionType>();

	/**
	 * Maps {@link NvBlockNeeds} objects to the allocation dependent on the {@link ComponentPrototype}.
	 */
	private HashMap<NvBlockNeeds, HashMap<ComponentPrototype, NVRamAllocation>> NVRamAllocationMap; 

	/**
	 * {@link ComModuleConfiguration} object containing all information needed to analyse the current
	 * AUTOSAR model.
	 */
	private ComModuleConfiguration comModuleConfiguraitonAnalysis = null;


	private Log log = null;

	/**
	 * Only the lists are created here. The internal behaviors, the task mapping, the data element
	 * types and the NVM map stay null until an initializeModelQueries method runs.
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

	public ComModuleConfiguration getComModuleConfigurationAnalysis() {
		return comModuleConfiguraitonAnalysis;
	}

	/**
	 * Rebuilt on each call from the module whose definition is named "Rte".
	 */
	private void initRteCfgNvmMapping(EcuConfiguration _ecuConfig) {
		this.NVRamAllocationMap = new HashMap<NvBlockNeeds, HashMap<ComponentPrototype, NVRamAllocation>>();
		for (ModuleConfiguration _moduleConf : _ecuConfig.getModules()) {			
			if ("Rte".equals(_moduleConf.getDefinition().getShortName()) ) {
				final Rte _rte = Rte.from(_moduleConf);
				for (Rte.SwComponentInstance _swcInst : _rte.getSwComponentInstance()) {
					for (Rte.SwComponentInstance.NVRamAllocation _nvAlloc : _swcInst.getNVRamAllocation()) {
						final List<InstanceReferenceValue> _scif = _swcInst.getSoftwareComponentInstanceRef();
						final Identifiable _snrmr = _nvAlloc.getSwNvRamMappingReference();
						// Only the first SoftwareComponentInstanceRef of an instance is used. Only
						// allocations whose mapping reference is an NvBlockNeeds are kept.
						if (!_scif.isEmpty() && _scif.get(0).getValue() != null && 
								_scif.get(0).getValue().getValue() instanceof ComponentPrototype && 
								_snrmr != null && _snrmr instanceof NvBlockNeeds) {
							final ComponentPrototype _cp = (ComponentPrototype) _scif.get(0).getValue().getValue();
							HashMap<ComponentPrototype, NVRamAllocation> compProtoNvramMap = NVRamAllocationMap.get((NvBlockNeeds) _snrmr);
							if (compProtoNvramMap == null) {
								compProtoNvramMap = new HashMap<ComponentPrototype, NVRamAllocation>();
								NVRamAllocationMap.put((NvBlockNeeds) _snrmr, compProtoNvramMap);
							}
							compProtoNvramMap.put(_cp, _nvAlloc);
						}
					}
				}
			}
		}
	}

	public String getRteCfgNvmRamBlockSymbol(SwcNvBlockNeeds nvRamMapping,
			EObject compPrototype) {
		String ret =  null;
		final SwcNvBlockNeeds needs = (SwcNvBlockNeeds) nvRamMapping;  
		final ComponentPrototype cp = (ComponentPrototype) compPrototype; 
		// Requires initRteCfgNvmMapping to have run. Null when the block or prototype has no
		// allocation. A found allocation must carry at least one RAM block symbol as a
		// StringValue.
		if (NVRamAllocationMap.containsKey(needs)) {
			final HashMap<ComponentPrototype, NVRamAllocation> tmp = NVRamAllocationMap
					.get(needs);
			if (tmp != null && tmp.containsKey(cp)) {
				final NVRamAllocation nvAlloc = tmp.get(cp);
				ret = ((StringValue) nvAlloc.getRamBlockLocationSymbol().get(0))
						.getValue();
			}
		}
		return ret;
	}

	public Integer getRteCfgNvmRomBlockSize(NvBlockNeeds nvRamMapping,
			EObject compPrototype) {
		final NvBlockNeeds nvMap = (NvBlockNeeds) nvRamMapping;
		final ComponentPrototype cp = (ComponentPrototype) compPrototype;
		// 0 when there is no allocation or no numeric NvmNvBlockLength. The first such parameter
		// is used, and the NVM block reference must be a Container.
		Integer size = 0;
		if (NVRamAllocationMap.containsKey(nvMap)) {
			final HashMap<ComponentPrototype, NVRamAllocation> tmp = NVRamAllocationMap
					.get(nvMap);
			if (tmp != null && tmp.containsKey(cp)) {
				final NVRamAllocation nvAlloc = tmp.get(cp);
				final Container cont = (Container) nvAlloc.getNvmBlockRef();
				if (getGceParamValuesMatchingDef(cont, "NvmNvBlockLength") != null && !getGceParamValuesMatchingDef(cont,
						"NvmNvBlockLength").isEmpty()) {
					final ParameterValue romBlockSize = getGceParamValuesMatchingDef(cont,
							"NvmNvBlockLength").get(0);
					if (romBlockSize != null && romBlockSize instanceof IntegerValue 
							&& ((IntegerValue) romBlockSize).getValue() != null) {
						size = ((IntegerValue) romBlockSize).getValue().intValue();
					}
				}
			}
		}
		return size;
	}

	/**
	 * Returns the ROM block location symbol for a given NvBlock
	 * and the associated {@link ComponentPrototype}.
	 * 
	 * @param nvMap
	 *            The {@link NvBlockNeeds} we want the symbol for.
	 * @param cp
	 *            The {@link ComponentPrototype} we want the symbol for.
	 * @return The symbol for a given NvBlock and the associated
	 *         {@link ComponentPrototype}.
	 */
	public String getRteCfgNvmRomBlockSymbol(NvBlockNeeds nvMap, ComponentPrototype cp) {
		// Null unless the allocation has a ROM block symbol; only the first one is used.
		if (NVRamAllocationMap.containsKey(nvMap)) {
			final HashMap<ComponentPrototype, NVRamAllocation> tmp = NVRamAllocationMap
					.get(nvMap);
			if (tmp != null && tmp.containsKey(cp)) {
				final NVRamAllocation nvAlloc = tmp.get(cp);
				if (nvAlloc.getRomBlockLocationSymbol() != null
						&& !nvAlloc.getRomBlockLocationSymbol().isEmpty()) {
					return ((StringValue) nvAlloc.getRomBlockLocationSymbol()
							.get(0)).getValue();
				}				
			}
		}
		return null;
	}

	/**
	 * Fills the list with all deployed instances of {@link ComponentPrototype}
	 * with respect to the mapping from {@link autosar3x.system.System}
	 * 
	 * @param _system
	 *            currently analysed {@link autosar3x.system.System}
	 */
	private boolean initSwComponentPrototypeListFromEcuConfiguration(autosar3x.system.System _system) {

		final SystemMapping _systemMapping = _system.getMapping();
		// Without a system mapping no prototypes are known. The error is logged and the caller
		// stops initialisation.
		if (_systemMapping == null) {
			this.log.printErrorln(NLS.bind(
					RtegMessages.problem_modelError_NoMappingAvailable_System,
					_system.getShortName()));
			return false;
		}

		for (SwcToEcuMapping _swCompToEcuMapping : _systemMapping
				.getSwMappings()) {
			initSwComponentPrototypeListFromSwcToEcuMapping(_swCompToEcuMapping);
		}
		return true;
	}

	/**
	 * Fills the list with all deployed instances of {@link ComponentPrototype}
	 * with respect to the mapping from {@link autosar3x.system.swmapping}
	 * 
	 * @param _swCompToEcuMap
	 *            currently analysed {@link autosar3x.system.swmapping}
	 */
	private void initSwComponentPrototypeListFromSwcToEcuMapping(SwcToEcuMapping _swCompToEcuMap) {
		for (SwCompToEcuMappingComponent _mappingComponent : _swCompToEcuMap
				.getComponents()) {
			final ComponentPrototype _componentPrototype = _mappingComponent
					.getTargetComponentPrototype();
			// A prototype listed more than once in the mapping is kept once.
			if (!swComponentPrototypeList.contains(_componentPrototype)) {
				swComponentPrototypeList.add(_componentPrototype);
			}
			
		}
	}

	private boolean initEcuCompPrototypes_AtomicSoftwareComponentType() {
		// There is no deployment in this mode, so the prototype list is reset to empty; the step
		// always succeeds.
		swComponentPrototypeList = new ArrayList<ComponentPrototype>();
		return true;
	}

	public List<ComponentPrototype> getEcuSwCompPrototypes() {
		return swComponentPrototypeList;
	}

	public HashMap<EObject, ArrayList<RteDataElementType>> getCDSTypeDataHandles() {
		return this.cdsDataElementTypes;
	}

	public List<Container> getTasks() {
		return this.osTaskList;
	}	

	public List<String> getIrvHandleTypes() {
		return this.interRunnableVariableHandleTypes;
	}

	/**
	 * Returns all {@link AtomicSoftwareComponentType} of the given
	 * {@link ComponentType} if it is an {@link AtomicSoftwareComponentType} or
	 * contains only {@link AtomicSoftwareComponentType}.
	 * 
	 * @param componentType
	 *            The {@link ComponentType}.
	 * @return A {@link List} of all {@link AtomicSoftwareComponentType}.
	 */
	public List<AtomicSoftwareComponentType> getAtomicCompsOfComponentType(
			ComponentType componentType) {
		final List<AtomicSoftwareComponentType> aSCTs = new ArrayList<AtomicSoftwareComponentType>();
		if (componentType instanceof AtomicSoftwareComponentType) {
			aSCTs.add((AtomicSoftwareComponentType) componentType);
		} else if (componentType instanceof CompositionType) {
			// Recurses into nested compositions without filtering duplicates. A type used by two
			// prototypes appears twice, which countNumberOfInstances relies on.
			for (final ComponentPrototype componentPrototype : ((CompositionType) componentType)
					.getComponents()) {
				aSCTs.addAll(getAtomicCompsOfComponentType(componentPrototype
						.getType()));
			}
		} else {
			// A type that is neither atomic nor a composition is warned about and contributes
			// nothing.
			this.log.printWarningln(NLS.bind(
					RtegMessages.warning_notAtomic_notComposition_ComponentType,
					componentType.getShortName()));
		}
		return aSCTs;
	}

	/**
	 * Fills the {@link #atomicSoftwareComponentTypeList} with all
	 * {@link autosar3x.swcomponent.components.AtomicSoftwareComponentType}
	 * referenced by {@link #swComponentPrototypeList}.
	 */
	private void initAtomicSoftwareComponentTypeList() {
		// Appends without clearing, so a type can appear more than once. Consumers only test
		// membership.
		for (final ComponentPrototype componentPrototype : swComponentPrototypeList) {
			atomicSoftwareComponentTypeList.addAll(getAtomicCompsOfComponentType(componentPrototype
					.getType()));
			
		}
	}

	private void initEcuAtomicComps(
			AtomicSoftwareComponentType _atomicSwcType) {
		if (atomicSoftwareComponentTypeList == null) {
			atomicSoftwareComponentTypeList = new ArrayList<AtomicSoftwareComponentType>();
		}
		atomicSoftwareComponentTypeList.add(_atomicSwcType);
	}

	/**
	 * Counts how often the given atomic component type occurs in the deployed component prototypes.
	 * 
	 * @param atomicSwcType
	 *            currently analysed {@link AtomicSoftwareComponentType}
	 * @return numbers of instances of {@link ComponentPrototype}
	 */
	public Integer countNumberOfInstances(
			AtomicSoftwareComponentType atomicSwcType) {

		Integer _count = 0;

		// Example: prototype P1 of atomic type A, plus P2 of a composition holding two prototypes
		// of A, gives 3 for A.
		for (final ComponentPrototype _cp : swComponentPrototypeList) {
			for (final EObject _sct : getAtomicCompsOfComponentType(_cp.getType())) {
				if (_sct.equals(atomicSwcType)) {
					++_count;
				}
			}
		}
		return _count;
	}


	private void initInternalBehaviors() {
		this.internalBehaviors = new ArrayList<InternalBehavior>();
		// Scans every internal behavior in the project and keeps those whose component is in the
		// atomic type list, so that list must be filled first.
		for(InternalBehavior ib : ModelAnalysis.instance.findInternalBehaviors(this.rtegConfiguration.getProject())) {
			if(atomicSoftwareComponentTypeList.contains(ib.getComponent())) {
				this.internalBehaviors.add(ib);
			}
		}
	}

	public List<InternalBehavior> getInternalBehaviors() {
		return this.internalBehaviors;
	}

	/**
	 * Returns the internal behavior of the given AtomicSoftwareComponentType.
	 * 
	 * @param atomicSwcType
	 *            The {@link AtomicSoftwareComponentType}.
	 * @return The {@link InternalBehavior} of the {@link AtomicSoftwareComponentType}.
	 */
	public InternalBehavior getInternalBehaviorOfAtomicComp(AtomicSoftwareComponentType atomicSwcType) {
		InternalBehavior ib =  null;
		if(atomicSwcType != null) {
			// The whole list is scanned, so with several behaviors for one type the last one wins.
			// Null when there is none or the argument is null.
			for (InternalBehavior internalBehavior : getInternalBehaviors()) {
				if(atomicSwcType.equals(internalBehavior.getComponent())) {
					ib = internalBehavior;
				}
			}
			return ib;
		}	
		return ib;
	}

	/**
	 * Note that only one level is searched.
	 */
	public ArrayList<Container> getGceContainersMatchingDef_Container(Container container, String definition) {
		// Looks at direct sub-containers only and compares definition short names. The result is
		// never null, and definition must not be null.
		ArrayList<Container> ret = new ArrayList<Container>();

		for (Container subCont : container.getSubContainers()) {
			if (definition.equals(subCont.getDefinition().getShortName())) {
				ret.add(subCont);				
			}
		}	

		return ret;
	}



	/**
	 * Note that only one level is searched.
	 */
	public ArrayList<Container> getGceContainersMatchingDef_ModuleConfiguration(ModuleConfiguration moduleConf, String definition) {
		ArrayList<Container> ret = new ArrayList<Container>();

		for (Container cont : moduleConf.getContainers()) {
			if (definition.equals(cont.getDefinition().getShortName())) {
				ret.add(cont);				
			}
		}	

		return ret;
	}




	public ArrayList<ReferenceValue> getGceReferenceValuesMatchingDef(Container container, String definition) {
		final ArrayList<ReferenceValue> rvs = new ArrayList<ReferenceValue>();

		for (ConfigReferenceValue crv : container.getReferenceValues()) {
			// Instance references are left out here; getGceInstanceReferenceValuesMatchingDef
			// covers them.
			if (crv instanceof ReferenceValue && definition.equals(crv.getDefinition().getShortName())) {
				rvs.add((ReferenceValue) crv);				
			}
		}
		return rvs;
	}



	public ArrayList<InstanceReferenceValue> getGceInstanceReferenceValuesMatchingDef(Container container,
			String definition) {
		final ArrayList<InstanceReferenceValue> rvs = new ArrayList<InstanceReferenceValue>();

		for (InstanceReferenceValue rv : getInstanceReferenceValues(container)) {
			if (definition.equals(rv.getDefinition().getShortName())) {
				rvs.add(rv);				
			}
		}

		return rvs;
	}



	/**
	 * Returns all matches in container order, or an empty list when none match.
	 */
	public ArrayList<ParameterValue> getGceParamValuesMatchingDef(Container container, String definition) {
		final ArrayList<ParameterValue> pvs = new ArrayList<ParameterValue>();

		for (ParameterValue pv : container.getParameterValues()) {
			if (definition.equals(pv.getDefinition().getShortName())) {
				pvs.add(pv);				
			}
		}

		return pvs;
	}





	/**
	 * Initializes {@link #taskToRunnableEntityMapping}.
	 * 
	 * @param _ecuConfig
	 *            The {@link EcuConfiguration}.
	 */
	public void initRunnableEntityMappings(EcuConfiguration _ecuConfig) {
		// Rebuilt on each call. The key is the referenced OS task container.
		taskToRunnableEntityMapping = new HashMap<EObject, List<AbstractRunnableMappingContext>>();

		for (final ModuleConfiguration _moduleConf : _ecuConfig.getModules()) {
			if ("Rte".equals(_moduleConf.getDefinition().getShortName()) ) {
				for (final Container container  : getGceContainersMatchingDef_ModuleConfiguration(_moduleConf, "SwComponentInstance") ) {
					for (final InstanceReferenceValue swcInstRefValue : getGceInstanceReferenceValuesMatchingDef(container, "SoftwareComponentInstanceRef")  ) {

						// A missing instance reference skips the whole instance with all its
						// runnable mappings.
						final InstanceReferenceValueValue instRef = swcInstRefValue.getValue();
						if (instRef == null) { continue ; } 
						// The instance reference is expected to point to a ComponentPrototype.
						final ComponentPrototype componentPrototype = (ComponentPrototype) instRef.getValue();

						for (final Container runMapContainer  : getGceContainersMatchingDef_Container(container, "RunnableEntityMapping")  ) {
							for (final ReferenceValue refValue : getGceReferenceValuesMatchingDef(runMapContainer, "MappedToTaskRef") ) {
								// Mappings without a task reference are left out of the map.
								if ( refValue.getValue() != null )  {
									final EObject task = (EObject) refValue.getValue();
									List<AbstractRunnableMappingContext> reList;
									if (!taskToRunnableEntityMapping.containsKey(task)) {
										reList = new ArrayList<AbstractRunnableMappingContext>();
									} else {
										reList = taskToRunnableEntityMapping.get(task);
									}

									// One context per task reference. Contexts per task keep
									// configuration order, which sortRunnablesByPlaceInTask later
									// rearranges by PositionInTask.
									final AbstractRunnableMappingContext runnableContext = new AbstractRunnableMappingContext(runMapContainer, componentPrototype);
									reList.add(runnableContext);

									taskToRunnableEntityMapping.put(task, reList);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the Task to which the given {@link RunnableEntity} is mapped to.
	 * 
	 * @param runnableEntity
	 *            The {@link RunnableEntity}.
	 * @param componentPrototype
	 *            The given {@link ComponentPrototype}.
	 * @return The task to which the given {@link RunnableEntity} is mapped to.
	 */
	public Container getTaskMappingOfRunnableEntity(EObject runnableEntity, ComponentPrototype componentPrototype) {
		// Needs ecuConfiguration to be set. The runnable is found through the RTE events that
		// start it. The first RunnableEntityMapping of the matching instance whose event starts
		// the runnable supplies its first MappedToTaskRef. Null when nothing matches or either
		// argument is null.
		Container task = null;
		if (runnableEntity != null && componentPrototype != null) {
			for (final ModuleConfiguration _moduleConf : ecuConfiguration.getModules()) {
				if ("Rte".equals(_moduleConf.getDefinition().getShortName()) ) {
					for (Container container : getGceContainersMatchingDef_ModuleConfiguration(_moduleConf, "SwComponentInstance")) {
						for (InstanceReferenceValue swcInstRefValue : getGceInstanceReferenceValuesMatchingDef(container, "SoftwareComponentInstanceRef")) {
							InstanceReferenceValueValue swcInstRefValueValue = swcInstRefValue.getValue();
							if (swcInstRefValueValue != null && swcInstRefValueValue.getValue() instanceof ComponentPrototype && swcInstRefValueValue.getValue().equals(componentPrototype)) {
								for (Container runnableMappingCont : getGceContainersMatchingDef_Container(container, "RunnableEntityMapping")) {
									for (ReferenceValue rteEventRefValue : getGceReferenceValuesMatchingDef(runnableMappingCont, "RTEEventRef")) {
										// Every RTEEventRef must point to an RTEEvent, and a
										// matching mapping must carry a MappedToTaskRef.
										if (runnableEntity.equals(((RTEEvent) rteEventRefValue.getValue()).getStartOnEvent())) {
											task = (Container) getGceReferenceValuesMatchingDef(runnableMappingCont, "MappedToTaskRef").get(0).getValue();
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
	 * Returns the OsEvent to which the given {@link RTEEvent} is mapped to.
	 * 
	 * @param rteEvent
	 *            The {@link RTEEvent}.
	 * @param componentPrototype
	 *            The given {@link ComponentPrototype}.
	 * @return The OsEvent to which the given {@link RTEEvent} is mapped to.
	 */
	public Container getOsEventMappingOfRteEvent(RTEEvent rteEvent, ComponentPrototype componentPrototype) {
		Container osEvent = null;
		if (rteEvent != null && componentPrototype != null) {
			for (final ModuleConfiguration _moduleConf : ecuConfiguration.getModules()) {
				if ("Rte".equals(_moduleConf.getDefinition().getShortName()) ) {
					for (Container container : getGceContainersMatchingDef_ModuleConfiguration(_moduleConf, "SwComponentInstance")) {
						for (InstanceReferenceValue swcInstRefValue : getGceInstanceReferenceValuesMatchingDef(container, "SoftwareComponentInstanceRef")) {
							InstanceReferenceValueValue swcInstRefValueValue = swcInstRefValue.getValue();
							if (swcInstRefValueValue != null && swcInstRefValueValue.getValue() instanceof ComponentPrototype && swcInstRefValueValue.getValue().equals(componentPrototype)) {
								for (Container runnableMappingCont : getGceContainersMatchingDef_Container(container, "RunnableEntityMapping")) {
									for (ReferenceValue rteEventRefValue : getGceReferenceValuesMatchingDef(runnableMappingCont, "RTEEventRef")) {
										// Here the event itself is compared, and the first
										// UsedOsEventRef of the matching mapping is returned, or
										// null when it has none.
										if (rteEvent.equals(rteEventRefValue.getValue())) {
											ArrayList<ReferenceValue> usedOsEventRefs = getGceReferenceValuesMatchingDef(runnableMappingCont, "UsedOsEventRef");
											if (!usedOsEventRefs.isEmpty()) {
												osEvent = (Container) usedOsEventRefs.get(0).getValue();
											}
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
	 * Returns all {@link RunnableEntity} which are mapped to the given Task.
	 * 
	 * @param taskContainer
	 *            The {@link Container}.
	 * @return A {@link List} of all {@link RunnableEntity} which are mapped to
	 *         the given Task.
	 */
	public List<Container> getRunnableEntitiesMappedToTask(EObject taskContainer){
		final List<Container> ret = new ArrayList<Container>();

		// Gives an empty list for a task without mapped runnables. Requires
		// initRunnableEntityMappings to have run.
		if(taskToRunnableEntityMapping.containsKey(taskContainer)){
			final List<AbstractRunnableMappingContext> runnableContexts = taskToRunnableEntityMapping.get(taskContainer);
			for(AbstractRunnableMappingContext runCont:runnableContexts){
				ret.add(runCont.getRunnableMapping());		
			}
			return ret;
		}else{
			return ret;
		}
	}

	/**
	 * Returns all {@link AbstractRunnableMappingContext}s which are mapped to the given Task.
	 * 
	 * @param taskContainer
	 *            The {@link Container}.
	 * @return A {@link List} of all {@link AbstractRunnableMappingContext}s which are mapped to
	 *         the given Task.
	 */
	public List<AbstractRunnableMappingContext> getRunnableEntityContextsMappedToTask(EObject taskContainer){
		// Unlike getRunnableEntitiesMappedToTask, this returns null for a task without mapped
		// runnables.
		return taskToRunnableEntityMapping.get(taskContainer);
	}

	/**
	 * Returns the maps storing the mapping between the os tasks and the runnable entities.
	 * 
	 * @return The maps storing the mapping between the os tasks and the runnable entities.
	 */
	public HashMap<EObject, List<AbstractRunnableMappingContext>> getTaskToRunnablesMapping(){
		return this.taskToRunnableEntityMapping;
	}

	/**
	 * Returns all {@link Container} objects which contain {@link RunnableEntity} objects in the taskToRunnableEntityMapping
	 * list.
	 * 
	 * @return A {@link Set} of all {@link Container} objects.
	 */
	public Set<EObject> getTaskNamesContainingRunnables() {
		// This is the live key set of the map, so removing from it removes the mapping.
		return this.taskToRunnableEntityMapping.keySet();
	}

	/**
	 * Returns a list of all {@link RunnableEntity} which are mapped to a task.
	 * 
	 * @return A {@link List} of all {@link RunnableEntity} which are mapped to
	 *         a task.
	 */
	public List<Container> getAllRunnablesMappedToTasks(){
		final List<Container> list = new ArrayList<Container>();
		for(List<AbstractRunnableMappingContext> runConts : taskToRunnableEntityMapping.values()){
			for(AbstractRunnableMappingContext map : runConts){
				list.add(map.getRunnableMapping());
			}
		}
		return list;
	}
	

	/**
	 * Initialises the map to get the associated runnable entity of a given
	 * event.
	 */
	private void initRunnableEntities() {
		event2RunnableEntityMap = new HashMap<EObject, RunnableEntity>();
		for (final InternalBehavior ib : getInternalBehaviors()) {
			for (final RTEEvent rteEvent : ib.getEvents()) {
				// Events without a starting runnable are left out, so getRunnableTriggeredByEvent
				// returns null for them.
				if (rteEvent.getStartOnEvent() != null) {
					event2RunnableEntityMap.put(rteEvent, rteEvent.getStartOnEvent());
				}
			}
		}
	}

	/**
	 * Returns the Map to get the associated runnable entity of a given event.
	 * 
	 * @return The Map that maps the events to their corresponding
	 *         {@link RunnableEntity}.
	 */
	public HashMap<EObject, RunnableEntity> getEvent2RunnableMapping() {
		return event2RunnableEntityMap;
	}

	/**
	 * Returns the associated {@link RunnableEntity} of a given {@link RTEEvent}.
	 * 
	 * @param rteEvent
	 *            The {@link RTEEvent}.
	 * @return The associated {@link RunnableEntity} of a given
	 *         {@link RTEEvent}.
	 */
	public EObject getRunnableTriggeredByEvent(EObject rteEvent) {
		return this.event2RunnableEntityMap.get(rteEvent);
	}

	/**
	 * Determines the RTE generation mode of the given {@link EcuConfiguration}.
	 * Sets the {@link RtegConfiguration#isCompatibilityMode}.
	 * 
	 * @param _ecuConfig
	 *            The given {@link EcuConfiguration}.
	 */
	private void initMode(EcuConfiguration _ecuConfig){
		// Compatibility mode is only ever switched off here, and only by the value "VendorMode" in
		// any letter case. Other values leave the static setting unchanged.
		for (final ModuleConfiguration _moduleConf : ecuConfiguration.getModules()) {
			if ("Rte".equals(_moduleConf.getDefinition().getShortName()) ) {
				for (final Container container : getGceContainersMatchingDef_ModuleConfiguration(_moduleConf, "RteGeneration")) {
					for (final ParameterValue paramValue : getGceParamValuesMatchingDef(container, "RteGenerationMode")) {
						if (paramValue instanceof EnumerationValue && ((EnumerationValue)paramValue).getValue() != null) {
							if (((EnumerationValue)paramValue).getValue().equalsIgnoreCase("VendorMode")) {
								RtegConfiguration.setCompatibilityMode(false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Initialises the {@link #compositionTypeList}.
	 * 
	 * @param compositionType
	 *            The root {@link CompositionType}.
	 */
	private void initCompositionTypeList(CompositionType compositionType) {

		// Walks depth-first from the root, and the set keeps discovery order. The contains check
		// stops a composition type used several times from being walked again.
		this.compositionTypeList.add(compositionType);
		for (final ComponentPrototype componentPrototype : compositionType
				.getComponents()) {
			final ComponentType type = componentPrototype.getType();
			if (type instanceof CompositionType) {
				if (!compositionTypeList.contains(type))
					initCompositionTypeList((CompositionType) type);
			}
		}

	}

	public boolean initializeModelQueries_EcuConfiguration(EcuConfiguration _ecuConfig) {
		// Set before anything else. initMode and the task and OS event lookups read this field
		// rather than the parameter.
		this.ecuConfiguration = _ecuConfig;

		final autosar3x.system.System _system = _ecuConfig.getEcuExtract();
		if (_system == null) {
			this.log.printErrorln(NLS.bind(RtegMessages.problem_modelError_NoEcuExtractReference_EcuConfig, _ecuConfig.getShortName()));
			return false;
		}

		if (!initSwComponentPrototypeListFromEcuConfiguration(_system)) {
			return false;
		}

		// compositionTypeList must be filled before initialize, since initPortList collects
		// assembly connectors and atomic prototypes from it.
		this.initCompositionTypeList(_system.getSoftwareComposition().getSoftwareComposition());

		comModuleConfiguraitonAnalysis = new ComModuleConfiguration(_ecuConfig, log);

		initialize(_system);
		// initAllOsTasks keeps only tasks that appear as keys of this mapping, so this call must
		// come first. Swapping them leaves the task list empty or fails on the still unset map.
		initRunnableEntityMappings(_ecuConfig);
		initAllOsTasks(_ecuConfig);
		this.initRteCfgNvmMapping(_ecuConfig);
		initMode(_ecuConfig);

		return true;
	}

	/**
	 * Builds on the current state. The composition set, super connectors and interface counters
	 * are not reset, so calling this for several mappings accumulates them.
	 */
	public boolean initializeModelQueries_SwCompToEcuMapping(SwcToEcuMapping _swCompToEcuMap) {		
		initSwComponentPrototypeListFromSwcToEcuMapping(_swCompToEcuMap);	
		this.initCompositionTypeList(_swCompToEcuMap.getSystemMapping().getSystem().getSoftwareComposition().getSoftwareComposition());
		initialize(_swCompToEcuMap.getSystemMapping().getSystem());

		return true;
	}

	/**
	 * Contract-phase setup for a single atomic type. No component prototypes, signal mapping or
	 * super connectors are built. Data element types therefore come from
	 * initContractPhaseDataElementTypes, with port names taken from the interface and instance
	 * number "1".
	 */
	public boolean initializeModelQueries_AtomicSoftwareComponentType(AtomicSoftwareComponentType _atomicSwcType) {
		// Appends to the atomic type list, so repeated calls with different types let all of them
		// contribute internal behaviors.
		initEcuAtomicComps(_atomicSwcType);

		if(!initEcuCompPrototypes_AtomicSoftwareComponentType()) {
			return false;
		}
		initInternalBehaviors();
		initRunnableEntities();
		initInternalBehaviors();
		this.initRtePortDataStructureTypes();
		this.initContractPhaseDataElementTypes();

		return true;
	}

	/**
	 * Order matters here. The atomic type list needs the prototype list, and internal behaviors
	 * are filtered by the atomic types. The signal mapping must exist before initPortList decides
	 * which unconnected R-ports get a super connector. initDataElementTypes reads the super
	 * connectors for port names, instance numbers and status flags.
	 */
	private void initialize(autosar3x.system.System _system) {		
		initAtomicSoftwareComponentTypeList();
		initInternalBehaviors();
		initRunnableEntities();
		// Must run before initPortList, because createSuperConnectorForUnconnectedPorts calls
		// dataElementIsMappedToSignal.
		initDataToSignalMapping(_system);
		initRtePortDataStructureTypes();
		initPortList();
		// Runs last because it looks up super connectors and the status flags derived from them.
		initDataElementTypes();
	}
	
	/**
	 * Returns the "positionInTask" parameter of the given container if it exists.
	 * 
	 * @param container
	 *            The given {@link Container}.
	 * @return If the container has a "positionInTask" parameter the number
	 *         (int) of the parameter will be returned; otherwise, -1 will be returned.
	 */
	public int getPositionInTask(Container container) {
		int result = -1;
		// The last PositionInTask value that holds a number wins. The parameter without a value
		// also gives -1.
		for(ParameterValue pv: container.getParameterValues()) {
			if (pv.getDefinition().getShortName().equals("PositionInTask") && 
					pv instanceof IntegerValue && ((IntegerValue)pv).getValue()!=null ) {
				result = ((IntegerValue)pv).getValue().intValue();
			}			
		}
		return result;
	}


	/**
	 * Sorts a list of AbstractRunnableMappingContexts before complete list gets printed into C source code.
	 * 
	 * @param inList
	 *            The list containing the {@link AbstractRunnableMappingContext}.
	 */
	public void sortRunnablesByPlaceInTask(List<AbstractRunnableMappingContext> inList) {

		// Bubble sort in place by PositionInTask. Only strictly greater neighbours swap, so equal
		// positions keep their relative order. Entries without the parameter rank as -1 and move
		// to the front. Example: positions [3, -1, 1] end as [-1, 1, 3]. The position is re-read
		// from the container on every comparison.
		boolean swapped = true;		
		while ( swapped ) {
			swapped = false;
			for (int i=0; i<inList.size(); i++) {
				if (i < (inList.size() - 1) ) {
					if (getPositionInTask(inList.get(i).getRunnableMapping()) > getPositionInTask(inList.get(i+1).getRunnableMapping()) ) {
						swapped = true;
						final AbstractRunnableMappingContext tmp_rmc = inList.get(i + 1);
						inList.set((i + 1), inList.get(i));
						inList.set(i, tmp_rmc);
					}
				}
			}
		}

	}

	/**
	 * Checks each data element type in the complete DataElementType list. If the data element type is
	 * not contained in the {@link ArrayList} nameList, it gets added.
	 * 
	 * @return A {@link ArrayList} of data elements that appear only once.
	 */
	public ArrayList<RteDataElementType> getUniqueType_DataElementTypes(){
		final ArrayList<RteDataElementType> typeList = new ArrayList<RteDataElementType>();	

		// Keeps the first entry per pair of type name and status flag, in list order. Example:
		// type T once with and once without status gives two entries.
		for(RteDataElementType deType: rteDataElementTypes){
			if(!deTypeListContainsType(typeList, deType)){
				typeList.add(deType);
			}
		}

		return typeList;
	}

	/**
	 * Returns all data element types of the given {@link EcuConfiguration}.
	 * 
	 * @return A {@link List} of all used data element types.
	 */
	public List<RteDataElementType> getAllDataElementTypes() {
		return this.rteDataElementTypes;
	}


	/**
	 * Checks if the CDS data element types of the given internal behavior contain this type.
	 * @param internalBehavior
	 * @param type
	 * @return true if type is contained in the data element types of the internal behavior
	 */
	public boolean cdsDETypesContains(EObject internalBehavior, String type) {
		boolean contains = false;
		// Expects an entry for the behavior; only behaviors with at least one runnable get one.
		for(final RteDataElementType det : cdsDataElementTypes.get(internalBehavior) ) {
			if (type.equals(det.getDataElementType()))
				contains = true;
		}

		return contains;
	}

	/**
	 * This method checks if the given data element type is already in the provided array.
	 * The check is performed depending on the type name and the status flag of the data element.
	 * 
	 * @param ls
	 *            The given {@link List}.
	 * @param type
	 *            The {@link RteDataElementType} that we search in the given
	 *            array.
	 * @return True if the given array contains a type with the same name,
	 *         otherwise false..
	 */
	public boolean deTypeListContainsType(ArrayList<RteDataElementType> ls, RteDataElementType type) {
		boolean contains = false;

		for (final RteDataElementType det : ls) {
			// A null type always gives false. Equal names with different status count as distinct.
			if (type != null && type.getDataElementType().equals(det.getDataElementType()) && 
					type.hasStatus() == det.hasStatus()) {
				contains = true;
				break;
			}
		}

		return contains;
	}

	/**
	 * Is used to check, if the data element prototype is configured with invalidation enabled.
	 * 
	 * @param pPortPrototype
	 *            The {@link PortPrototype}.
	 * @param dataElementPrototype
	 *            The {@link DataElementPrototype}.
	 * @return True if the data element is enabled for invalidation.
	 */
	public boolean senderCanInvalidate(PortPrototype pPortPrototype, DataElementPrototype dataElementPrototype){

		if(pPortPrototype != null && dataElementPrototype != null) {
			// Only P-ports carry UnqueuedSenderComSpec, so any other port gives false. A null
			// canInvalidate counts as false.
			if(pPortPrototype instanceof PPortPrototype) {
				for(PPortComSpec comSpec: ((PPortPrototype) pPortPrototype).getProvidedComSpecs()) {
					if(comSpec instanceof UnqueuedSenderComSpec) {
						if(dataElementPrototype.equals(((UnqueuedSenderComSpec)comSpec).getDataElement())) {
							if(Boolean.TRUE.equals(((UnqueuedSenderComSpec)comSpec).getCanInvalidate())) {
								return true;
							}
						}
					}
				}
			}

			return false;
		}else {
			return false;
		}
	}

	/**
	 * This method checks, if the given Port-Prototype has the transmission acknowledgement for the
	 * actual mode declaration group.
	 * 
	 * @param pPortPrototype
	 *            The Port Prototype to search in.
	 * @param modeDeclarationGroupProto
	 *            The Mode-Group prototype.
	 * @return True if acknowledgement is already defined.
	 */
	public boolean modeSenderRequiresAcknowledgement(PPortPrototype pPortPrototype, ModeDeclarationGroupPrototype modeDeclarationGroupProto) {
		if (pPortPrototype != null && modeDeclarationGroupProto != null) {
			for (PPortComSpec comSpec : pPortPrototype.getProvidedComSpecs()) {
				if (comSpec instanceof ModeSwitchComSpec) {
					if (((ModeSwitchComSpec) comSpec).getModeSwitchedAck() != null) {
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * This method checks, if the given Port-Prototype has the timeout enabled for the
	 * given data-element-prototype.
	 * 
	 * @param rPortPrototype
	 *            The Port Prototype.
	 * @param dataElementPrototype
	 *            The Data Element Prototype.
	 * @return True if the data element prototype has the time out enabled.
	 */
	public boolean receiverHasTimeout(RPortPrototype rPortPrototype, DataElementPrototype dataElementPrototype){
		if (rPortPrototype != null && dataElementPrototype != null) {
			for (final RPortComSpec comSpec : rPortPrototype.getRequiredComSpecs()) {
				if (comSpec instanceof UnqueuedReceiverComSpec) {
					if (dataElementPrototype.equals(((UnqueuedReceiverComSpec) comSpec).getDataElement())) {
						// The first comspec for this element that has a timeout decides: above
						// zero gives true, zero or less gives false. A comspec without a timeout
						// is skipped and the search goes on.
						final Double timeout = ((UnqueuedReceiverComSpec) comSpec).getAliveTimeout();
						if (timeout != null) {
							if (timeout > 0) {
								return true;
							} else {
								return false;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns true if the sender has a status.
	 * 
	 * @param componentPrototype
	 *            The given {@link ComponentPrototype}.
	 * @param portPrototype
	 *            The given {@link PortPrototype}.
	 * @param dataElementPrototype
	 *            The given {@link DataElementPrototype}.
	 * @return True if the sender has a status.
	 */
	public boolean senderHasStatus(ComponentPrototype componentPrototype, PortPrototype portPrototype, DataElementPrototype dataElementPrototype) {
		boolean ret = false;
		if (portPrototype instanceof PPortPrototype) {
			// A P-port has a status when its own comspec allows invalidation for the element.
			if (senderCanInvalidate(portPrototype, dataElementPrototype)) {
				ret = true;
			}
			//Think of searching the precise ppproto from the list for senderCanInvalidate
			if (ret == false) {
				// Otherwise the status may come from another sender on the same connection. The
				// R-ports linked to this port are found, then every P-port linked to the first of
				// them is checked for invalidation.
				final AbstractPortPrototypeContext pppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
				final List<AbstractPortPrototypeContext> rppcs = getLinkedRPortContexts(pppc);
				if (rppcs != null && ! rppcs.isEmpty()) {
					final List<AbstractPortPrototypeContext> pppcs = getLinkedPPortContexts(rppcs.get(0));
					for (AbstractPortPrototypeContext pPortContext : pppcs) {
						PortPrototype pPort = pPortContext.getPortPrototype();
						// The cast assumes every P context of a super connector holds a
						// PPortPrototype.
						if (senderCanInvalidate((PPortPrototype) pPort, dataElementPrototype)) {
							ret = true;
						}
					}
				}
			}
		} else if (portPrototype instanceof RPortPrototype) {
			//Think of searching the precise ppproto from the list for senderCanInvalidate
			final AbstractPortPrototypeContext rppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
			// For an R-port, any linked sender that can invalidate gives the element a status.
			for (AbstractPortPrototypeContext pPortContext : getLinkedPPortContexts(rppc)) {
				final PortPrototype pPort = pPortContext.getPortPrototype();
				if (senderCanInvalidate(pPort, dataElementPrototype)) {
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns true if the receiver has a status.
	 * 
	 * @param componentPrototype
	 *            The given {@link ComponentPrototype}.
	 * @param portPrototype
	 *            The given {@link PortPrototype}.
	 * @param dataElementPrototype
	 *            The given {@link DataElementPrototype}.
	 * @return True if the receiver has a status.
	 */
	public boolean receiverHasStatus(ComponentPrototype componentPrototype, PortPrototype portPrototype, DataElementPrototype dataElementPrototype) {
		boolean ret = false;
		// All three arguments are required; any null gives false.
		if (componentPrototype != null && portPrototype != null && dataElementPrototype != null) {			
			if (portPrototype instanceof PPortPrototype) {
				//Think of searching the precise rpproto from the list for receiverHasTimeout
				final AbstractPortPrototypeContext pppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
				// For a P-port, any linked receiver with a positive alive timeout gives the
				// element a status.
				for (AbstractPortPrototypeContext rPortContext : getLinkedRPortContexts(pppc)) {
					final RPortPrototype rPort = (RPortPrototype) rPortContext.getPortPrototype();
					if (receiverHasTimeout(rPort, dataElementPrototype)) {
						ret = true;
					}
				}
			} else if (portPrototype instanceof RPortPrototype) {
				if (receiverHasTimeout(((RPortPrototype) portPrototype), dataElementPrototype)) {
					ret = true;
				}
				//Think of searching the precise rpproto from the list for receiverHasTimeout
				if (ret == false) {
					final AbstractPortPrototypeContext rppc = new AbstractPortPrototypeContext(portPrototype, componentPrototype);
					final List<AbstractPortPrototypeContext> pppcs = getLinkedPPortContexts(rppc);					
					if (pppcs != null && ! pppcs.isEmpty()) {
						final List<AbstractPortPrototypeContext> rppcs = getLinkedRPortContexts(pppcs.get(0));
						for (AbstractPortPrototypeContext rPortContext : rppcs) {
							final RPortPrototype rPort = (RPortPrototype) rPortContext.getPortPrototype();
							if (receiverHasTimeout(rPort, dataElementPrototype)) {
								ret = true;
							}
						}
					}
				}				
			}
		}
		return ret;
	}

	/**
	 * Returns true if the data element has a status type (#_I)
	 * 
	 * @param componentPrototype
	 *            The given {@link ComponentPrototype}.
	 * @param portPrototype
	 *            The given {@link PortPrototype}.
	 * @param dataElementPrototype
	 *            The given {@link DataElementPrototype}.
	 * @return True if data element has a status type.
	 */
	public boolean senderReceiverHasStatus(ComponentPrototype componentPrototype, PortPrototype portPrototype, DataElementPrototype dataElementPrototype) {
		// An element carries a status when either side asks for it: invalidation on a sender or an
		// alive timeout on a receiver. This flag also selects the ", RTE_E_OK" form of the init
		// value.
		if (senderHasStatus(componentPrototype, portPrototype, dataElementPrototype) || receiverHasStatus(componentPrototype, portPrototype, dataElementPrototype)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method returns the initValue property of a data element as " = {CONSTANT}", or
	 * " = {CONSTANT, RTE_E_OK}" when the data element has a status.
	 * 
	 * @param internalBehavior
	 *            The given internal behavior.
	 * @param dataName
	 *            Name of data element in sender port of the component.
	 * @param status
	 *            True if the data element has a status.
	 * @return The initial value of the given data element.
	 */
	public String getSenderInitVal(InternalBehavior internalBehavior, String dataName, boolean status) {
		// Example: constant "DefaultSpeed" with status gives " = {DEFAULTSPEED, RTE_E_OK}",
		// without status " = {DEFAULTSPEED}". The result is "" when no port matches or the init
		// value names no constant.
		String initVal = "";
		boolean found = false;
		final AtomicSoftwareComponentType atomic = (AtomicSoftwareComponentType) internalBehavior.getComponent();
		final List<PortPrototype> portPrototypes = atomic.getPorts();
		for (final PortPrototype portPrototype : portPrototypes) {
			if (portPrototype instanceof PPortPrototype) {
				final PPortPrototype pport = (PPortPrototype) portPrototype;
				if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					for (final PPortComSpec ppComspec : pport.getProvidedComSpecs()) {
						if (ppComspec instanceof UnqueuedSenderComSpec &&
								((UnqueuedSenderComSpec) ppComspec).getDataElement().getShortName().equals(dataName)) {
							// Only a missing init value is warned about. An init value without a
							// constant specification yields "" without a message.
							if (((UnqueuedSenderComSpec) ppComspec).getInitValue() == null) {
								this.log.printWarningln(NLS.bind(
										RtegMessages.warning_notDefinedInitValue_PortPrototype,
										dataName, portPrototype.getShortName()));
							} else {
								final ValueSpecification valueSpec = ((UnqueuedSenderComSpec) ppComspec).getInitValue();
								if (valueSpec != null) {
									final ConstantSpecification constSpec = valueSpec.getConstantSpecification();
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
						if (found) {
							break;
						}
					}
				}
			}
			if (found) {
				break;
			}
		}
		return initVal;
	}

	/**
	 * This method returns the initValue property of a data element as " = {CONSTANT}", or
	 * " = {CONSTANT, RTE_E_OK}" when the data element has a status.
	 * 
	 * @param internalBehavior
	 *            The given internal behavior
	 * @param dataName
	 *            Name of data element in receiver port of the component.
	 * @return The init value of the given receiver.
	 */
	public String getReceiverInitVal(InternalBehavior internalBehavior, String dataName, boolean status){
		final AtomicSoftwareComponentType atomic = (AtomicSoftwareComponentType) internalBehavior.getComponent();
		final List<PortPrototype> portPrototypes = atomic.getPorts();
		for (final PortPrototype portPrototype : portPrototypes) {
			if (portPrototype instanceof RPortPrototype) {
				final RPortPrototype rport = (RPortPrototype) portPrototype;
				if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					for (final RPortComSpec rpComspec : rport.getRequiredComSpecs()) {
						// The first comspec whose element name matches decides, even when it then
						// returns "" for a missing or non-constant init value.
						if (rpComspec instanceof UnqueuedReceiverComSpec &&
								((UnqueuedReceiverComSpec) rpComspec).getDataElement().getShortName().equals(dataName)) {
							final ValueSpecification valueSpec = ((UnqueuedReceiverComSpec) rpComspec).getInitValue();
							if (valueSpec == null) {
								this.log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedInitValue_PortPrototype, dataName, portPrototype.getShortName()));
								return "";
							}
							final ConstantSpecification constSpec = valueSpec.getConstantSpecification();

							if (constSpec == null) {
								this.log.printWarningln("Init value of data element " + dataName + " in port " + portPrototype.getShortName() + " is not correct.");
								return "";
							}
							if (status) {
								return " = {" + constSpec.getShortName().toUpperCase() + ", RTE_E_OK}";
							} else {
								return " = {" + constSpec.getShortName().toUpperCase() + "}";
							}
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * This method initializes the data element types based on the atomic component types only,
	 * including the data element types used by the CDS runnables.
	 */
	private void initContractPhaseDataElementTypes() {

		this.cdsDataElementTypes = new HashMap<EObject, ArrayList<RteDataElementType>>();
		this.rteDataElementTypes = new ArrayList<RteDataElementType>();

		// Works on atomic types without instances. The component name is the type name and the
		// interface instance number is always "1". Status flags come from the port's own comspec
		// only.
		for (final InternalBehavior internalBehavior : getInternalBehaviors()) {
			final AtomicSoftwareComponentType atomic = (AtomicSoftwareComponentType) internalBehavior.getComponent();
			final String atomicName = atomic.getShortName();
			final ArrayList<RteDataElementType> cdsDataElementsTypeList = new ArrayList<RteDataElementType>();
			// A null flag counts as single instantiation.
			final boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());
			for (final RunnableEntity runnableEntity : internalBehavior.getRunnables()) {
				final String runnableEntityName = runnableEntity.getShortName();

				String accessPoint = "";

				// goes through the DataWriteAccess in the runnable entity
				for (final DataWriteAccess dwa : runnableEntity.getDataWriteAccess()) {
					final DataWriteAccessDataElement dwaDE = dwa.getDataElement();
					if (dwaDE == null) { continue; }
					final DataElementPrototype dep = dwaDE.getDataElementPrototype();
					final PPortPrototype pport = dwaDE.getPPortPrototype();
					accessPoint = "DataWriteAccess";

					if (dep == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dwa.getShortName()));
						continue;
					}

					if (dep.getType() == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dwa.getShortName()));
						continue;
					}

					if (pport == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dwa.getShortName()));
						continue;
					}

					final String type = dep.getType().getShortName();
					final RteDataElementType dataH = new RteDataElementType();

					dataH.setDataElementType(type);
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));
					dataH.setComponentName(atomicName);

					final PortInterface interf = pport.getProvidedInterface();
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setPortPrototypeName(pport.getShortName());
					dataH.setHasStatus(senderCanInvalidate(pport, dep));
					dataH.setInitValue(this.getSenderInitVal(internalBehavior, dep.getShortName(), dataH.hasStatus()));					

					// Duplicates are filtered with RteDataElementType.equals.
					if (! rteDataElementTypes.contains(dataH)) {
						rteDataElementTypes.add(dataH);
					}
					if (! cdsDataElementsTypeList.contains(dataH)) {
						cdsDataElementsTypeList.add(dataH);
					}
				}

				// goes through the DataReadAccess in the runnable entity
				for (final DataReadAccess dra : runnableEntity.getDataReadAccess()) {
					final DataReadAccessDataElement draDE = dra.getDataElement();
					if (draDE == null) { continue; }
					final DataElementPrototype dep = draDE.getDataElementPrototype();
					final RPortPrototype rport = draDE.getRPortPrototype();	
					accessPoint = "DataReadAccess";

					if (dep == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dra.getShortName()));
						continue;
					}

					if (dep.getType() == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dra.getShortName()));
						continue;
					}

					if (rport == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dra.getShortName()));
						continue;
					}

					final String type = dep.getType().getShortName();
					final RteDataElementType dataH = new RteDataElementType();

					dataH.setDataElementType(type);
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

					final PortInterface interf = rport.getRequiredInterface();
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");

					dataH.setComponentName(atomicName);
					dataH.setPortPrototypeName(rport.getShortName());
					dataH.setHasStatus(receiverHasTimeout(rport, dep));
					dataH.setInitValue(this.getReceiverInitVal(internalBehavior, dep.getShortName(), dataH.hasStatus()));

					if (! rteDataElementTypes.contains(dataH)) {
						rteDataElementTypes.add(dataH);
					}
					if (! cdsDataElementsTypeList.contains(dataH)) {
						cdsDataElementsTypeList.add(dataH);
					}
				}

				// The same list object is stored once per runnable, so it gathers the write and
				// read accesses of all runnables of the behavior. Send and receive points below go
				// only to the global list. Behaviors without runnables get no entry.
				cdsDataElementTypes.put(internalBehavior, cdsDataElementsTypeList);

				// goes through the DataSendPoints in the runnable entity
				for (final DataSendPoint dsp : runnableEntity.getDataSendPoints()) {
					final DataSendPointDataElement dspDE = dsp.getDataElement();
					if (dspDE == null) { continue; }
					final DataElementPrototype dep = dspDE.getDataElementPrototype();
					final PPortPrototype pport = dspDE.getPPortPrototype();
					accessPoint = "DataSendPoint";

					if (dep == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dsp.getShortName()));
						continue;
					}

					if (dep.getType() == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dsp.getShortName()));
						continue;
					}

					if (pport == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dsp.getShortName()));
						continue;
					}

					final String type = dep.getType().getShortName();
					final RteDataElementType dataH = new RteDataElementType();

					dataH.setDataElementType(type);
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

					dataH.setComponentName(atomicName);
					final PortInterface interf = pport.getProvidedInterface();
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setPortPrototypeName(pport.getShortName());
					dataH.setHasStatus(senderCanInvalidate(pport, dep));
					dataH.setInitValue(this.getSenderInitVal(internalBehavior, dep.getShortName(), dataH.hasStatus()));					

					if (! rteDataElementTypes.contains(dataH)) {
						rteDataElementTypes.add(dataH);
					}
				}

				// goes through the DataReceivePoints in the runnable entity
				for (final DataReceivePoint drp : runnableEntity.getDataReceivePoints()) {
					final DataReceivePointDataElement drpDE = drp.getDataElement();
					if (drpDE == null) { continue; }
					final DataElementPrototype dep = drpDE.getDataElementPrototype();
					final RPortPrototype rport = drpDE.getRPortPrototype();
					accessPoint = "DataReceivePoint";

					if (dep == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, drp.getShortName()));
						continue;
					}

					if (dep.getType() == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, drp.getShortName()));
						continue;
					}

					if (rport == null) {
						this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, drp.getShortName()));
						continue;
					}

					final String type = dep.getType().getShortName();
					final RteDataElementType dataH = new RteDataElementType();

					dataH.setDataElementType(type);
					dataH.setRunnableName(runnableEntityName);
					dataH.setDataName(dep.getShortName());
					dataH.setMultipleInstantiation(multipleInstantiation);
					dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

					dataH.setComponentName(atomicName);
					final PortInterface interf = rport.getRequiredInterface();
					dataH.setPortName(interf.getShortName());
					dataH.setInterfaceInstanceNumber("1");
					dataH.setPortPrototypeName(rport.getShortName());
					dataH.setHasStatus(receiverHasTimeout(rport, dep));
					dataH.setInitValue(this.getReceiverInitVal(internalBehavior, dep.getShortName(), dataH.hasStatus()));

					if (! rteDataElementTypes.contains(dataH)) {
						rteDataElementTypes.add(dataH);
					}
				}
			}
		}
	}

	/**
	 * This method initializes the data types. 
	 *  Each RteDataElementType-object contains information about the data element.
	 *  
	 * 	<br> The method goes through all data elements of each internal behavior
	 */
	public void initDataElementTypes() {

		this.cdsDataElementTypes = new HashMap<EObject, ArrayList<RteDataElementType>>();
		this.rteDataElementTypes = new ArrayList<RteDataElementType>();

		for (final InternalBehavior internalBehavior : getInternalBehaviors()) {			
			// One pass per deployed prototype of the behavior's type. The same element therefore
			// appears once per instance, with the prototype name as component name.
			for(final ComponentPrototype componentPrototype : this.getEcuSwCompPrototypes()) {
				// Types whose internal behavior is not in getInternalBehaviors() are never
				// visited.
				if(componentPrototype.getType().equals(internalBehavior.getComponent())) {
					final ArrayList<RteDataElementType> cdsDataElementsTypeList = new ArrayList<RteDataElementType>();
					final boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());
					final String componentPrototypeName = componentPrototype.getShortName();
					for (final RunnableEntity runnableEntity : internalBehavior.getRunnables()) {
						final String runnableEntityName = runnableEntity.getShortName();

						String accessPoint = "";

						// goes through the DataWriteAccess in the runnable entity
						for (final DataWriteAccess dwa : runnableEntity.getDataWriteAccess()) {
							final DataWriteAccessDataElement dwaDE = dwa.getDataElement();
							if (dwaDE == null) { continue; }
							final DataElementPrototype dep = dwaDE.getDataElementPrototype();
							final PPortPrototype pport = dwaDE.getPPortPrototype();
							accessPoint = "DataWriteAccess";

							if (dep == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dwa.getShortName()));
								continue;
							}

							if (dep.getType() == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dwa.getShortName()));
								continue;
							}

							if (pport == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dwa.getShortName()));
								continue;
							}

							final String type = dep.getType().getShortName();
							final RteDataElementType dataH = new RteDataElementType();

							dataH.setDataElementType(type);
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

							final AbstractPortPrototypeContext pPortPrototypeContext = new AbstractPortPrototypeContext(pport, componentPrototype);
							// A connected port takes its name and instance number from the super
							// connector, so ports on one connection share the connector's
							// interface name and number. Otherwise the port's own interface is
							// used with number "1".
							final AbstractRteSuperConnection sc = getSuperConnectorOfPPortContext(pPortPrototypeContext);
							if (sc != null) {
								dataH.setPortName(sc.getPortInterface().getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else {
								dataH.setPortName(pport.getProvidedInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(pport.getShortName());
							// Status is judged over the whole connection, not only this port's
							// comspec.
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, pport, dep));
							dataH.setInitValue(this.getSenderInitVal(internalBehavior, dep.getShortName(), dataH.hasStatus()));					
							if (! rteDataElementTypes.contains(dataH)) {
								rteDataElementTypes.add(dataH);
							}
							if (! cdsDataElementsTypeList.contains(dataH)) {
								cdsDataElementsTypeList.add(dataH);
							}
						}

						// goes through the DataReadAccess in the runnable entity
						for (final DataReadAccess dra : runnableEntity.getDataReadAccess()) {
							final DataReadAccessDataElement draDE = dra.getDataElement();
							if (draDE == null) { continue; }
							final DataElementPrototype dep = draDE.getDataElementPrototype();
							final RPortPrototype rport = draDE.getRPortPrototype();
							accessPoint = "DataReadAccess";

							if (dep == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dra.getShortName()));
								continue;
							}

							if (dep.getType() == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dra.getShortName()));
								continue;
							}

							if (rport == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dra.getShortName()));
								continue;
							}

							final String type = dep.getType().getShortName();
							final RteDataElementType dataH = new RteDataElementType();

							dataH.setDataElementType(type);
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

							final AbstractPortPrototypeContext rPortPrototypeContext = new AbstractPortPrototypeContext(rport, componentPrototype);
							final AbstractRteSuperConnection sc = getSuperConnectorOfRPortContext(rPortPrototypeContext);
							if (sc != null) {
								final PortInterface portInterface = sc.getPortInterface();
								dataH.setPortName(portInterface.getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else {
								dataH.setPortName(rport.getRequiredInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}

							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(rport.getShortName());
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, rport, dep));
							dataH.setInitValue(this.getReceiverInitVal(internalBehavior, dep.getShortName(),dataH.hasStatus()));							
							if (! rteDataElementTypes.contains(dataH)) {
								rteDataElementTypes.add(dataH);
							}
							if (! cdsDataElementsTypeList.contains(dataH)) {
								cdsDataElementsTypeList.add(dataH);
							}
						}

						// Keyed by internal behavior; the list holds the write and read accesses
						// gathered so far for this prototype.
						cdsDataElementTypes.put(internalBehavior, cdsDataElementsTypeList);

						// goes through the DataSendPoints in the runnable entity
						for (final DataSendPoint dsp : runnableEntity.getDataSendPoints()) {
							final DataSendPointDataElement dspDE = dsp.getDataElement();
							if (dspDE == null) { continue; }
							final DataElementPrototype dep = dspDE.getDataElementPrototype();
							final PPortPrototype pport = dspDE.getPPortPrototype();
							accessPoint = "DataSendPoint";

							if (dep == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, dsp.getShortName()));
								continue;
							}

							if (dep.getType() == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, dsp.getShortName()));
								continue;
							}

							if (pport == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, dsp.getShortName()));
								continue;
							}

							final String type = dep.getType().getShortName();

							final RteDataElementType dataH = new RteDataElementType();

							dataH.setDataElementType(type);
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

							final AbstractPortPrototypeContext pPortPrototypeContext = new AbstractPortPrototypeContext(pport, componentPrototype);
							final AbstractRteSuperConnection sc = getSuperConnectorOfPPortContext(pPortPrototypeContext);
							if (sc != null) {
								final PortInterface portInterface = sc.getPortInterface();
								dataH.setPortName(portInterface.getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else {								
								dataH.setPortName(pport.getProvidedInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(pport.getShortName());
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, pport, dep));
							dataH.setInitValue(this.getSenderInitVal(internalBehavior, dep.getShortName(), dataH.hasStatus()));					

							if (! rteDataElementTypes.contains(dataH)) {
								rteDataElementTypes.add(dataH);
							}
						}

						// goes through the DataReceivePoints in the runnable entity
						for (final DataReceivePoint drp : runnableEntity.getDataReceivePoints()) {
							final DataReceivePointDataElement drpDE = drp.getDataElement();
							if (drpDE == null) { continue; }
							final DataElementPrototype dep = drpDE.getDataElementPrototype();
							final RPortPrototype rport = drpDE.getRPortPrototype();
							accessPoint = "DataReceivePoint";

							if (dep == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElement_AccessPoint, accessPoint, drp.getShortName()));
								continue;
							}

							if (dep.getType() == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullDataElementType_AccessPoint, accessPoint, drp.getShortName()));
								continue;
							}

							if (rport == null) {
								this.log.printErrorln(NLS.bind(RtegMessages.problem_nullPortPrototype_AccessPoint, accessPoint, drp.getShortName()));
								continue;
							}

							final String type = dep.getType().getShortName();
							final RteDataElementType dataH = new RteDataElementType();

							dataH.setDataElementType(type);
							dataH.setRunnableName(runnableEntityName);
							dataH.setDataName(dep.getShortName());
							dataH.setMultipleInstantiation(multipleInstantiation);
							dataH.setQueued(Boolean.TRUE.equals(dep.getIsQueued()));

							final AbstractPortPrototypeContext rPortPrototypeContext = new AbstractPortPrototypeContext(rport, componentPrototype);
							final AbstractRteSuperConnection sc = getSuperConnectorOfRPortContext(rPortPrototypeContext);
							if (sc != null) {
								final PortInterface portInterface = sc.getPortInterface();
								dataH.setPortName(portInterface.getShortName());
								dataH.setInterfaceInstanceNumber(sc.getInterfInstanceNumber().toString());
							} else {								
								dataH.setPortName(rport.getRequiredInterface().getShortName());
								dataH.setInterfaceInstanceNumber("1");
							}
							dataH.setComponentName(componentPrototypeName);
							dataH.setPortPrototypeName(rport.getShortName());
							dataH.setHasStatus(senderReceiverHasStatus(componentPrototype, rport, dep));
							dataH.setInitValue(this.getReceiverInitVal(internalBehavior, dep.getShortName(),dataH.hasStatus()));

							if (! rteDataElementTypes.contains(dataH)) {
								rteDataElementTypes.add(dataH);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Initializes the {@link #portDataStructures}
	 */
	public void initRtePortDataStructureTypes(){
		this.portDataStructures = new HashMap<InternalBehavior, AbstractRtePortDataStructure>();

		for (final InternalBehavior internalBehavior : getInternalBehaviors()) {
			this.portDataStructures.put(internalBehavior, initPDSTypes(internalBehavior));
		}
	}

	/**
	 * This method identifies required and provided interface structures.
	 * 
	 * @param internalBehavior
	 *            The given {@link InternalBehavior}.
	 * @return A {@link AbstractRtePortDataStructure} object which includes all
	 *         required and provided interfaces of a single instance of the
	 *         internal behavior.
	 */
	private AbstractRtePortDataStructure initPDSTypes(InternalBehavior internalBehavior){
		boolean multInst = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());
		boolean indirectApi = false;
		final AbstractRtePortDataStructure pdsInterfaces = new AbstractRtePortDataStructure();

		for(final PortPrototype portPrototype : internalBehavior.getComponent().getPorts()) {
			if (portPrototype instanceof PPortPrototype) {
				// Reset per port so an option of one port never carries over to the next.
				indirectApi = false;
				for (final PortAPIOption portAPIOption : internalBehavior.getPortAPIOptions()) {
					// If several options name the same port, the last one decides.
					if (portPrototype.equals(portAPIOption.getPort())) {
						indirectApi = Boolean.TRUE.equals(portAPIOption.getIndirectAPI());
					}
				}

				// P-ports enter the structure only for sender-receiver interfaces, R-ports for any
				// interface. Either kind needs an indirect API or multiple instantiation.
				if (((PPortPrototype) portPrototype).getProvidedInterface() instanceof SenderReceiverInterface && 
						(indirectApi || multInst) ) {
					final PortInterface pi = ((PPortPrototype) portPrototype).getProvidedInterface();
					pdsInterfaces.addProvidedInterface(pi, (PPortPrototype) portPrototype);
				}
			}

			if(portPrototype instanceof RPortPrototype) {
				indirectApi = false;
				for(final PortAPIOption portAPIOption : internalBehavior.getPortAPIOptions()){
					if(portPrototype.equals(portAPIOption.getPort())){
						indirectApi = Boolean.TRUE.equals(portAPIOption.getIndirectAPI());
					}
				}
				if (indirectApi || multInst) {
					final PortInterface pi = ((RPortPrototype) portPrototype).getRequiredInterface();
					pdsInterfaces.addRequiredInterface(pi, (RPortPrototype) portPrototype);
				}
			}
		}

		return pdsInterfaces;
	}

	/**
	 * Returns {@link #portDataStructures}.
	 * 
	 * @return {@link #portDataStructures}.
	 */
	public HashMap<InternalBehavior, AbstractRtePortDataStructure> getPortDataStructures(){
		return this.portDataStructures;
	}

	/**
	 * Returns all {@link SynchronousServerCallPoint} of the given {@link RunnableEntity}.
	 * 
	 * @param runnableEntity
	 *            The given {@link RunnableEntity}.
	 * @return A {@link List} of all {@link SynchronousServerCallPoint}.
	 */	
	public List<SynchronousServerCallPoint> getSynchronousServerCallPoints(RunnableEntity runnableEntity){
		final List<SynchronousServerCallPoint> list = new ArrayList<SynchronousServerCallPoint>();

		for(final ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints()) {
			if(serverCallPoint instanceof SynchronousServerCallPoint) {
				list.add((SynchronousServerCallPoint) serverCallPoint);
			}
		}
		return list;
	}

	/**
	 * Returns all {@link AsynchronousServerCallPoint} of the given {@link RunnableEntity}.
	 * 
	 * @param runnableEntity
	 *            The given {@link RunnableEntity}.
	 * @return A {@link List} of all {@link AsynchronousServerCallPoint}.
	 */
	public List<AsynchronousServerCallPoint> getAsynchronousServerCallPoints(RunnableEntity runnableEntity){
		final List<AsynchronousServerCallPoint> list = new ArrayList<AsynchronousServerCallPoint>();

		for(final ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints()) {
			if(serverCallPoint instanceof AsynchronousServerCallPoint) {
				list.add((AsynchronousServerCallPoint) serverCallPoint);
			}
		}
		return list;
	}

	/**
	 * Returns a List of all {@link ReferenceValue}s of the given {@link Container}.
	 * 
	 * @param container
	 *            The given {@link Container}.
	 * @return A List of all {@link ReferenceValue}s of the given {@link Container}.
	 */
	public List<ReferenceValue> getReferenceValues(Container container){
		final List<ReferenceValue> list = new ArrayList<ReferenceValue>();

		for(final ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof ReferenceValue) {
				list.add((ReferenceValue) crv);
			}
		}
		return list;
	}

	/**
	 * Returns a List of all {@link InstanceReferenceValue}s of the given {@link Container}.
	 * 
	 * @param container
	 *            The given {@link Container}.
	 * @return A List of all {@link InstanceReferenceValue}s of the given {@link Container}.
	 */
	public List<InstanceReferenceValue> getInstanceReferenceValues(Container container){
		final List<InstanceReferenceValue> list = new ArrayList<InstanceReferenceValue>();

		for(final ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof InstanceReferenceValue) {
				list.add((InstanceReferenceValue) crv);
			}
		}
		return list;
	}

	/**
	 * This method checks if the runnable entity is empty.
	 * 
	 * @param runnableEntity
	 *            The given {@link RunnableEntity}.
	 * @return True if the {@link RunnableEntity} object does not contain any accesspoints.
	 */
	public boolean runnablePointsAccessesEmpty(RunnableEntity runnableEntity) {
		boolean empty = false;
		// Only server calls, send and receive points, read and write accesses and wait points are
		// counted.
		if(runnableEntity.getServerCallPoints().size() == 0 
				&& runnableEntity.getDataSendPoints().size() == 0 
				&& runnableEntity.getDataReceivePoints().size() == 0
				&& runnableEntity.getDataReadAccess().size() == 0
				&& runnableEntity.getDataWriteAccess().size() == 0
				&& runnableEntity.getWaitPoints().size() == 0) {
			empty = true;
		}
		return empty;
	}

	/**
	 * Initialises list of all osTasks in system.
	 * 
	 * @param _ecuConfig
	 *            The {@link EcuConfiguration}.
	 */
	public void initAllOsTasks(EcuConfiguration _ecuConfig) {
		if (osTaskList == null) {
			osTaskList = new ArrayList<Container>();
		}
		// Appends to the existing list, so a second call lists each task twice.
		for (final ModuleConfiguration _moduleConf : _ecuConfig.getModules()) {
			if ("Os".equals(_moduleConf.getDefinition().getShortName()) ) {
				osTaskList.addAll(getOsTaskListFromOsModule(_moduleConf));
			}
		}
	}

	/**
	 * Returns a list of all {@link Container} containing task information from a single OS module.
	 * 
	 * @param _osModuleConf
	 *            The {@link ModuleConfiguration}.
	 * @return A {@link List} of all {@link Container} containing task information.
	 */
	private List<Container> getOsTaskListFromOsModule(ModuleConfiguration _osModuleConf) {

		final List<Container> taskContainers = new ArrayList<Container>();

		for (final Container aContainer : getGceContainersMatchingDef_ModuleConfiguration(_osModuleConf, "OsTask") ) {
			// Only tasks with at least one mapped runnable are kept, so
			// taskToRunnableEntityMapping must be built first.
			if (taskToRunnableEntityMapping.containsKey(aContainer)) {
				taskContainers.add(aContainer);
			}
		}
		return taskContainers;
	}
	
	
	/**
	 * Returns the unique interface instance number for a given portInterface.
	 * 
	 * @param portInterface
	 *            The corresponding {@link PortInterface}.
	 * @return The unique interface instance number for a given portInterface.
	 */
	private Integer getNewInterfaceInstanceNumber(PortInterface portInterface) {
		Integer interfaceInstanceNumber;
		// Numbers count from 1 per interface and are never handed out twice. Example: three
		// connectors on interface X get 1, 2, 3, and the first on interface Y gets 1 again. The
		// counter is not reset between initialisations.
		if(!interfaceNumbers.containsKey(portInterface)){
			interfaceInstanceNumber = 1;
			interfaceNumbers.put(portInterface, interfaceInstanceNumber);
		} else {
			interfaceInstanceNumber = interfaceNumbers.get(portInterface);
			final Integer newInstanceNumber = interfaceInstanceNumber + 1;
			interfaceNumbers.put(portInterface, newInstanceNumber);
			interfaceInstanceNumber = newInstanceNumber;
		}
		return interfaceInstanceNumber;
	}

	/**
	 * Returns all super connectors of the given system.
	 * 
	 * @return A {@link List} of all {@link AbstractRteSuperConnection} of the given system.
	 */
	public ArrayList<AbstractRteSuperConnection> getSuperConnectors(){
		return this.superConnectors;
	}

	/**
	 * Returns all associated {@link AbstractPortPrototypeContext}s of a given {@link AbstractPortPrototypeContext} if it has any.
	 * 
	 * @param pppc
	 *            The given {@link AbstractPortPrototypeContext}.
	 * @return A {@link List} of associated {@link AbstractPortPrototypeContext}s of the given
	 *         {@link AbstractPortPrototypeContext} if it has any.
	 */
	public List<AbstractPortPrototypeContext> getLinkedRPortContexts(AbstractPortPrototypeContext pppc){
		final List<AbstractPortPrototypeContext> rppcList = new ArrayList<AbstractPortPrototypeContext>();
		// Stops at the first super connector listing the context. Contexts compare with
		// AbstractPortPrototypeContext.equals. Needs initPortList to have run.
		for(final AbstractRteSuperConnection sc : superConnectors) {
			final List<AbstractPortPrototypeContext> portContexts = sc.getPPortContexts();
			if(portContexts.contains(pppc)){
				rppcList.addAll(sc.getRPortContexts());
				break;
			}
		}
		return rppcList;
	}

	/**
	 * Returns all associated {@link AbstractPortPrototypeContext}s of a given {@link AbstractPortPrototypeContext} if it has any.
	 * 
	 * @param rppc
	 *            The given {@link AbstractPortPrototypeContext}.
	 * @return A {@link List} of associated {@link AbstractPortPrototypeContext}s of the given
	 *         {@link AbstractPortPrototypeContext} if it has any.
	 */
	public List<AbstractPortPrototypeContext> getLinkedPPortContexts(AbstractPortPrototypeContext rppc){
		final List<AbstractPortPrototypeContext> pppcList = new ArrayList<AbstractPortPrototypeContext>();
		for(final AbstractRteSuperConnection sc : superConnectors) {
			final List<AbstractPortPrototypeContext> portContexts = sc.getRPortContexts();
			if(portContexts.contains(rppc)){
				pppcList.addAll(sc.getPPortContexts());
				break;
			}
		}
		return pppcList;
	}

	/**
	 * Get the {@link AbstractRteSuperConnection} for the given
	 * {@link AbstractPortPrototypeContext}.
	 * 
	 * @param pppc
	 *            The given {@link AbstractPortPrototypeContext}.
	 * @return The {@link AbstractRteSuperConnection} for the given {@link AbstractPortPrototypeContext}.
	 */
	public AbstractRteSuperConnection getSuperConnectorOfPPortContext(AbstractPortPrototypeContext pppc) {
		AbstractRteSuperConnection ret = new AbstractRteSuperConnection();
		AbstractRteSuperConnection sc = new AbstractRteSuperConnection();
		boolean found = false;
		final Iterator<AbstractRteSuperConnection> it = this.superConnectors.iterator();
		// Returns the first super connector listing the context, or null when none does. Callers
		// then fall back to the port's own interface and instance number "1".
		while(!found && it.hasNext()){
			sc = it.next();
			final Iterator<AbstractPortPrototypeContext> pit = sc.getPPortContexts().iterator();
			while(!found && pit.hasNext()){
				final AbstractPortPrototypeContext ppp = pit.next();
				if(ppp.equals(pppc)){
					found = true;
				}
			}
		}
		if(found){
			ret = sc;
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * Get the {@link AbstractRteSuperConnection} for the given
	 * {@link AbstractPortPrototypeContext}.
	 * 
	 * @param rpc
	 *            The given {@link AbstractPortPrototypeContext}.
	 * @return The {@link AbstractRteSuperConnection} for the given {@link AbstractPortPrototypeContext}.
	 */
	public AbstractRteSuperConnection getSuperConnectorOfRPortContext(AbstractPortPrototypeContext rpc){
		AbstractRteSuperConnection ret = new AbstractRteSuperConnection();
		AbstractRteSuperConnection sc = new AbstractRteSuperConnection();
		boolean found = false;
		final Iterator<AbstractRteSuperConnection> it = this.superConnectors.iterator();
		while(!found && it.hasNext()){
			sc = it.next();
			final Iterator<AbstractPortPrototypeContext> pit = sc.getRPortContexts().iterator();
			while(!found && pit.hasNext()){
				final AbstractPortPrototypeContext rpp = pit.next();
				if(rpp.equals(rpc)){
					found = true;
				}
			}
		}
		if(found){
			ret = sc;
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * Initializes the {@link #superConnectors} list.
	 */
	public void initPortList(){
		final Set<AbstractPortPrototypeContext> allConnectedPortContextList = new HashSet<AbstractPortPrototypeContext>();
		createSuperConnectorsForConnectedPorts(allConnectedPortContextList);
		createSuperConnectorForUnconnectedPorts(allConnectedPortContextList);
	}

	/**
	 * Creates {@link AbstractRteSuperConnection} objects for each connected port.
	 * 
	 * @param allConnectedPortContextList
	 *            A {@link List} of all already connected {@link AbstractPortPrototypeContext}.
	 */
	private void createSuperConnectorsForConnectedPorts(Set<AbstractPortPrototypeContext> allConnectedPortContextList){
		final List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = findAssemblyConnectors();

		// Each connector is removed from the working list when taken, so the inner loop only sees
		// connectors not yet processed. An earlier connector sharing a provider or requester with
		// this one has already gathered it.
		for(Iterator<AssemblyConnectorPrototype> iterator = assemblyConnectorPrototypeList.iterator(); iterator.hasNext();) {
			final AssemblyConnectorPrototype acp = iterator.next();
			iterator.remove();

			List<AbstractPortPrototypeContext> connectedPPortContextList = new ArrayList<AbstractPortPrototypeContext>();
			List<AbstractPortPrototypeContext> connectedRPortContextList = new ArrayList<AbstractPortPrototypeContext>();
			
			
			AssemblyConnectorPrototypeProvider provider = acp.getProvider();
			AssemblyConnectorPrototypeRequester requester = acp.getRequester();
			
			AbstractPortPrototypeContext absProv = new AbstractPortPrototypeContext(provider.getPPortPrototype(), provider.getComponentPrototype());
			AbstractPortPrototypeContext absReq = new AbstractPortPrototypeContext(requester.getRPortPrototype(), requester.getComponentPrototype());
			connectedPPortContextList.add(absProv);
			connectedRPortContextList.add(absReq);

			// One hop only. A connector with the same provider contributes its requester
			// (fan-out), and one with the same requester contributes its provider (fan-in).
			// Example: P1 to R1 and P1 to R2 give providers [P1] and requesters [R1, R2].
			for(AssemblyConnectorPrototype acp2: assemblyConnectorPrototypeList){
				AssemblyConnectorPrototypeProvider provider2 = acp2.getProvider();
				AbstractPortPrototypeContext absProv2 = new AbstractPortPrototypeContext(provider2.getPPortPrototype(), provider2.getComponentPrototype());
				AssemblyConnectorPrototypeRequester requester2 = acp2.getRequester();
				AbstractPortPrototypeContext absReq2 = new AbstractPortPrototypeContext(requester2.getRPortPrototype(), requester2.getComponentPrototype());
				if (absProv.equals(absProv2)) {
					connectedRPortContextList.add(absReq2);				
				} else if (absReq.equals(absReq2)) {
					connectedPPortContextList.add(absProv2);
				}
			}			
			// Contexts on composition prototypes are replaced by the atomic ports reached through
			// delegation connectors, so the lists end up holding ports of atomic prototypes.
			findPortFromDelegations(connectedRPortContextList);
			findPortFromDelegations(connectedPPortContextList);

			// A connector is skipped only when every R and P context is already part of an earlier
			// super connector; a single new context creates a fresh one. With both lists empty the
			// flag stays true and nothing is created.
			boolean alreadyCreated = true;
			for(AbstractPortPrototypeContext appc: connectedRPortContextList){
				if(!allConnectedPortContextList.contains(appc)){
					alreadyCreated = false;
					break;
				}
			}

			if(alreadyCreated){
				for(AbstractPortPrototypeContext appc: connectedPPortContextList){
					if(!allConnectedPortContextList.contains(appc)){
						alreadyCreated = false;
					}
				}
			}

			if(!alreadyCreated){
				// The interface comes from the provider port of the connector that opened the
				// group. Every new super connector consumes the next instance number for that
				// interface.
				final PortInterface portInterface = acp.getProvider().getPPortPrototype().getProvidedInterface();
				final AbstractRteSuperConnection sConnect = new AbstractRteSuperConnection();
				sConnect.setInterfInstNumber(getNewInterfaceInstanceNumber(portInterface));
				sConnect.setPortInterface(portInterface);			
				sConnect.setPPortContexts(connectedPPortContextList);
				sConnect.setRPortContexts(connectedRPortContextList);
				superConnectors.add(sConnect);
				allConnectedPortContextList.addAll(connectedPPortContextList);
				allConnectedPortContextList.addAll(connectedRPortContextList);
			}
		}

		// merge super connectors that share a port prototype
		boolean modified = true;
		while(modified){
			for(int i = 0; i < superConnectors.size(); i++){
				AbstractRteSuperConnection iSuper = superConnectors.get(i);
				// Membership is by port prototype, not by context. Two instances of one component
				// type whose connectors touch the same port prototype therefore end up in one
				// connector. The set is built once per i and is not extended while j connectors
				// are merged in.
				Set<PortPrototype> iSet = new HashSet<PortPrototype>();
				for(AbstractPortPrototypeContext appc: iSuper.getPPortContexts()){
					iSet.add(appc.getPortPrototype());
				}
				for(AbstractPortPrototypeContext appc: iSuper.getRPortContexts()){
					iSet.add(appc.getPortPrototype());
				}
				for(int j = i + 1; j < superConnectors.size(); j++){
					AbstractRteSuperConnection jSuper = superConnectors.get(j);					
					boolean intersect = false;
					for(AbstractPortPrototypeContext appc: jSuper.getPPortContexts()){
						if(iSet.contains(appc.getPortPrototype())){
							intersect = true;
							break;
						}
					}
					if(!intersect){
						for(AbstractPortPrototypeContext appc: jSuper.getRPortContexts()){
							if(iSet.contains(appc.getPortPrototype())){
								intersect = true;
								break;
							}
						}
					}
					if(intersect){
						for(AbstractPortPrototypeContext appc: jSuper.getPPortContexts()){
							// Contexts whose port prototype is already in i are not added again.
							if(!iSet.contains(appc.getPortPrototype())){
								iSuper.getPPortContexts().add(appc);
							}
						}
						for(AbstractPortPrototypeContext appc: jSuper.getRPortContexts()){
							if(!iSet.contains(appc.getPortPrototype())){
								iSuper.getRPortContexts().add(appc);
							}
						}
						// Decrementing j after the removal keeps the loop from skipping the
						// connector that moved into position j.
						superConnectors.remove(j--);
					}
				}				
			}
			modified = false;
		}
	}
	

	/**
	 * Creates {@link AbstractRteSuperConnection} objects for each unconnected port.
	 * 
	 * @param allConnectedPortContextList
	 *            A {@link List} of all already connected {@link AbstractPortPrototypeContext}.
	 */
	private void createSuperConnectorForUnconnectedPorts(Set<AbstractPortPrototypeContext> allConnectedPortContextList){
		final List<ComponentPrototype> atomicSoftwareComponentList = findAtomicComponents();
		// Only atomic prototypes placed directly in a collected composition are visited. Nested
		// compositions are reached because they are themselves in the set.
		for(final ComponentPrototype cp : atomicSoftwareComponentList){
			for(final PortPrototype portPrototype : cp.getType().getPorts()){
				final AbstractPortPrototypeContext ppc = new AbstractPortPrototypeContext(portPrototype, cp);
				List<AbstractPortPrototypeContext> ppcList = new ArrayList<AbstractPortPrototypeContext>();
				ppcList.add(ppc);

				// Ports reached by an assembly connector were recorded in the set; everything
				// handled here is unconnected.
				if(!allConnectedPortContextList.contains(ppc)){
					if(portPrototype instanceof PPortPrototype){
						final PPortPrototype pPort = (PPortPrototype)ppc.getPortPrototype();
						final PortInterface providedInterface = pPort.getProvidedInterface();

						// Unconnected P-ports only get a super connector for sender-receiver
						// interfaces; other interfaces get none.
						if(providedInterface instanceof SenderReceiverInterface){
							final AbstractRteSuperConnection sConnect = new AbstractRteSuperConnection();
							sConnect.setPPortContexts(ppcList);
							sConnect.setRPortContexts(new ArrayList<AbstractPortPrototypeContext>());
							sConnect.setInterfInstNumber(getNewInterfaceInstanceNumber(providedInterface));
							sConnect.setPortInterface(providedInterface);
							superConnectors.add(sConnect);
						}
					} else if(portPrototype instanceof RPortPrototype){
						final RPortPrototype rPort = (RPortPrototype)portPrototype;
						final PortInterface requiredInterface = rPort.getRequiredInterface();
						// Starts true, so R-ports with a non sender-receiver interface, or a
						// sender-receiver interface without data elements, count as connected.
						boolean connected = true;

						if(requiredInterface instanceof SenderReceiverInterface){
							for(final DataElementPrototype dep : ((SenderReceiverInterface)requiredInterface).getDataElements()){
								// A single data element without a signal mapping for this exact
								// port and prototype marks the whole port unconnected.
								if(!dataElementIsMappedToSignal(dep, rPort, cp)){
									connected = false;
								}
							}
						}

						// Simulation and contract-phase modes create the connector even when
						// nothing feeds the port.
						if(connected || RtegConfiguration.isSimulationMode() || RtegConfiguration.isContractPhase()){
							final AbstractRteSuperConnection sConnect = new AbstractRteSuperConnection();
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
	}

	/**
	 * Returns all {@link AssemblyConnectorPrototype}s which can be found in the {@link #compositionTypeList}.
	 * 
	 * @return A {@link List} of all {@link AssemblyConnectorPrototype}s which can be found in the
	 *         {@link CompositionType}s.
	 */
	private List<AssemblyConnectorPrototype> findAssemblyConnectors(){

		if (this.compositionTypeList == null) {
			return null;
		}
		
		final List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = new ArrayList<AssemblyConnectorPrototype>();
		for (final CompositionType compo : this.compositionTypeList) {			
			for (final ConnectorPrototype cp : compo.getConnectors()) {
				if (cp instanceof AssemblyConnectorPrototype) {
					assemblyConnectorPrototypeList.add((AssemblyConnectorPrototype) cp);
				}
			}
		}

		return assemblyConnectorPrototypeList;
	}

	/**
	 * Returns all {@link ComponentPrototype}s of an {@link AtomicSoftwareComponentType} which can be found
	 * in the {@link #compositionTypeList}.
	 * 
	 * @return A {@link List} of all {@link ComponentPrototype}s typed by an
	 *         {@link AtomicSoftwareComponentType}.
	 */
	private List<ComponentPrototype> findAtomicComponents(){

		if (this.compositionTypeList == null) {
			return null;
		}

		final List<ComponentPrototype> atomicSoftwareComponentList = new ArrayList<ComponentPrototype>();
		for(final CompositionType compo : this.compositionTypeList){
			for(final ComponentPrototype cp : compo.getComponents()){
				final ComponentType ct = cp.getType();
				if(ct instanceof AtomicSoftwareComponentType){
					atomicSoftwareComponentList.add(cp);
				}
			}
		}
		return atomicSoftwareComponentList;
	}

	/**
	 * Adds new {@link AbstractPortPrototypeContext}s via the delegations if there are any.
	 * 
	 * @param absPortList
	 *            A {@link List} containing all {@link AbstractPortPrototypeContext}s to search for
	 *            delegation connectors.
	 */
	private void findPortFromDelegations(List<AbstractPortPrototypeContext> absPortList) {
		// Contexts whose component is a composition are removed and replaced by the inner ports
		// found through delegation. The new entries are appended after the loop so the iterator
		// stays valid. An outer port with no matching delegation is dropped without replacement.
		List<AbstractPortPrototypeContext> absPortTmpList = new ArrayList<AbstractPortPrototypeContext>();
		for( Iterator<AbstractPortPrototypeContext> iterator = absPortList.iterator(); iterator.hasNext();) {
			final AbstractPortPrototypeContext absPort = iterator.next();
			final PortPrototype pPortProto = absPort.getPortPrototype();
			final ComponentType cpType = absPort.getPortContext().getType();
			if(cpType instanceof CompositionType){
				iterator.remove();
				absPortTmpList.addAll(findInnerPorts(cpType, pPortProto));
			} 			
		}			
		absPortList.addAll(absPortTmpList);
	}

	/**
	 * Returns a list of inner {@link AbstractPortPrototypeContext} objects which can be found via the
	 * delegation connectors if there are any.
	 * 
	 * @param cpType
	 *            The given {@link ComponentType}.
	 * @param pPortProto
	 *            The given {@link PortPrototype}.
	 * @return A {@link List} of inner {@link AbstractPortPrototypeContext} objects which can be
	 *         found via the delegation connectors if there are any.
	 */
	private List<AbstractPortPrototypeContext> findInnerPorts(ComponentType cpType, PortPrototype pPortProto) {
		List<AbstractPortPrototypeContext> absPortTmpList = new ArrayList<AbstractPortPrototypeContext>();		
		final List<DelegationConnectorPrototype> dcpList = findDelegationConnectors((CompositionType) cpType);		
		for(final DelegationConnectorPrototype dcp : dcpList) {
			final PortPrototype outerPort = dcp.getOuterPort();
			final ComponentType cpTypeTmp = dcp.getOuterPort().getComponentType();			
			// Identity comparison: only the very same type and port objects match.
			if(cpType == cpTypeTmp && pPortProto == outerPort) {
				final PortPrototype innerPort = dcp.getInnerPort().getPortPrototype();
				final ComponentPrototype innerCpProto = dcp.getInnerPort().getComponentPrototype();
				if(innerCpProto.getType() instanceof CompositionType) {
					absPortTmpList.addAll(findInnerPorts(innerCpProto.getType(), innerPort));
				} else {
					absPortTmpList.add(new AbstractPortPrototypeContext(innerPort, innerCpProto));
				}
			}
		}
		return absPortTmpList;
	}

	/**
	 * Returns a list of all {@link DelegationConnectorPrototype}s which can be found in the given
	 * {@link CompositionType}s.
	 * 
	 * @param compo
	 *            The given {@link CompositionType}.
	 * @return A {@link List} of all {@link DelegationConnectorPrototype}s which can be found in the given
	 *         {@link CompositionType}s.
	 */
	private List<DelegationConnectorPrototype> findDelegationConnectors(CompositionType compo){
		final List<DelegationConnectorPrototype> dcp = new ArrayList<DelegationConnectorPrototype>();
		for(final ConnectorPrototype cp : compo.getConnectors()){
			if(cp instanceof DelegationConnectorPrototype){
				dcp.add((DelegationConnectorPrototype)cp);
			}
		}
		return dcp;
	}


	/**
	 * Verifies the Runnable Entity Invocation Condition (Category 1)
	 * 
	 * @param runnableEntity
	 *            Runnable entity to be verify
	 * @return Result of the verification
	 */
	private boolean verifyRunnableEntityCategory1(RunnableEntity runnableEntity){
		boolean res = true;
		// Category 1 means no wait points and no synchronous server call; asynchronous calls are
		// allowed.
		if( runnableEntity.getWaitPoints().size() <= 0 ) {
			for( ServerCallPoint serverCallPoint : runnableEntity.getServerCallPoints() ) {
				if(serverCallPoint instanceof SynchronousServerCallPoint){
					res = false;
					break;
				}
			}
		} else {
			res = false;
		}
		return res;
	}


	/**
	 * Verifies the Runnable Entity Invocation Condition (Category 2)
	 * 
	 * @param runnableEntity
	 *            Runnable entity to be verify
	 * @return Result of the verification
	 */
	private boolean verifyRunnableEntityCategory2(RunnableEntity runnableEntity){
		// Category 2 is every runnable that fails category 1.
		return !verifyRunnableEntityCategory1(runnableEntity);
	}

	/**
	 * Verifies the Runnable Entity Invocation Condition (Category 3)
	 * 
	 * @param runnableEntity
	 *            Runnable entity to be verify
	 * @return Result of the verification
	 */
	private boolean verifyRunnableEntityCategory3(EObject runnableEntity){
		return false;
	}

	/**
	 * Checks runnable entity's Invocation Condition category.
	 * 
	 * @param runnableEntity
	 *            The RunnableEntity we want the actual category for.
	 * 
	 * @return category of the given RunnableEntity object.
	 */
	public Integer getRunnableEntityCategory(RunnableEntity runnableEntity){	
		Integer res = null;

		if (this.verifyRunnableEntityCategory1(runnableEntity)) {
			res = new Integer(1);
		} else if (this.verifyRunnableEntityCategory2(runnableEntity)) {
			res = new Integer(2);
		} else if (this.verifyRunnableEntityCategory3(runnableEntity)) {
			res = new Integer(3);
		} else {
			this.log.println(NLS.bind(RtegMessages.warning_cannotSpecifyCategory_RunnableEntity, runnableEntity.getShortName()));
			res = new Integer(-1);
		}

		return res;
	}


	/**
	 * @param targetFrameRef
	 * @return FrameTriggering instance with respect to the reference
	 */
	public EObject findFrameInstanceFromRef(InstanceReferenceValueValue targetFrameRef) {

		for(PhysicalChannel phy : ModelAnalysis.instance.findPhysicalChannels(this.rtegConfiguration.getProject())){
			for(FrameTriggering frame : phy.getFrameTriggerings()){
				// Matched by short name only. The first frame triggering with that name on any
				// physical channel wins.
				if(frame.getShortName().equals(targetFrameRef.getValue().getShortName())) {
					return frame;
				}
			}
		}
		return null;
	}

	/* Start of SW-Signal type handling */
	
	/**
	 * Gets the {@link AbstractSignal} which is mapped to a given {@link DataElementPrototypeInstance}.
	 * 
	 * @param depi
	 *            The {@link DataElementPrototypeInstance}.
	 * @return The {@link AbstractSignal} which is mapped to a given {@link DataElementPrototypeInstance}.
	 */
	public AbstractSignal getSystemSignalMappedToDataElementPrototypeInstance(DataElementPrototypeInstance depi){
		if(depi != null){
			// Linear scan comparing keys with DataElementPrototypeInstance.equals.
			for(final DataElementPrototypeInstance d : dataElementPrototypeToSignalMapping.keySet()){
				if(d.equals(depi)) {
					return dataElementPrototypeToSignalMapping.get(d);
				}
			}
		}
		return null;
	}

	/**
	 * Get the associated {@link DataElementPrototypeInstance}s to a given {@link AbstractSignal}.
	 * 
	 * @param sgn
	 *            The {@link AbstractSignal}.
	 * @return A {@link ArrayList} of corresponding {@link DataElementPrototypeInstance}s which are
	 *         mapped to a given {@link AbstractSignal}.
	 */
	public ArrayList<DataElementPrototypeInstance> getDataElementPrototypeInstancesMappedToSignal(AbstractSignal sgn){
		final ArrayList<DataElementPrototypeInstance> list = new ArrayList<DataElementPrototypeInstance>();
		if(sgn != null){
			for(final DataElementPrototypeInstance depi : dataElementPrototypeToSignalMapping.keySet()){
				if(sgn.equals(dataElementPrototypeToSignalMapping.get(depi))) {
					list.add(depi);
				}
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * Initializes the {@link #dataElementPrototypeToSignalMapping} map.
	 * 
	 * @param _system
	 *            The {@link autosar3x.system.System}.
	 */
	private void initDataToSignalMapping(final autosar3x.system.System _system) {

		// Without a system mapping the map stays empty. Every R-port with sender-receiver data
		// then counts as unconnected unless simulation or contract mode is on.
		if(_system.getMapping() == null) {
			return;
		}

		// find all signals in the model 
		final List<DataMapping> dataMaps = _system.getMapping().getDataMappings();
		for(final DataMapping dataMap : dataMaps){
			if(dataMap instanceof SenderReceiverToSignalMapping) {
				// one for each data element
				final SenderReceiverToSignalMappingDataElement mapDe = ((SenderReceiverToSignalMapping) dataMap).getDataElement();
				final DataElementPrototype dep = mapDe.getDataElement();
				final PortPrototype pp = mapDe.getPortPrototype();
				final SystemSignal sSgn = ((SenderReceiverToSignalMapping) dataMap).getSignal();
				// Single signals are recorded only for prototypes of atomic types, while group
				// mappings record every listed prototype. A later mapping of the same instance
				// replaces the earlier one.
				for(final ComponentPrototype cp : mapDe.getComponentPrototypes()){
					if(cp.getType() instanceof AtomicSoftwareComponentType) {
						final DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
						this.dataElementPrototypeToSignalMapping.put(depi, sSgn);				
					}
				}
			} else if(dataMap instanceof SenderReceiverToSignalGroupMapping) {
				// one for each data element
				final SenderReceiverToSignalGroupMappingDataElement mapDe = ((SenderReceiverToSignalGroupMapping) dataMap).getDataElement();
				final DataElementPrototype dep = mapDe.getDataElement();
				final PortPrototype pp = mapDe.getPortPrototype();
				final SystemSignalGroup ssSgn = ((SenderReceiverToSignalGroupMapping) dataMap).getSignalGroup();
				for(final ComponentPrototype cp : mapDe.getComponentPrototypes()){
					final DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
					this.dataElementPrototypeToSignalMapping.put(depi, ssSgn);
				}
			} 
		}
	}

	/**
	 * Verifies if a given data element prototype and the corresponding component prototypes are mapped to
	 * a {@link AbstractSignal}.
	 * 
	 * @param dep
	 *            The given {@link DataElementPrototype}.
	 * @param pp
	 *            The given {@link PortPrototype}.
	 * @param cp
	 *            The given {@link ComponentPrototype}.
	 * @return True if the given data element is mapped to a signal.
	 */
	public boolean dataElementIsMappedToSignal(DataElementPrototype dep, PortPrototype pp, ComponentPrototype cp){
		boolean ret = false;
		// Any null argument gives false.
		if(cp != null && pp != null && dep != null){
			final DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
			for(final DataElementPrototypeInstance data : this.dataElementPrototypeToSignalMapping.keySet()){
				if(depi.equals(data)){
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Gets the {@link AbstractSignal} which is mapped to a given data element, port prototype and component
	 * prototype.
	 * 
	 * @param dep
	 *            The given {@link DataElementPrototype}.
	 * @param pp
	 *            The given {@link PortPrototype}.
	 * @param cp
	 *            The given {@link ComponentPrototype}.
	 * @return The {@link AbstractSignal} which is mapped to a given data element, port prototype and component
	 *         prototype.
	 */
	public AbstractSignal getAbstractSignalOfDataElement(DataElementPrototype dep, PortPrototype pp, ComponentPrototype cp) {
		final DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cp);
		for(final DataElementPrototypeInstance data : this.dataElementPrototypeToSignalMapping.keySet()){
			if(depi.equals(data)){
				return this.dataElementPrototypeToSignalMapping.get(data);
			}
		}
		return null;
	}
	/* End of SW-Signal type handling */

	/**
	 * Provides an information about the invalidate the data element.
	 * 
	 * @param sri
	 *            The corresponding {@link SenderReceiverInterface}
	 * @param ib
	 *            The given {@link InternalBehavior}.
	 * @param dep
	 *            The given {@link DataElementPrototype}.
	 * @return True if the invalidate is set for the data element. If not, return false
	 */
	public boolean getSenderCanInvalidateData(SenderReceiverInterface sri, InternalBehavior ib, DataElementPrototype dep) {
		boolean canInvalidate = false;
		for(final PortPrototype portPrototype : ib.getComponent().getPorts()) {
			if(portPrototype instanceof PPortPrototype && ((PPortPrototype) portPrototype).getProvidedInterface().equals(sri)) {
				for(PPortComSpec comSpec : ((PPortPrototype) portPrototype).getProvidedComSpecs()) {
					if(comSpec instanceof UnqueuedSenderComSpec && ((UnqueuedSenderComSpec)comSpec).getDataElement().equals(dep) 
							&& Boolean.TRUE.equals(((UnqueuedSenderComSpec)comSpec).getCanInvalidate())){
						canInvalidate = true;
					}
				}
			}
		}
		return canInvalidate;
	}

	/**
	 * Provides an information if the invalidate is set for the data element.
	 * The data element should not be queued.
	 * 
	 * @param atomicSwcType
	 *            The given {@link AtomicSoftwareComponentType}.
	 * @param dep
	 *            The given {@link DataElementPrototype}.
	 * @return True if the invalidate is set for the data element. If not, return false
	 */
	public boolean checkInvalidateOptionOfDataElement(ComponentType atomicSwcType, DataElementPrototype dep) {
		boolean result = false;
		// Queued elements never report invalidation.
		if (Boolean.TRUE.equals(dep.getIsQueued())) {
			return result;
		}
		for (final EObject _p : atomicSwcType.getPorts()) {
			if (_p instanceof PPortPrototype && ((PPortPrototype) _p).getProvidedInterface() instanceof SenderReceiverInterface) {
				for (final PPortComSpec ppComspec : ((PPortPrototype) _p).getProvidedComSpecs()) {
					if (ppComspec instanceof UnqueuedSenderComSpec &&
							dep.equals(((UnqueuedSenderComSpec) ppComspec).getDataElement()) &&
							(((UnqueuedSenderComSpec) ppComspec).getCanInvalidate() != null &&
							((UnqueuedSenderComSpec) ppComspec).getCanInvalidate())) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Provides an information about the transmission acknowledgement of the data element.
	 * 
	 * @param sri
	 *            The corresponding {@link SenderReceiverInterface}
	 * @param ib
	 *            The given {@link InternalBehavior}.
	 * @param dep
	 *            The given {@link DataElementPrototype}.
	 * @return True if the transmission acknowledgement is set for the data element. If not, return false
	 */
	public boolean getSenderTxAcknowledgeData(SenderReceiverInterface sri, InternalBehavior ib, DataElementPrototype dep) {
		boolean txAcknowledge = false;
		for(final PortPrototype portPrototype : ib.getComponent().getPorts()) {
			if(portPrototype instanceof PPortPrototype && ((PPortPrototype) portPrototype).getProvidedInterface().equals(sri)) {
				for(PPortComSpec comSpec : ((PPortPrototype) portPrototype).getProvidedComSpecs()) {
					// Either comspec kind with an acknowledgement for the element counts.
					if(comSpec instanceof UnqueuedSenderComSpec && ((UnqueuedSenderComSpec)comSpec).getDataElement().equals(dep) 
							&& ((UnqueuedSenderComSpec)comSpec).getTransmissionAcknowledge() != null ) {
						txAcknowledge = true;
					}
					if(comSpec instanceof QueuedSenderComSpec && ((QueuedSenderComSpec)comSpec).getDataElement().equals(dep) 
							&& ((QueuedSenderComSpec)comSpec).getTransmissionAcknowledge() != null ) {
						txAcknowledge = true;
					}
				}
			}
		}
		return txAcknowledge;
	}

	/**
	 * This method provides the information, if the given portInterface is characterized as synchronous.
	 * 
	 * @param portInterface
	 *            The given {@link autosar3x.portinterface.PortInterface}..
	 * @return False if the first server call point found for the given interface is asynchronous, otherwise true.
	 */
	public boolean getClientServerIsSynchronous(EObject portInterface) {

		boolean isSynchronous = true;
		PortInterface portInterf;

		final List<InternalBehavior> ibs = this.getInternalBehaviors();
		final Iterator<InternalBehavior> it = ibs.iterator();
		boolean found = false;
		// Only the first operation of each call point is looked at, and interfaces compare by
		// identity. The first call point found on the interface decides, and no call point at all
		// gives true.
		while (!found && it.hasNext()) {
			final InternalBehavior intBehav = it.next();
			for (final RunnableEntity re : intBehav.getRunnables()) {
				for (final ServerCallPoint scp : re.getServerCallPoints()) {
					portInterf = ((ServerCallPointOperation) scp.getOperations().get(0)).getRPortPrototype().getRequiredInterface();
					if (portInterf == portInterface) {
						found = true;
						if (scp instanceof AsynchronousServerCallPoint) {
							isSynchronous = false;
						}
						break;
					}
				}
				if (found) {
					break;
				}
			}
		}

		return isSynchronous;
	}

	/**
	 * Returns a {@link List} of all {@link #modeSwitchApiList}.
	 * 
	 * @return A {@link List} of all {@link #modeSwitchApiList}.
	 */
	public List<String> getModeSwitchApiList() {
		return modeSwitchApiList;
	}


	/**
	 * Sets the {@link #modeSwitchApiList}.
	 * 
	 * @param list
	 *            A {@link List} of mode switch APIs.
	 */
	public void setModeSwitchApiList(List<String> list) {
		this.modeSwitchApiList = list;
	}

	/**
	 * Adds a mode switch API to the {@link #modeSwitchApiList}.
	 * 
	 * @param modeSwitchApi
	 *            The {@link String} representing the mode swtich API.
	 * @return True if the operation was successful. Otherwise, false.
	 */
	public boolean addModeSwitchToList(String modeSwitchApi) {
		return modeSwitchApiList.add(modeSwitchApi);
	}

	/**
	 * Returns a List of all {@link PortAPIOption} of a given {@link AtomicSoftwareComponentType} for a
	 * given {@link PortPrototype}.
	 * 
	 * @param ib
	 *            The given InternalBehavior.
	 * @param portPrototype
	 *            The given Port prototype.
	 * @return A List of all {@link PortAPIOption} of a given AtomicSoftwareComponentType for a
	 *         given {@link PortPrototype}.
	 */
	public ArrayList<PortAPIOption> getPortApiOptionsOfPort(InternalBehavior ib, PortPrototype portPrototype) {
		final ArrayList<PortAPIOption> options = new ArrayList<PortAPIOption>();
		// Null arguments give an empty list.
		if (portPrototype != null && ib != null) {
			for (final PortAPIOption portAPIOption : ib.getPortAPIOptions()) {
				if(portPrototype.equals(portAPIOption.getPort())) {
					options.add(portAPIOption);
				}
			}
		} else {
			return options;
		}
		return options;
	}

	/**
	 * This method collects the {@code ModeDeclarationGroup}s of the sender receiver
	 * {@code PortInterface}s in a {@code List}.
	 * 
	 * @return A {@code List} containing all {@code ModeDeclarationGroup}s
	 */
	public List<ModeDeclarationGroup> getModeDeclarationGroups(){

		final List<ModeDeclarationGroup> mdgList = new ArrayList<ModeDeclarationGroup>();
		for (final InternalBehavior ib : getInternalBehaviors()) {
			for (final PortPrototype pp : ib.getComponent().getPorts()) {
				PortInterface portInterface;

				// Every port that is not a P-port is treated as an R-port.
				if (pp instanceof PPortPrototype) {
					portInterface = ((PPortPrototype) pp).getProvidedInterface();
				} else {
					portInterface = ((RPortPrototype) pp).getRequiredInterface();
				}

				if (portInterface instanceof SenderReceiverInterface) {
					for (final ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) portInterface).getModeGroups()) {
						final ModeDeclarationGroup mdg = mdgp.getType();
						// Keeps distinct groups in discovery order; a prototype without a type is
						// skipped.
						if (!mdgList.contains(mdg) && mdg != null) {
							mdgList.add(mdg);
						}
					}
				}
			}
		}
		return mdgList;
	}

	/**
	 * This method generates the String of a {@link ConstantSpecification}.
	 * 
	 * @param vSpec
	 *            The {@link ValueSpecification}.
	 * @return The String of {@link ConstantSpecification}.
	 */
	public String generateConstantSpecMacro(ValueSpecification vSpec) {
		String valueString = "";

		if (vSpec == null) {
			return valueString; 
		}

		// Example: an array holding 1 and a record of 2 and 3 gives "{ 1, { 2, 3 } }". Null or
		// unhandled kinds give "".
		if(vSpec instanceof IntegerLiteral) {
			valueString = generateIntegerLiteral((IntegerLiteral) vSpec);
		}
		if(vSpec instanceof RealLiteral) {
			valueString = generateRealLiteral((RealLiteral) vSpec);
		}
		if(vSpec instanceof BooleanLiteral) {
			valueString = generateBooleanLiteral((BooleanLiteral) vSpec);
		}
		if(vSpec instanceof CharLiteral) {
			valueString = generateCharLiteral((CharLiteral) vSpec);
		}
		if(vSpec instanceof StringLiteral) {
			valueString = generateStringLiteral((StringLiteral) vSpec);
		}
		if(vSpec instanceof OpaqueLiteral) {
			valueString = generateOpaqueLiteral((OpaqueLiteral) vSpec);
		}
		if(vSpec instanceof ArraySpecification) {
			valueString = "{ ";
			List<ValueSpecification> vss = ((ArraySpecification) vSpec).getElements();
			boolean first = true;
			for(ValueSpecification vs : vss) {
				if(first) {
					first = false;
				} else {
					valueString += ", ";
				}
				valueString += generateConstantSpecMacro(vs);
			}
			valueString += " }";
		}
		if(vSpec instanceof RecordSpecification) {
			valueString = "{ ";
			List<ValueSpecification> vss = ((RecordSpecification) vSpec).getElements();
			boolean first = true;
			for(ValueSpecification vs : vss) {
				if(first) {
					first = false;
				} else {
					valueString += ", ";
				}
				valueString += generateConstantSpecMacro(vs);
			}
			valueString += " }";
		}

		return valueString;
	}

	/**
	 * This method generates the String of {@link IntegerLiteral}.
	 * 
	 * @param integerLit
	 *            The {@link IntegerLiteral}.
	 * @return The String of {@link IntegerLiteral}.
	 */
	public String generateIntegerLiteral(IntegerLiteral integerLit) {
		return integerLit.getValue().toString();
	}

	/**
	 * This method generates the String of {@link RealLiteral}.
	 * 
	 * @param realLit
	 *            The {@link RealLiteral}.
	 * @return The String of {@link RealLiteral}.
	 */
	public String generateRealLiteral(RealLiteral realLit) {
		return Double.toString(realLit.getValue());
	}

	/**
	 * This method generates the String of {@link BooleanLiteral}.
	 * 
	 * @param boolLit
	 *            The {@link BooleanLiteral}.
	 * @return The String of {@link BooleanLiteral}.
	 */
	public String generateBooleanLiteral(BooleanLiteral boolLit) {
		// Prints "TRUE" or "FALSE".
		return Boolean.toString(boolLit.getValue()).toUpperCase();
	}

	/**
	 * This method generates the String of {@link CharLiteral}.
	 * 
	 * @param charLit
	 *            The {@link CharLiteral}.
	 * @return The String of {@link CharLiteral}.
	 */
	public String generateCharLiteral(CharLiteral charLit) {
		return "\'" + charLit.getValue() + "\'";
	}

	/**
	 * This method generates the String of {@link StringLiteral}.
	 * 
	 * @param stringLit
	 *            The {@link StringLiteral}.
	 * @return The String of {@link StringLiteral}.
	 */
	public String generateStringLiteral(StringLiteral stringLit) {
		return "\"" + stringLit.getValue() + "\"";
	}

	/**
	 * This method generates the String of {@link OpaqueLiteral}.
	 * 
	 * @param opaqueLit
	 *            The {@link OpaqueLiteral}.
	 * @return The String of {@link OpaqueLiteral}.
	 */
	public String generateOpaqueLiteral(OpaqueLiteral opaqueLit) {
		return opaqueLit.getValue();
	}

	/**
	 * Gets enumeration array of byte types and converts to corresponding text values.
	 * 
	 * @param datatype
	 *            Data type of data element.
	 * @return 2D enumeration array containing text and coded values.
	 */
	public ArrayList<ArrayList<String>> getEnumerationOfPrimitiveType(Datatype datatype) {

		// Returns two parallel lists, coded values at index 0 and texts at index 1. Example:
		// scales [0,0] "OFF" and [1,1] "ON" give [["0","1"],["OFF","ON"]].
		final ArrayList<String> textValues = new ArrayList<String>();
		final ArrayList<String> literalValues = new ArrayList<String>();
		final ArrayList<ArrayList<String>> defineArray = new ArrayList<ArrayList<String>>();

		String lowLimS = "";
		String upLimS = "";
		SwDataDefProps dataDefProps = null;


		if(datatype instanceof IntegerType) {
			dataDefProps = ((IntegerType)datatype).getSwDataDefProps();
		}
		if(datatype instanceof BooleanType) {
			dataDefProps = ((BooleanType)datatype).getSwDataDefProps();
		}
		if(datatype instanceof RealType) {
			dataDefProps = ((RealType)datatype).getSwDataDefProps();
		}
		if(datatype instanceof CharType) {
			dataDefProps = ((CharType)datatype).getSwDataDefProps();
		}
		if(datatype instanceof OpaqueType) {
			dataDefProps = ((OpaqueType)datatype).getSwDataDefProps();
		}
		if(datatype instanceof StringType) {
			dataDefProps = ((StringType)datatype).getSwDataDefProps();
		}
		if(dataDefProps != null){
			final CompuMethod compuMethod = dataDefProps.getCompuMethod();
			if (compuMethod != null) {
				// Internal-to-physical is preferred. Physical-to-internal is used only when the
				// former is absent.
				Compu compu = compuMethod.getCompuInternalToPhys();
				if (compu == null) { compu = compuMethod.getCompuPhysToInternal(); }

				if (compu != null) {
					final CompuContent compContent = compu.getCompuContentType();
					if (compContent != null && compContent instanceof CompuScales) {
						boolean isEnum = true;
						for (final CompuScale compuScale : ((CompuScales) compContent).getCompuScales()) {
							Limit lowLim = compuScale.getLowerLimit();
							Limit upLim = compuScale.getUpperLimit();

							// Counts as an enumeration only if every scale has closed lower and
							// upper limits with identical text. A single range such as [0,10], or
							// an open limit, leaves both lists empty. An empty scale list counts
							// as an enumeration with no entries.
							if (lowLim != null && upLim != null) {
								lowLimS = getValueOfLimit(lowLim);
								upLimS  = getValueOfLimit(upLim);

								if (lowLimS == null || ! lowLimS.equals(upLimS)) {
									isEnum = false;
								}

							} else {
								isEnum = false;
							}

						}
						if (isEnum) {
							for (final CompuScale compuScale : ((CompuScales) compContent).getCompuScales()) {
								final CompuScaleContents scaleConts = compuScale.getCompuScaleContentsType();
								// Scales without constant text content are skipped. The two lists
								// can then be shorter than the scale list but stay aligned.
								if (scaleConts instanceof CompuScaleConstantContents) {
									final CompuConst compuConst = 
											((CompuScaleConstantContents) scaleConts).getCompuConst();
									final CompuConstContent constCont = compuConst.getCompuConstContentType();
									if (constCont  instanceof CompuConstTextContent) {
										final Vt vt = ((CompuConstTextContent) constCont).getVt();
										lowLimS = getValueOfLimit(compuScale.getLowerLimit());
										if (vt != null && lowLimS != null) {
											// Only the first mixed-content entry of the text is
											// used.
											final String textValue = vt.getMixed().isEmpty() ? null : vt.getMixed().getValue(0).toString();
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
		// coded values are saved to position [0], and text values to position [1] 
		// in the defineArray.
		defineArray.add(literalValues);
		defineArray.add(textValues);

		return defineArray;
	}


	/**
	 * This method return the value for limit.
	 * 
	 * @param limit
	 *            The {@link Limit} to get the value from.
	 * @return The String representation of limimt value.
	 */	
	public String getValueOfLimit(Limit limit) {
		String ret = null;
		// A non-closed interval gives null, which getEnumerationOfPrimitiveType treats as not an
		// enumeration.
		if ("CLOSED".equals(limit.getIntervalType().getLiteral())) {
			ret = limit.getText();
		}
		return ret;
	}

	/**
	 * Creates C-Variable initialiser from given data-definition
	 * 
	 * @param dataType
	 *            Datatype of a data element.
	 * @return The initial value of the data element
	 */
	public String printCZeroValue(Datatype dataType) {

		// Types not handled below, such as records, yield "".
		String zeroValue = "";

		if (dataType instanceof BooleanType) {
			zeroValue = "FALSE";
		}
		if (dataType instanceof IntegerType) {
			boolean unsigned = false;
			IntegerType integerType = (IntegerType)dataType;
			// Integer types whose lower limit is zero or above get an unsigned literal: limit "0"
			// gives "0U", "-128" gives "0". The limit text must parse as a number; no limit means
			// signed.
			if (integerType.getLowerLimit() != null && ! integerType.getLowerLimit().getValue().isEmpty() ) { 
				if(Float.parseFloat(integerType.getLowerLimit().getValue()) >= 0){
					unsigned = true;
				}
			}
			zeroValue ="0";
			if(unsigned) {
				zeroValue += "U";
			}
		}
		if(dataType instanceof RealType) {
			zeroValue = "0.0";
		}
		if(dataType instanceof CharType) {
			zeroValue = "\'\\0\'";
		}
		if(dataType instanceof StringType) {
			zeroValue = "\"\"";
		}
		if(dataType instanceof ArrayType) {
			zeroValue = "{";
			// Example: an array of 3 elements of an unsigned integer type gives "{0U, 0U, 0U}"; a
			// maximum of 0 gives "{}".
			String elementZero = printCZeroValue(((ArrayType)dataType).getElement().getType());
			int maxNumberOfElements = ((ArrayType)dataType).getElement().getMaxNumberOfElements();
			for(int i=0; i < maxNumberOfElements; i++) {
				if(i!=0) {
					zeroValue+=", ";
				}
				zeroValue += elementZero;
			}
			zeroValue += "}";
		}
		if(dataType instanceof OpaqueType) {
			zeroValue = "0";
		}


		return zeroValue;
	}

	/**
	 * Returns the "RteVfbTrace" parameter.
	 * 
	 * @return The value of VfbTrace. 
	 */
	public String getRteVfbTrace() {
		// Defaults to "0" when the parameter is absent or has no value. With several values the
		// last one wins.
		String trace = "0";
		for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {
			if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
				for (Container cont : moduleConf.getContainers()) {
					if ("RteGeneration".equals(cont.getDefinition().getShortName())) {
						for (ParameterValue paramValue : cont.getParameterValues()) {
							if ((paramValue instanceof IntegerValue) 
									&& "RteVfbTrace".equals(paramValue.getDefinition().getShortName())
									&& ((IntegerValue)paramValue).getValue() != null) {
								trace = ((IntegerValue) paramValue).getValue().toString();
							}
						}
					}
				}
			}
		}			
		return trace;
	}


	/**
	 * Returns the list of functions to be called in case of RteVfbTrace
	 * @return a list with the function names 
	 */
	public List<String> getRteVfbTraceFunctions() {
		List<String> lst = new ArrayList<String>();
		for (ModuleConfiguration moduleConf : ecuConfiguration.getModules()) {
			if ("Rte".equals(moduleConf.getDefinition().getShortName())) {
				for (Container cont : moduleConf.getContainers()) {
					if ("RteGeneration".equals(cont.getDefinition().getShortName())) {
						for (ParameterValue paramValue : cont.getParameterValues()) {
							if ( (paramValue instanceof FunctionNameValue) && "RteVfbTraceFunction".equals(paramValue.getDefinition().getShortName()) ) {
								String value = ((FunctionNameValue) paramValue).getValue();
								// Empty function names are skipped.
								if ( value!= null && !value.isEmpty()) {
									lst.add(value);
								}
							}
						}
					}
				}
			}
		}			
		return lst;
	}
	
	/**
	 * @return the compositionTypeList
	 */
	public Set<CompositionType> getCompositionTypeList() {
		return compositionTypeList;
	}

	/**
	 * To get access flag for PPort, uses "DataSendPoint" to get the access 
	 * To get access flag for RPort, uses "DataReceivePoint" to get the access
	 * 
	 * @param internalBehavior
	 *            The {@link InternalBehavior}.
	 * @param portProto
	 *            The {@link PortPrototype}.
	 * @param dataElt
	 *            The {@link DataElementPrototype}.
	 * @return true if the data element is to be accessed explicitly
	 */
	public boolean isAccessedExplicitly(InternalBehavior internalBehavior, PortPrototype portProto, DataElementPrototype dataElt) {
		boolean hasExplicitAccess = false;
		if (internalBehavior != null && portProto != null && dataElt != null) {
			for (RunnableEntity runnable : internalBehavior.getRunnables()) {
				// True when any runnable of the behavior has a send point for this element on
				// exactly this P-port, or a receive point on exactly this R-port.
				if (portProto instanceof PPortPrototype) {
					for (final DataSendPoint dsp : runnable.getDataSendPoints()) {
						final DataSendPointDataElement dspDE = dsp.getDataElement();
						if (dspDE == null) { continue; }
						if (dataElt.equals(dspDE.getDataElementPrototype())) {
							if (portProto.equals(dspDE.getPPortPrototype())) {
								hasExplicitAccess = true;
							}
						}
					}
				} else if (portProto instanceof RPortPrototype) {
					for (final DataReceivePoint drp : runnable.getDataReceivePoints()) {
						final DataReceivePointDataElement drpDE = drp.getDataElement();
						if (drpDE == null) { continue; }
						if (dataElt.equals(drpDE.getDataElementPrototype())) {
							if (portProto.equals(drpDE.getRPortPrototype())) {
								hasExplicitAccess = true;
							}
						}
					}				
				}
			}
		}
		return hasExplicitAccess;
	}

	/**
	 * To get access flag for PPort, uses "DataWriteAccess" to get the access flag
	 * To get access flag for RPort, uses "DataReadAccess" to get the access flag
	 * 
	 * @param internalBehavior
	 *            The {@link InternalBehavior}.
	 * @param portProto
	 *            The {@link PortPrototype}.
	 * @param dataElt
	 *            The {@link DataElementPrototype}.
	 * @return true if the data element is to be accessed implicitly
	 */
	public boolean isAccessedImplicitly(InternalBehavior internalBehavior, PortPrototype portProto, DataElementPrototype dataElt) {
		boolean hasImplicitAccess = false;
		if (internalBehavior != null && portProto != null && dataElt != null) {
			for (RunnableEntity runnable : internalBehavior.getRunnables()) {
				// Same rule with write accesses for P-ports and read accesses for R-ports.
				if (portProto instanceof PPortPrototype) {
					for (final DataWriteAccess dwa : runnable.getDataWriteAccess()) {
						final DataWriteAccessDataElement dwaDE = dwa.getDataElement();
						if (dwaDE == null) { continue; }
						if (dataElt.equals(dwaDE.getDataElementPrototype())) {
							if (portProto.equals(dwaDE.getPPortPrototype())) {
								hasImplicitAccess = true;
							}
						}
					}
				} else if (portProto instanceof RPortPrototype) {
					for (final DataReadAccess dra : runnable.getDataReadAccess()) {
						final DataReadAccessDataElement draDE = dra.getDataElement();
						if (draDE == null) { continue; }
						if (dataElt.equals(draDE.getDataElementPrototype())) {
							if (portProto.equals(draDE.getRPortPrototype())) {
								hasImplicitAccess = true;
							}
						}
					}				
				}
			}
		}
		return hasImplicitAccess;
	}

	/**
	 * Check if given data type is complex.
	 * 
	 * @param dataType
	 *            The type of data.
	 * @return if it is complex type.
	 */
	public boolean isComplexType(Datatype dataType) {
		if(dataType instanceof RecordType || 
				dataType instanceof ArrayType ||
				dataType instanceof StringType) {
			return true;
		}else {
			return false;
		}			
	}

	/**
	 * Get the exclusive are implementation for a given exclusive area and atomic software component type.
	 * 
	 * @param exArea
	 *            The given exclusive area.
	 * @param atomic
	 *            The given atomic software component type.
	 * @return The exclusive area implementation of the given exclusive area and atomic software component type.
	 */
	public String getExclusiveAreaImplementation(ExclusiveArea exArea, AtomicSoftwareComponentType atomic){
		String exAreaImpl = "";
		// "" when no ECU configuration is set or no implementation is configured. Every instance
		// of the atomic type is checked, and a later match overrides an earlier one.
		if(ecuConfiguration == null){
			return exAreaImpl;
		}

		for(ModuleConfiguration module : ecuConfiguration.getModules()){
			if("Rte".equals(module.getDefinition().getShortName())){
				for(Container cont : module.getContainers()){
					if("SwComponentInstance".equals(cont.getDefinition().getShortName())){
						for(ConfigReferenceValue ref : cont.getReferenceValues()){
							if(InstanceReferenceValue.class.isInstance(ref)){
								ComponentPrototype cp = (ComponentPrototype)((InstanceReferenceValue)ref).getValue().getValue();
								if(atomic.equals(cp.getType())){
									for(Container subCont : cont.getSubContainers()){
										if("ExclusiveAreaImplementation".equals(subCont.getDefinition().getShortName())){
											// Only the first reference of the implementation
											// container is read; it has to be the exclusive area
											// reference.
											ConfigReferenceValue cfgRef = subCont.getReferenceValues().get(0);
											if(cfgRef != null && ReferenceValue.class.isInstance(cfgRef)){
												ExclusiveArea ea = (ExclusiveArea)((ReferenceValue)cfgRef).getValue();
												if(exArea.equals(ea)){
													for(ParameterValue param : subCont.getParameterValues()){
														if("ExclusiveAreaImplMechanism".equals(param.getDefinition().getShortName()) && EnumerationValue.class.isInstance(param)){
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

	public boolean getAtomicComponentSupportsMultiInstantiation(AtomicSoftwareComponentType asct) {

		// Expects a behavior for this type in getInternalBehaviors().
		final InternalBehavior ib = getInternalBehaviorOfAtomicComp(asct);

		return Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
	}

}
