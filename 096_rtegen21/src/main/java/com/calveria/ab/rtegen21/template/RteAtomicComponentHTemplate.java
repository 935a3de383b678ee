/*
 * Generates one C header per internal behavior in the model, named after that behavior's atomic
 * software component, by streaming lines through the put, open and close helpers inherited from
 * the base template. generate stores the model and rte in fields, then for each behavior opens a
 * file and writes, in order: guards, includes, type definitions, macros that map the
 * component-facing API onto generated symbols, extern declarations of runnables and API functions,
 * constants, data, and the closing guards. Every helper reads the shared model field, so they only
 * work after generate has set it. Output varies with the contract phase, the compatibility mode
 * and whether the behavior supports multiple instantiation.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.generator.printer.rteAtomicComponentH.RteAtomicComponentHPrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;
import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.AbstractPortPrototypeContext;
import com.calveria.ab.rtegen21.util.AbstractRtePortDataStructure;
import com.calveria.ab.rtegen21.util.AbstractRteSuperConnection;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.osgi.util.NLS;

/**
 * Generation of one Rte_XXX.h.
 *
 */

public class RteAtomicComponentHTemplate extends RteFileTemplate {
	/**
	 * Query facade over the loaded model. Each helper reads it instead of taking it as a
	 * parameter, so it must be assigned before any helper runs.
	 */
	protected rteModelQueries model;
	/**
	 * Optional. When it is non-null, a dedicated printer writes the type references, and the
	 * transformer's array access kind decides how operation arguments are passed. When it is null,
	 * only an include of Rte_Type.h is written.
	 */
	private Rte rte;
	/**
	 * Problems with the model are reported here as warnings or errors. Generation then goes on or
	 * stops; no exception is thrown.
	 */
	private Log log = null;

	/**
	 * Default Constructor.
	 */
	public RteAtomicComponentHTemplate() {
		// The log instance is tied to the plugin activator's default instance, so all messages
		// from this template go to the shared plugin log.
		this.log = LogManager.getLogInstance(Activator.getDefault());
	}

