/*
 * Builds and caches the model views an RTE generation run needs, then drives one analysis pass
 * through the Rte model. A run starts from an ECU configuration, an ECU mapping or a single atomic
 * component type, and generate() creates an Rte bound to this object and runs its generation-phase
 * or contract-phase analysis according to the chosen mode. Most getters resolve their data on
 * first call and keep it in fields: the ECU extract and its mappings, the composition tree and the
 * atomic prototypes mapped to the ECU, the Os, Rte and Com module configurations, and lookup maps
 * from OS tasks and RTE events to runnable mappings and from system signals to Com signal
 * containers. Errors found while resolving are written to the shared TransformerLog, and
 * generate() turns any logged error into a failure status. Helpers also classify runnables into
 * categories, render constant values as C initializer text and read the array-access preference.
 */
package com.calveria.ab.rtegen21.generator.transformer;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.system.SoftwareComposition;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.RteGeneratorException;
import com.calveria.ab.rtegen21.util.SystemUtil;
import com.calveria.ab.rtegen21.util.gce_api.Com;
import com.calveria.ab.rtegen21.util.gce_api.Com.ComIPdu;
import com.calveria.ab.rtegen21.util.gce_api.Com.ComNetworkSignal;
import com.calveria.ab.rtegen21.util.gce_api.Com.ComSignal;
import com.calveria.ab.rtegen21.util.gce_api.Com.ComSignalGroup;
import com.calveria.ab.rtegen21.util.gce_api.EcuC.PduCollection.Pdu;
import com.calveria.ab.rtegen21.util.gce_api.EcuC.PduCollection.Pdu.SystemTemplateRelation;
import com.calveria.ab.rtegen21.util.gce_api.Os;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsAlarm;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsCounter;
import com.calveria.ab.rtegen21.util.gce_api.Os.OsTask;
import com.calveria.ab.rtegen21.util.rteModel.CategoryEnum;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteAbstractObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;

public class Transformer {

    /**
     * Selects which Rte analysis generate() runs; GenerationPhase also enables the lazy lookups of
     * the software composition, composition types and atomic prototypes, which stay null or empty
     * in the other modes.
     */
    public static enum GenerationModeEnum {
        ContractPhase, GenerationPhase, SimulationPhase
    };

    // preference
    public static enum ArrayAccessEnum {
        /**
         * getArrayAccessKind yields directAcess only when the preference string is exactly
         * "directAccess"; every other value, including an unset preference, yields
         * AccessByPointer.
         */
        directAcess, AccessByPointer
    }

    // the project for the current generation
    private IProject project;

    // trace
    public TransformerLog log;

    /**
     * Created in every constructor with this transformer and the mode, so it is never null once an
     * instance exists.
     */
    private TransformerDataFlow dataFlow;

    // ECUC
    private EcuConfiguration ecuConfiguration;

    // RTE Model
    private Rte rte;

    /**
     * Resolved from the ECU configuration by getEcuExtract on first request and reused afterwards.
     */
    private autosar21.system.System ecuExtract;

    // software component to ECU mappings of the ECU extract
    private List<SwCompToEcuMapping> swMappings;

    // data mappings of the ECU extract
    private List<DataMapping> dataMappings;

    /**
     * Top-level composition type of the ECU extract's software composition; filled lazily, and
     * only in GenerationPhase.
     */
    private CompositionType mainCompositionType;

    /**
     * Software composition of the ECU extract; filled lazily, and only in GenerationPhase.
     */
    private SoftwareComposition softwareComposition;

    /**
     * Every composition type that ModelAnalysis reaches from the main composition, computed once
     * and reused.
     */
    private Set<CompositionType> compositionTypeSet;

    /**
     * Holds the atomic prototypes found inside the composition type set; stays an empty list
     * outside GenerationPhase.
     */
    private List<ComponentPrototype> atomicSoftwareComponentPrototypeSet;

    // list of components mapped to an ECU
    private Set<ComponentPrototype> atomicSoftCompProtoMappedInEcuSet;

    // AtomicComponentTypes list
    private Set<AtomicSoftwareComponentType> atomicSoftwareComponentTypeList;

    // Map between Internal Behavior and the corresponding component
    private Map<ComponentType, InternalBehavior> componentTypeToInternalBehavior = new HashMap<ComponentType, InternalBehavior>();
    

    /**
     * Wrapper around the first module configuration whose definition short name is "Os", created
     * on first use.
     */
    private Os osModule;

    /**
     * Wrapper around the first module configuration whose definition short name is "Com", created
     * on first use.
     */
    private com.calveria.ab.rtegen21.util.gce_api.Com comModule;

    /**
     * Wrapper around the first module configuration whose definition short name is "Rte", created
     * on first use.
     */
    private com.calveria.ab.rtegen21.util.gce_api.Rte rteModule;

    // to get list of RunnableEntityMapping (Rte module of an ecuc) for a given OsTask
    private Map<Os.OsTask, List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping>> osTaskToRunnableEntityMapping;

    // to get RunnableEntityMapping (Rte module of an ecuc) for an RteEvent
    private Map<RTEEvent, com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping> rteEventToRunnableEntityMapping;

    // to get list of ComSignal or ComSignalGroup for a given SignalIdentifiable
    private Map<ARElement, List<GCEClass>> signalToComSignalContainers;

    /**
     * Filled through putRteObject2ComponentType so that later checks can tell which component type
     * an Rte model object belongs to; a second put for the same object replaces the earlier type.
     */
    private Map<RteAbstractObject, ComponentType> rteObject2compTypeList = new HashMap<RteAbstractObject, ComponentType>();

    /**
     * Fixed at construction; every phase-dependent getter compares against it.
     */
    private GenerationModeEnum generationMode;
    /**
     * Entry point for a whole-ECU run; storing the configuration is what lets getEcuExtract and
     * the Os, Rte and Com module lookups work.
     */
    public Transformer(IProject project, EcuConfiguration ecuConfiguration, GenerationModeEnum generationMode, Log log) {


        this.project = project;
        this.ecuConfiguration = ecuConfiguration;
        this.log = new TransformerLog(log);
        this.generationMode = generationMode;
        this.dataFlow = new TransformerDataFlow(this, generationMode);
    }

    /**
     * Keeps only the project, a log wrapper, the mode and a new data flow bound to this instance.
     */
    public Transformer(IProject project, SwCompToEcuMapping swcToEcuMapping, GenerationModeEnum generationMode, Log log) {

        this.project = project;
        this.log = new TransformerLog(log);
        this.generationMode = generationMode;
        this.dataFlow = new TransformerDataFlow(this, generationMode);

    }

    /**
     * Entry point for a run on a single component type; the type set is seeded here so that
     * getAtomicSoftwareComponentTypeList returns this one type without walking any composition.
     */
    public Transformer(IProject project, AtomicSoftwareComponentType atomicSoftwareComponentType, GenerationModeEnum generationMode, Log log) {

        this.project = project;

        // Because the field is already non-null, the lazy derivation from component prototypes in
        // getAtomicSoftwareComponentTypeList is skipped for this instance.
        this.atomicSoftwareComponentTypeList = new HashSet<AtomicSoftwareComponentType>();
        this.atomicSoftwareComponentTypeList.add(atomicSoftwareComponentType);

        this.log = new TransformerLog(log);
        this.generationMode = generationMode;
        this.dataFlow = new TransformerDataFlow(this, generationMode);

    }
    /**
     * Runs the model analysis for the configured mode and reports the result as an Eclipse status:
     * OK_STATUS when nothing was logged as an error, otherwise the status built by
     * SystemUtil.rteErrorDialog from all collected error strings.
     */
    public IStatus generate() {


        // Model Analysis
        rte = new Rte(this);
        log.informationln("Model Analysis...");
        // SimulationPhase matches neither branch, so the Rte object is created but no analysis
        // runs, and OK is returned unless errors were already logged.
        if (GenerationModeEnum.GenerationPhase == generationMode) {
            rte.generateGenerationPhase();
        } else if (GenerationModeEnum.ContractPhase == generationMode) {
            rte.generateContractPhase();
        }

        // The check runs once after the whole phase, so errors logged by lookups that skip a bad
        // element and continue are all reported together in one dialog instead of stopping at the
        // first one.
        if (log.errorDetected()) {
            log.errorln("Model Analysis...ERROR");
            return SystemUtil.rteErrorDialog("Rte Generation failed", log.getErrorStrings());
        }
        log.informationln("Model Analysis...OK");

        return Status.OK_STATUS;
    }
    public TransformerDataFlow getDataFlow() {
        return dataFlow;
    }

    public IProject getProject() {
        return project;
    }

    /**
     * Outside GenerationPhase the field is never assigned here, so the method returns null; in
     * GenerationPhase the first call may throw from getEcuExtract when no extract is referenced.
     */
    public SoftwareComposition getSoftwareComposition() {

        if (this.softwareComposition == null && GenerationModeEnum.GenerationPhase == generationMode) {
            this.softwareComposition = this.getEcuExtract().getSoftwareComposition();
        }
        return softwareComposition;
    }

    /**
     * Chains ECU extract, software composition and its composition type; like
     * getSoftwareComposition it returns null outside GenerationPhase.
     */
    public CompositionType getMainCompositionType() {

        if (this.mainCompositionType == null && GenerationModeEnum.GenerationPhase == generationMode) {
            this.mainCompositionType = this.getSoftwareComposition().getSoftwareComposition();
        }
        return mainCompositionType;
    }

    /**
     * Computed once in every mode; whatever ModelAnalysis returns for the main composition, which
     * is null outside GenerationPhase, is cached and reused.
     */
    private Set<CompositionType> getCompositionTypeSet() {
        if (this.compositionTypeSet == null) {
            this.compositionTypeSet = new HashSet<CompositionType>();
            compositionTypeSet = ModelAnalysis.instance.findCompositionTypes(getMainCompositionType());
        }
        return compositionTypeSet;
    }

    /**
     * Keeps only the atomic prototypes that are the target of at least one
     * software-component-to-ECU mapping component; the result is cached, and outside
     * GenerationPhase it stays an empty set.
     */
    public Set<ComponentPrototype> getAtomicSoftCompProtoMappedInEcuList() {
        if (this.atomicSoftCompProtoMappedInEcuSet == null) {
            this.atomicSoftCompProtoMappedInEcuSet = new HashSet<ComponentPrototype>();

            if (GenerationModeEnum.GenerationPhase == generationMode) {
                for (ComponentPrototype compProto : this.getAtomicSoftwareComponentPrototypeList()) {
                    if (this.isMappedInEcu(compProto)) {
                        this.atomicSoftCompProtoMappedInEcuSet.add(compProto);
                    }
                }
            }
        }
        return this.atomicSoftCompProtoMappedInEcuSet;
    }