	/**
	 * Generation function.
	 * 
	 * @param model
	 *            an rteModelQueries
	 */
	public void generate(Rte rte, final rteModelQueries model, RtegConfiguration conf) {
		// Both fields are set before the loop because every helper called below reads them from
		// the instance.
		this.model = model;
		this.rte = rte;

		// Each behavior yields exactly one header. Everything written between openFile and
		// closeFile in one iteration belongs to that behavior's file.
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			// In the contract phase, a behavior whose component is named exactly NvM gets no
			// header at all.
			if (RtegConfiguration.isContractPhase() && "NvM".equals(ib.getComponent().getShortName())) {
				continue;
			}

			AtomicSoftwareComponentType atomic = ib.getComponent();
			// A behavior without a component logs an error and returns from generate. Files for
			// earlier behaviors are already closed, and later behaviors get no file.
			if (atomic == null) {
				log.printErrorln(NLS.bind(RtegMessages.problem_nullAtomic_InternalBehavior, ib.getShortName()));
				return;
			}

			String atomicName = atomic.getShortName();
			// Set File Output
			this.setFileName("Rte_" + atomicName + ".h");
			this.setDirName(conf.getDirName());
			this.setFileRole("Header File containing the definition for the SWC: " + atomicName);
			this.setFileTraceability("[rte sws 1003][rte sws 3786][rte sws 1000][rte sws 1004]\r\n"
					+ "**               [rte sws 1005][rte sws 1315][rte sws 1195]");
			this.setFileTemplateVersion("0.1");
			// Each put call from here until closeFile writes into this behavior's file.
			this.openFile();

			// Creates file header
			putHeader();

			// Guard header file for the Compiler
			putLine("#ifndef RTE_" + atomicName.toUpperCase() + "_H");
			putLine("#define RTE_" + atomicName.toUpperCase() + "_H");
			putLine();

			// Compiler Setting
			putCommentStyle1("Compiler Setting");

			// Guard header file for the Compiler
			putLine("#ifdef __cplusplus");
			putLine("extern \"C\" {");
			putLine("#endif /* __cplusplus */");
			putLine();

			// Includes of the service components connected to this component
			generateServiceCompsIncludes(ib);
			// A service component includes its own header, named after its short name, next to
			// those of the service components it is connected to.
			if (atomic instanceof ServiceComponentType) {
				putLine("#include \"" + atomicName + ".h\"");
			}
			// The NvM header additionally includes ComM.h, but only when some prototype in the ECU
			// has a type named ComM.
			if ("NvM".equals(atomicName) && isComManagerInEcu()) {
				putLine("#include \"ComM.h\"");
			}
			
			putLine();

			// Specific case of RteSystem include (not auth from rte context)
			putLine("/** The declarations below are included only by the SwC, not by the RTE */");
			// When the header is included from code that does not define RTE_C,
			// RTE_APPLICATION_HEADER_FILE gets defined. A second application header included into
			// the same translation unit then hits the #error.
			putLine("#if (!defined RTE_C)");
			putLine("#ifdef RTE_APPLICATION_HEADER_FILE");
			putLine("\t#error Multiple application header files included.");
			putLine("#endif  /* #ifdef RTE_APPLICATION_HEADER_FILE */");
			putLine("#define RTE_APPLICATION_HEADER_FILE");
			putLine("#endif /* #if (!defined RTE_C) */");

			// Generates references to data-types used by this software component
			if (rte != null) {
				// The printer receives its own writer from createPrintWriter and writes the
				// data-type references for this component into the same output.
				PrintWriter subWriter = createPrintWriter();
				RteAtomicComponentHPrinter printer = new RteAtomicComponentHPrinter(rte, subWriter);
				printer.generate(atomic);
			} else {
				putCommentStyle1("inclusions");
				putLine();
				putLine("#include \"Rte_Type.h\"         /* RTE types header file */");
			}

			// Specific case of RteSystem include (not auth from rte context)
			// defines part
			putLine("/** The declarations below are included only by the SwC, not by the RTE */");
			// This second RTE_C guard encloses the port handle types, per-instance memory types,
			// macros and API mappings. It is closed by the #endif written after the port handle
			// API mapping.
			putLine("#if (!defined RTE_C)");

			putLine();
			putCommentStyle2("port handle types");
			// The port handle typedefs must come before the Rte_Port macros below, because those
			// macros cast to these types.
			generatePortHandleTypes(ib);

			putCommentStyle2("per-instance memory types");
			generatePerInstanceMemoryTypes(ib);

			// Macros
			putLine();
			putCommentStyle1("macros");

			putCommentStyle2("Exclusive Area macro");
			// Exclusive area macros are written with no conditions; an empty set of used areas
			// writes nothing.
			generateExlusiveAreaMacro(ib);

			putLine();
			putCommentStyle2("API mapping");
			// API via the Instance Handle
			if (!RtegConfiguration.isContractPhase()) {
				generateRteAtomicComponentHAPIMApping(ib);
			} else {
				generateContractRteSwcApiMapping(ib);
			}

			putLine();
			if (!RtegConfiguration.isContractPhase()) {
				// These Rte_Write, Rte_Read and Rte_Invalidate macros are written only outside the
				// contract phase. They refer to the Rteg_Data variables that
				// vendorModeExplicitDataDeclaration declares later in the same file.
				vendorModeExplicitApiDeclaration(ib);
			}

			// Generates the API mapping for Rte_Mode/Rte_Switch API functions
			putLine();
			// Rte_Mode and Rte_Switch macros are always written. They forward to the Rteg_Mode and
			// Rteg_Switch functions declared by generateRead_SwitchApiPrototype.
			generateModeSwitchApiMapping(ib);

			putLine();
			putCommentStyle2("port handle API mapping");
			generateRteAtomicComponentHPortHandleAPIMApping(ib);

			// Specific case of RteSystem include (not auth from rte context)
			// defines part
			putLine();
			// Closes the second RTE_C guard. The inter-runnable variable macros that follow are
			// visible to both the RTE and the component.
			putLine("/** Spec: close the multi declaration protection */");
			putLine("#endif /* #if (!defined RTE_C) */");
			putLine();

			putLine();
			putCommentStyle2("explicit inter runnable variables");
			generateExplicitInterRunnableVars(ib);

			putLine();
			putCommentStyle2("implicit inter runnable variables");
			generateImplicitInterRunnableVars(ib);

			putLine();
			putCommentStyle2("per instance memory types");

			// --------------------------------------------------------------
			// extern declaration
			// --------------------------------------------------------------
			putLine();
			putCommentStyle2("declaration of runnable entities");
			// Service components get no runnable declarations; only other atomic components
			// declare their runnable entry points here.
			if (!(ib.getComponent() instanceof ServiceComponentType)) {
				generateRteAtomicComponentHRunnableEntities(ib);
			}

			putCommentStyle2("declaration of API functions");
			// Each RTE_START_SEC define is followed later by the matching STOP define and a fresh
			// MemMap.h include. Every declaration in between lands in that memory section, so the
			// pairs must stay matched.
			putLine("#define RTE_START_SEC_CODE");
			putLine("#include \"MemMap.h\"");
			putLine();

			if (RtegConfiguration.isContractPhase()) {
				// Only the contract phase declares the Rte_Switch, Rte_Feedback and Rte_Mode
				// functions that the contract API mapping above forwards to.
				generateContractRteDeclarationOfAPIFunctions(ib);
			}
			putLine();

			// The data declarations are written inside the RTE code section, after the API
			// functions. The helper itself returns early for multiple instantiation or
			// compatibility mode.
			vendorModeExplicitDataDeclaration(ib);
			putLine();

			// Rte_Mode / Rte_Switch prototype functions
			generateRead_SwitchApiPrototype(ib);

			putLine();
			putLine("#define RTE_STOP_SEC_CODE");
			putLine("#include \"MemMap.h\"");

			// --------------------------------------------------------------
			// CONST data
			// --------------------------------------------------------------
			putCommentStyle1("external constants");
			putLine();
			// special case of NvM
			if ("NvM".equals(ib.getComponent().getShortName())) {
				putLine("#define NVM_START_SEC_CONST_UNSPECIFIED");
				putLine("#include \"MemMap.h\"");
				// Generate extern declaration of ROM data
				generateNvmRomConstants();
				putLine("#define NVM_STOP_SEC_CONST_UNSPECIFIED");
				putLine("#include \"MemMap.h\"");
				putLine();

				// When a ComM prototype exists, its fixed ROM images are declared as well, with
				// the sizes given literally here.
				if (isComManagerInEcu()) {
					putLine("/* NVM Data needed by the COM Manager - ROM image */");
					putLine("#define COMM_START_SEC_CONST_UNSPECIFIED");
					putLine("#include \"MemMap.h\"");
					putLine("extern CONST(uint8, COMM_CONST) ComM_Rom_NoWakeUp[1];");
					putLine("extern CONST(uint8, COMM_CONST) ComM_Rom_Data[3];");
					putLine("#define COMM_STOP_SEC_CONST_UNSPECIFIED");
					putLine("#include \"MemMap.h\"");
					putLine();
				}
			}

			// --------------------------------------------------------------
			// Instance handle declaration with the other const
			// --------------------------------------------------------------
			putCommentStyle2("instance handle declaration");
			putLine("#define RTE_START_SEC_CONST_UNSPECIFIED");
			putLine("#include \"MemMap.h\"");
			putLine();
			// Writes nothing for a behavior with multiple instantiation, so this section is then
			// empty.
			generateRteAtomicComponentHInstanceHandleDefinition(ib);
			putLine("#define RTE_STOP_SEC_CONST_UNSPECIFIED");
			putLine("#include \"MemMap.h\"");
			putLine();

			// --------------------------------------------------------------
			// internal CONST data
			// --------------------------------------------------------------
			putLine();
			putCommentStyle1("internal constants");
			putLine();

			// --------------------------------------------------------------
			// extern data
			// --------------------------------------------------------------
			putCommentStyle1("external data");
			// special case of NvM
			if ("NvM".equals(ib.getComponent().getShortName())) {
				putLine("#define RTE_START_SEC_VAR_UNSPECIFIED");
				putLine("#include \"MemMap.h\"");
				generatePerInstanceMemoryHandles();
				putLine("#define RTE_STOP_SEC_VAR_UNSPECIFIED");
				putLine("#include \"MemMap.h\"");
				putLine();

				// With a ComM prototype present, the ComM non-volatile RAM data is declared in the
				// NVM no-init section. Its array bound is a macro resolved by the C compiler.
				if (isComManagerInEcu()) {
					putLine("#define NVM_START_SEC_VAR_NOINIT_UNSPECIFIED");
					putLine("#include \"MemMap.h\"");
					putLine("extern VAR(ComM_NVDataType, NVM_APPL_DATA) ComM_NVData;");
					putLine("extern VAR(ComM_NVData_NoWakeUpType, NVM_APPL_DATA) ComM_NVData_NoWakeUp[COMM_NB_CHANNEL];");
					putLine("#define NVM_STOP_SEC_VAR_NOINIT_UNSPECIFIED");
					putLine("#include \"MemMap.h\"");
					putLine();
				}
			}

			// not supported in multi instance configuration
			putCommentStyle2("IRV declaration");
			// For multiple instantiation, this writes only an empty RTE variable section and logs
			// a warning.
			generateRteCInterRunnableVariableDeclarations(ib);

			putLine();
			putLine("#ifdef __cplusplus");
			putLine("} /* extern \"C\" */");
			putLine("#endif /* __cplusplus */");
			putLine();
			// End Guard file for compiler specific
			putLine("#endif /* if !defined( RTE_" + atomicName.toUpperCase() + "_H ) */");

			putTrailer();

			this.closeFile();
		}
	}

	/**
	 * Generates the exclusive area Macro for the given internal behavior.
	 * 
	 * For each exclusive area accessed by a runnable, generates the
	 * Rte_Enter_XXX and Rte_Exit_XXX macros, depending on the implementation
	 * method of the exclusive area.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateExlusiveAreaMacro(InternalBehavior ib) {

		// The text placed between the macro parentheses: "instance" for multiple instantiation,
		// otherwise empty, so single-instance macros are called with empty parentheses.
		String multiInstance = "";
		if (Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation())) {
			multiInstance = "instance";
		}

		// generate exclusive area macros for RTEEvent components
		List<ExclusiveArea> usedExclAreas = new ArrayList<ExclusiveArea>();
		for (RunnableEntity runnable : ib.getRunnables()) {
			if (runnable.getUsesExclusiveAreas().size() > 0) {
				for (RunnableEntityCanEnterExclusiveArea canEnterExclArea : runnable.getUsesExclusiveAreas()) {
					// Null entries in a runnable's exclusive area list are skipped.
					if (canEnterExclArea != null) {
						ExclusiveArea ea = canEnterExclArea.getExclusiveArea();
						if (!usedExclAreas.contains(ea)) {
							String exclAreaName = ea.getShortName();
							usedExclAreas.add(ea);

							// The implementation method is looked up per area and component. Any
							// value other than the four known names, including null, falls into
							// the final else branches below.
							String eaType = model.getExclusiveAreaImplementation(ea, ib.getComponent());
							// The prototypes for DisableAllInterrupts/EnableAllInterrupts are
							// written exactly when the macros below use interrupt disabling: for
							// InterruptBlocking and for any unknown method. The condition is
							// checked per area, so several such areas repeat these two prototype
							// lines.
							if ("InterruptBlocking".equals(eaType) ||
								(!"OsResource".equals(eaType) && !"CooperativeRunnablePlacement".equals(eaType) && !"NonPreemptiveTasks".equals(eaType))) {
								putLine("extern void DisableAllInterrupts(void);");
								putLine("extern void EnableAllInterrupts(void);");
							}
							
							// Example: area EA1 of component Swc1 with method OsResource and
							// single instance gives "#define Rte_Enter_EA1()
							// GetResource(EA_Swc1_EA1)", and then the Exit macro calls
							// ReleaseResource with the same resource name.
							putString("#define Rte_Enter_" + exclAreaName + "(" + multiInstance + ") ");
							// With cooperative or non-preemptive scheduling, the macro body is
							// only a C comment, so the macro expands to nothing.
							if ("CooperativeRunnablePlacement".equals(eaType) || "NonPreemptiveTasks".equals(eaType)) {
								putLine("  /* Nothing to do for non-preemptive or cooperative scheduling */");
							} else if ("InterruptBlocking".equals(eaType)) {
								putLine("DisableAllInterrupts()");
							} else if ("OsResource".equals(eaType)) {
								putLine("GetResource(EA_" + ib.getComponent().getShortName() + "_"
										+ ea.getShortName() + ")");
							} else {
								putLine("DisableAllInterrupts()");
								log.printWarningln("An implementation method was not found for ExclusiveArea " + ea.getShortName() + ". Using Interrupt disabling.");
							}
							
							// The Exit macro repeats the same branch choice as Enter, so each
							// area's two macros always use matching lock and unlock calls.
							putString("#define Rte_Exit_" + exclAreaName + "(" + multiInstance + ") ");
							if ("CooperativeRunnablePlacement".equals(eaType) || "NonPreemptiveTasks".equals(eaType)) {
								putLine("  /* Nothing to do for non-preemptive or cooperative scheduling */");
							} else if ("InterruptBlocking".equals(eaType)) {
								putLine("EnableAllInterrupts()");
							} else if ("OsResource".equals(eaType)) {
								putLine("ReleaseResource(EA_" + ib.getComponent().getShortName() + "_"
										+ ea.getShortName() + ")");
							} else {
								putLine("EnableAllInterrupts()");
							}						
						} 
					}
				}
			}
		}
	}

	/**
	 * Generates the definition of Instance Handle declaration.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	public void generateRteAtomicComponentHInstanceHandleDefinition(InternalBehavior ib) {

		// Only a single-instance component gets a global instance handle. Example for Swc1:
		// "extern CONSTP2CONST(Rte_CDS_Swc1, RTE_CONST, RTE_CONST) Rte_Inst_Swc1;". This is the
		// handle the single-instance macros dereference as Rte_Inst_Swc1->...
		boolean multipleInstantiation = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

		if (!multipleInstantiation) {
			String componentName = ib.getComponent().getShortName();
			putLine("extern CONSTP2CONST(Rte_CDS_" + componentName + ", RTE_CONST, RTE_CONST)"
					+ " Rte_Inst_" + componentName + ";");
		}
	}

	/**
	 * Declares the feedback function of one mode group on a provided port. Example: component
	 * Swc1, port ModeOut, group EcuMode, single instance gives "extern FUNC(Std_ReturnType,
	 * RTE_CODE) Rte_Feedback_Swc1_ModeOut_EcuMode();".
	 */
	private void contractRteFeedbackApiFunction(InternalBehavior internalBehavior, PortPrototype portPtp,
			ModeDeclarationGroupPrototype mdgp) {

		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String portName = portPtp.getShortName();
		String dataName = mdgp.getShortName();

		String inst = "";
		if (Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation())) {
			inst = "Rte_Instance instance";
		}
		
		putLine("extern FUNC(Std_ReturnType, RTE_CODE)"
				+ " Rte_Feedback_" + atomicName + "_" + portName + "_" + dataName + "(" + inst + ");");
	}

	/**
	 * Declares the contract-phase switch function that contractRteSwitchApiMapping forwards to.
	 * The mode parameter's type is named after the group's type, for example
	 * Rte_ModeType_EcuModeGroup mode.
	 */
	private void contractRteSwitchApiFunction(InternalBehavior internalBehavior, PortPrototype portPtp,
			ModeDeclarationGroupPrototype mdgp) {
		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String portName = portPtp.getShortName();
		String mdgpName = mdgp.getShortName();

		ModeDeclarationGroup mdg = mdgp.getType();
		// A mode group with no type, or with an unresolved proxy type, logs a warning and gets no
		// declaration.
		if (mdg == null || mdg.eIsProxy()) {
			log.printWarningln("ModeDeclarationGroupPrototype " + mdgp.getShortName() + " is invalid");
		} else {
			String mdgName = mdg.getShortName();

			String inst = "";
			if (Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation())) {
				// Unlike the feedback and mode declarations, the instance parameter here ends with
				// a comma, because the mode parameter follows it.
				inst = "Rte_Instance instance, ";
			}
			
			putLine("extern FUNC(Std_ReturnType, RTE_CODE)"
								+ " Rte_Switch_" + atomicName + "_" + portName + "_" + mdgpName + "(" + inst
								+ "Rte_ModeType_" + mdgName + " mode);");

		}
	}

	/**
	 * Declares the contract-phase mode read function. Its return type is Rte_ModeType_<group
	 * type>, and it takes only the instance handle when multiple instantiation applies.
	 */
	private void contractRteModeApiFunction(InternalBehavior internalBehavior, PortPrototype portPtp,
			ModeDeclarationGroupPrototype mdgp) {
		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String portName = portPtp.getShortName();
		String mdgpName = mdgp.getShortName();

		ModeDeclarationGroup mdg = mdgp.getType();
		String mdgName = mdg.getShortName();
		
		String inst = "";
		if (Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation())) {
			inst = "Rte_Instance instance";
		}

		putLine("extern FUNC(Rte_ModeType_" + mdgName + ", RTE_CODE)"
							+ " Rte_Mode_" + atomicName + "_" + portName + "_" + mdgpName + "(" + inst + ");");

	}

	/**
	 * Generates declarations of API functions for mode switches, mode
	 * feedbacks and mode reads in case of strict Rte contract mode.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateContractRteDeclarationOfAPIFunctions(InternalBehavior ib) {
		// Walks the ports of the component type itself rather than the super connections. Provided
		// sender-receiver ports get one Switch declaration per mode group, plus a Feedback
		// declaration when the model says the sender needs acknowledgement. Required
		// sender-receiver ports get one Mode declaration per group.
		AtomicSoftwareComponentType atomicSwc = ib.getComponent();
		for (PortPrototype portPtp : atomicSwc.getPorts()) {
			if (portPtp instanceof PPortPrototype) {
				PortInterface interf = ((PPortPrototype) portPtp).getProvidedInterface();
				if (interf instanceof SenderReceiverInterface) {
					if (((SenderReceiverInterface) interf).getModeGroups().size() > 0) {
						for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) interf).getModeGroups()) {
							contractRteSwitchApiFunction(ib, portPtp, mdgp);
							// Check the existence of Rte_Feedback
							if (model.modeSenderRequiresAcknowledgement((PPortPrototype) portPtp, mdgp)) {
								contractRteFeedbackApiFunction(ib, portPtp, mdgp);
							}
						}
					}
				}
			} else if (portPtp instanceof RPortPrototype) {
				PortInterface interf = ((RPortPrototype) portPtp).getRequiredInterface();
				if (interf instanceof SenderReceiverInterface) {
					if (((SenderReceiverInterface) interf).getModeGroups().size() > 0) {
						for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) interf).getModeGroups()) {
							contractRteModeApiFunction(ib, portPtp, mdgp);
						}
					}
				}
			}
		}
	}

	/**
	 * Generates extern declarations of the data used by non-queued explicit
	 * sender-receiver communication in case of vendor mode.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void vendorModeExplicitDataDeclaration(InternalBehavior ib) {
		// for multiInst it is managed inside the instanceHandle
		if (Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation())) {
			// With multiple instantiation, the data lives inside the instance handle, so no global
			// variables are declared.
			return;
		}

		// Compatibility mode also declares nothing here. It matches the same early exit in
		// vendorModeExplicitApiDeclaration, so the macros and the variables they use are present
		// or absent together.
		if (RtegConfiguration.isCompatibilityMode()) {
			return;
		}

		// FOR ALL COMPONENT implementing the IB
		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			// search all component impacted by the current internal behavior
			if (ib.getComponent().equals(componentPrototype.getType())) {
				// for ALL RUNNABLE
				for (RunnableEntity runnable : ib.getRunnables()) {
					// check Data Send Point
					for (DataSendPoint dsp : runnable.getDataSendPoints()) {
						DataSendPointDataElement dspDE = dsp.getDataElement();
						if (dspDE == null) {
							// A send point with no data element reference is skipped.
							continue;
						} else {
							DataElementPrototype dep = dspDE.getDataElementPrototype();
							PPortPrototype pport = dspDE.getPPortPrototype();
							// Only non-queued elements are declared; a null isQueued counts as
							// non-queued. Both the element and its provided port must be resolved.
							if (dep != null && pport != null && !Boolean.TRUE.equals(dep.getIsQueued())) {
								// data elements mapped to a signal are skipped here

								if (!model.dataElementIsMappedToSignal(dep, pport, componentPrototype)) {
									String depName = dep.getShortName();
									String depTypeName = dep.getType().getShortName();
									AbstractRteSuperConnection sc = model
											.getSuperConnectorOfPPortContext(new AbstractPortPrototypeContext(pport,
													componentPrototype));
									if (sc != null) {

										PortInterface portInterface = sc.getPortInterface();

										// The invalidate option selects the element type. Example:
										// interface IfSpeed, element speed of type uint16,
										// connection instance number 2 gives "extern
										// VAR(Rte_DES_uint16, RTE_VAR) Rteg_Data_IfSpeed_speed_2;"
										// with invalidation, and Rte_DE_uint16 without it.
										if (model.checkInvalidateOptionOfDataElement(componentPrototype.getType(),
												dep)) {
											putLine("extern VAR(Rte_DES_" + depTypeName + ", RTE_VAR) "
													+ "Rteg_Data_" + portInterface.getShortName() + "_" + depName
													+ "_" + sc.getInterfInstanceNumber() + ";");
										} else {
										putLine("extern VAR(Rte_DE_" + depTypeName + ", RTE_VAR) " + "Rteg_Data_"
												+ portInterface.getShortName() + "_" + depName + "_"
												+ sc.getInterfInstanceNumber() + ";");
										}

									}
								}
							}
						}
					}
				}
			}
		}

		// Check also the receive port
		// In order to avoid to redefine the data twice in case of communication
		{
			// This map avoids declaring data twice when we have a fan-in
			// situation, or in case of multiple accesses of the
			// same DataElement from the same runnable.

			HashMap<DataElementPrototype, List<AbstractRteSuperConnection>> depInSuperConnection = new HashMap<DataElementPrototype, List<AbstractRteSuperConnection>>();

			// FOR ALL COMPONENT implementing the IB
			for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
				// search all component impacted by the current internal
				// behavior
				if (ib.getComponent().equals(componentPrototype.getType())) {
					// for ALL RUNNABLE
					for (RunnableEntity runnable : ib.getRunnables()) {
						// check Data Receive Point
						for (DataReceivePoint drp : runnable.getDataReceivePoints()) {
							DataReceivePointDataElement drpDE = drp.getDataElement();
							if (drpDE == null) {
								continue;
							} else {
								DataElementPrototype dep = drpDE.getDataElementPrototype();
								RPortPrototype rport = drpDE.getRPortPrototype();
								// The receive side uses the same filters as the send side:
								// resolved element and port, non-queued, and not mapped to a
								// signal.
								if (dep != null && rport != null && !Boolean.TRUE.equals(dep.getIsQueued())) {
									// data elements mapped to a signal are skipped here

									if (!model.dataElementIsMappedToSignal(dep, rport, componentPrototype)) {
										// Find the SuperConnection linked to the
										// Port Prototype

										AbstractRteSuperConnection sc = model.getSuperConnectorOfRPortContext(new AbstractPortPrototypeContext(rport, componentPrototype));

										String depName = dep.getShortName();
										String depTypeName = dep.getType().getShortName();
										if (sc != null) {
											// check first that no (DE) is
											// associated to the same
											// SuperConnection based on
											// DataElement

											List<AbstractRteSuperConnection> rteSCs = null;
											// The continue skips only the current receive point.
											// The first occurrence of the pair has already emitted
											// its declaration.
											rteSCs = depInSuperConnection.get(dep);
											if (rteSCs == null) {
												rteSCs = new ArrayList<AbstractRteSuperConnection>();
											} else if (rteSCs.contains(sc)) {
												continue;
											}
											rteSCs.add(sc);
											depInSuperConnection.put(dep, rteSCs);

											PortInterface portInterface = sc.getPortInterface();

											// Receive-side declarations always use the Rte_DE_
											// type. The invalidate option only affects the send
											// side.
											putLine("extern VAR(Rte_DE_" + depTypeName + ", RTE_VAR) " + "Rteg_Data_"
													+ portInterface.getShortName() + "_" + depName + "_"
													+ sc.getInterfInstanceNumber() + ";");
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
	 * Generates the extern declarations of the Rte_Mode and Rte_Switch API
	 * prototypes.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateRead_SwitchApiPrototype(InternalBehavior ib) {
		// Multiple instantiation only changes the parameter list, from void to Rte_Instance
		// instance.
		boolean multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

		// ************************************************************************************************
		// Rte_Mode
		// ************************************************************************************************
		putCommentStyle1("Rte_Mode prototype");

		// Scans every super connection in the model. Only those with a sender-receiver interface,
		// at least one required port context and at least one mode group are used, and within them
		// only the required contexts whose prototype type is this component.
		for (AbstractRteSuperConnection sC : model.getSuperConnectors()) {
			List<AbstractPortPrototypeContext> rppContexts = sC.getRPortContexts();
			PortInterface pi = sC.getPortInterface();

			// Check if it's a mode declaration port
			if (!(pi instanceof SenderReceiverInterface) || !(rppContexts.size() > 0)
					|| !(((SenderReceiverInterface) pi).getModeGroups().size() > 0)) {
				continue;
			}

			// The contract phase declares Rte_Mode_<port>_<group>. Otherwise the name also carries
			// the component, for example "extern FUNC(Rte_ModeType_EcuModeGroup, RTE_CODE)
			// Rteg_Mode_Swc1_ModeIn_EcuMode(void);" for port ModeIn and group EcuMode.
			if (RtegConfiguration.isContractPhase()) {
				for (AbstractPortPrototypeContext rppc : rppContexts) {
					ComponentPrototype portContext = rppc.getPortContext();
					if (!ib.getComponent().equals(portContext.getType())) {
						continue;
					}
					for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) pi).getModeGroups()) {
						// Mode groups without a type or a type name are skipped, because the
						// return type is built from that name.
						if (mdgp.getType() == null || mdgp.getType().getShortName() == null) {
							continue;
						}

						
						PortPrototype portPrototype = rppc.getPortPrototype();

						putLine("extern FUNC(Rte_ModeType_" + mdgp.getType().getShortName() + ", RTE_CODE) "
								+ "Rte_Mode_" + portPrototype.getShortName() + "_" + mdgp.getShortName() + "(" + (multiInstance ? "Rte_Instance instance" : "void") + ");");
					}
				}
			} else {
				for (AbstractPortPrototypeContext rppc : rppContexts) {
					ComponentPrototype portContext = rppc.getPortContext();
					ComponentType aSwc = portContext.getType();
					if (!ib.getComponent().equals(aSwc)) {
						continue;
					}
					PortPrototype rPort = rppc.getPortPrototype();
					String aSwcName = aSwc.getShortName();
					String rPortName = rPort.getShortName();

					for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) pi).getModeGroups()) {
						if (mdgp.getType() == null || mdgp.getType().getShortName() == null) {
							continue;
						}

						putLine("extern FUNC(Rte_ModeType_" + mdgp.getType().getShortName() + ", RTE_CODE) "
								+ "Rteg_Mode_" + aSwcName + "_" + rPortName + "_" + mdgp.getShortName() + "(" + (multiInstance ? "Rte_Instance instance" : "void") + ");");
					}
				}
			}
		}

		// ************************************************************************************************
		// Rte_Switch
		// ************************************************************************************************
		putCommentStyle1("Rte_Switch prototype");
		// The switch side requires provided port contexts. A connection without mode groups simply
		// runs the inner loop zero times.
		for (AbstractRteSuperConnection sC : model.getSuperConnectors()) {
			List<AbstractPortPrototypeContext> pppContexts = sC.getPPortContexts();
			PortInterface pi = sC.getPortInterface();

			// Check if it's a mode declaration port
			if (pi instanceof SenderReceiverInterface && pppContexts.size() > 0) {
				for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) pi).getModeGroups()) {
					if (mdgp.getType() == null || mdgp.getType().getShortName() == null) {
						continue;
					}

					if (RtegConfiguration.isContractPhase()) {
						for (AbstractPortPrototypeContext pppc : pppContexts) {
							ComponentPrototype portContext = pppc.getPortContext();

							if (ib.getComponent().equals(portContext.getType().getShortName())) {
								PortPrototype portPrototype = pppc.getPortPrototype();
								putString("extern FUNC(Std_ReturnType, RTE_CODE) " + "Rte_Switch_"
										+ portPrototype.getShortName() + "_" + mdgp.getShortName() + "(");
								putLine("Rte_ModeType_" + mdgp.getType().getShortName() + " newMode);");
							}
						}
					} else {
						// Only the first provided context of this component declares the switch
						// function for a group; the loop then breaks. The name is built from type
						// and port names only, so a second prototype of the same type would
						// produce the same declaration.
						boolean first = true;
						for (AbstractPortPrototypeContext pppc : pppContexts) {
							ComponentPrototype portContext = pppc.getPortContext();
							ComponentType aSwc = portContext.getType();
							if (!ib.getComponent().equals(aSwc)) {
								continue;
							}
							PortPrototype pPort = pppc.getPortPrototype();
							String pPortName = pPort.getShortName();
							String aSwcName = aSwc.getShortName();

							if (first) {
								putString("extern FUNC(Std_ReturnType, RTE_CODE) " + "Rteg_Switch_" + aSwcName + "_"
										+ pPortName + "_" + mdgp.getShortName() + "(");
								putLine("Rte_ModeType_" + mdgp.getType().getShortName() + " newMode);");
								first = false;
							} else {
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Generates the declaration of a runnable started by an operation invoked
	 * event.
	 * 
	 * @param multipleInstantiation
	 *            a boolean
	 * @param ib
	 *            an InternalBehavior
	 * @param runnable
	 *            a RunnableEntity
	 * @param operationEvent
	 *            an OperationInvokedEvent
	 */
	private void generateRteSwcHOperationRunnableEntities(boolean multipleInstantiation, InternalBehavior ib,
			RunnableEntity runnable, OperationInvokedEvent operationEvent) {

		// A null behavior, runnable or event produces no declaration and no message.
		if (ib == null || runnable == null || operationEvent == null)
			return;

		// The operation and its provided port must both be resolved. Otherwise a warning names the
		// event and the runnable is not declared.
		OperationInvokedEventOperation oieOperation = operationEvent.getOperation();
		if (oieOperation == null) {
			log.printWarningln("Operation not found for OperationInvokedEvent " + operationEvent.getShortName());
			return;
		}
		OperationPrototype operation = oieOperation.getOperationPrototype();
		if (operation == null) {
			log.printWarningln("Operation not found for OperationInvokedEvent " + operationEvent.getShortName());
			return;
		}
		PPortPrototype port = oieOperation.getPPortPrototype();
		if (port == null) {
			log.printWarningln("Port not found for OperationInvokedEvent " + operationEvent.getShortName());
			return;
		}

		String atomicName = ib.getComponent().getShortName();

		String argList = "";
		String returnType = "void";
		// The runnable returns Std_ReturnType when the operation declares possible errors, and
		// void otherwise.
		if (operation.getPossibleErrors().size() > 0) {
			returnType = "Std_ReturnType";
		}

		// multiple instance definition
		if (multipleInstantiation) {
			// For multiple instantiation, the instance handle is the first argument, typed as a
			// constant pointer to the component's data structure.
			argList += "CONSTP2CONST(Rte_CDS_" + atomicName + ", RTE_CONST, RTE_CONST) instance";
		}

		// Compute the argument list for this runnable (add the PortArgValue
		// first)
		for (PortAPIOption apiOption : ib.getPortAPIOptions()) {
			if (port.equals(apiOption.getPort())) {
				for (PrimitiveSpecification ps : apiOption.getPortArgValues()) {
					if (!argList.isEmpty()) {
						argList += ", ";
					}
					argList += ps.getType().getShortName() + " " + ps.getShortName();
				}
			}
		}

		// Compute the arguments
		for (ArgumentPrototype arg : operation.getArguments()) {
			Datatype argType = arg.getType();

			// Add the separator
			if (!argList.isEmpty()) {
				argList += ", ";
			}
			// With direct array access, arrays in any direction and IN arguments that are neither
			// records nor strings are passed by value. Everything else is passed through a P2VAR
			// pointer.
			if (rte != null && Transformer.ArrayAccessEnum.directAcess == rte.getTransformer().getArrayAccessKind()) {
				if (("IN".equals(arg.getDirection().getLiteral()) && !(argType instanceof RecordType) && !(argType instanceof StringType))
						|| (argType instanceof ArrayType)) {
					argList += "VAR(" + argType.getShortName() + ", AUTOMATIC) " + arg.getShortName();
				} else {
					argList += "P2VAR(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC) " + arg.getShortName();
				}
			} else {
				// Without direct access, IN arrays, records and strings use P2CONST, other IN
				// arguments are passed by value, and every non-IN argument uses P2VAR. Example: IN
				// uint8 a and OUT record Rec r give "VAR(uint8, AUTOMATIC) a, P2VAR(Rec,
				// RTE_APPL_DATA, AUTOMATIC) r".
				if ("IN".equals(arg.getDirection().getLiteral())) {
					if ((argType instanceof ArrayType) || (argType instanceof RecordType) || (argType instanceof StringType)) {
						// IN complex types are passed by constant pointer
						argList += "P2CONST(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC) " + arg.getShortName();
					} else {
						argList += "VAR(" + argType.getShortName() + ", AUTOMATIC) " + arg.getShortName();
					}
				} else {
					argList += "P2VAR(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC) " + arg.getShortName();
				}
			}
		}

		// With no instance handle, port values or arguments, the C parameter list becomes void.
		if (argList.isEmpty()) {
			argList = "void";
		}

		putLine("/* Refined memory section depending on SWC (not AUTOSAR compliant) */");
		// When the build defines <COMPONENT>_CODE, that memory class is used; otherwise
		// RTE_APPL_CODE. The trailing newline leaves a blank line between declarations.
		putLine("#ifdef " + atomicName.toUpperCase() + "_CODE");
		putLine("extern FUNC(" + returnType + ", " + atomicName.toUpperCase() + "_CODE) " + runnable.getSymbol() + "(" + argList + ");");
		putLine("#else /* " + atomicName.toUpperCase() + "_CODE */");
		putLine("extern FUNC(" + returnType + ", " + "RTE_APPL_CODE) " + runnable.getSymbol() + "(" + argList + ");");
		putLine("#endif /* " + atomicName.toUpperCase() + "_CODE */\n");

	}

	/**
	 * Generates the declarations of the runnable entities of the given
	 * internal behavior.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	public void generateRteAtomicComponentHRunnableEntities(InternalBehavior ib) {

		// Plain runnables take Rte_Instance instance for multiple instantiation. Operation
		// runnables instead take a constant pointer to the component data structure.
		boolean multipleInstantiation = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

		String atomicName = ib.getComponent().getShortName();
		// All runnable declarations are placed in the component's own code section, named from the
		// upper-cased component name.
		putLine("#define " + atomicName.toUpperCase() + "_START_SEC_CODE");
		putLine("#include \"MemMap.h\"");
		putLine();

		// for each run-able
		for (RunnableEntity runnable : ib.getRunnables()) {
			RTEEvent operationEvent = null;

			// The first OperationInvokedEvent that starts this runnable decides the signature.
			// Events of other kinds are ignored, and a runnable without such an event is declared
			// with no arguments.
			for (RTEEvent rteEvent : ib.getEvents()) {
				if (runnable.equals(rteEvent.getStartOnEvent()) && rteEvent instanceof OperationInvokedEvent) {
					operationEvent = rteEvent;
					break;
				}
			}

			if (operationEvent == null) {
				String inst = null;

				if (multipleInstantiation) {
					// instanciate this runnable with a specific instance
					// handler
					inst = "Rte_Instance instance";
				} else {
					inst = "void";
				}

				putLine("/* Refined memory section depending on SWC (not AUTOSAR compliant) */");
				putLine("#ifdef " + atomicName.toUpperCase() + "_CODE");
				putLine("extern FUNC(void, " + atomicName.toUpperCase() + "_CODE) " + runnable.getSymbol() + "(" + inst
						+ ");");
				putLine("#else /* " + atomicName.toUpperCase() + "_CODE */");
				putLine("extern FUNC(void, " + "RTE_APPL_CODE) " + runnable.getSymbol() + "(" + inst + ");");
				putLine("#endif /* " + atomicName.toUpperCase() + "_CODE */\n");
			} else {
				generateRteSwcHOperationRunnableEntities(multipleInstantiation, ib, runnable,
						(OperationInvokedEvent) operationEvent);
			}
		}

		putLine();
		putLine("#define " + atomicName.toUpperCase() + "_STOP_SEC_CODE");
		putLine("#include \"MemMap.h\"");

	}

	/**
	 * Generates the definitions of Per Instance Memory types.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	public void generatePerInstanceMemoryTypes(InternalBehavior ib) {
		// One typedef per per-instance memory, written in the order the behavior lists them.
		for (PerInstanceMemory pim : ib.getPerInstanceMemories()) {
			perInstanceMemoryTypeTemplate(pim, ib);
		}
	}

	/**
	 * Generates definition of given data type.
	 * 
	 * @param pim
	 *            a PerInstanceMemory
	 * @param ib
	 *            an InternalBehavior
	 */
	private void perInstanceMemoryTypeTemplate(PerInstanceMemory pim, InternalBehavior ib) {

		if (pim.getType() == null) {
			log.printErrorln(RtegMessages.problem_nullPerInstanceMemory_type);
		} else {
			// The value returned by getType is concatenated as text. Example: component Swc1 with
			// type text MyPim gives "typedef Rte_PimType_Swc1_MyPim MyPim;".
			putLine("typedef Rte_PimType_" + ib.getComponent().getShortName() + "_" + pim.getType() + " " + pim.getType()
					+ ";");
		}
	}

	/**
	 * Generates the definitions of Port Handle types.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	public void generatePortHandleTypes(InternalBehavior ib) {
		// The port data structure is looked up by behavior. Each distinct provided interface, then
		// each required one, gets one handle type. Example: Swc1 with provided IfSpeed gives
		// "typedef P2CONST(Rte_PDS_Swc1_IfSpeed_P, RTE_VAR, RTE_CONST) Rte_PortHandle_IfSpeed_P;".
		AbstractRtePortDataStructure pds = model.getPortDataStructures().get(ib);
		for (PortInterface portInterface : pds.getProvidedInterfaces().keySet())
			putLine("typedef P2CONST(Rte_PDS_" + ib.getComponent().getShortName() + "_" + portInterface.getShortName()
					+ "_P, RTE_VAR, RTE_CONST) Rte_PortHandle_" + portInterface.getShortName() + "_P;");

		for (PortInterface portInterface : pds.getRequiredInterfaces().keySet())
			putLine("typedef P2CONST(Rte_PDS_" + ib.getComponent().getShortName() + "_" + portInterface.getShortName()
					+ "_R, RTE_VAR, RTE_CONST) Rte_PortHandle_" + portInterface.getShortName() + "_R;");
	}

	/**
	 * Generates the macros for Inter Runnable Variables communicated
	 * explicitly.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateExplicitInterRunnableVars(InternalBehavior ib) {

		// Macro names include the runnable, so a variable read by two runnables gets one macro per
		// runnable.
		boolean multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
		// macro for reading an IRV.
		// FOR ALL RUNNABLES IMPACTED BY THIS IB
		for (RunnableEntity runnable : ib.getRunnables()) {
			// check read variables
			for (InterRunnableVariable irv : runnable.getReadVariables()) {
				// Only variables whose communication approach literal is exactly EXPLICIT are
				// handled here; implicit ones get their macros in the next method.
				if (!"EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
					continue;
				}
				// Example: runnable Run1 reading Speed in component Swc1 gives "#define
				// Rte_IrvRead_Run1_Speed() (Rte_IRV_Swc1_Speed)", a direct read of the global
				// declared in the IRV section. For multiple instantiation, the macro calls a
				// function pointer held in the instance.
				if (!multiInstance) {
					putLine("#define Rte_IrvRead_" + runnable.getShortName() + "_" + irv.getShortName() + "() "
							+ "(Rte_IRV_" + ib.getComponent().getShortName() + "_" + irv.getShortName() + ")");
				} else {
					putLine("#define Rte_IrvRead_" + runnable.getShortName() + "_" + irv.getShortName() + "(inst) \\");
					putLine("    ((inst->IrvRead_" + runnable.getShortName() + "_" + irv.getShortName() + ")())");
				}
			}
		}
		putLine();
		for (RunnableEntity runnable : ib.getRunnables()) {
			// check written variables
			for (InterRunnableVariable irv : runnable.getWrittenVariables()) {
				if (!"EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
					continue;
				}

				// The single-instance write macro assigns to the global directly. The
				// multi-instance form calls the IrvWrite function pointer of the instance with the
				// value.
				if (!multiInstance) {
					putLine("#define Rte_IrvWrite_" + runnable.getShortName() + "_" + irv.getShortName()
							+ "(value) \\");
					putLine("    (Rte_IRV_" + ib.getComponent().getShortName() + "_" + irv.getShortName() + " = (value))");
				} else {
					putLine("#define Rte_IrvWrite_" + runnable.getShortName() + "_" + irv.getShortName()
							+ "(inst, value) \\");
					putLine("    ((inst->IrvWrite_" + runnable.getShortName() + "_" + irv.getShortName()
							+ ")(value))");
				}
			}
		}
	}

	/**
	 * Generates the macros for Inter Runnable Variables communicated
	 * implicitly.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateImplicitInterRunnableVars(InternalBehavior ib) {

		// Implicit access goes through a per-runnable pointer in the instance structure,
		// Irv_<runnable>_<variable>, rather than through the shared global.
		boolean multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
		// macro for reading an IRV.
		// FOR ALL RUNNABLES IMPACTED BY THIS IB
		for (RunnableEntity runnable : ib.getRunnables()) {
			// check read variables
			for (InterRunnableVariable irv : runnable.getReadVariables()) {
				if (!"IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
					continue;
				}

				if (!multiInstance) {
					putLine("#define Rte_IrvIRead_" + runnable.getShortName() + "_" + irv.getShortName() + "() "
							+ "\\");
					// Example: Run1 reading Speed in Swc1 gives "#define Rte_IrvIRead_Run1_Speed()
					// (*(Rte_Inst_Swc1->Irv_Run1_Speed))". It relies on the global instance
					// handle, which is declared only for single instantiation.
					putLine("    (*(Rte_Inst_" + ib.getComponent().getShortName() + "->Irv_" + runnable.getShortName()
							+ "_" + irv.getShortName() + "))");
				} else {
					putLine("#define Rte_IrvIRead_" + runnable.getShortName() + "_" + irv.getShortName() + "(inst) \\");
					putLine("    (*(inst->Irv_" + runnable.getShortName() + "_" + irv.getShortName() + "))");
				}
			}
		}
		putLine();

		for (RunnableEntity runnable : ib.getRunnables()) {
			// check written variables
			for (InterRunnableVariable irv : runnable.getWrittenVariables()) {
				if (!"IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
					continue;
				}

				if (!multiInstance) {
					putLine("#define Rte_IrvIWrite_" + runnable.getShortName() + "_" + irv.getShortName()
							+ "(value) \\");
					putLine("    (*(Rte_Inst_" + ib.getComponent().getShortName() + "->Irv_" + runnable.getShortName()
							+ "_" + irv.getShortName() + ") = (value))");
				} else {
					putLine("#define Rte_IrvIWrite_" + runnable.getShortName() + "_" + irv.getShortName()
							+ "(inst,value) \\");
					putLine("    (*(inst->Irv_" + runnable.getShortName() + "_" + irv.getShortName() + ") = (value))");
				}
			}
		}
	}

	/**
	 * Generates the API mapping for Port Handle access.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	public void generateRteAtomicComponentHPortHandleAPIMApping(InternalBehavior ib) {

		// Uses the same port data structure as generatePortHandleTypes, so every macro casts to a
		// handle type defined earlier in the file.
		AbstractRtePortDataStructure pds = model.getPortDataStructures().get(ib);
		boolean multInst = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

		// ------------------------------------------------------------------
		// The Provided Port access API
		// ------------------------------------------------------------------
		for (PortInterface portInterface : pds.getProvidedInterfaces().keySet()) {

			String portInterfaceName = portInterface.getShortName();

			// Multi-instance macros take the instance handle as a parameter. Single-instance
			// macros dereference the global Rte_Inst_<component> instead.
			if (multInst) {
				for (PPortPrototype ppp : pds.getProvidedPorts(portInterface)) {
					putLine("#define Rte_Port_" + ppp.getShortName() + "(InstanceHandle) "
							+ "((Rte_PortHandle_" + portInterfaceName + "_P)(&(InstanceHandle->" + ppp.getShortName() + ")))");
				}

				// Rte_Ports points at the first port of the list the structure holds for the
				// interface. Rte_NPorts is the interface's port count written as a uint8 literal,
				// for example ((uint8)3) for three ports.
				putLine("#define Rte_Ports_" + portInterfaceName + "_P(InstanceHandle) "
						+ "((Rte_PortHandle_" + portInterfaceName + "_P)&(InstanceHandle->"
						+ pds.getProvidedInterfaces().get(portInterface).get(0).getShortName()
						+ ")) /* Access to the first P port with interface " + portInterfaceName + " */");

				putLine("#define Rte_NPorts_" + portInterfaceName + "_P(InstanceHandle) "
						+ "((uint8)" + pds.getProvidedInterfaceCount(portInterface)
						+ ") /* Return the number of ports with interface " + portInterfaceName + " */");
			} else {
				for (PPortPrototype ppp : pds.getProvidedPorts(portInterface)) {
					// Example: Swc1 with port Out1 of interface IfSpeed gives "#define
					// Rte_Port_Out1() ((Rte_PortHandle_IfSpeed_P)(&(Rte_Inst_Swc1->Out1)))".
					putLine("#define Rte_Port_" + ppp.getShortName() + "() "
							+ "((Rte_PortHandle_" + portInterfaceName + "_P)(&(Rte_Inst_"
							+ ib.getComponent().getShortName() + "->" + ppp.getShortName() + ")))");
				}
				
				putLine("#define Rte_Ports_" + portInterfaceName + "_P() "
						+ "((Rte_PortHandle_" + portInterfaceName + "_P)&(Rte_Inst_"
						+ ib.getComponent().getShortName() + "->"
						+ pds.getProvidedInterfaces().get(portInterface).get(0).getShortName()
						+ ")) /* Access to the first P port with interface " + portInterfaceName + " */");

				putLine("#define Rte_NPorts_" + portInterfaceName + "_P() "
						+ "((uint8)" + pds.getProvidedInterfaceCount(portInterface)
						+ ") /* Return the number of ports with interface " + portInterfaceName + " */");
			}
		}

		// ------------------------------------------------------------------
		// The Required Port access API
		// ------------------------------------------------------------------
		for (PortInterface portInterface : pds.getRequiredInterfaces().keySet()) {

			String portInterfaceName = portInterface.getShortName();

			if (multInst) {
				for (RPortPrototype rpp : pds.getRequiredPorts(portInterface)) {
					putLine("#define Rte_Port_" + rpp.getShortName() + "(InstanceHandle) "
							+ "((Rte_PortHandle_" + portInterfaceName + "_R)(&(InstanceHandle->" + rpp.getShortName() + ")))");
				}

				putLine("#define Rte_Ports_" + portInterfaceName + "_R(InstanceHandle) "
						+ "((Rte_PortHandle_" + portInterfaceName + "_R)&(InstanceHandle->"
						+ pds.getRequiredInterfaces().get(portInterface).get(0).getShortName()
						+ ")) /* Access to the first R port with interface " + portInterfaceName + " */");

				putLine("#define Rte_NPorts_" + portInterfaceName + "_R(InstanceHandle) "
						+ "((uint8)" + pds.getRequiredInterfaceCount(portInterface)
						+ ") /* Return the number of port of the interface " + portInterfaceName + " */");
			} else {
				for (RPortPrototype rpp : pds.getRequiredPorts(portInterface)) {
					putLine("#define Rte_Port_" + rpp.getShortName() + "() "
							+ "((Rte_PortHandle_" + portInterfaceName + "_R)(&(Rte_Inst_"
							+ ib.getComponent().getShortName() + "->" + rpp.getShortName() + ")))");
				}

				putLine("#define Rte_Ports_" + portInterfaceName + "_R() "
						+ "((Rte_PortHandle_" + portInterfaceName + "_R)&(Rte_Inst_"
						+ ib.getComponent().getShortName() + "->"
						+ pds.getRequiredInterfaces().get(portInterface).get(0).getShortName()
						+ ")) /* Access to the first R port with interface " + portInterfaceName + " */");

				putLine("#define Rte_NPorts_" + portInterfaceName + "_R() "
						+ "((uint8)" + pds.getRequiredInterfaceCount(portInterface)
						+ ") /* Return the number of port of the interface " + portInterfaceName + " */");
			}
		}
	}

	/**
	 * For single instance, this maps the component-level name onto the contract function that
	 * carries the component name. For multiple instance, it calls a member function of the
	 * instance instead.
	 */
	private void contractRteFeedbackApiMapping(InternalBehavior internalBehavior, PortPrototype port,
			ModeDeclarationGroupPrototype data) {
		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String portName = port.getShortName();
		String dataName = data.getShortName();

		boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());

		if (multipleInstantiation) {
			putString("#define Rte_Feedback_" + portName + "_" + dataName + "(inst) " + "(inst->Feedback_");
			putLine(portName + "_" + dataName + "())");
		} else {
			putString("#define Rte_Feedback_" + portName + "_" + dataName + "() " + "Rte_Feedback_");
			putLine(atomicName + "_" + portName + "_" + dataName + "()");
		}
	}

	/**
	 * Example: Swc1, port ModeOut, group EcuMode, single instance gives "#define
	 * Rte_Switch_ModeOut_EcuMode(value) Rte_Switch_Swc1_ModeOut_EcuMode(value)". The target is the
	 * function declared by contractRteSwitchApiFunction.
	 */
	private void contractRteSwitchApiMapping(InternalBehavior internalBehavior, PortPrototype port,
			ModeDeclarationGroupPrototype modeGroupProto) {
		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String portName = port.getShortName();
		String modeName = modeGroupProto.getShortName();

		boolean multipleInstance = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());

		if (multipleInstance) {
			putString("#define Rte_Switch_" + portName + "_" + modeName + "(inst, value) (inst->Switch_");
			putLine(portName + "_" + modeName + "(value))");
		} else {
			putString("#define Rte_Switch_" + portName + "_" + modeName + "(value) Rte_Switch_");
			putLine(atomicName + "_" + portName + "_" + modeName + "(value)");
		}
	}

	/**
	 * Same scheme for mode reads. For multiple instance, the macro expands to
	 * inst->Mode_<port>_<group>().
	 */
	private void contractRteModeApiMapping(InternalBehavior internalBehavior, PortPrototype port,
			ModeDeclarationGroupPrototype modeGroupProto) {
		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String portName = port.getShortName();
		String modeName = modeGroupProto.getShortName();

		boolean multipleInstance = Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation());

		if (multipleInstance) {
			putString("#define Rte_Mode_" + portName + "_" + modeName + "(inst) (inst->Mode_");
			putLine(portName + "_" + modeName + "())");
		} else {
			putString("#define Rte_Mode_" + portName + "_" + modeName + "() Rte_Mode_");
			putLine(atomicName + "_" + portName + "_" + modeName + "()");
		}
	}

	/**
	 * Example: PIM Buf in Swc1 gives "#define Rte_Pim_Buf() (Rte_Inst_Swc1->Pim_Buf)", or "#define
	 * Rte_Pim_Buf(inst) (inst->Pim_Buf)" for multiple instantiation.
	 */
	private void contractRtePimApiMapping(InternalBehavior internalBehavior, PerInstanceMemory perInstanceMemory) {
		AtomicSoftwareComponentType atomicSwc = internalBehavior.getComponent();
		String atomicName = atomicSwc.getShortName();
		String pimName = perInstanceMemory.getShortName();

		String cdsName = "Rte_Inst_" + atomicName;
		String inst = "";
		if (Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation())) {
			cdsName = "inst";
			inst = "inst";
		}

		putLine("#define Rte_Pim_" + pimName + "(" + inst + ") (" + cdsName + "->Pim_" + pimName + ")");
	}

	/**
	 * Mirrors generateContractRteDeclarationOfAPIFunctions port by port. Each function declared
	 * there gets a macro here, and the acknowledgement check decides the Feedback macro in both
	 * places. Per-instance memory macros follow.
	 */
	private void generateContractRteSwcApiMapping(InternalBehavior ib) {
		AtomicSoftwareComponentType atomicSwc = ib.getComponent();

		for (PortPrototype p : atomicSwc.getPorts()) {
			if (p instanceof PPortPrototype) {
				PPortPrototype portPtp = (PPortPrototype) p;
				PortInterface interf = portPtp.getProvidedInterface();
				if (interf instanceof SenderReceiverInterface) {
					for (ModeDeclarationGroupPrototype modeDeclGroupProto : ((SenderReceiverInterface) interf)
							.getModeGroups()) {
						// Mappings to the "Switch" APIs
						contractRteSwitchApiMapping(ib, portPtp, modeDeclGroupProto);

						// Check the existence of Rte_Feedback on
						// SenderReceiverInterface mode declaration in case of
						// Sender-Receiver Communication
						if (model.modeSenderRequiresAcknowledgement(portPtp, modeDeclGroupProto)) {
							contractRteFeedbackApiMapping(ib, portPtp, modeDeclGroupProto);
						}
					}
				}
			} else if (p instanceof RPortPrototype) {
				RPortPrototype portPtp = (RPortPrototype) p;
				PortInterface interf = portPtp.getRequiredInterface();
				if (interf instanceof SenderReceiverInterface) {
					for (ModeDeclarationGroupPrototype modeDeclGroupProto : ((SenderReceiverInterface) interf)
							.getModeGroups()) {
						// Mappings to the "Mode" APIs
						contractRteModeApiMapping(ib, portPtp, modeDeclGroupProto);
					}
				}
			}
		}

		// **************************************************************
		// Per instance Memories handling
		// **************************************************************
		for (PerInstanceMemory pim : ib.getPerInstanceMemories()) {
			contractRtePimApiMapping(ib, pim);
		}

	}

	/**
	 * Generates the API mapping for multi or mono Instance Handle.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	public void generateRteAtomicComponentHAPIMApping(InternalBehavior ib) {

		boolean multipleInstantiation = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
		AtomicSoftwareComponentType atomicSwc = ib.getComponent();
		String atomicName = atomicSwc.getShortName();
		// ------------------------------------------------------------------
		// Per instance Memories handling
		// ------------------------------------------------------------------

		if (!RtegConfiguration.isCompatibilityMode()) {
			return;
		}

		// FOR ALL COMPONENT PROTOTYPE
		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			// search all component impacted by the current internal behavior
			// -> check Per Instance Mem Access
			if (!componentPrototype.getType().equals(ib.getComponent())) {
				continue;
			} else {
				// for ALL PER INSTANCE OF THIS IB
				for (PerInstanceMemory pim : ib.getPerInstanceMemories()) {
					String pimName = pim.getShortName();

					// A per-instance memory with no type gets no macro, only a warning naming it
					// and its behavior.
					if (pim.getType() != null) {
						if (!multipleInstantiation) {
							putLine("#define Rte_Pim_" + pimName + "() (Rte_Inst_" + atomicName + "->Pim_" + pimName
									+ ")");
						} else {
							putLine("#define Rte_Pim_" + pimName + "(InstanceHandle) (InstanceHandle->Pim_" + pimName
									+ ")");
						}
					} else {
						log.printWarningln("PerInstanceMemory \"" + pim.getShortName()
								+ "\" in InternalBehavior \"" + ib.getShortName() + "\" has no type.");
					}
				}
			}
		}
	}

	private void vendorModeExplicitApiDeclaration(InternalBehavior ib) {
		// for multiInst it is managed inside the instanceHandle
		if (Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation())) {
			// Uses the same early exits as vendorModeExplicitDataDeclaration. The variables these
			// macros reference exist only when that method also writes them.
			return;
		}

		if (RtegConfiguration.isCompatibilityMode()) {
			return;
		}

		// FOR ALL COMPONENT implementing the IB
		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			// search all component impacted by the current internal behavior
			if (ib.getComponent().equals(componentPrototype.getType())) {
				// for ALL RUNNABLE
				for (RunnableEntity runnable : ib.getRunnables()) {
					// check Data Send Point
					for (DataSendPoint dsp : runnable.getDataSendPoints()) {
						DataSendPointDataElement dspDE = dsp.getDataElement();
						if (dspDE == null) {
							continue;
						} else {
							DataElementPrototype dep = dspDE.getDataElementPrototype();
							PPortPrototype pport = dspDE.getPPortPrototype();
							if (dep != null && pport != null && !Boolean.TRUE.equals(dep.getIsQueued())) {
								// data elements mapped to a signal are skipped here

								if (!model.dataElementIsMappedToSignal(dep, pport, componentPrototype)) {
									String depName = dep.getShortName();
									String pportName = pport.getShortName();
									AbstractRteSuperConnection sc = model
											.getSuperConnectorOfPPortContext(new AbstractPortPrototypeContext(pport,
													componentPrototype));
									if (sc != null) {
										// Rte_Invalidate sets the status of the shared variable to
										// RTE_E_INVALID. The comma expression makes the macro
										// yield RTE_E_OK.
										if (model.checkInvalidateOptionOfDataElement(componentPrototype.getType(),
												dep)) {
											putLine("#define Rte_Invalidate_" + pportName + "_" + depName + "() \\");
											putLine("  ((Rteg_Data_" + componentPrototype.getShortName() + "_"
													+ pportName + "_" + depName + ".status = RTE_E_INVALID), RTE_E_OK)");
										}

										// Complex element types are written through an
										// Rteg_Write_<interface>_<element>_<n> function. Simple
										// types are assigned to the .value field directly.
										if (model.isComplexType(dep.getType())) {
											// Pointer mapped to
											putLine("#define Rte_Write_" + pportName + "_" + depName + "(val) \\");
											putLine("  (Rteg_Write_"
													+ sc.getPortInterface().getShortName() + "_" + depName + "_"
													+ sc.getInterfInstanceNumber() + "(val))");
										} else {
											// Example: prototype Inst1, port Out, element speed
											// gives "#define Rte_Write_Out_speed(val)
											// (Rteg_Data_Inst1_Out_speed.value = (val),
											// RTE_E_OK)". The alias defined next then resolves
											// that name to the shared connection variable, such as
											// Rteg_Data_IfSpeed_speed_2.
											putLine("#define Rte_Write_" + pportName + "_" + depName + "(val) \\");
											putLine("  (Rteg_Data_" + componentPrototype.getShortName() + "_"
													+ pportName + "_" + depName + ".value = (val), RTE_E_OK)");
										}

										// the data of this sending port is mapped to
										// the data shared with the connected ports of
										// the same interface, so that status and value
										// are unique
										putLine("#define Rteg_Data_" + componentPrototype.getShortName() + "_"
												+ pportName + "_" + depName + " \\");
										putLine("  Rteg_Data_" + sc.getPortInterface().getShortName() + "_" + depName
												+ "_" + sc.getInterfInstanceNumber());
									}
								}
							}
						}
					}
				}
			}
		}
		putLine();
		// Same code than previous but for Required port (available by connected
		// provided port).
		// FOR ALL COMPONENT implementing the IB
		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			// search all component impacted by the current internal behavior
			if (ib.getComponent().equals(componentPrototype.getType())) {
				// for ALL RUNNABLE
				for (RunnableEntity runnable : ib.getRunnables()) {
					// check Data Receive Point
					for (DataReceivePoint drp : runnable.getDataReceivePoints()) {
						DataReceivePointDataElement drpDE = drp.getDataElement();
						if (drpDE == null) {
							continue;
						} else {
							DataElementPrototype dep = drpDE.getDataElementPrototype();
							RPortPrototype rport = drpDE.getRPortPrototype();
							if (dep != null && rport != null && !Boolean.TRUE.equals(dep.getIsQueued())) {
								// data elements mapped to a signal are skipped here

								if (!model.dataElementIsMappedToSignal(dep, rport, componentPrototype)) {
									AbstractRteSuperConnection sc = model
											.getSuperConnectorOfRPortContext(new AbstractPortPrototypeContext(rport,
													componentPrototype));
									String depName = dep.getShortName();
									String rportName = rport.getShortName();
									if (sc != null) {

										// Complex element types get no read macro here.
										if (model.isComplexType(dep.getType())) {
											// complex types: nothing to generate here
										} else {

											// Example: prototype Swc1, port In and element speed
											// give Rte_Read_In_speed(ptr), which copies the .value
											// of the shared connection variable into *ptr and yields
											// RTE_E_OK.
											putLine("#define Rte_Read_" + rportName + "_" + depName + "(ptr) "
													+ "(*(ptr) = Rteg_Data_" + sc.getPortInterface().getShortName() + "_"
													+ depName + "_" + sc.getInterfInstanceNumber() + ".value , RTE_E_OK)");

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
	 * Generates the macro mapping of the Rte_Mode and Rte_Switch APIs.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateModeSwitchApiMapping(InternalBehavior ib) {
		// Every Rte_Mode and Rte_Switch macro here forwards to the Rteg_ functions declared by
		// generateRead_SwitchApiPrototype, using the same component, port and group naming.
		boolean multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

		// ************************************************************************************************
		// Rte_Mode
		// ************************************************************************************************
		putCommentStyle2("Rte_Mode mapping");

		// The filter matches the prototype side: sender-receiver interface, at least one required
		// context and at least one mode group. Only contexts of this component are mapped.
		for (AbstractRteSuperConnection sC : model.getSuperConnectors()) {
			List<AbstractPortPrototypeContext> rppContexts = sC.getRPortContexts();
			PortInterface pi = sC.getPortInterface();

			// Check if it's a mode declaration port
			if (!(pi instanceof SenderReceiverInterface) || !(rppContexts.size() > 0)
					|| !(((SenderReceiverInterface) pi).getModeGroups().size() > 0)) {
				continue;
			}

			for (AbstractPortPrototypeContext rppc : rppContexts) {
				ComponentPrototype portContext = rppc.getPortContext();
				ComponentType aSwc = portContext.getType();
				if (!ib.getComponent().equals(aSwc)) {
					continue;
				}

				for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) pi).getModeGroups()) {
					if (mdgp.getType() == null || mdgp.getType().getShortName() == null) {
						continue;
					}

					
					PortPrototype portPrototype = rppc.getPortPrototype();
					// Example: port ModeIn and group EcuMode in Swc1, single instance, gives
					// "#define Rte_Mode_ModeIn_EcuMode() Rteg_Mode_Swc1_ModeIn_EcuMode()".
					putLine("#define Rte_Mode_" + portPrototype.getShortName() + "_" + mdgp.getShortName() + "("
							+ (multiInstance? "inst" : "") + ") \\");
					putLine("   Rteg_Mode_" + aSwc.getShortName() + "_" + portPrototype.getShortName() + "_"
							+ mdgp.getShortName() + "(" + (multiInstance? "inst" : "") + ")");
				}
			}
		}

		// ************************************************************************************************
		// Rte_Switch
		// ************************************************************************************************
		putCommentStyle2("Rte_Switch mapping");
		for (AbstractRteSuperConnection sC : model.getSuperConnectors()) {
			List<AbstractPortPrototypeContext> pppContexts = sC.getPPortContexts();
			PortInterface pi = sC.getPortInterface();

			// Check if it's a mode declaration port
			if (!(pi instanceof SenderReceiverInterface) || !(pppContexts.size() > 0)) {
				continue;
			}

			for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) pi).getModeGroups()) {
				if (mdgp.getType() == null || mdgp.getType().getShortName() == null) {
					continue;
				}

				// Unlike the prototype side, every provided context of this component gets a
				// switch macro. The switch macro takes only the mode, with no instance parameter.
				for (AbstractPortPrototypeContext pppContext : pppContexts) {
					ComponentPrototype portContext = pppContext.getPortContext();
					ComponentType aSwc = portContext.getType();
					if (!ib.getComponent().equals(aSwc)) {
						continue;
					}

					PortPrototype pPort = pppContext.getPortPrototype();

					putString("#define Rte_Switch_");
					putLine(pppContext.getPortPrototype().getShortName() + "_" + mdgp.getShortName() + "(mode) \\");
					putLine(" Rteg_Switch_" + aSwc.getShortName() + "_" + pPort.getShortName() + "_"
							+ mdgp.getShortName() + "(mode)");
				}
			}
		}
	}

	/**
	 * Generates the #include instructions of the Service Components connected
	 * through service ports to the current internal behavior.
	 * 
	 * @param internalBeh
	 *            the InternalBehavior of the current Atomic SwC
	 */
	private void generateServiceCompsIncludes(InternalBehavior internalBeh) {

		// Collects, in discovery order and without duplicates, the component types that provide
		// the service interfaces this component requires. Each type then gets one include of <type
		// name>.h.
		ArrayList<ComponentType> componentTypes = new ArrayList<ComponentType>();

		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			if (!componentPrototype.getType().equals(internalBeh.getComponent())) {
				// continue to the next component prototype if the current is
				// not related to the given internal behavior
				continue;
			}

			for (PortPrototype portPrototype : internalBeh.getComponent().getPorts()) {
				if (!(portPrototype instanceof RPortPrototype)) {
					continue;
				}

				PortInterface portInterface = ((RPortPrototype) portPrototype).getRequiredInterface();
				// Only required ports whose interface is flagged as a service count. A null
				// service flag counts as not a service.
				if (Boolean.TRUE.equals(portInterface.getIsService())) {
					// Only Service ports are taken into account here.
					AbstractPortPrototypeContext rppc = new AbstractPortPrototypeContext(portPrototype,
							componentPrototype);
					AbstractRteSuperConnection sc = model.getSuperConnectorOfRPortContext(rppc);

					// Ports without a super connection, or whose connection has no provided side,
					// are skipped.
					if (sc == null || sc.getPPortContexts().size() <= 0) {
						continue;
					}

					// Only the first provided context of the connection is used to find the
					// providing component type.
					ComponentType ct = sc.getPPortContexts().get(0).getPortPrototype()
							.getComponentType();
					if (ct == null || componentTypes.contains(ct)) {
						continue;
					}

					componentTypes.add(ct);
				}
			}
		}

		for (ComponentType ct : componentTypes) {
			putLine("#include \"" + ct.getShortName() + ".h\"");
		}
	}

	/**
	 * Generates the extern declarations of the per instance memories mapped to
	 * NVRAM blocks, for all atomic components of the ECU.
	 */
	private void generatePerInstanceMemoryHandles() {

		// Covers every atomic prototype in the ECU, not only the current behavior's. The NvM
		// header therefore declares the RAM mirrors for the whole ECU.
		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			if (!(componentPrototype.getType() instanceof AtomicSoftwareComponentType)) {
				continue;
			}

			for (InternalBehavior ib : model.getInternalBehaviors()) {
				if (!ib.getComponent().equals(componentPrototype.getType())) {
					continue;
				}

				for (PerInstanceMemory pim : ib.getPerInstanceMemories()) {
					String pimName = null;
					// A per-instance memory is declared once for each NVRAM mapping that names it
					// as its mirror block. A memory not named as a mirror is not declared.
					for (NVRAMMapping nvMap : ib.getNVRAMMappings()) {
						if (!pim.equals(nvMap.getMirrorBlock()))
							continue;
						// Without a configured RAM block symbol, the name defaults to
						// <composition>_<prototype>_<memory>. Example: composition Top, prototype
						// Inst1 and memory Buf give Top_Inst1_Buf.
						pimName = model.getRteCfgNvmRamBlockSymbol(nvMap, componentPrototype);
						// use default name if config attribute is not available
						if (pimName == null)
							pimName = componentPrototype.getCompositionType().getShortName()
									+ "_" + componentPrototype.getShortName()
									+ "_" + pim.getShortName();
						
						perInstanceMemoryHandleTemplate(pimName, pim, ib);
					}
				}
			}
		}
	}

	/**
	 * Generates the per instance memory handles
	 * 
	 * @param pimName
	 *            the name of the declared variable
	 * @param pim
	 *            the PerInstanceMemory
	 * @param ib
	 *            InternalBehavior used to get some extra information (like the
	 *            Atomic Component)
	 */
	private void perInstanceMemoryHandleTemplate(String pimName, PerInstanceMemory pim, InternalBehavior ib) {
		// Example: Swc1, a memory whose type text is MyPim, and name Top_Inst1_Buf give "extern
		// VAR(Rte_PimType_Swc1_MyPim, RTE_VAR) Top_Inst1_Buf;".
		putLine("extern VAR(Rte_PimType_" + ib.getComponent().getShortName() + "_" + pim.getType() + ", RTE_VAR) "
				+ pimName + ";");
	}

	/**
	 * Returns true when any ECU prototype has a type named exactly ComM. All prototypes are
	 * scanned, and an ECU with no prototypes yields false.
	 */
	private boolean isComManagerInEcu() {
		boolean ret = false;
		for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes()) {
			if ( "ComM".equals(componentPrototype.getType().getShortName()) ) {
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Generates declarations of Inter Runnable Variables. For each variable,
	 * Rte_IRV_<ComponentName>_<IRVId> is declared. For implicit
	 * communication, Rte_IRV_<RunnableId>_<IRVId> is declared as well. In
	 * case of multiple instance activated, no IRV are declared.
	 * 
	 * @param ib
	 *            an InternalBehavior
	 */
	private void generateRteCInterRunnableVariableDeclarations(InternalBehavior ib) {

		// Single-instance behaviors get one global per distinct variable,
		// Rte_IRV_<component>_<variable>, whatever its approach. Implicit variables additionally
		// get one Rte_IRV_<runnable>_<variable> copy per runnable.
		boolean multInst = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
		ArrayList<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();

		putLine("#define RTE_START_SEC_VAR_UNSPECIFIED");
		putLine("#include \"MemMap.h\"");

		// The list keeps first-seen order and drops repeats by equals. A variable read by one
		// runnable and written by another is declared once.
		if (!multInst) {
			// collect read and written variables once, without duplicates
			for (RunnableEntity runnable : ib.getRunnables()) {

				for (InterRunnableVariable readVar : runnable.getReadVariables()) {
					if (!irvs.contains(readVar)) {
						irvs.add(readVar);
					}
				}
				for (InterRunnableVariable writtenVar : runnable.getWrittenVariables()) {
					if (!irvs.contains(writtenVar)) {
						irvs.add(writtenVar);
					}
				}
			}

			for (InterRunnableVariable irv : irvs) {
				putLine("extern VAR(" + irv.getType().getShortName() + ", RTE_VAR) " + "Rte_IRV_"
						+ ib.getComponent().getShortName() + "_" + irv.getShortName() + ";");
			}

			// RECHECK IF THERE IS ANY IMPLICITVAR
			for (RunnableEntity runnable : ib.getRunnables()) {
				// Here the read and written lists are simply joined. An implicit variable that a
				// runnable both reads and writes therefore appears twice for that runnable.
				ArrayList<InterRunnableVariable> irvs2 = new ArrayList<InterRunnableVariable>();
				irvs2.addAll(runnable.getReadVariables());
				irvs2.addAll(runnable.getWrittenVariables());
				for (InterRunnableVariable irv : irvs2) {
					if (!"IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
						continue;
					}

					putLine("extern VAR(" + irv.getType().getShortName() + ", RTE_VAR) " + "Rte_IRV_"
							+ runnable.getShortName() + "_" + irv.getShortName() + ";");
				}
			}
		} else {
			log.printWarningln(RtegMessages.warning_notSupportedInMultiInstance_IRV);
		}

		putLine("#define RTE_STOP_SEC_VAR_UNSPECIFIED");
		putLine("#include \"MemMap.h\"");
	}

	/**
	 * Generates the extern declarations of the NvM ROM blocks.
	 */
	private void generateNvmRomConstants() {
		// Each prototype type may expand to several atomic components. Every NVRAM mapping of
		// their behaviors gives one ROM constant, named and sized from the configuration for that
		// prototype.
		for (ComponentPrototype cp : model.getEcuSwCompPrototypes()) {
			for (AtomicSoftwareComponentType asct : model.getAtomicCompsOfComponentType(cp.getType())) {
				// find the InternalBehavior of the atomic component
				InternalBehavior ib = model.getInternalBehaviorOfAtomicComp(asct);
				// A missing behavior logs a warning and returns, ending the scan for all remaining
				// prototypes and mappings.
				if (ib == null) {
					log.printWarningln("InternalBehavior not found for Component " + asct.getShortName());
					return;
				}
				for (NVRAMMapping nvMap : ib.getNVRAMMappings()) {
					String romBlockName = model.getRteCfgNvmRomBlockSymbol(nvMap, cp);
					Integer romBlockSize = model.getRteCfgNvmRomBlockSize(nvMap, cp);

					nvmRomConstantTemplate(romBlockName, romBlockSize);
				}
			}
		}
	}

	/**
	 * A positive size fills the array bound, for example 16 gives "[16]". Zero or a negative size
	 * leaves "[]". Names that are null, empty, NULL_PTR or null produce no declaration.
	 */
	private void nvmRomConstantTemplate(String romBlockName, Integer romBlockSize) {
		String sizeStr = "";
		if (romBlockSize.intValue() > 0) {
			sizeStr = romBlockSize.toString();
		}
		if (romBlockName == null || "".equals(romBlockName) || "NULL_PTR".equals(romBlockName)
						|| "null".equals(romBlockName)) {
			return;
		}
		putLine("extern CONST(uint8, NVM_APPL_CONST) " + romBlockName + "[" + sizeStr + "];");
	}

}