    /**
     * This method checks whether the component prototype is the target of one of the software component
     * to Ecu mappings of the current Ecu (the Ecu for which we perform code generation).
     * 
     * @param componentPrototype
     * @return boolean
     */
    public boolean isMappedInEcu(ComponentPrototype componentPrototype) {
        boolean foundSwMapping = false;
        List<SwCompToEcuMapping> mappings = this.getSwMappings();

        // Scans every mapping and every component inside it and returns true at the first match,
        // so the cost is mappings times components per call; an empty mapping list gives false.
        for (SwCompToEcuMapping swcToEcuMapping : mappings) {
            List<SwCompToEcuMappingComponent> listMappingComponent = swcToEcuMapping.getComponents();
            for (SwCompToEcuMappingComponent comp : listMappingComponent) {

                // Calling equals on the argument lets a mapping component with no target prototype
                // simply fail to match.
                if (componentPrototype.equals(comp.getTargetComponentPrototype())) {
                    return true;
                }

            }

        }

        return foundSwMapping;

    }
    /**
     * True when at least one mapped prototype has this exact type; for example, with two
     * prototypes of the same type where only one is mapped, the answer is still true.
     */
    public boolean isMappedInEcu(ComponentType componentType) {

        for( ComponentPrototype componentPrototype : this.getAtomicSoftCompProtoMappedInEcuList()){

          if (!componentType.equals(componentPrototype.getType()))
              continue;
          return true;

        }

        return false;


    }

    /**
     * Derived only in GenerationPhase through the composition type set; in other modes an empty
     * list is cached and returned.
     */
    public List<ComponentPrototype> getAtomicSoftwareComponentPrototypeList() {
        if (this.atomicSoftwareComponentPrototypeSet == null) {
            this.atomicSoftwareComponentPrototypeSet = new ArrayList<ComponentPrototype>();

            if (GenerationModeEnum.GenerationPhase == generationMode) {
                this.atomicSoftwareComponentPrototypeSet = ModelAnalysis.instance.findAtomicComponents(getCompositionTypeSet());
            }
        }
        return atomicSoftwareComponentPrototypeSet;
    }

    /**
     * When the configuration references no extract an RteGeneratorException naming the ECU is
     * thrown and nothing is cached, so every later call checks again.
     */
    public autosar21.system.System getEcuExtract() {
        if (this.ecuExtract == null) {

            if (ecuConfiguration.getEcuExtract() == null) {

                throw new RteGeneratorException("ERROR: Ecu " + "\"" + this.ecuConfiguration.getShortName() + "\"" + " does not reference Ecu Extract");
            }

            this.ecuExtract = ecuConfiguration.getEcuExtract();
            return ecuExtract;
        } else {

            return ecuExtract;
        }
    }

    /**
     * Reads the software-component-to-ECU mappings from the extract's mapping section once; the
     * first call can throw through getEcuExtract.
     */
    public List<SwCompToEcuMapping> getSwMappings() {
        if (this.swMappings == null) {
            this.swMappings = this.getEcuExtract().getMapping().getSwMappings();

            return this.swMappings;
        } else {
            return this.swMappings;
        }
    }

    
    
    /**
     * Uses containsKey rather than a null check, so a null behavior returned by ModelAnalysis is
     * cached too and the search is not repeated for that type.
     */
    public InternalBehavior getInternalBehaviorAssociatedToComponent (ComponentType componentType) {
      if (!componentTypeToInternalBehavior.containsKey(componentType)) {
        InternalBehavior internalBehavior = ModelAnalysis.instance.findInternalBehaviorAssociatedToComponent(getProject(), componentType);
        componentTypeToInternalBehavior.put(componentType, internalBehavior);
      }
      return componentTypeToInternalBehavior.get(componentType);
    }
    
    /**
     * Linear search by module definition short name; the first match is wrapped and cached, and
     * when none exists an error is logged and an exception thrown, so later calls search again.
     */
    public Os getOsModule() {
      if (osModule == null) {
        for (ModuleConfiguration mc : ecuConfiguration.getModules()) {
              if ("Os".equals(mc.getDefinition().getShortName())) {
                  osModule = Os.from(mc);
                  return osModule;
              }
          }
          log.errorln("Os Module Configuration can not be found in Ecu Configuration");
            throw new RteGeneratorException("ERROR: Os Module Configuration can not be found in Ecu Configuration");
      }

      return osModule;
    }
    

    /**
     * Same lookup pattern as getOsModule, for the module whose definition short name is "Rte".
     */
    public com.calveria.ab.rtegen21.util.gce_api.Rte getRteModule() {

        if (this.rteModule == null) {
            for (ModuleConfiguration mc : ecuConfiguration.getModules()) {
                if ("Rte".equals(mc.getDefinition().getShortName())) {
                    rteModule = com.calveria.ab.rtegen21.util.gce_api.Rte.from(mc);
                    return rteModule;
                }
            }
            this.log.errorln("Rte Module Configuration can not be found in Ecu Configuration");
            throw new RteGeneratorException("ERROR: Rte Module Configuration can not be found in Ecu Configuration");
        }
        return this.rteModule;
    }

    /**
     * Same lookup pattern as getOsModule, for the module whose definition short name is "Com".
     */
    public Com getComModule() {

        if (this.comModule == null) {
            for (ModuleConfiguration mc : ecuConfiguration.getModules()) {
                if ("Com".equals(mc.getDefinition().getShortName())) {
                    comModule = Com.from(mc);
                    return comModule;
                }
            }
            this.log.errorln("Com Module Configuration can not be found in Ecu Configuration");
            throw new RteGeneratorException("ERROR: Com Module Configuration can not be found in Ecu Configuration");
        }
        return this.comModule;
    }

   /**
     * This method returns the RunnableEntityMappings (Rte module of the ecuc) mapped to the given OsTask
     * 
     * @param osTask - OsTask of the Os module
     * @return list of RunnableEntityMapping referencing the OsTask, or null if none
     */
    public List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping> getRunnableEntityMappingList(OsTask osTask) {

        // Builds the task index for all runnable entity mappings at once; getOsTaskListMappedToRem
        // builds the same map into the same field, so whichever method runs first fills it and the
        // other reuses it.
        if (this.osTaskToRunnableEntityMapping == null) {
            this.osTaskToRunnableEntityMapping = new HashMap<Os.OsTask, List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping>>();
            com.calveria.ab.rtegen21.util.gce_api.Rte rteModule = getRteModule();
            for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance swCompInst : rteModule.getSwComponentInstance()) {
                for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem : swCompInst.getRunnableEntityMapping()) {
                    List<ReferenceValue> mappedToTaskRefList = rem.getMappedToTaskRef();
                    // Runnable entity mappings without a task reference are not indexed and
                    // produce no message.
                    if (mappedToTaskRefList == null || mappedToTaskRefList.isEmpty()) {
                        continue;
                    }
                    // A mapping with more than one task reference is logged as an error and left
                    // out of the index, rather than picking one of the references.
                    if (mappedToTaskRefList.size() > 1) {
                        this.log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
                        continue;
                    }
                    ReferenceValue referenceValue = mappedToTaskRefList.get(0);
                    Identifiable ecucRunnable = referenceValue.getValue();
                    GCEClass localOsTask = null;
                    // References whose target is not a Container are skipped without a message;
                    // container targets are resolved through the Os module wrapper so the result
                    // can be compared with OsTask keys.
                    if (ecucRunnable instanceof Container) {
                        localOsTask = getOsModule().findContainer((Container) ecucRunnable);
                        if (!(localOsTask instanceof OsTask)) {
                            this.log.errorln("Referenced object by MappedToTaskRef in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\" is not an OsTask");
                            continue;
                        }
                        // Appends to the task's list in the order of component instances and their
                        // mappings; for example, two mappings that both reference task T leave a
                        // list of two under T.
                        List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping> remList = this.osTaskToRunnableEntityMapping.get(localOsTask);
                        if (remList == null) {
                            remList = new ArrayList<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping>();
                        }
                        remList.add(rem);
                        this.osTaskToRunnableEntityMapping.put((OsTask) localOsTask, remList);
                    }
                }
            }
        }

        // Returns null rather than an empty list for a task no mapping references, and logs an
        // error on each such call.
        List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping> list = this.osTaskToRunnableEntityMapping.get(osTask);
        if (list == null) {
            this.log.errorln("OsTask \"" + osTask.getContainer().getShortName() + "\" is not referenced by a RunnableEntityMapping");
        }
        return list;
    }

    /**
     * Returns the tasks that at least one valid runnable entity mapping references, building the
     * shared task index first if getRunnableEntityMappingList has not already done so.
     */
    public Set<Os.OsTask> getOsTaskListMappedToRem() {

      if (this.osTaskToRunnableEntityMapping == null) {
          this.osTaskToRunnableEntityMapping = new HashMap<Os.OsTask, List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping>>();
          com.calveria.ab.rtegen21.util.gce_api.Rte rteModule = getRteModule();
          for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance swCompInst : rteModule.getSwComponentInstance()) {
              for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem : swCompInst.getRunnableEntityMapping()) {
                  List<ReferenceValue> mappedToTaskRefList = rem.getMappedToTaskRef();
                  if (mappedToTaskRefList == null || mappedToTaskRefList.isEmpty()) {
                      continue;
                  }
                  if (mappedToTaskRefList.size() > 1) {
                      this.log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
                      continue;
                  }
                  ReferenceValue referenceValue = mappedToTaskRefList.get(0);
                  Identifiable ecucRunnable = referenceValue.getValue();
                  GCEClass localOsTask = null;
                  if (ecucRunnable instanceof Container) {
                      localOsTask = getOsModule().findContainer((Container) ecucRunnable);
                      if (!(localOsTask instanceof OsTask)) {
                          this.log.errorln("Referenced object by MappedToTaskRef in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\" is not an OsTask");
                          continue;
                      }
                      List<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping> remList = this.osTaskToRunnableEntityMapping.get(localOsTask);
                      if (remList == null) {
                          remList = new ArrayList<com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping>();
                      }
                      remList.add(rem);
                      this.osTaskToRunnableEntityMapping.put((OsTask) localOsTask, remList);
                  }
              }
          }
      }
     
      // The key set is backed by the cached map rather than being a separate collection.
      return this.osTaskToRunnableEntityMapping.keySet();
    }

    /**
     * Indexes every runnable entity mapping by the RTE event it references; a later mapping that
     * references the same event replaces the earlier one, and an event with no mapping yields null
     * without a message.
     */
    public com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping getRunnableEntityMapping(RTEEvent rteEvent) {

        if (this.rteEventToRunnableEntityMapping == null) {
            this.rteEventToRunnableEntityMapping = new HashMap<RTEEvent, com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping>();
            com.calveria.ab.rtegen21.util.gce_api.Rte rteModule = getRteModule();
            for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance swCompInst : rteModule.getSwComponentInstance()) {
                for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem : swCompInst.getRunnableEntityMapping()) {
                    Identifiable ident = rem.getRTEEventRef();
                    // References that do not resolve to an RTEEvent, including a missing
                    // reference, are logged and left out of the index.
                    if (!(ident instanceof RTEEvent)) {
                        this.log.errorln("Referenced object by RTEEvent in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "is not an RTEEvent");
                        continue;
                    }
                    this.rteEventToRunnableEntityMapping.put((RTEEvent) ident, rem);
                }
            }
        }

        return this.rteEventToRunnableEntityMapping.get(rteEvent);
    }

    /**
     * On first call indexes system signals to the Com containers that carry them, handling all
     * ComSignals before all ComSignalGroups, so in each list signals precede groups; a signal no
     * container matches yields null.
     */
    public List<GCEClass> getComSignalContainers(ARElement abstractSignal) {

        if (this.signalToComSignalContainers == null) {
            this.signalToComSignalContainers = new HashMap<ARElement, List<GCEClass>>();
            com.calveria.ab.rtegen21.util.gce_api.Com comMod = getComModule();

            // 1st: For each ComSignal, find its corresponding SystemSignal
            for (com.calveria.ab.rtegen21.util.gce_api.Com.ComSignal comSignal : comMod.getComSignal()) {
                Frame frame = null;
                BigInteger frameOffset = null;
                Integer comNetworkSignalBitPosition = null;
                // Frame, offset and bit position start empty; findParametersForComSignal resolves
                // them from the configuration and hands them on to the frame matching step.
                findParametersForComSignal(comSignal, frame, frameOffset, comNetworkSignalBitPosition);
            }

            // 2nd: For each SignalGroup, find its corresponding SystemSignalGroup
            for (com.calveria.ab.rtegen21.util.gce_api.Com.ComSignalGroup comSignalGroup : comMod.getComSignalGroup()) {
                Frame frame = null;
                BigInteger frameOffset = null;
                Integer comNetworkSignalBitPosition = null;
                findParametersForComSignal(comSignalGroup, frame, frameOffset, comNetworkSignalBitPosition);
            }
        }

        return this.signalToComSignalContainers.get(abstractSignal);
    }

    /**
     * Follows a single-reference chain from the Com signal or group to its network signal (bit
     * position and IPdu), to the ComIPdu, to the EcuC Pdu and its only SystemTemplateRelation
     * (frame offset and frame), then hands the values to findSystemSignalinFrameforComSignal; any
     * broken link ends the search for this container.
     */
    private void findParametersForComSignal(GCEClass abstractComSignal, Frame frame, BigInteger frameOffset, Integer comNetworkSignalBitPosition) {
        // Find the frame, frame offset and bit position of the network signal referenced by the ComSignal/ComSignalGroup,
        // then register the ComSignal/ComSignalGroup for the matching SystemSignal

        List<ReferenceValue> comSignalNetworkSignalList = null;
        if (abstractComSignal instanceof ComSignal) {
            comSignalNetworkSignalList = ((ComSignal) abstractComSignal).getComSignalNetworkSignalRef();
        } else if (abstractComSignal instanceof ComSignalGroup) {
            comSignalNetworkSignalList = ((ComSignalGroup) abstractComSignal).getComSignalGroupNetworkSignalRef();
        } else {
            log.errorln("Rte Generator internal error: findParametersForComSignal method is not called with correct objectType");
            return;
        }

        // A container without a network signal reference is silently left out of the index.
        if (comSignalNetworkSignalList == null || comSignalNetworkSignalList.isEmpty())
            return;

        if (comSignalNetworkSignalList.size() > 1) {
            this.log.errorln("Too many ComSignalNetworkSignalRef references in ComSignal \"" + abstractComSignal.getContainer().getShortName() + "\"");
            return;
        }
        ReferenceValue referenceValue = comSignalNetworkSignalList.get(0);
        Identifiable ident = referenceValue.getValue();
        if (!(ident instanceof ComNetworkSignal)) {
            this.log.errorln("Referenced object by ComSignalNetworkSignalRef in ComSignal \"" + abstractComSignal.getContainer().getShortName() + "is not a ComNetworkSignal.");
            return;
        }
        ComNetworkSignal comNetworkSignal = (ComNetworkSignal) ident;
        // The bit position is read before the IPdu checks; if it is null, the later null guard in
        // findSystemSignalinFrameforComSignal stops the match.
        comNetworkSignalBitPosition = comNetworkSignal.getComNetworkSignalBitPosition();
        Identifiable identIPdu = comNetworkSignal.getComNetworkSignalIPduRef();
        if (!(identIPdu instanceof ComIPdu)) {
            this.log.errorln("Referenced object by ComNetworkSignalIPduRef in ComNetworkSignal \"" + comNetworkSignal.getContainer().getShortName() + "is not a ComIPdu.");
            return;
        }

        ComIPdu comIPdu = (ComIPdu) identIPdu;
        Identifiable identPduId = comIPdu.getPduIdRef();
        if (!(identPduId instanceof Pdu)) {
            this.log.errorln("Referenced object by ComNetworkSignalIPduRef in ComNetworkSignal \"" + comNetworkSignal.getContainer().getShortName() + "is not a ComIPdu.");
            return;
        }
        Pdu pdu = (Pdu) identPduId;
        List<SystemTemplateRelation> systemTemplateRelationList = pdu.getSystemTemplateRelation();
        // A Pdu with no SystemTemplateRelation is skipped without a message, just like a relation
        // with no frame offset below.
        if (systemTemplateRelationList == null || systemTemplateRelationList.isEmpty()) {
            return;
        }
        if (systemTemplateRelationList.size() > 1) {
            this.log.errorln("Too many SystemTemplateRelation containers in Pdu \"" + pdu.getContainer().getShortName() + "\"");
            return;
        }
        SystemTemplateRelation systemTemplateRelation = systemTemplateRelationList.get(0);
        List<IntegerValue> frameOffsetList = systemTemplateRelation.getFrameOffset();
        if (frameOffsetList == null || frameOffsetList.isEmpty()) {
            return;
        }
        if (frameOffsetList.size() > 1) {
            this.log.errorln("Too many FrameOffsets containers in SystemTemplateRelation \"" + systemTemplateRelation.getContainer().getShortName() + "\"");
            return;
        }
        // Offset value that is later added to the network signal bit position when matching
        // against signal positions in the frame.
        frameOffset = frameOffsetList.get(0).getValue();

        Identifiable identFrameInstRef = systemTemplateRelation.getFrameInstanceRef();
        if (!(identFrameInstRef instanceof Frame)) {
            this.log.errorln("Referenced object by FrameInstanceRef in SystemTemplateRelation \"" + comNetworkSignal.getContainer().getShortName() + "is not a Frame.");
            return;
        }
        frame = (Frame) identFrameInstRef;
        findSystemSignalinFrameforComSignal(abstractComSignal, frame, frameOffset, comNetworkSignalBitPosition);

    }

    /**
     * Registers the Com container under every system signal whose absolute position in the frame
     * equals the network signal's bit position plus the frame offset.
     */
    private void findSystemSignalinFrameforComSignal(GCEClass abstractComSignal, Frame frame, BigInteger frameOffset, Integer comNetworkSignalBitPosition) {

        // Any missing input means no position can be computed, so nothing is registered.
        if (frame == null || frameOffset == null || comNetworkSignalBitPosition ==  null)  {
            return;
        }
        for (PDUPrototype pduPrototype : frame.getPduPrototypes()) {
            // PDU prototypes without a PDU type carry no signal positions and are skipped.
            if (pduPrototype.getPduType() == null)  {
                continue;
            }
            for (SignalPosition sgnPos : pduPrototype.getPduType().getIncludedSignals()) {
                if (sgnPos.getStartPosition() == null) {
                    log.errorln("StartPosition of SignalPosition " + sgnPos.getShortName() + " is not set");
                    continue;
                }
                if (pduPrototype.getStartPosition() == null) {
                    log.errorln("StartPosition of PduPrototype " + pduPrototype.getShortName() + " is not set");
                    continue;
                }
                // Both sides are bit positions: the PDU start is multiplied by 8 to turn bytes
                // into bits. For example, a PDU starting at byte 2 with a signal at bit 3 gives
                // 19, which matches a network signal at bit 11 in a frame with offset 8.
                if ((sgnPos.getStartPosition().intValue() + pduPrototype.getStartPosition().intValue() * 8) == (comNetworkSignalBitPosition.intValue() + frameOffset.intValue())) {
                    SystemSignal systemSignal = sgnPos.getSystemSignal();
                    // Lists are created on first use per system signal, so several Com containers
                    // at the same position all end up under that signal.
                    List<GCEClass> list = this.signalToComSignalContainers.get(systemSignal);
                    if (list == null) {
                        list = new ArrayList<GCEClass>();
                    }
                    list.add(abstractComSignal);
                    this.signalToComSignalContainers.put(systemSignal, list);
                }
            }
        }

    }
    /**
     * Builds a new list on each call of the ComSignals whose single ComSignalGroupRef points to
     * the given group; signals with no reference, several references or a reference to something
     * else are not included, and the result is empty when none match.
     */
    public List<ComSignal> findSignalForSignalGroup(ComSignalGroup comSignalGroup) {
        ArrayList<ComSignal> comSignalList = new ArrayList<ComSignal>();
        com.calveria.ab.rtegen21.util.gce_api.Com comMod = getComModule();
        for (ComSignal comSignal : comMod.getComSignal()) {
            List<ReferenceValue> comSignalGroupRefList = comSignal.getComSignalGroupRef();
            if (comSignalGroupRefList == null || comSignalGroupRefList.isEmpty())
                continue;
            if (comSignalGroupRefList.size() > 1) {
                this.log.errorln("Too many ComSignalGroupRef references in ComSignal \"" + comSignal.getContainer().getShortName() + "\"");
                continue;
            }
            ReferenceValue referenceValue = comSignalGroupRefList.get(0);
            Identifiable ident = referenceValue.getValue();
            if (!(ident instanceof ComSignalGroup)) {
                this.log.errorln("Referenced object by ComSignalGroupRef in ComSignal \"" + comSignal.getContainer().getShortName() + "is not a ComSignalGroup.");
                continue;
            }
            ComSignalGroup comSignalGroupRef = (ComSignalGroup) ident;
            // Comparison is by reference, so only the very same group object counts as a match.
            if (comSignalGroup == comSignalGroupRef) {
                comSignalList.add(comSignal);
            }
        }

        return comSignalList;
    }

    public Rte getRte() {
        return rte;
    }

    /**
     * In the single-type constructor this set is already seeded; otherwise it is built once from
     * the atomic prototypes, keeping only types that are atomic, and the set removes duplicates
     * when several prototypes share a type.
     */
    public Set<AtomicSoftwareComponentType> getAtomicSoftwareComponentTypeList() {
        if (this.atomicSoftwareComponentTypeList == null) {
            this.atomicSoftwareComponentTypeList = new HashSet<AtomicSoftwareComponentType>();

            for (ComponentPrototype atomicSoftwareComponentProto : this.getAtomicSoftwareComponentPrototypeList()) {
                ComponentType type = atomicSoftwareComponentProto.getType();
                if (type instanceof AtomicSoftwareComponentType) {
                    this.atomicSoftwareComponentTypeList.add((AtomicSoftwareComponentType) type);
                }
            }
        }

        return atomicSoftwareComponentTypeList;
    }

    // get the list of per-instance calibration parameters of all atomic component types
    public List<CalprmElementPrototype> getPerInstanceCalPrmList() {

      // A new list on each call; types are visited in HashSet order, so the order of parameters
      // across types can differ between runs.
      List<CalprmElementPrototype> calprmElementPrototypeList = new ArrayList<CalprmElementPrototype> ();

      for (AtomicSoftwareComponentType componentType : getAtomicSoftwareComponentTypeList()) {
        InternalBehavior ib = getInternalBehaviorAssociatedToComponent(componentType);
        calprmElementPrototypeList.addAll(ib.getPerInstanceCalprms());
     }
 
      return calprmElementPrototypeList;
  }

    // get the list of shared calibration parameters of all atomic component types
    public List<CalprmElementPrototype> getSharedCalprmList() {

      // Built the same way as getPerInstanceCalPrmList, but collecting the shared calibration
      // parameters of each behavior.
      List<CalprmElementPrototype> calprmElementPrototypeList = new ArrayList<CalprmElementPrototype> ();

      for (AtomicSoftwareComponentType componentType : getAtomicSoftwareComponentTypeList()) {
        InternalBehavior ib = getInternalBehaviorAssociatedToComponent(componentType);
        calprmElementPrototypeList.addAll(ib.getSharedCalprms());
     }
 
      return calprmElementPrototypeList;
  }

    /**
     * Records which component type an Rte model object was created for; used by getComponentType
     * and isReferencingComponentType.
     */
    public void putRteObject2ComponentType(RteAbstractObject rteObject, ComponentType componentType) {

        this.rteObject2compTypeList.put(rteObject, componentType);

    }

    public ComponentType getComponentType(RteAbstractObject rteObject) {

        return rteObject2compTypeList.get(rteObject);

    }

    /**
     * False for objects never registered, otherwise true only when the registered type equals the
     * given one.
     */
    public boolean isReferencingComponentType(RteAbstractObject rteObject, ComponentType componentType) {

        if (rteObject2compTypeList.get(rteObject) == null) {

            return false;
        } else {

            return (rteObject2compTypeList.get(rteObject).equals(componentType)) ? true : false;
        }

    }

    public GenerationModeEnum getGenerationMode() {
        return generationMode;
    }

    /**
     * Filters the type's ports by runtime class, keeping their declared order; a new list is
     * returned on each call.
     */
    public List<RPortPrototype> getRPortList(AtomicSoftwareComponentType atomicSoftwareComponentType) {
        List<RPortPrototype> portList = new ArrayList<RPortPrototype>();

        for (PortPrototype port :atomicSoftwareComponentType.getPorts()) {

            if (port instanceof RPortPrototype) {
                portList.add((RPortPrototype) port);
            }
        }

        return portList;
    }

    /**
     * Same filtering as getRPortList, keeping only provided ports.
     */
    public List<PPortPrototype> getPPortList(AtomicSoftwareComponentType atomicSoftwareComponentType) {
        List<PPortPrototype> portList = new ArrayList<PPortPrototype>();

        for (PortPrototype port : atomicSoftwareComponentType.getPorts()) {
            if (port instanceof PPortPrototype) {
                portList.add((PPortPrototype) port);
            }
        }
        return portList;
    }

    /**
     * Category1 means no wait points and no synchronous server call points; among those, a
     * runnable with neither data receive nor data send points is Category1a, else Category1b. For
     * example, a runnable with one data send point and only asynchronous server calls is
     * Category1b.
     */
    public CategoryEnum getCategory(RunnableEntity re) {

        CategoryEnum category;
        if (verifyRunnableEntityCategory1(re)) {
            if (re.getDataReceivePoints().isEmpty() && re.getDataSendPoints().isEmpty()) {
                category = CategoryEnum.Category1a;
            } else {
                category = CategoryEnum.Category1b;
            }
        } else if (verifyRunnableEntityCategory2(re)) {
            category = CategoryEnum.Category2;
        } else {
            category = CategoryEnum.Category3;
        }

        return category;
    }

    /**
     * A single wait point already rules out category 1; otherwise the first synchronous server
     * call point found does, and the loop stops there.
     */
    private boolean verifyRunnableEntityCategory1(RunnableEntity re) {
        boolean res = true;

        if (re.getWaitPoints().size() > 0) {
            res = false;
        } else {
            for (ServerCallPoint serverCallPoint : re.getServerCallPoints()) {
                if (serverCallPoint instanceof SynchronousServerCallPoint) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }
    /**
     * Defined as the exact negation of the category 1 check.
     */
    private boolean verifyRunnableEntityCategory2(RunnableEntity re) {
        return !verifyRunnableEntityCategory1(re);
    }

    @SuppressWarnings("unused")
    private Os.OsCounter getOsCounterFromRef(Identifiable identifiable) {
        GCEClass osCounter = null;
        if (identifiable instanceof Container) {
            osCounter = getOsModule().findContainer((Container) identifiable);
            if ( osCounter instanceof OsCounter) {
                return (OsCounter) osCounter;
            }

            this.log.errorln("Referenced object by \"" + identifiable.getShortName() + "\" is not an OsCounter");
        }
        return null;
    }
    /**
     * Logs an error on every call and returns zero ticks whatever timeout and alarm are passed.
     */
    public long convertTimeoutToNbTicks(Double timeout, OsAlarm osAlarmForTimeout) {

        // timeouts are not supported: always disabled
        this.log.errorln("Rte Generator does not support timeout for communication " +
                         " in Autosar 21. Timeout is disabled.");
        return 0;
    }

    /**
     * Reads the data mappings from the extract's mapping section once and reuses them; the first
     * call can throw through getEcuExtract.
     */
    public List<DataMapping> getDataMappings() {
        if (this.dataMappings == null) {
            this.dataMappings = this.getEcuExtract().getMapping().getDataMappings();
        }
        return this.dataMappings;
    }

    /**
     * Renders a constant as C initializer text by literal kind, recursing into arrays and records;
     * any other specification kind yields an empty string.
     */
    public String getConstantValueContent(ValueSpecification valueSpecification) {

        if (valueSpecification instanceof IntegerLiteral) {
            return ((IntegerLiteral) valueSpecification).getValue().toString();
        } else if (valueSpecification instanceof RealLiteral) {
            return ((RealLiteral) valueSpecification).getValue().toString();
        } else if (valueSpecification instanceof BooleanLiteral) {
            // Boolean values are upper-cased, so true is emitted as TRUE.
            return ((BooleanLiteral) valueSpecification).getValue().toString().toUpperCase();
        } else if (valueSpecification instanceof CharLiteral) {
            return ((CharLiteral) valueSpecification).getValue().toString();
        } else if (valueSpecification instanceof StringLiteral) {
            // Strings become a brace-enclosed list of character literals closed by a NUL
            // character; for example "ab" becomes {'a', 'b', '\0'} and an empty string becomes
            // {'\0'}.
            String value = ((StringLiteral) valueSpecification).getValue();
            String init = "";

            for (int i = 0; i < value.length(); i++) {

                init += "'" + value.charAt(i) + "', ";
            }

            init += "'\\0'";

            return "{" + init + "}";
        } else if (valueSpecification instanceof OpaqueLiteral) {
            return ((OpaqueLiteral) valueSpecification).getValue().toString();
        } else if (valueSpecification instanceof ArraySpecification) {
        	// Elements are joined with ", " between them only, each rendered recursively; for
        	// example an array of 1 and 2 gives { 1, 2 }, nested arrays give nested braces, and an
        	// empty array gives "{  }".
        	String valueString = "{ ";
            List<ValueSpecification> vss = ((ArraySpecification) (valueSpecification)).getElements();
            boolean first=true;
            	for (ValueSpecification vs : vss) {
            		if (first) {
            			first=false;
            		} else {
            			valueString=valueString + ", ";
            		}
            		valueString = valueString + getConstantValueContent(vs);
            	}
            valueString = valueString + " }";
            return valueString;
        } else if (valueSpecification instanceof RecordSpecification ) {
        	// Records use the same element-joining format as arrays, so the field order of the
        	// record specification decides the initializer order.
        	String valueString = "{ ";
            List<ValueSpecification> vss = ((RecordSpecification) (valueSpecification)).getElements();
            boolean first=true;
            	for (ValueSpecification vs : vss) {
            		if (first) {
            			first=false;
            		} else {
            			valueString=valueString + ", ";
            		}
            		valueString = valueString + getConstantValueContent(vs);
            	}
            valueString = valueString + " }";
            return valueString;
        }

        return "";
    }

    /**
     * Two operations count as compatible when their short names are equal and they have the same
     * number of arguments; argument types and directions are not compared.
     */
    public boolean isCompatibleOperation(OperationPrototype operationPrototype1, OperationPrototype operationPrototype2) {
        if (!operationPrototype1.getShortName().equals(operationPrototype2.getShortName())) {
            return false;
        }
        if (operationPrototype1.getArguments().size() != operationPrototype2.getArguments().size()) {
            return false;
        }
        return true;
    }


    /**
     * Cached result of getArrayAccessKind; null until the preference is first read.
     */
    private ArrayAccessEnum arrayAccess = null;

    /**
     * This function reads the preference arraysAccess in the preference store and returns the
     * way to access arrays at C code level, that is direct or by pointer.
     * @return ArrayAccessEnum
     */
    public ArrayAccessEnum getArrayAccessKind () {

    	// The preference is read only on the first call, so a change made in the preference store
    	// afterwards has no effect on this instance.
    	if (arrayAccess == null) {
        IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
        String accesStr = prefStore.getString("arraysAccess");
        arrayAccess = ( accesStr.equals("directAccess")) ? ArrayAccessEnum.directAcess : ArrayAccessEnum.AccessByPointer;
    	}

    	return arrayAccess;

    }

}
