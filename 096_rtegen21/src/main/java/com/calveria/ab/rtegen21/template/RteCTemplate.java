/*
 * Generates the Rte.c source of the RTE as C text from the model queries. generate is the only
 * entry point, and it writes the file in a fixed order: header, optional receive filter code, task
 * declarations, variable definitions, implicit IRV copy macros, constant component data structures
 * and instance handles, mode and IRV API functions, Rte_Start/Rte_Stop, and task bodies. Each
 * private helper emits one section through putLine/putString into the file that generate opened,
 * and reads the model and rte fields that generate sets first. Several sections refer to C symbols
 * that another helper defines, such as Rte_IRV_ variables, Rte_Instance_ structures,
 * Rteg_Switch_/Rteg_Mode_ functions and the RUNNABLE_ state macros, so the naming schemes and the
 * emission order have to change together.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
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
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.generator.printer.rteC.RteCPrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;
import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.AbstractPortPrototypeContext;
import com.calveria.ab.rtegen21.util.AbstractRtePortDataStructure;
import com.calveria.ab.rtegen21.util.AbstractRteSuperConnection;
import com.calveria.ab.rtegen21.util.AbstractRunnableMappingContext;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.RteDataElementType;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Template generating the Rte.c module.
 */
public class RteCTemplate extends RteFileTemplate 
{
	/**
	 * Query facade over the AUTOSAR model. It is assigned at the start of generate and read by
	 * every helper instead of being passed as a parameter, so calling a helper before generate
	 * would find it null.
	 */
	private rteModelQueries		model;
	/**
	 * Generator-side RTE model. In this class it is only read for its transformer's array access
	 * kind, which decides whether server call arguments in task bodies are passed by value or by
	 * address.
	 */
	private Rte 				rte;
	/**
	 * Receives the warnings and errors found while walking the model; logging them does not stop
	 * the generation of the file.
	 */
	private Log					log 			= null;		
	
	/**
	 * The logger is bound here to the plug-in activator, so warnings can be reported from any
	 * helper; the model itself only arrives with generate.
	 */
	public RteCTemplate() 
	{
		log = LogManager.getLogInstance(Activator.getDefault());
	}

	/**
	 * The resource warning is suppressed because the PrintWriter created for the printer further
	 * down is never closed in this method.
	 */
	@SuppressWarnings("resource")
	public void generate(Rte rte, rteModelQueries model, RtegConfiguration conf) 
	{
		// Both fields must be stored before the first section is written, since every helper reads
		// them from the instance rather than from arguments.
		this.rte = rte;
		this.model = model;
		// Output file name, directory, role, traceability and template version are configured
		// ahead of openFile and putHeader.
		this.setFileName("Rte.c");
		this.setDirName(conf.getDirName());
		this.setFileRole("C module containing the generated RTE");
		this.setFileTraceability("[rte_sws_1169][rte sws 6026][rte sws 2200]\r\n **               [rte sws 1007][rte sws 2017][rte sws 3015]"); //$NON-NLS-1$
		this.setFileTemplateVersion("0.1"); //$NON-NLS-1$
		
		this.openFile ();
		this.putHeader();

		// RTE_C is defined unconditionally; the #ifndef/#endif pair wraps only that define and no
		// other code.
		this.putLine("#ifndef RTE_C");
		this.putLine("#define RTE_C");
		this.putLine("#endif");
		this.putLine();
		// Opens an extern "C" block for C++ compilers; it is closed just before the trailer, so
		// everything generated in between gets C linkage.
		this.putLine("#ifdef __cplusplus");
		this.putLine("extern \"C\" {");
		this.putLine("#endif /* __cplusplus */");
		this.putLine();
		// The generated C stops with #error when a contract phase header was included earlier,
		// because this module belongs to the generation phase only.
		this.putLine("#ifdef RTE_CONTRACT_PHASE"); //$NON-NLS-1$
		this.putLine("  #error : a contract phase header file has been included. Use the generation phase files"); //$NON-NLS-1$
		this.putLine("#endif"); //$NON-NLS-1$	
		this.putLine();
		
		// The printer is given its own PrintWriter from createPrintWriter and runs at this point
		// of the sequence, after the contract phase guard and before the filter section.
		PrintWriter subWriter = this.createPrintWriter() ;		
		RteCPrinter printer = new RteCPrinter(rte, subWriter);
		printer.generate();
		
		// Filter types, macros and functions are emitted only when checkFilterAlgorithm finds a
		// single instance component that reads a data element through a filtered receiver com
		// spec; otherwise the whole filter section is left out.
		if (this.checkFilterAlgorithm())
		{
			this.putCommentStyle1("Rte Filter Type");
			this.generateRteCFilterWorkDatatypes();
			this.putCommentStyle1("Rte Filter Macros");
			this.generateRteCFilterMacros();
			this.putCommentStyle1("Rte Filter Functions");
			this.generateRteCFilterFunctions();
		}
		
		// Task declarations sit inside their own RTE_TASK_START/STOP_SEC_CODE pair, and each START
		// needs its STOP before the next memory section opens.
		this.putCommentStyle2 ( "task declarations");	
		this.putLine("#define RTE_TASK_START_SEC_CODE");
		this.putLine("#include \"MemMap.h\"");
		this.putLine();
		
		/*********************** task declaration *********************************/
		
		List<Container> containers;
		
		// One DeclareTask per task container, in the order getTasks returns them; the task bodies
		// at the end of the file walk the same list.
		containers = model.getTasks();

		for (Container cont : containers) 
		{
			this.putLine("DeclareTask(" + cont.getShortName() + ");");
		}
		this.putLine();
		this.putLine("#define RTE_TASK_STOP_SEC_CODE");
		this.putLine("#include \"MemMap.h\"");
		this.putLine();
		
		
	//##################### variable definitions
			
		this.putLine("#define RTE_START_SEC_VAR_UNSPECIFIED"); //$NON-NLS-1$ 
		// Opens the unspecified variable section; every definition up to
		// RTE_STOP_SEC_VAR_UNSPECIFIED is placed through MemMap.h, so new RAM variables belong
		// between these two markers.
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$
		this.putLine();

		this.putCommentStyle2 ( "flags" ); //$NON-NLS-1$
		// Rte_Started starts FALSE and is flipped by the generated Rte_Start and Rte_Stop; a
		// second Rte_Start without an Rte_Stop in between returns RTE_E_LIMIT.
		this.putLine("_STATIC_ VAR(boolean, RTE_VAR) Rte_Started = FALSE;"); //$NON-NLS-1$
		this.putLine();

	//######################## explicit sender-receiver buffers

		this.explicitSRDeclaration();		
		// The explicit sender-receiver buffers have just been written; their names use the
		// interface, data element and interface instance number of the super connector.
		this.putLine();

//################### data element variables definitions

		this.putCommentStyle2("data element variables definitions");
		this.putLine();

//######## inter runnable variables definitions
		
		this.putCommentStyle2("inter runnable variable definitions");
		// IRV variables are defined once per internal behaviour here, and the implicit copy macros
		// emitted later assign to and from these variables by name.
		for (InternalBehavior ib : model.getInternalBehaviors()) 
		{
			this.generateRteCInterRunnableVariableDefinitions(ib);
		}
		this.putLine();

//######## inter runnable variable handle definitions
		this.putCommentStyle2("inter runnable variable handle definitions");
		
		this.putLine();
		// Called once per task, but the helper body is empty, so this loop adds nothing to the
		// file.
		for (Container cont : model.getTasks()) 
		{
			this.generateRteCInterRunnableVariableHandleDefinitions(cont);
		}

//##################### data received events

		this.generateRteDataReceivedEventCode();

		this.putLine();

//##################### Per Instance Memory instances

		this.putCommentStyle2("per instance memory");
		
		this.putLine();
		// Per-instance memories are defined here as RAM variables; the component data structures
		// later store their addresses under the same names.
		this.generatePerInstanceMemoryInstances();
		this.putLine();

//#######################	Mode switch variable definitions

		this.putCommentStyle2("mode variable definitions");
		// Mode variables and the per-runnable ModeDisabling flags are defined before the code
		// section, since the mode switch functions read and assign them.
		this.generateRteModeVariables();
		this.putLine();

//######################## RunnableEntity
		
		this.putCommentStyle2 ( "Runnable States");
		// Runnable state macros and _State variables must come before the mode code and the task
		// bodies, which set and test these variables with RUNNABLE_DISABLED and
		// RUNNABLE_SUSPENDED.
		this.generateRunnableStateVariables();
		
//################################ end of variables definitions

		
		this.putLine("#define RTE_STOP_SEC_VAR_UNSPECIFIED"); //$NON-NLS-1$ 
		// Closes the variable section opened above; from here on, definitions belong to other
		// MemMap sections.
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$ 
		this.putLine();

//########### inter runnable variables macros (implicit)

		this.putCommentStyle2( "implicit macro inter runnable variables");
		
		this.putLine();
		// Implicit IRV copy macros come after the variables they copy and before the task bodies
		// that expand them; as preprocessor macros they only need to be defined ahead of their
		// first use.
		this.generateRteImplicitIRVRead_WriteMacro();
		this.putLine();

//####### constants definitions

		this.putCommentStyle1("external constants");
		this.putLine();
		
		this.putCommentStyle1("internal constants");
		this.putLine();
		
		// Opens the constant section that holds the component data structures and the instance
		// handles that point to them.
		this.putLine("#define RTE_START_SEC_CONST_UNSPECIFIED"); //$NON-NLS-1$ 
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$ 
		this.putLine();
		
//# component data structure definitions
		this.putCommentStyle2("component data structure definitions");
		
		this.putLine();
		// Component data structures are written before the instance handles because each Rte_Inst_
		// pointer is initialized with the address of the Rte_Instance_ constant of the same
		// component.
		for (InternalBehavior ib : model.getInternalBehaviors()) 
		{	
			this.generateRteCComponentDataStructureDefinitions(ib);
		}
		this.putLine();
		this.putLine();

//############### instance handle definitions

		this.putCommentStyle2( "instance handle definitions");
		
		this.putLine();
		this.putLine();
		for (InternalBehavior ib : model.getInternalBehaviors()) 
		{
			// One Rte_Inst_ pointer per internal behaviour, pointing at the Rte_Instance_
			// structure defined just above.
			this.generateRteCInstanceHandleDefinitions(ib);
		}
		this.putLine();
		this.putLine();

		this.putLine("#define RTE_STOP_SEC_CONST_UNSPECIFIED"); //$NON-NLS-1$
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$ 
		this.putLine();
		
//# API function definitions
		this.putCommentStyle2( "API function definitions");
		this.putLine();
		// Opens the code section; the mode code comes first in it, and within that code
		// Rteg_ModeDepEvtDis_ is defined before Rteg_ModeDepEvtEn_, which calls it.
		this.putLine("#define RTE_START_SEC_CODE"); //$NON-NLS-1$
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$

//############## mode switch code
		
		this.generateRteModeCode();
		this.putLine();

//############## explicit inter runnable variable APIs
		
		for (InternalBehavior ib : model.getInternalBehaviors()) 
		{
			// Explicit IRV read/write functions; the helper returns at once for single instance
			// behaviours, so only multiple instance components produce code here.
			this.rteCFunctionForIrvTemplate(ib);
		}
		this.putLine();

//############## Rte_Start / Rte_Stop

		this.putCommentStyle1("RTE main");
		this.putLine("/** Traceability: [rte sws 2569][rte sws 1309]*/");
		// Rte_Start initializes only once: while Rte_Started is FALSE it starts the alarms and
		// sets the flag, and any later call returns RTE_E_LIMIT.
		this.putLine("Std_ReturnType Rte_Start(void)");
		this.putLine("{");
		
		this.putLine("  Std_ReturnType Status = RTE_E_OK; /**Traceability: [rte sws 1261]*/");
		this.putLine();
		this.putLine("  if (Rte_Started == FALSE)");
		this.putLine("  {");

		this.putLine("    /** Traceability: [rte sws ext 2582]*/");
		this.putLine();
		this.putCommentStyle2("Initialize RTE Data");
		this.putLine();
		
		this.putCommentStyle2("Start OS Alarms used by RTE");
		// SetRelAlarm or ActivateTask calls for the non-autostarted alarms are written inside the
		// if block, so they run only on the first successful Rte_Start.
		this.rteStartAlarmsTemplate();
		this.putLine();
		
		// The flag is set after the alarms are started, so a repeated call cannot start them a
		// second time.
		this.putLine("    Rte_Started = TRUE;");
		this.putLine("  }");
		this.putLine("  else");
		this.putLine("  {");
		this.putLine("    Status = RTE_E_LIMIT; /** Traceability: [rte sws 1262]*/");
		this.putLine("  }");
		this.putLine("  /** Traceability: [rte sws 2585]*/");
		this.putLine("  return Status;");
		this.putLine("}");
		this.putLine();

		this.putLine("/** Traceability: [rte sws 2570][rte sws 1310][rte sws ext 2583]*/");
		// Rte_Stop mirrors Rte_Start: it clears Rte_Started when set and otherwise returns
		// RTE_E_LIMIT; the emitted body contains nothing beyond that flag change.
		this.putLine("Std_ReturnType Rte_Stop (void)");
		this.putLine("{");
		this.putLine("  Std_ReturnType Status = RTE_E_OK;");
		this.putLine();
		this.putLine("  /** Traceability: [rte sws ext 2583]*/");
		this.putLine("  if (Rte_Started == TRUE)");
		this.putLine("  {");
		this.putLine("    Rte_Started = FALSE;");
		this.putLine("  }");
		this.putLine("  else");
		this.putLine("  {");
		this.putLine("    Status = RTE_E_LIMIT; /** Traceability: [rte sws 1260]*/");
		this.putLine("  }");
		this.putLine("  return Status;");
		this.putLine("}");
		this.putLine();
		this.putLine("/**Traceability: [rte sws 3788]*/");
		this.putLine("#define RTE_STOP_SEC_CODE"); //$NON-NLS-1$
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$
		this.putLine();
		// Task bodies are placed in the task code section, separate from the RTE API code closed
		// just above.
		this.putLine("#define RTE_TASK_START_SEC_CODE"); //$NON-NLS-1$
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$

		this.putLine();
		this.putLine();
		this.putCommentStyle2 ( "task bodies");
	//#################   task bodies
		
		for (Container cont : model.getTasks()) 
		{
			// One TASK body per task container, in the same order as the DeclareTask lines at the
			// top of the file.
			this.generateRteCTaskBodies(cont);
		}
		this.putLine();
		this.putLine("#define RTE_TASK_STOP_SEC_CODE"); //$NON-NLS-1$
		this.putLine("#include \"MemMap.h\""); //$NON-NLS-1$ 
		this.putLine();
		// Closes the extern "C" block opened after the header, before the trailer is written and
		// the file is closed.
		this.putLine("#ifdef __cplusplus");
		this.putLine("} /* extern \"C\" */");
		this.putLine("#endif /* __cplusplus */");
		this.putLine();
		
		// putTrailer and closeFile end the output; nothing may be written after closeFile.
		this.putTrailer();
		this.closeFile();
		
	}

        /* ****************************************************************************************************************
        * Copy macros for implicit inter runnable variables.
        */

        final private void generateRteImplicitIRVRead_WriteMacro()
        {
            // These names are reused for each runnable and IRV while the macro text is built.
            String runnableName;
            String irvName;
            List<EObject> usedSingleInstanceIbsRead = new ArrayList<EObject>();
            List<EObject> usedSingleInstanceIbsWrite = new ArrayList<EObject>();
            InternalBehavior ib=null;
    
            // Each ECU component prototype is paired with the first internal behaviour whose
            // component equals the prototype's type; a prototype with no such behaviour produces
            // no macros.
            for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes())
            {
                ib=null;
                for (InternalBehavior intBehavior : model.getInternalBehaviors())
                {
                    if (intBehavior.getComponent().equals(componentPrototype.getType()))
                    {
                        ib=intBehavior;
                        break;
                    }
                }
                if (ib!=null)
                {
                    AtomicSoftwareComponentType atom = ib.getComponent();
    
                    if (atom == null)
                    {
                        log.printErrorln(NLS.bind(RtegMessages.problem_nullAtomic_InternalBehavior, ib.getShortName()));
                        return;
                    }
    
                    // Boolean.TRUE.equals treats a missing multiple instantiation flag the same as
                    // false, so such components get the single instance macro form.
                    boolean multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
    
                    for (RunnableEntity run : ib.getRunnables())
                    {
                        runnableName = run.getShortName();
                        for (InterRunnableVariable irv : run.getReadVariables())
                        {
                            // Only IRVs whose communication approach is IMPLICIT get copy macros;
                            // explicit ones are left to the read and write functions.
                            if ("IMPLICIT".equals(irv.getCommunicationApproach().getLiteral()))
                            {
                                irvName = irv.getShortName();
                                // For multiple instantiation the macro takes the instance
                                // structure as an argument and copies from the shared variable
                                // named Rte_IRV_<composition>_<prototype>_<irv>.
                                if (multiInstance)
                                {
                                    this.putLine("#define Rteg_IIrvReadCopy_" + runnableName + "_" + irvName + "(inst) \\");
                                    this.putLine("    (*(inst.Irv_" + runnableName + "_" + irvName + ") = \\");
                                    this.putLine("        Rte_IRV_" + componentPrototype.getCompositionType().getShortName() + "_" + componentPrototype.getShortName() + "_" + irvName + ")");
                                }
                                else
                                {
                                    usedSingleInstanceIbsRead.add(ib);
                                    // Example for component Ctrl, runnable Run1 and IRV Speed: the
                                    // macro Rteg_IIrvReadCopy_Run1_Speed() expands to
                                    // (*(Rte_Inst_Ctrl->Irv_Run1_Speed) = Rte_IRV_Ctrl_Speed),
                                    // copying the shared value into the runnable's own copy
                                    // through the instance handle.
                                    this.putLine("#define Rteg_IIrvReadCopy_" + runnableName + "_" + irvName + "() \\");
                                    this.putLine("\t(*(Rte_Inst_"+atom.getShortName()+"->Irv_"+runnableName+"_"+irvName+") = \\");
                                    this.putLine("\t\tRte_IRV_"+atom.getShortName()+"_"+irvName+")");
                                }
                            }
                        }
                    }
                    // A second pass over the runnables writes the write-back macros, which copy in
                    // the opposite direction, from the runnable's copy into the shared variable.
                    for (RunnableEntity run : ib.getRunnables())
                    {
                        runnableName = run.getShortName();
                        for (InterRunnableVariable irv : run.getWrittenVariables())
                        {
                            if ("IMPLICIT".equals(irv.getCommunicationApproach().getLiteral()))
                            {
                                irvName = irv.getShortName();
                                if (multiInstance)
                                {
                                    this.putLine("#define Rteg_IIrvWriteCopy_" + runnableName + "_" + irvName + "(inst) \\");
                                    this.putLine("    (Rte_IRV_" + componentPrototype.getCompositionType().getShortName() + "_" + componentPrototype.getShortName() + "_" + irvName + " =  \\");
                                    this.putLine("        *(inst.Irv_" + runnableName + "_" + irvName + "))");
                                }
                                else
                                {
                                    usedSingleInstanceIbsWrite.add(ib);
                                    // Example for Ctrl, Run1 and Speed:
                                    // Rteg_IIrvWriteCopy_Run1_Speed() expands to
                                    // (Rte_IRV_Ctrl_Speed = *(Rte_Inst_Ctrl->Irv_Run1_Speed)); the
                                    // task body expands it after the runnable returns.
                                    this.putLine("#define Rteg_IIrvWriteCopy_" + runnableName + "_" + irvName + "() \\");
                                    this.putLine("    (Rte_IRV_"+atom.getShortName()+"_"+irvName+" = \\");
                                    this.putLine("        *(Rte_Inst_"+atom.getShortName()+"->Irv_"+runnableName+"_"+irvName+"))");
                                }
                            }
                        }
                    }
                    // A blank line after each prototype's macros.
                    this.putLine();
                }	
            }	
        }

        /* ****************************************************************************************************************
        * True if an unqueued receiver com spec of the port gives the data element a positive alive timeout.
        */

        final private boolean checkTimeOutExistForDataElement(AbstractPortPrototypeContext rppc, DataElementPrototype dep)
        {
            boolean result = false;
            RPortPrototype portPrototype;
            // The context's port is cast to RPortPrototype, so callers must pass a receiver port
            // context, as the receive point loop of explicitSRDeclaration does.
            portPrototype = (RPortPrototype) rppc.getPortPrototype();
            for ( RPortComSpec rpcs : portPrototype.getRequiredComSpecs()) 
            {
                if (rpcs instanceof ReceiverComSpec)
                {
                    // Only receiver com specs that name this same data element prototype are
                    // considered; com specs of other elements on the port are ignored.
                    if (((ReceiverComSpec)rpcs).getDataElement().getDataElementPrototype().equals(dep))
                    {
                        if (rpcs instanceof UnqueuedReceiverComSpec)
                        {
                            if (((UnqueuedReceiverComSpec) rpcs).getAliveTimeout()!=null)
                            {
                                // The timeout has to be strictly positive. An alive timeout of 0.0
                                // or none at all gives false, while 0.5 gives true and the loop
                                // stops at the first such com spec.
                                if (((UnqueuedReceiverComSpec) rpcs).getAliveTimeout()>0)
                                {
                                    result = true;
                                    break;
                                }
                            }
                        }						
                    }
                }	
            }
            return result;
        }		
        
        private void explicitSRDeclaration()
        {
            ComponentType ctype;
            String depName;
            String depTypeName;
            InternalBehavior ib;
    
            // Buffer declarations are written only outside compatibility mode; in compatibility
            // mode the else branch walks the prototypes and writes nothing.
            if (!RtegConfiguration.isCompatibilityMode())
            {
                // Map containing for each data send point data element, the corresponding list of super connectors
                HashMap<EObject, List<AbstractRteSuperConnection>> depInSuperConnection_DSP = new HashMap<EObject, List<AbstractRteSuperConnection>>() ;
                // Map containing for each data receive point data element, the corresponding list of super connectors
                HashMap<EObject, List<AbstractRteSuperConnection>> depInSuperConnection_DRP = new HashMap<EObject, List<AbstractRteSuperConnection>>() ;
    
                // Buffers are collected per ECU component prototype, so two prototypes of one type
                // are both visited, but the dedup maps below keep one buffer per data element and
                // super connector.
                for (ComponentPrototype cp : model.getEcuSwCompPrototypes()) 
                {
                    ctype = cp.getType();
                    ib = null;
                    // internal behavior
                    for (InternalBehavior intBehavior : model.getInternalBehaviors())
                    {
                        // There is no break, so when several behaviours belong to the type, the
                        // last one in the list is used; the compatibility branch below breaks and
                        // keeps the first.
                        if (intBehavior.getComponent().equals(ctype))
                        {
                            ib=intBehavior;
                        }
                    }
                    
                    if (ib!=null)
                    {	
                        // Only single instance components get these global buffers here.
                        if (!Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation()))
                        {
                            //#### DSP data Elements
                            for (RunnableEntity runnable : ib.getRunnables())
                            {
                                for (DataSendPoint dsp : runnable.getDataSendPoints())
                                {
                                    DataSendPointDataElement dspDE = dsp.getDataElement();
                                    if (dspDE != null)
                                    {
                                        DataElementPrototype dep  = dspDE.getDataElementPrototype() ;
                                        PPortPrototype pport = dspDE.getPPortPrototype();
                                        if ((dep!=null) && (pport!=null))
                                        {
                                            // Elements that the model maps to a communication
                                            // signal get no buffer from this method.
                                            if (!model.dataElementIsMappedToSignal(dep,pport,cp))
                                            {
                                                depName = dep.getShortName() ;
                                                depTypeName = dep.getType().getShortName() ;
                                                AbstractPortPrototypeContext pppc = new AbstractPortPrototypeContext(pport,cp);
                                                // Without a super connector for the port context
                                                // there is nothing to buffer, so the data element is
                                                // skipped.
                                                AbstractRteSuperConnection sc = model.getSuperConnectorOfPPortContext(pppc);
                                                if (sc!=null)
                                                {
                                                    // check if used
                                                    List<AbstractRteSuperConnection> rteSCs = null;
                                                    rteSCs = depInSuperConnection_DSP.get(dep);
                                                    if (rteSCs == null)
                                                    {
                                                        rteSCs = new ArrayList<AbstractRteSuperConnection>();
                                                    }
                                                    else
                                                    {
                                                        // continue moves to the next data send point, so a
                                                        // data element reached again through the same super
                                                        // connector, for example from a second runnable, is
                                                        // declared only once.
                                                        if (rteSCs.contains(sc)) {continue;}
                                                    }
                                                    rteSCs.add(sc);
                                                    depInSuperConnection_DSP.put(dep, rteSCs);
                                                    // The interface instance number is part of the name,
                                                    // which keeps buffers of two connections using the
                                                    // same interface apart.
                                                    int interfaceInstNo = sc.getInterfInstanceNumber();
                                                    String status = "";
                                                    // On the send side the buffer type gets an S suffix
                                                    // when the model says the sender-receiver pair has a
                                                    // status.
                                                    if (model.senderReceiverHasStatus(cp, pport, dep))
                                                    {
                                                        status = "S";
                                                    }
                                                    // Example: interface IfSpeed, element Value of type
                                                    // UInt16, instance 2, no status gives
                                                    // VAR(Rte_DE_UInt16, RTE_VAR)
                                                    // Rteg_Data_IfSpeed_Value_2; with a status the type
                                                    // becomes Rte_DES_UInt16.
                                                    this.putLine("VAR(Rte_DE"+status+"_"+depTypeName+", RTE_VAR) Rteg_Data_"+sc.getPortInterface().getShortName()+"_"+depName+"_"+interfaceInstNo+";");
                                                }	
                                            }
                                        }
                                    }
                                }
                            }
    						
                            //#### DRP data Elements
                            for (RunnableEntity runnable : ib.getRunnables())
                            {
                                for (DataReceivePoint drp : runnable.getDataReceivePoints())
                                {
                                    DataReceivePointDataElement drpDE = drp.getDataElement();
                                    if (drpDE != null)
                                    {	
                                        DataElementPrototype dep  = drpDE.getDataElementPrototype() ;
                                        RPortPrototype rport = drpDE.getRPortPrototype();
                                        if ((dep!=null) && (rport!=null))
                                        {
                                            if (!model.dataElementIsMappedToSignal(dep,rport,cp))
                                            {
                                                depName = dep.getShortName() ;
                                                depTypeName = dep.getType().getShortName() ;
                                                AbstractPortPrototypeContext rppc=new AbstractPortPrototypeContext(rport,cp);
                                                AbstractRteSuperConnection sc = model.getSuperConnectorOfRPortContext(rppc);
                                                if (sc!=null)
                                                {
                                                    // check if used
                                                    List<AbstractRteSuperConnection> rteSCs = null;
                                                    // The receive points use a separate map from the
                                                    // send points, so the dedup here only compares
                                                    // against buffers declared for other receive points.
                                                    rteSCs = depInSuperConnection_DRP.get(dep);
                                                    if (rteSCs == null)
                                                    {
                                                        rteSCs = new ArrayList<AbstractRteSuperConnection>();
                                                    }
                                                    else
                                                    {
                                                        if (rteSCs.contains(sc)) {continue;}
                                                    }
                                                    rteSCs.add(sc);
                                                    depInSuperConnection_DRP.put(dep, rteSCs);
                                                    String status = "";
                                                    // On the receive side the S type variant is chosen
                                                    // when the element has an unqueued receiver com spec
                                                    // with a positive alive timeout.
                                                    if (checkTimeOutExistForDataElement(rppc,dep))
                                                    {
                                                        status = "S";
                                                    }
                                                    this.putLine("VAR(Rte_DE"+status+"_"+depTypeName+", RTE_VAR) Rteg_Data_"+sc.getPortInterface().getShortName()+"_"+depName+"_"+sc.getInterfInstanceNumber()+";");
                                                }
                                            }
                                        }	
                                    }
                                }
                            }
                        }
                    }
                }
    		
                // Ends the method after the non-compatibility branch.
                return;
            }
            else
            {
                for (ComponentPrototype cp : model.getEcuSwCompPrototypes()) 
                {
                    ctype = cp.getType();
                    ib = null;
                    // internal behavior
                    for (InternalBehavior intBehavior : model.getInternalBehaviors())
                    {
                        if (intBehavior.getComponent().equals(ctype))
                        {
                            ib=intBehavior;
                            break;
                        }
                    }
                    // The behaviour lookup is kept, but no buffer is written in compatibility
                    // mode.
                    if (ib!=null && !Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation()))
                    { 
                        // no buffer declarations are generated in compatibility mode
                    }
                }    		
            }
        }
        
    /* ****************************************************************************************************************
    <CompilationUnit>.Atomic:type.Behavior:PerInstanceMemory.get()	<=> <AtomicSoftwareComponentType>.InternalBehavior:PerInstanceMemory	
    <CompilationUnit>.CompositionType:type.ComponentPrototype:componentTypes.Atomic:type.Behavior:PerInstanceMemory.get()	<=> <ComponentPrototype>.Atomic:type.Behavior:PerInstanceMemory
    */

        public void generatePerInstanceMemoryInstances()
        {
            String 	pimName;
            // Defines one variable per per-instance memory of each atomic prototype on the ECU, so
            // two prototypes of one component type get separate variables.
            for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes())
            {
                // Prototypes of non-atomic types are skipped.
                if (componentPrototype.getType() instanceof AtomicSoftwareComponentType)
                {
                    for (InternalBehavior ib : model.getInternalBehaviors())
                    {
                    	if (ib.getComponent().equals(componentPrototype.getType()))
                    	{
                            for (PerInstanceMemory pim : ib.getPerInstanceMemories())
                            {
                                pimName=null;
                                // When an NVRAM mapping uses the PIM as its mirror block, the NvM
                                // RAM block symbol from the configuration becomes the variable
                                // name; if several mappings match, the last one wins.
                                for (NVRAMMapping nvMap : ib.getNVRAMMappings())
                                {
                                    if (pim.equals(nvMap.getMirrorBlock()))
                                    {
                                        pimName = model.getRteCfgNvmRamBlockSymbol(nvMap, componentPrototype);
                                    }
                                }
                                
                                // With no mapping, pimName stays null and the template falls back
                                // to the <composition>_<prototype>_<pim> name.
                                perInstanceMemoryInstanceTemplate(pim, ib, componentPrototype, pimName);		
                            }
                    	}
                    }                       
                }
            }
        }

    /* ****************************************************************************************************************
    <CompilationUnit>.Atomic:type.Behavior:PerInstanceMemory.get()	<=> <AtomicSoftwareComponentType>.InternalBehavior:PerInstanceMemory	
    <CompilationUnit>.CompositionType:type.ComponentPrototype:componentTypes.Atomic:type.Behavior:PerInstanceMemory.get()	<=> <ComponentPrototype>.Atomic:type.Behavior:PerInstanceMemory
    */

        public boolean generatePerInstanceMemoryHandles(final InternalBehavior ib)
        {
            String pimName;
            boolean isEmpty;
            
            isEmpty = true;
            
            // Walks the prototypes in the same way and with the same naming rules as
            // generatePerInstanceMemoryInstances, so each &name line refers to a variable defined
            // there.
            for (ComponentPrototype componentPrototype : model.getEcuSwCompPrototypes())
            {
                if (componentPrototype.getType() instanceof AtomicSoftwareComponentType)
                {
                    if (ib.getComponent().equals(componentPrototype.getType()))
                    {
                        for (PerInstanceMemory pim : ib.getPerInstanceMemories())
                        {
                            pimName=null;
                            for (NVRAMMapping nvMap : ib.getNVRAMMappings())
                            {
                                if (pim.equals(nvMap.getMirrorBlock()))
                                {
                                    pimName = model.getRteCfgNvmRamBlockSymbol(nvMap, componentPrototype);
                                }
                            }
                            perInstanceMemoryHandleTemplate(pim, componentPrototype, pimName);
                            // Any handle written marks the section as not empty.
                            isEmpty = false;
                        }
                    }
                }
            }
            
            // Returns true when no handle was written, which the caller combines into the decision
            // about the dummy initializer.
            return isEmpty;
        }

        private void perInstanceMemoryHandleTemplate(PerInstanceMemory pim, ComponentPrototype componentPrototype, String pimName)
        {
            // Example: composition Top, prototype Ctrl1 and PIM Cal give "  &Top_Ctrl1_Cal,"; with
            // an NvM mapping the mapped symbol is used instead.
            if (pimName==null)
            {
                this.putLine("  &"+componentPrototype.getCompositionType().getShortName()+"_"+componentPrototype.getShortName()+"_"+pim.getShortName()+",");
            }
            else
            {
                this.putLine("  &"+pimName+",");
            }
        }

        private void perInstanceMemoryInstanceTemplate(PerInstanceMemory pim, InternalBehavior ib, ComponentPrototype componentPrototype, String pimName)
        {
            if (pimName==null)
            {
                // The variable type is Rte_PimType_<component>_ followed by whatever pim.getType()
                // yields as a string, and the name follows the same rule as the handle template.
                this.putLine("VAR(Rte_PimType_"+ib.getComponent().getShortName()+"_"+pim.getType() + ", RTE_VAR) "+componentPrototype.getCompositionType().getShortName()+"_"+componentPrototype.getShortName()+"_"+pim.getShortName()+";");
            }
            else
            {
                this.putLine("VAR(Rte_PimType_"+ib.getComponent().getShortName()+"_"+pim.getType() + ", RTE_VAR) "+pimName + ";");
            }
        }

        private void generateRteModeVariables() 
        {
            //Mode Switch
            String portInterfaceName = "";
            String mdgName = "";
            String mdgpName = "";
            String shortName = "";
            ModeDeclarationGroup mdg;
            
            // One mode variable is defined per super connector and mode group prototype of a
            // sender-receiver interface that carries mode groups.
            for (AbstractRteSuperConnection sc : model.getSuperConnectors())
            {
                // usedMDGPs is reset for each super connector, so several P-ports on one connector
                // define the variable once, while another connector gets its own variable,
                // distinguished by the interface instance number.
                List<EObject> usedMDGPs = new ArrayList<EObject>();
                
                for (AbstractPortPrototypeContext pPortContext : sc.getPPortContexts())
                {
                    // Only P-port contexts are scanned, so a connector without a providing port
                    // defines no mode variable.
                    PPortPrototype portPrototype = (PPortPrototype) pPortContext.getPortPrototype();
    
                    if (portPrototype.getProvidedInterface() instanceof SenderReceiverInterface)
                    {
                        SenderReceiverInterface pPortInterface = (SenderReceiverInterface) portPrototype.getProvidedInterface();
    
                        shortName = pPortInterface.getShortName();
    
                        portInterfaceName = shortName;
    
                        if (pPortInterface.getModeGroups().size() > 0)
                        {
                            for (ModeDeclarationGroupPrototype mdgp : pPortInterface.getModeGroups())
                            {
                                if (!usedMDGPs.contains(mdgp))
                                {
                                    mdg = mdgp.getType();
                                    if (mdg != null)
                                    {
                                        ModeDeclaration mode;
    
                                        // If the group has no initial mode, a warning is logged
                                        // and the first mode declaration is used; a group with no
                                        // declarations at all gets no variable.
                                        mode = mdg.getInitialMode();							
    
                                        if (mode == null)
                                        {
    										log.printWarningln(NLS.bind(RtegMessages.warning_noInitMode_ModeDeclarationGroup, mdg.getShortName()));			
                                            if (mdg.getModeDeclarations().size() > 0)
                                            {
                                                mode = mdg.getModeDeclarations().get(0);
                                            }
                                        }
                                        
                                        if (mode != null)
                                        {
                                            mdgpName = mdgp.getShortName();
                                            mdgName = mdg.getShortName();
                                            this.putString("VAR(Rte_ModeType_"+mdgName + ", RTE_VAR)");
                                            // Example: interface IfMode, prototype Mgp, group Grp,
                                            // instance 1, initial mode Off gives
                                            // VAR(Rte_ModeType_Grp, RTE_VAR)  Rteg_IfMode_Mgp_1 =
                                            // RTE_MODE_Grp_Off; this is the variable that
                                            // Rteg_Switch_ writes and Rteg_Mode_ returns.
                                            this.putLine("  Rteg_" + portInterfaceName + "_" + mdgpName + "_"+ sc.getInterfInstanceNumber() + " = RTE_MODE_" + mdgName + "_" + mode.getShortName() + ";");
                                            
                                            usedMDGPs.add(mdgp);// save mdgps which are already defined
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            //Mode Disabling Dependencies
            List <RunnableEntity> usedRunnables = new ArrayList<RunnableEntity>();
            // A <runnable>ModeDisabling flag is also defined for each runnable started by an event
            // with at least one disabling mode.
            for (InternalBehavior ib : model.getInternalBehaviors()) 
            {
                for (RTEEvent event : ib.getEvents())
                {
                    RunnableEntity runnable = event.getStartOnEvent();
                    if (runnable != null && event.getModeDependency()!=null) 
                    {
                        if (event.getModeDependency().getDependentOnModes()!=null) 
                        {
                            // usedRunnables makes sure that a runnable started by several such
                            // events gets only one flag.
                            if (event.getModeDependency().getDependentOnModes().size() > 0 && !usedRunnables.contains(runnable))
                            {
                                this.putLine("boolean "+event.getStartOnEvent().getShortName() + "ModeDisabling = FALSE;");
                                
                                usedRunnables.add(runnable);
                            }
                        }
                    }
                }
            }
            this.putLine();
        }
        
        /* ****************************************************************************************************************
        * return true if the mode switch activation kind provided is associated with an event related to the Mode Group provided
        */

        private boolean getModeSwitchEventsExist(ModeDeclarationGroup mdg, String activationKind) 
        {
            boolean eventExists = false;
            List<ModeSwitchEvent> modeSwitchEvents = new ArrayList<ModeSwitchEvent>();
    
            // Collects every mode switch event of all behaviours before testing them against the
            // group.
            for (InternalBehavior ib : model.getInternalBehaviors()) 
            {
                for (RTEEvent evt : ib.getEvents()) 
                {
                    if (evt instanceof ModeSwitchEvent) 
                    {
                        modeSwitchEvents.add((ModeSwitchEvent) evt);
                    }
                }
            }
    
            for (ModeSwitchEvent mse : modeSwitchEvents) 
            {
                // The group is reached through the event's mode group prototype type. There is no
                // early exit, so the result is true as soon as any event matches both the group
                // and the activation kind literal, such as ENTRY.
                if (mse.getMode().getModeDeclarationGroupPrototype()!= null && mdg.equals(mse.getMode().getModeDeclarationGroupPrototype().getType()) && activationKind.equals(mse.getActivation().getLiteral())) 
                {
                    eventExists = true;
                }
            }
            return eventExists;
        }
        
        /* ****************************************************************************************************************
        * return true if there is a task attached to any mode switch event related to one of the modes of the provided mode Group
        */

        private boolean existsOneTaskInSwitchCase(ModeDeclarationGroup mdg, String activationKind) 
        {
            List<Container> tasks ;
            List<RunnableEntity> res ;
            boolean result = false;
    
            // Stops at the first mode whose runnables for this activation kind are mapped to at
            // least one task.
            for (ModeDeclaration md : mdg.getModeDeclarations()) 
            {
                res = getRunnableEntityList(activationKind, md);
    
                tasks = getTasks(res,activationKind);
    
                if (tasks.size() > 0)
                {
                    result = true;
                    break;
                }
            }
            return result;
        }
        
        /* ****************************************************************************************************************
        * return the list of runnable entities attached to any mode switch event related to the mode and activation kind provided
        */

        private List<RunnableEntity> getRunnableEntityList(String activationKind, ModeDeclaration md) 
        {
            List<RunnableEntity> res;
            
            res = new ArrayList<RunnableEntity>();
    
            // Runnables started by mode switch events with this mode and activation kind are
            // gathered across all behaviours; a runnable already in the list is not added twice.
            for (InternalBehavior ib : model.getInternalBehaviors()) 
            {
                for (RTEEvent event : ib.getEvents() )
                {
                    if (event instanceof ModeSwitchEvent) 
                    {
                        ModeSwitchEventMode mseMode = ((ModeSwitchEvent) event).getMode();
                        if (mseMode != null) 
                        {
                            if (((ModeSwitchEvent) event).getActivation().getLiteral() == activationKind) 
                            {
                                if (mseMode.getModeDeclaration() == md) 
                                {
                                    if ( !res.contains(event.getStartOnEvent()) )
                                    {
                                        res.add(event.getStartOnEvent());
                                    }
                                    
                                }
                            }
                        }
                    }
                }
            }
            return res;
        }
          
        /* ****************************************************************************************************************
        * return the list of tasks attached to any mode switch event related to the activation kind and runnable set provided
        */

        private List<Container> getTasks(List<RunnableEntity> res, String actKind) 
        {
            List<Container> containers;
            
            containers = new ArrayList<Container>();
    
            // For each runnable mapping container, a first pass over its references finds the
            // RTEEventRef to a mode switch event, and a second pass over the same container takes
            // its MappedToTaskRef task.
            for (Container runnableContainer : model.getAllRunnablesMappedToTasks())
            {
                for (ConfigReferenceValue configRefVal : runnableContainer.getReferenceValues()) 
                {
                    ConfigReference configRef = configRefVal.getDefinition();
                    
                    if (configRef.getShortName().equals("RTEEventRef")) 
                    {
                        // The reference value is cast to ReferenceValue; mappings whose event is
                        // not a mode switch event are ignored.
                        if (((ReferenceValue) configRefVal).getValue() instanceof ModeSwitchEvent) 
                        {
                            ModeSwitchEvent mse = (ModeSwitchEvent) ((ReferenceValue) configRefVal).getValue();
                            
                            if (mse.getActivation().getLiteral() == actKind) 
                            {
                                if (res.contains(mse.getStartOnEvent())) 
                                {
                                    for (ConfigReferenceValue configRefVal1 : runnableContainer.getReferenceValues()) 
                                    {
                                        ConfigReference configRef1 = configRefVal1.getDefinition();
                                        
                                        if (configRef1.getShortName().equals("MappedToTaskRef")) 
                                        {
                                            if (((ReferenceValue) configRefVal1).getValue() instanceof Container) 
                                            {
                                                Container cont = (Container) ((ReferenceValue) configRefVal1).getValue();
                                                
                                                // Tasks are deduplicated, keeping the order in which
                                                // they are first found.
                                                if (!containers.contains(cont))
                                                {
                                                    containers.add(cont);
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
            return containers;
        }
        
        /* ****************************************************************************************************************
                RTE mode code
        **************************************************************************************************************** */

        private void generateRteModeCode() 
        {
            // Mode switch events are collected once here for the Rteg_Switch_ functions at the end
            // of the method.
            List<ModeSwitchEvent> modeSwitchEvents = new ArrayList<ModeSwitchEvent>();
    
            for (InternalBehavior ib : model.getInternalBehaviors()) 
            {
                for (RTEEvent evt : ib.getEvents()) 
                {
                    if (evt instanceof ModeSwitchEvent) 
                    {
                        modeSwitchEvents.add((ModeSwitchEvent) evt);
                    }
                }
            }
            
            // In contract phase the OnEntry/OnExit functions, the disabling helpers and the
            // Rteg_Mode_ readers are skipped, but the Rteg_Switch_ APIs after this block are still
            // written.
            if (! RtegConfiguration.isContractPhase()) 
            {
                //##################### onEntry and onExit
                
                String[] activationKind = new String[2];
                activationKind[0] = "ENTRY";
                activationKind[1] = "EXIT";
                
                
                // Groups come from the project through ModelAnalysis, not from the connectors, so
                // a group with matching events gets its functions even when no port uses it.
                for (ModeDeclarationGroup mdg : ModelAnalysis.instance.findModeDeclarationGroups(model.getRteConfiguration().getProject()) ) 
                {
                    String mode;
                    String mdgName = mdg.getShortName();	
                    
    				// A group without mode declarations cannot produce cases, so it is skipped for
    				// both OnEntry/OnExit and disabling.
    				if (mdg.getModeDeclarations().size() == 0) continue;
    
                    for (int i=0; i<activationKind.length;i++)
                    {
                        // A Rteg_OnEntry_/Rteg_OnExit_ function is written only when an event with
                        // that activation kind exists for the group and at least one of its
                        // runnables is mapped to a task.
                        if( getModeSwitchEventsExist(mdg,activationKind[i]) )
                        {
                            if( existsOneTaskInSwitchCase(mdg,activationKind[i]) )
                            {
                                mode = "Rteg_OnEntry_"+mdgName;
                                if (activationKind[i] == "EXIT")
                                {
                                    mode = "Rteg_OnExit_"+mdgName;
                                }
                                
                                // In simulation mode the function is exported with
                                // __declspec(dllexport); otherwise it is a plain RTE_CODE
                                // function.
                                if (RtegConfiguration.isSimulationMode())
                                    this.putLine("__declspec(dllexport) FUNC(void, RTE_CODE) "+mode+"(Rte_ModeType_"+mdgName+" mode)");
                                else    
                                    this.putLine("FUNC(void, RTE_CODE) "+mode+"(Rte_ModeType_"+mdgName+" mode)");
                                this.putLine("{");
                                this.putLine("switch(mode){");
                                
                                if (activationKind[i] == "EXIT")
                                {
                                    this.putLine("  /* add a case for each mode that has an OnExit event */");
                                }
                                else
                                {
                                    this.putLine("  /* add a case for each mode that has an OnEntry event */");
                                }
                                
                                boolean first = true;
    
                                // Each mode with tasks gets a case that activates them. The case
                                // then loops on Schedule while tasksTerminated is FALSE, and the
                                // state check is written once per distinct task, each one ANDed
                                // into tasksTerminated. A mode without
                                // tasks gets no case label, because first stays true.
                                for (ModeDeclaration md : mdg.getModeDeclarations()) 
                                {
                                    // Deleting duplicated tasks
                                    HashSet<Container> taskSet = new HashSet<Container>();
                                    // Example: when mode On starts runnables mapped to TaskA and
                                    // TaskB, the case activates both and then loops on Schedule
                                    // until GetTaskState reports SUSPENDED or READY for each of
                                    // them.
                                    for (Container cont : getTasks(getRunnableEntityList(activationKind[i], md), activationKind[i]))
                                    {
                                        if (first) 
                                        {
                                            this.putLine("  case RTE_MODE_" + mdgName + "_" + md.getShortName() + ":");
                                            this.putLine("  {");
                                            this.putLine("    Boolean tasksTerminated = TRUE;");
                                            first = false;
                                        }
                                        this.putLine("    ActivateTask(" + cont.getShortName() + ");");
                                        taskSet.add(cont);
                                    }
                                    if (!first) 
                                    {
                                            this.putLine("    do");
                                            this.putLine("    {");
                                            this.putLine("      TaskStateType state;");
                                            this.putLine("      StatusType status;");
                                            this.putLine("      tasksTerminated = TRUE;");
                                        for (Container task : taskSet) 
                                        {
                                            this.putLine("      status = GetTaskState(" + task.getShortName() + ", &state);");
                                            this.putLine("      tasksTerminated = tasksTerminated && ((SUSPENDED == state) || (READY == state));");
                                        }
                                            this.putLine("      Schedule();");
                                            this.putLine("    }");
                                            this.putLine("    while (FALSE == tasksTerminated);");
                                            this.putLine("    break;");
                                            this.putLine("  }");
                                    }
                                    // first is reset so that the next mode opens its own case
                                    // label.
                                    first = true;
                                }
                                
                                this.putLine("  default:");
                                this.putLine("    break;");
                                this.putLine("  }");
                                
                                this.putLine("}");
                            }
                        }
                    }
                    
                    if (modeDeclarationGroupHasModeDisabledEvents(mdg))
                    {
                        this.putLine();
                        // disable every runnable related to the new mode.
                        this.putLine("FUNC(void, RTE_CODE) Rteg_ModeDepEvtDis_"+mdgName+"(Rte_ModeType_"+mdgName+" newMode)");
                        this.putLine("{");
                        this.putLine("  switch(newMode){");
                        
                        // One case per mode that disables at least one runnable. Each case sets
                        // that runnable's _State to RUNNABLE_DISABLED, which the task bodies check
                        // before calling it.
                        for (ModeDeclaration md : mdg.getModeDeclarations())
                        {
                            HashSet<RunnableEntity> runnables;
                            runnables = getRunnablesDisabledInMode(md);
                            if (!runnables.isEmpty())
                            {
                                this.putLine("    case RTE_MODE_" + mdgName + "_" + md.getShortName() + ":");
                                this.putLine("    {");
                                this.putLine("    /* Disable the runnables that are disabled in next mode */");
                                for (RunnableEntity ru :  runnables)
                                {
                                    this.putLine("      "+ru.getSymbol()+"_State = RUNNABLE_DISABLED;");
                                }
    
                                this.putLine("      break;");
                                this.putLine("    }");
                            }
                        }
                        this.putLine("    default :");
                        this.putLine("      break;");
                        this.putLine("  }");
                        this.putLine("}");
                        this.putLine();
                        // Rteg_ModeDepEvtEn_ takes both modes: it sets the runnables disabled in
                        // oldMode back to RUNNABLE_SUSPENDED and then calls the Dis function for
                        // newMode.
                        if (RtegConfiguration.isSimulationMode())
                            this.putLine("__declspec(dllexport) FUNC(void, RTE_CODE) Rteg_ModeDepEvtEn_"+mdgName+"(Rte_ModeType_"+mdgName+" oldMode, Rte_ModeType_"+mdgName+" newMode)");
                        else    
                            this.putLine("FUNC(void, RTE_CODE) Rteg_ModeDepEvtEn_"+mdgName+"(Rte_ModeType_"+mdgName+" oldMode, Rte_ModeType_"+mdgName+" newMode)");
                        this.putLine("{");
                        this.putLine("  switch(oldMode){");
                        
                        for (ModeDeclaration md : mdg.getModeDeclarations())
                        {
                            HashSet<RunnableEntity> runnables;
                            runnables = getRunnablesDisabledInMode(md);
                            if (!runnables.isEmpty())
                            {
                                this.putLine("    case RTE_MODE_" + mdgName + "_" + md.getShortName() + ":");
                                this.putLine("    {");
                                this.putLine("    /* Enable the runnables that were disabled in previous mode */");
                                for (RunnableEntity ru :  runnables)
                                {
                                    this.putLine("      "+ru.getSymbol()+"_State = RUNNABLE_SUSPENDED;");
                                }
                                this.putLine("      break;");
                                this.putLine("    }");
                            }
                        }
                        this.putLine("    default :");
                        this.putLine("      break;");
                        this.putLine("  }");
                        this.putLine("  /* Maybe some runnables are still disabled in new mode */");
                        this.putLine("  /* To avoid checking all possible pairs of modes, we just re-disable for the new mode */");
                        // The Dis call comes last. Example: runnable R is disabled in modes A and
                        // B, and the switch goes from A to B; case A sets R to SUSPENDED, then
                        // Dis(B) sets it back to DISABLED.
                        this.putLine("  Rteg_ModeDepEvtDis_"+mdgName+"(newMode);");
                        this.putLine("}");
                        this.putLine();
                    }
                }
            
                //############### HOOK	
                
                for (AbstractRteSuperConnection sC : model.getSuperConnectors()) 
                {
                    PortInterface pi = sC.getPortInterface();
        
                    if (pi instanceof SenderReceiverInterface) 
                    {
                        SenderReceiverInterface sri = (SenderReceiverInterface) pi;
        
                        // Mode reader functions are written only for connectors with at least one
                        // R-port context, and only when the interface has mode groups.
                        if (sC.getRPortContexts().size() > 0) 
                        {
                            String portInterfaceName = pi.getShortName();
                            List<ModeDeclarationGroupPrototype> mdgpList = sri.getModeGroups();
                            
                            if (mdgpList.size() == 0) continue;
                            
                            boolean multi;
                            
                            int interfaceInstanceNumber = sC.getInterfInstanceNumber();
        
                            for (AbstractPortPrototypeContext rppc : sC.getRPortContexts()) 
                            {
                                PortPrototype rPort = rppc.getPortPrototype();
        
                                // The R-port's component type is cast to
                                // AtomicSoftwareComponentType; whether the reader takes an
                                // Rte_Instance argument depends on that component's multiple
                                // instantiation support.
                                AtomicSoftwareComponentType asct = (AtomicSoftwareComponentType) rPort.getComponentType();
        
                                multi = model.getAtomicComponentSupportsMultiInstantiation(asct);
        
                                String hookName = "  Rte_ModeHook_" + asct.getShortName() + "_" + rppc.getPortPrototype().getShortName();
                                
                                for (ModeDeclarationGroupPrototype mdgp : mdgpList) 
                                {
                                    // Mode group prototypes without a type get no reader function.
                                    if (mdgp.getType() == null) continue;
                                    
                                    String mdgName = mdgp.getType().getShortName();
                                    
                                    // The name Rteg_Mode_<component>_<port>_<group prototype> must
                                    // match the &Rteg_Mode_ entries that generatePortDataStructure
                                    // writes into the component data structures.
                                    this.putString("FUNC(Rte_ModeType_"+mdgName+", RTE_CODE) Rteg_Mode_"+     asct.getShortName()+"_"+rPort.getShortName()+"_"+mdgp.getShortName());
                                    
                                    if (multi)
                                    {
                                        this.putLine("(Rte_Instance inst)");
                                    }
                                    else
                                    {
                                        this.putLine("(void)");
                                    }
                                        
                                    this.putLine("{");
                                    
                                    // In simulation mode without connected P-port, the initial mode is used as proxy mode.
                                    if (RtegConfiguration.isSimulationMode() && sC.getPPortContexts().isEmpty()) 
                                    {
                                        // In simulation mode without a P-port, a local mode
                                        // variable starts at the initial mode, and the RW_
                                        // function declared further down can overwrite it.
                                        this.putLine("  Rte_ModeType_"+mdgName+" mode = RTE_MODE_"+mdgp.getType().getShortName()+"_"+mdgp.getType().getInitialMode().getShortName()+";\n");
                                    }
        
                                    // The reader is wrapped in Rte_ModeHook_ Start and Return
                                    // calls, with the instance argument passed only for multiple
                                    // instantiation.
                                    this.putString(hookName + "_" + mdgp.getShortName() + "_Start(");
        
                                    if (multi)
                                    {
                                        this.putLine("inst);");
                                    }
                                    else
                                    {
                                        this.putLine(");");
                                    }
        
                                    if (RtegConfiguration.isSimulationMode() && sC.getPPortContexts().isEmpty()) 
                                    {
                                        // The extern declaration of the RW_ function is written
                                        // inside the function body, right before its only call.
                                        this.putLine("\n  extern Std_ReturnType RW_"+   asct.getShortName()   +   "_"+rppc.getPortPrototype().getShortName()+"_"+mdgp.getShortName()+"(Rte_ModeType_"+mdgName+"* Mode);");
                                        this.putLine("  RW_"+   asct.getShortName()   +   "_"+rppc.getPortPrototype().getShortName()+"_"+mdgp.getShortName()+"(&mode);\n");
                                    }
                                    
                                    this.putString(hookName + "_" + mdgp.getShortName() + "_Return(");
        
                                    if (multi)
                                    {
                                        this.putLine("inst);");
                                    }
                                    else
                                    {
                                        this.putLine(");");
                                    }
                                    
                                    // Three cases: simulation without a P-port returns the local
                                    // variable; without a P-port the initial mode constant is
                                    // returned; otherwise the shared mode variable
                                    // Rteg_<interface>_<prototype>_<instance> from
                                    // generateRteModeVariables is returned.
                                    if (RtegConfiguration.isSimulationMode() && sC.getPPortContexts().isEmpty()) 
                                    {
                                        this.putLine("  return mode;");
                                    }
                                    else if (sC.getPPortContexts().isEmpty()) 
                                    {
                                        this.putLine("  return RTE_MODE_"+mdgp.getType().getShortName()+"_"+mdgp.getType().getInitialMode().getShortName()+";");
                                    }
                                    else 
                                    {
                                        this.putLine( "  return Rteg_" + portInterfaceName+ "_" + mdgp.getShortName() + "_" + interfaceInstanceNumber + ";" );
                                    }
                                    
                                    this.putLine("}");
                                }
                            }
                        }
                    }
                }
            }
            
            // mode switch APIs
            
            for (AbstractRteSuperConnection sC : model.getSuperConnectors()) 
            {
                PortInterface pi = sC.getPortInterface();
                
                if (pi instanceof SenderReceiverInterface) 
                {
                    SenderReceiverInterface sri = (SenderReceiverInterface) pi;
                    
                    // A Rteg_Switch_ API is written for each P-port context of a connector whose
                    // sender-receiver interface has mode groups.
                    if (sC.getPPortContexts().size() > 0) 
                    {
                        String portInterfaceName = pi.getShortName();
                        int interfaceInstanceNumber = sC.getInterfInstanceNumber();
                        List<ModeDeclarationGroupPrototype> mdgpList = sri.getModeGroups();
                        
                        if (mdgpList.size() == 0) continue;
                        
                        for (AbstractPortPrototypeContext pppc : sC.getPPortContexts()) 
                        {
                            ComponentPrototype compProto = pppc.getPortContext();
                            PPortPrototype portProto = (PPortPrototype) pppc.getPortPrototype();
        
                            ComponentType aSwc = compProto.getType();
        
                            for (ModeDeclarationGroupPrototype mdgp : mdgpList) 
                            {
                                if (mdgp.getType() != null && (mdgp.getType() == null || mdgp.getType().getShortName() != null)) 
                                {
                                    boolean onExitEvent = false;
                                    boolean onEntryEvent = false;
                                    
                                    // onEntryEvent and onExitEvent record whether any mode switch
                                    // event on this group prototype uses that activation kind;
                                    // they decide whether the switch calls Rteg_OnEntry_ or
                                    // Rteg_OnExit_.
                                    for (ModeSwitchEvent mse : modeSwitchEvents) 
                                    {
                                        if (mdgp.equals(mse.getMode().getModeDeclarationGroupPrototype())) 
                                        {
                                            if ("ENTRY".equals(mse.getActivation().getLiteral())) 
                                            {
                                                onEntryEvent = true;
                                            }
                                            if ("EXIT".equals(mse.getActivation().getLiteral())) 
                                            {
                                                onExitEvent = true;
                                            }
                                        }
                                    }
                                    
                                    String mdgpName = mdgp.getShortName();
                                    ModeDeclarationGroup mdg = mdgp.getType();
                                    String mdgName = mdg.getShortName();
                                    String portName = portProto.getShortName();
                                    String atomicName = aSwc.getShortName();
                                    // The name Rteg_Switch_<component>_<port>_<group prototype>
                                    // must match the &Rteg_Switch_ entries in the port API section
                                    // of the component data structure.
                                    this.putString("FUNC(Std_ReturnType, RTE_CODE) Rteg_Switch_"+atomicName+"_"+portName+"_");
                                    this.putString(mdgpName);
                                    this.putString("(Rte_ModeType_"+mdgName+" newMode)");
                                    this.putLine();
                                    this.putLine("{");
                                    this.putLine("  Std_ReturnType retval;");
                                    this.putLine("  Rte_ModeType_"+mdgName+" oldMode;");
                                    this.putLine();
                                    this.putLine("  Rte_SwitchHook_"+atomicName+"_"+portName+"_"+mdgpName+"_Start(newMode);");
                                    this.putLine();
                                    this.putString("  if (");
                                    // While the shared mode variable holds RTE_TRANSITION_<group>,
                                    // a second switch request returns RTE_E_LIMIT instead of
                                    // starting another transition.
                                    this.putString("  Rteg_"+portInterfaceName+"_"+mdgpName+"_"+interfaceInstanceNumber+" == RTE_TRANSITION_"+mdgName+")");
                                    this.putLine();
                                    this.putLine("  {");
                                    this.putLine("    retval = RTE_E_LIMIT;");
                                    this.putLine("  }");
                                    this.putLine("  else");
                                    this.putLine("  {");
                                    // The old mode is saved before the variable is set to the
                                    // transition value, because OnExit and the enable step below
                                    // need it.
                                    this.putLine("    oldMode = Rteg_"+portInterfaceName+"_"+mdgpName+"_"+interfaceInstanceNumber+";");
                                    this.putLine("    Rteg_"+portInterfaceName+"_"+mdgpName+"_"+interfaceInstanceNumber+" = RTE_TRANSITION_"+mdgName+";");
                                    
                                    // Runnables disabled in the new mode are disabled before the
                                    // exit and entry runnables run.
                                    if (modeDeclarationGroupHasModeDisabledEvents(mdg)) 
                                    {
                                        this.putLine("    Rteg_ModeDepEvtDis_"+mdgName+"(newMode);");
                                    }
                                    
                                    if (onExitEvent) 
                                    {
                                        this.putLine("    Rteg_OnExit_"+mdgName+"(oldMode);");
                                    }
                                    if (onEntryEvent) 
                                    {
                                        this.putLine("    Rteg_OnEntry_"+mdgName+"(newMode);");
                                    }
                                    
                                    // The new mode is stored only after the OnExit and OnEntry
                                    // tasks have finished, because those functions wait until
                                    // their tasks are SUSPENDED or READY.
                                    this.putLine("    Rteg_"+portInterfaceName+"_"+mdgpName+"_"+interfaceInstanceNumber+" = newMode;");
                                    
                                    if (modeDeclarationGroupHasModeDisabledEvents(mdg)) 
                                    {
                                        // Enabling comes after the store. Example switching A to
                                        // B: Dis(B), OnExit(A), OnEntry(B), variable = B, then
                                        // En(A, B).
                                        this.putLine("    Rteg_ModeDepEvtEn_"+mdgName+"(oldMode, newMode);");
                                    }
                                    
                                    this.putLine("    /* <NB: Mode switch acknowledgement to manage here in next version> */");
                                    this.putLine("    retval = RTE_E_OK;");
                                    this.putLine("  }");
                                    this.putLine();
                                    this.putLine("  Rte_SwitchHook_"+atomicName+"_"+portName+"_"+mdgpName+"_Return(newMode);");
                                    this.putLine("  return retval;");
                                    this.putLine("}");
                                }
                            }
                        }
                    }
                }
            }
        }
        
        /* ****************************************************************************************************************
         * Declares one OS event per distinct (data element, R-port) pair of the data received events triggering wait points.
         */

        private void generateRteDataReceivedEventCode() 
        {
            // usedDREs holds events already declared, so one OS event is declared per distinct
            // data element and R-port pair, even when several wait points or runnables trigger on
            // it.
            List<DataReceivedEvent> usedDREs = new ArrayList<DataReceivedEvent>();
            boolean exist = false;
            
            for (InternalBehavior ib : model.getInternalBehaviors())
            {
                for (RunnableEntity runnable : ib.getRunnables())
                {
                    for (WaitPoint wp : runnable.getWaitPoints()) 
                    {
                        for (RTEEvent event : wp.getTriggers()) 
                        {
                            if (event instanceof DataReceivedEvent) 
                            {
                                DataReceivedEventData data = ((DataReceivedEvent) event).getData();
                                
                                if (data == null)  continue;
                                
                                exist = false;
                                for (DataReceivedEvent evt : usedDREs)
                                {		
                                    DataReceivedEventData data_evt = evt.getData();
                                    
                                    if (data_evt == null) continue;
                                    
                                    // Elements and ports are compared by identity (==), which is
                                    // enough for model objects resolved from one resource set.
                                    if (data.getDataElementPrototype() == data_evt.getDataElementPrototype() 
                                    		&& data.getRPortPrototype() == data_evt.getRPortPrototype() ) 
                                    {					
                                        exist = true;
                                        break;
                                    }
                                }
                                
                                if (!exist) 
                                {
                                    DataElementPrototype dep = data.getDataElementPrototype();
                                    RPortPrototype port = data.getRPortPrototype();
                                    
                                    if (dep != null && port != null)
                                    {
                                        // Example: port RpSpeed and element Value give
                                        // DeclareEvent(Rte_DataReceivedEvent_RpSpeed_Value);
                                        // events with a null element or port are neither declared
                                        // nor recorded.
                                        this.putString("DeclareEvent(Rte_DataReceivedEvent_" + port.getShortName() + "_" + dep.getShortName() + ");");
                                        this.putLine();
                                        
                                        usedDREs.add((DataReceivedEvent) event);
                                    }
                                }
                            }
                        }
                    }
                }	
            }
            this.putLine();
        }

        private void generateRteCInterRunnableVariableDefinitions(InternalBehavior ib) 
        {
            // Multiple instance behaviours only get a warning and no IRV variables from this
            // method.
            boolean multiInst = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
            
            String initVal = "";
            
            if (multiInst) 
            { 
                log.printWarningln("Support for multiple instance not available yet."); 
            } 
            else 
            {
                // Single Instance
                Set<InterRunnableVariable> irvs = new HashSet<InterRunnableVariable>();
                
                //### all inter runnable variables of the component
                for (RunnableEntity runnable : ib.getRunnables())
                {
                    // The HashSet merges IRVs that several runnables read or write, so each shared
                    // variable is defined once; its definition order follows hash order, not model
                    // order.
                    irvs.addAll(runnable.getReadVariables());
                    irvs.addAll(runnable.getWrittenVariables());
                }
                
                for (InterRunnableVariable irv : irvs)
                {
                    if (irv.getInitValue() != null) 
                    {
                        // The initial value comes from the IRV's constant specification macro;
                        // without one, a warning is logged and the type's C zero value is used.
                        initVal = model.generateConstantSpecMacro(irv.getInitValue());
                    }
                    else 
                    {
            			log.printWarningln(NLS.bind(RtegMessages.warning_noInitialValue_IRV,irv.getShortName(),ib.getShortName()));		
                        initVal = model.printCZeroValue(irv.getType());
                    }
                    // Example: component Ctrl and IRV Speed of type UInt16 give VAR(UInt16,
                    // RTE_VAR) Rte_IRV_Ctrl_Speed = <init>; the implicit copy macros read and
                    // write this name.
                    this.putLine("VAR(" + irv.getType().getShortName() + ", RTE_VAR) Rte_IRV_" + ib.getComponent().getShortName()  + "_" +  irv.getShortName() + " = " + initVal + ";");
                }

                //### Implicit communication: one copy per runnable
                String atomicName = ib.getComponent().getShortName();
                String runnableName;
                
                for (RunnableEntity runnable : ib.getRunnables())
                {
                    // A fresh set per runnable gives one private copy per runnable for an IRV that
                    // the runnable both reads and writes.
                    Set<InterRunnableVariable> irvs2 = new HashSet<>();
                    irvs2.addAll(runnable.getReadVariables());
                    irvs2.addAll(runnable.getWrittenVariables());
                    runnableName = runnable.getShortName();
                    
                    for (InterRunnableVariable irv : irvs2)
                    {
                        if ("IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) 
                        {
                            if (irv.getInitValue() != null) 
                            {
                                initVal = model.generateConstantSpecMacro(irv.getInitValue());
                            }
                            else 
                            {
        						log.printWarningln(NLS.bind(RtegMessages.warning_noInitialValue_IRV,irv.getShortName(),ib.getShortName())); 		
                                initVal = model.printCZeroValue(irv.getType());
                            }
                            // Example: Rte_IRV_Ctrl_Run1_Speed, the name that
                            // generateImplicitIRVHandles lists by address in the component data
                            // structure.
                            this.putLine("VAR(" + irv.getType().getShortName() + ", RTE_VAR) Rte_IRV_" + atomicName  + "_" + runnableName + "_" +  irv.getShortName() + " = " + initVal + ";");
                        }
                    }
                }
            }
        }

        // Nothing is generated for inter runnable variable handles.
        private void generateRteCInterRunnableVariableHandleDefinitions(EObject task) 
        {	
        }

        private void generateRteCComponentDataStructureDefinitions(InternalBehavior ib) 
        {
            // The _1 suffix for multiple instance behaviours must match the one used by
            // generateRteCInstanceHandleDefinitions, which takes this structure's address.
            String instanceNumber = "";
            String atomicName ;	
                
            boolean multipleInstantiation = false ;
            if (Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation()))
            {
                instanceNumber = "_1";
            }
            // isEmpty is ANDed with each section's result and stays true only if every section
            // wrote nothing.
            boolean isEmpty=true;
            
            atomicName = ib.getComponent().getShortName();
            this.putLine();
            
            if (multipleInstantiation) 
            {
                for (ComponentPrototype cp : model.getEcuSwCompPrototypes()) 
                {
                    if (cp.getType().equals(ib.getComponent())) 
                    {			
                        CompositionType compositionType = cp.getCompositionType();
                        String compositionTypeName = compositionType.getShortName();
                        String componentPrototypeName = cp.getShortName();		
                        String instanceName="";
                        
                        instanceName = compositionTypeName + "_" + componentPrototypeName;
                        this.putLine("CONST(Rte_CDS_"+atomicName+", RTE_CONST) Rte_Instance_"+instanceName    + " =");
                        this.putLine("{");
                        this.putLine();
                        
                        this.putLine("  /* Data Handles Section */");
                        
                        isEmpty &= this.generateDataHandleSections(ib);
                                
                        this.putLine();
                        this.putLine("  /* Per-instance Memory Handles Section */");
                        
                        isEmpty &= this.generatePerInstanceMemoryHandles(ib) ;
                        
                        this.putLine();
                        this.putLine("  /* Inter Runnable Variables Handles Section */");
                        
                        isEmpty &=  this.generateImplicitIRVHandles(instanceName,ib);
                        
                        this.putLine();
                        this.putLine("  /* Configuration Data Handles Section */");
                        
                        this.putLine();
                        this.putLine("  /* Exclusive Area Handles Section */");
                        
                        isEmpty &= this.generateExclusiveAreaHandlesSection(ib);
                        
                        this.putLine();
                        this.putLine("  /* Port API Section */");
                        
                        isEmpty &= this.generatePortDataStructure(ib);
                        
                        this.putLine();
                        this.putLine("  /* Inter Runnable Variable API Section */");
                        
                        isEmpty &= this.generateInterRunnableVarAPISection(instanceName,ib);
                        
                        this.putLine();
                        this.putLine("  /* Vendor Specific Information */");
                        
                        this.putLine();
                        if (isEmpty)
                        {
                            this.putLine("  /* _dummy initialization */ /* Traceability [rte sws 3724] */");
                            this.putLine("  0");
                            
                        }	
                        this.putLine("};");
                    }
                }
            } 
            else 
            {		
                // Example: component Ctrl gives CONST(Rte_CDS_Ctrl, RTE_CONST) Rte_Instance_Ctrl,
                // or Rte_Instance_Ctrl_1 when the behaviour supports multiple instantiation.
                this.putLine("CONST(Rte_CDS_"+atomicName+", RTE_CONST) Rte_Instance_"+atomicName+instanceNumber+" =");
                this.putLine("{");
                this.putLine();
                this.putLine("  /* Data Handles Section */");
                
                // The handles are positional C initializers, so the section order here (data, PIM,
                // IRV, exclusive areas, ports) is the member order they fill in
                // Rte_CDS_<component>.
                isEmpty &= this.generateDataHandleSections(ib);
                
                this.putLine();
                this.putLine("  /* Per-instance Memory Handles Section */");
                isEmpty &= this.generatePerInstanceMemoryHandles(ib);
                this.putLine();
                this.putLine("  /* Inter Runnable Variables Handles Section */");
                
                isEmpty &=  this.generateImplicitIRVHandles(atomicName, ib);
                
                this.putLine();
                this.putLine("  /* Configuration Data Handles Section */");
                this.putLine();
                this.putLine("  /* Exclusive Area Handles Section */");
                isEmpty &= this.generateExclusiveAreaHandlesSection(ib);
                
                this.putLine();
                this.putLine("  /* Port API Section */");
                
                isEmpty &= this.generatePortDataStructure(ib);
                
                this.putLine();
                this.putLine("  /* Inter Runnable Variable API Section */");
                
                this.putLine();
                this.putLine("  /* Vendor Specific Information */");
                this.putLine();
                // A C initializer list may not be empty, so a component with no handles in any
                // section gets a single 0 as a placeholder member value.
                if (isEmpty)
                {
                    this.putLine("  /* _dummy initialization */ /* Traceability [rte sws 3724] */");
                    this.putLine("  0");
                    
                }	
                
                this.putLine("};");
            }
            this.putLine();

        }
        
        /* ****************************************************************************************************************
        * Writes the sorted data handles of the component; returns true if there are none.
         */

        @SuppressWarnings("unchecked")
        private boolean generateDataHandleSections(EObject ib) 
        {
            boolean isEmpty = true;
            List<String> dataHandles = new ArrayList<String>();
            String[] dataHandleStrings;
            
            // The handle list is looked up by the behaviour; no map, or no entry for it, means an
            // empty section.
            if (model.getCDSTypeDataHandles() != null && model.getCDSTypeDataHandles().containsKey(ib)) 
            {	
                // The map's values are untyped, so the list goes through ArrayList<?> before it is
                // treated as a list of RteDataElementType.
                for (RteDataElementType dataH : (ArrayList<RteDataElementType>) (ArrayList<?>) model.getCDSTypeDataHandles().get(ib))
                {
                    // Handle names join component, runnable, port and data element, e.g.
                    // Rteg_Data_Ctrl_Run1_RpSpeed_Value.
                    String str = "Rteg_Data_" + dataH.getComponentName() + "_" + dataH.getRunnableName() + "_" + dataH.getPortPrototypeName() + "_" + dataH.getDataName();

                    dataHandles.add(str);
                }
            }
            
            if (dataHandles.size() == 0) return isEmpty;

            isEmpty = false;

            dataHandleStrings = dataHandles.toArray(new String[0]);
            
            // Sorting is lexicographic on the full strings, so Rteg_Data_Ctrl_Run1_... is written
            // before Rteg_Data_Ctrl_Run2_...; the order does not depend on model order.
            Arrays.sort(dataHandleStrings);
            
            for (String dataHandle : dataHandleStrings)
            {
                this.putLine("  &" + dataHandle + ",");
            }
            
            return isEmpty;
        }

        /* ****************************************************************************************************************
            Writes the sorted explicit IRV read and write APIs of a multiple instance component;
            nothing is written unless both reads and writes exist.
        */
        private boolean generateInterRunnableVarAPISection(String instanceName, InternalBehavior ib) 
        {
            boolean isEmpty = true;

            List<String> irvReadApis;
            List<String> irvWriteApis;
            
            irvReadApis = new ArrayList<String>();
            irvWriteApis = new ArrayList<String>();
            
            // Single instance behaviours return at once with true, leaving this section empty.
            if (!Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation()))
            {
                return isEmpty;
            } 
            
            for (RunnableEntity ru : ib.getRunnables()) 
            {
                for (InterRunnableVariable irv : ru.getReadVariables()) 
                {
                    // Explicit
                    if (irv.getCommunicationApproach() != null && "EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) 
                    {
                        //Rteg_IrvRead_<instance>_<IRV_NAME>
                        irvReadApis.add("Rteg_IrvRead_" + instanceName  +  "_"  +  irv.getShortName());
                    }
                }
                
                for (InterRunnableVariable irv : ru.getWrittenVariables()) 
                {
                    // Explicit 
                    if (irv.getCommunicationApproach() != null && "EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) 
                    {
                        irvWriteApis.add("Rteg_IrvWrite_" + instanceName + "_" + irv.getShortName());
                    }
                }
            }
            
            // Nothing is written unless there is at least one explicit read and at least one
            // explicit write; if either list is empty the section counts as empty.
            if (irvReadApis.isEmpty() || irvWriteApis.isEmpty()) return isEmpty;
            
            isEmpty = false;
            
            String[] readApis = irvReadApis.toArray(new String[0]);
            String[] writeApis = irvWriteApis.toArray(new String[0]);
    
            // Reads and writes are sorted separately, and all reads are written before all writes.
            Arrays.sort(readApis);
            Arrays.sort(writeApis);
            
            for ( String irvRead  :  readApis)
            {
                this.putLine("  &" + irvRead + ",");
            }
            for (String irvWrite : writeApis)
            {
                this.putLine("  &" + irvWrite + ",");
            }
            return isEmpty;
        }

        private boolean generateExclusiveAreaHandlesSection(InternalBehavior ib) 
        {
            boolean isEmpty = true;
    
            // One NULL_PTR per exclusive area: a component with two exclusive areas gets two
            // NULL_PTR entries, and none gives an empty section.
            for (int i = 0; i < ib.getExclusiveAreas().size(); i++) 
            {
                this.putLine("  NULL_PTR,");
                isEmpty = false;
            }
            return isEmpty;
        }

        /* ****************************************************************************************************************
        * Writes the sorted handles of the implicit IRVs: &Rte_IRV_<instance>_<runnable_name>_<irv_name>
         */
    
        private boolean generateImplicitIRVHandles(String instanceName, InternalBehavior ib) 
        {
            boolean isEmpty = true;
            List<String> implicitIRVs = new ArrayList<String>();
            String[] implicitIRVStrings;
            List<InterRunnableVariable> irvs;
            
            // Read and written IRVs of each runnable are merged into one list before filtering for
            // IMPLICIT.
            for (RunnableEntity runnable : ib.getRunnables())
            {
                irvs = new ArrayList<InterRunnableVariable>();
    
                irvs.addAll(runnable.getReadVariables());
                irvs.addAll(runnable.getWrittenVariables());
                
                for (InterRunnableVariable irv : irvs)
                {
                    if (irv.getCommunicationApproach() != null && "IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) 
                    {
                        // Example: instance Ctrl, runnable Run1 and IRV Speed give
                        // Rte_IRV_Ctrl_Run1_Speed, the per-runnable copy defined by
                        // generateRteCInterRunnableVariableDefinitions.
                        implicitIRVs.add("Rte_IRV_"+ instanceName + "_" + runnable.getShortName() +"_"+ irv.getShortName());
                    }
                }
            }
            
            if (implicitIRVs.size() == 0) return isEmpty;

            isEmpty = false;	
            
            implicitIRVStrings = implicitIRVs.toArray(new String[0]);
            
            // Sorted by name, so handle order does not depend on the order of runnables or IRVs in
            // the model.
            Arrays.sort(implicitIRVStrings);
            
            for (String implicitIRV : implicitIRVStrings)
            {
                this.putLine("  &"+ implicitIRV + ",");
            }
            
            return isEmpty;
        }

        private boolean generatePortDataStructure(InternalBehavior ib) 
        {
            RPortPrototype port;
            PortInterface pi;
            
            boolean isEmpty = true;
            String portName;
            String depName;
            String atomicName;
            AbstractRtePortDataStructure pds;
            
            atomicName =  ib.getComponent().getShortName();
            
            // The port data structure is looked up per behaviour in the model's map and lists the
            // provided and required ports grouped by interface.
            pds = model.getPortDataStructures().get(ib);
            
    // # provided ports
            for (PortInterface type : pds.getProvidedInterfaces().keySet()) 
            {
                // Only sender-receiver interfaces contribute provided-port entries; each port's
                // entries are wrapped in their own { } block.
                if (type instanceof SenderReceiverInterface) 
                {
                    pi = (SenderReceiverInterface) type;
                    for (PPortPrototype pPort : pds.getProvidedPorts(type)) 
                    {
                        boolean pdsEmpty = true;
                        portName = pPort.getShortName();
                        // Without mode groups the port lists data element APIs; with mode groups
                        // it lists Switch and Mode functions instead.
                        if (((SenderReceiverInterface)pi).getModeGroups().isEmpty())
                        {
                            for (DataElementPrototype dep : ((SenderReceiverInterface)pi).getDataElements()) 
                            {
                                depName = dep.getShortName();
                                if (pdsEmpty)
                                {
                                    this.putLine("  {");
                                    pdsEmpty = false;
                                }
                                
                                // Queued elements use Rteg_Send_, unqueued ones Rteg_Write_.
                                if (Boolean.TRUE.equals(dep.getIsQueued()))
                                {
                                    this.putLine("  &Rteg_Send_" + atomicName + "_" + portName + "_" + depName + ",");
                                } 
                                else 
                                {
                                    // rteg_write
                                    this.putLine("  &Rteg_Write_" + atomicName + "_" + portName + "_" + depName + ",");
                                }
    
                                // Invalidate and Feedback entries are added only when the model
                                // reports that the sender can invalidate or request transmission
                                // acknowledgement for the element.
                                if (model.getSenderCanInvalidateData((SenderReceiverInterface) pi, ib, dep))
                                {
                                    this.putLine("  &Rteg_Invalidate_" + atomicName + "_" + portName + "_" + depName + ",");
                                }
    
                                if (model.getSenderTxAcknowledgeData((SenderReceiverInterface) pi, ib, dep))
                                {
                                    this.putLine("  &Rteg_Feedback_" + atomicName + "_" + portName + "_" + depName + ",");
                                }
                            }
                        }
                        else 
                        {
                            for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface)pi).getModeGroups()) 
                            {
                                if (pdsEmpty)
                                {
                                    this.putLine("  {");
                                    pdsEmpty = false;
                                }	
                                
                                // Both the switch and the mode reader are listed for a provided
                                // mode port; their names match the functions that
                                // generateRteModeCode writes.
                                this.putLine("  &Rteg_Switch_" + atomicName + "_" + portName + "_" + mdgp.getShortName() + ",");
                                this.putLine("  &Rteg_Mode_" + atomicName + "_" + portName + "_" + mdgp.getShortName() + ",");
                            }
                        }
                        // A port that produced no entries gets no braces, and isEmpty keeps its
                        // value.
                        if (!pdsEmpty)
                        {
                            this.putLine("  },");
                            isEmpty = false;
                        }
                    }
                }
            }
    
    //# required ports
    
            for (PortInterface type : pds.getRequiredInterfaces().keySet()) 
            {
                // Required ports are handled per interface in list order; each port opens its own
                // block.
                for (int i = 0; i < pds.getRequiredPorts(type).size(); i++) 
                {
                    boolean pdsEmpty = true;
                    port = pds.getRequiredPorts(type).get(i);
                    portName = port.getShortName();
                    
                    if (type instanceof SenderReceiverInterface) 
                    {
                        //#### SR IF
                        if (((SenderReceiverInterface) type).getModeGroups().size() == 0) 
                        {
                            for (DataElementPrototype dep : ((SenderReceiverInterface) type).getDataElements())
                            {
                                depName = dep.getShortName();
                                if (pdsEmpty)
                                {
                                    this.putLine("  {");
                                    pdsEmpty = false;
                                }
                                
                                // Queued elements use Rteg_Receive_, unqueued ones Rteg_Read_.
                                if (Boolean.TRUE.equals(dep.getIsQueued())) 
                                {				
                                    this.putLine("  &Rteg_Receive_" + atomicName + "_" + portName + "_" + depName + ",");
                                } 
                                else 
                                {
                                    this.putLine("  &Rteg_Read_" + atomicName + "_" + portName + "_" + depName + ",");
                                }
                            }
                        } 
                        else 
                        {
                        //#### MS IF
                            for (ModeDeclarationGroupPrototype mdgp : ((SenderReceiverInterface) type).getModeGroups())
                            {                    
                                if (pdsEmpty)
                                {
                                    this.putLine("  {");
                                    pdsEmpty = false;
                                }
                                // A required mode port lists only the Rteg_Mode_ reader, as it
                                // cannot switch modes.
                                this.putLine("  &Rteg_Mode_" + atomicName + "_" + portName + "_" + mdgp.getShortName() + ",");
                            }
                        }
                    }
                    
                    if (type instanceof ClientServerInterface) 
                    {	
                        // isSynch becomes true when any runnable of the behaviour has a
                        // synchronous server call point, whatever port or operation it uses.
                        boolean isSynch = false;
                        for ( RunnableEntity runnable : ib.getRunnables() ) 
                        {
                            for(ServerCallPoint scp : runnable.getServerCallPoints()) 
                            {
                                if (scp instanceof SynchronousServerCallPoint) 
                                {
                                    isSynch = true;
                                }
                            }
                        }
                        
                        for (OperationPrototype op : ((ClientServerInterface) type).getOperations()) 
                        {				
                            if (pdsEmpty)
                                {
                                    this.putLine("  {");
                                    pdsEmpty = false;
                                }
                            
                            
                            this.putLine("  &Rteg_Call_"+atomicName+"_"+portName+"_"+op.getShortName()+",");
                            // Each operation gets Rteg_Call_, and Rteg_Result_ as well only when
                            // no synchronous call point was found in the behaviour.
                            if (!isSynch) this.putLine("  &Rteg_Result_"+atomicName+"_"+portName+"_"+op.getShortName()+",");
                        }
                    }
                    // The block is closed only if something was written for the port, which also
                    // marks the section as not empty.
                    if (!pdsEmpty)
                    {
                        this.putLine("  },");
                        isEmpty = false;
                    }
                }
            }	
            return isEmpty;
        }

        private void generateRteCInstanceHandleDefinitions(InternalBehavior ib) 
        {
            String instanceNumber = "";
            String atomicName;
            
            atomicName = ib.getComponent().getShortName();
           
            if (Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation())) 
            {
                instanceNumber = "_1";
            }
            
            // Example: component Ctrl gives CONSTP2CONST(Rte_CDS_Ctrl, RTE_CONST, RTE_CONST)
            // Rte_Inst_Ctrl = &Rte_Instance_Ctrl; the implicit IRV macros dereference
            // Rte_Inst_<component>.
            this.putLine("CONSTP2CONST(Rte_CDS_"+atomicName+", RTE_CONST, RTE_CONST) Rte_Inst_"+atomicName+instanceNumber+" = &Rte_Instance_"+atomicName+instanceNumber+";");
        }

        private void generateRteCFilterWorkDatatypes()
        {
            
            // The three filter state structs differ only in the width of cmp, max and mask. type
            // selects the filter case, cnt is the N of one-every-N, and cmp also serves as the
            // counter in that case.
            this.putLine("typedef struct rxMaskFilter8Type");
            this.putLine("{\t\t\t\t\t\t\t\t\t");
            this.putLine("\t  uint8 cmp;");
            this.putLine("\t  uint8 max;");
            this.putLine("\t  uint8 mask;");
            this.putLine("\t  uint8 type;");
            this.putLine("\t  uint8 cnt;");
            this.putLine("} rxMaskFilter8Type;");
            this.putLine();
            
            this.putLine("typedef struct rxMaskFilter16Type");
            this.putLine("{\t\t\t\t\t\t\t\t\t");
            this.putLine("\t  uint16 cmp;");
            this.putLine("\t  uint16 max;");
            this.putLine("\t  uint16 mask;");
            this.putLine("\t  uint8 type;");
            this.putLine("\t  uint8 cnt;");
            this.putLine("} rxMaskFilter16Type;");
            this.putLine();
            
            this.putLine("typedef struct rxMaskFilter32Type");
            this.putLine("{\t\t\t\t\t\t\t\t\t");
            this.putLine("\t  uint32 cmp;");
            this.putLine("\t  uint32 max;");
            this.putLine("\t  uint32 mask;");
            this.putLine("\t  uint8 type;");
            this.putLine("\t  uint8 cnt;");
            this.putLine("} rxMaskFilter32Type;");
            this.putLine();
        }

        private void generateRteCFilterMacros()
        {
            // These values are compared against filter->type in the switch statements of the
            // filter functions below.
            this.putLine("#define RTE_FILTER_ALWAYS          ((uint8)0)");
            this.putLine("#define RTE_FILTER_NEVER           ((uint8)1)");
            this.putLine("#define RTE_FILTER_MASK_DIFFER_OLD ((uint8)3)");
            this.putLine("#define RTE_FILTER_MASK_DIFFER_X   ((uint8)4)");
            this.putLine("#define RTE_FILTER_MASK_EQUAL_OLD  ((uint8)5)");
            this.putLine("#define RTE_FILTER_MASK_EQUAL_X    ((uint8)6)");
            this.putLine("#define RTE_FILTER_DIFFER          ((uint8)7)");
            this.putLine("#define RTE_FILTER_EQUAL           ((uint8)8)");
            this.putLine("#define RTE_FILTER_GREATER         ((uint8)9)");
            this.putLine("#define RTE_FILTER_GREATER_EQUAL   ((uint8)10)");
            this.putLine("#define RTE_FILTER_LESS            ((uint8)11)");
            this.putLine("#define RTE_FILTER_LESS_EQUAL      ((uint8)12)");
            this.putLine("#define RTE_FILTER_OUTSIDE         ((uint8)13)");
            this.putLine("#define RTE_FILTER_WITHIN          ((uint8)14)");
            this.putLine("#define RTE_FILTER_ONE_EVERY_N     ((uint8)15)");
            this.putLine();
        }

        private void generateRteCFilterFunctions()
        {
            // Each filter function writes rxValue to *newValue only when its filter accepts it;
            // otherwise *newValue keeps its previous content.
            this.putLine("FUNC(void, RTE_CODE) Rteg_rxFilter8(");
            this.putLine("\tuint8 rxValue,");
            this.putLine("\tP2VAR(uint8, AUTOMATIC, AUTOMATIC) newValue,");
            this.putLine("\tP2VAR(rxMaskFilter8Type, AUTOMATIC, AUTOMATIC) filter");
            this.putLine("   )");
            this.putLine("{");
            // A NULL newValue makes the whole call a no-op, including the updates to filter->cmp.
            this.putLine("\tif (NULL_PTR != newValue)");
            this.putLine("\t{");
            this.putLine("  switch (filter->type)");
            this.putLine("  {");
            this.putLine("    case RTE_FILTER_ALWAYS:");
            this.putLine("    {");
            this.putLine("    /* received value is always passed */");
            this.putLine("    *newValue = rxValue;");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_DIFFER_OLD:");
            this.putLine("    {");
            this.putLine("      /* the previous value must have been passed in filter.cmp */");
            // The OLD variants compare masked values and store the accepted value in cmp. Example:
            // mask 0x0F, cmp 0x25, rxValue 0x35 gives 0x05 == 0x05, so the value is dropped under
            // DIFFER_OLD.
            this.putLine("      if ( (rxValue & filter->mask) != (filter->cmp & filter->mask) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_DIFFER_X:");
            this.putLine("    {");
            // The X variants compare the masked value with cmp unmasked, and cmp is never updated.
            // Example: mask 0x0F, cmp 0x05, rxValue 0x35 gives 0x05 == 0x05, so the value is
            // dropped.
            this.putLine("      if ( (rxValue & filter->mask) != (filter->cmp) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_EQUAL_OLD:");
            this.putLine("    {");
            this.putLine("      /* the previous value must have been passed in filter.cmp */");
            this.putLine("      if ( (rxValue & filter->mask) == (filter->cmp & filter->mask) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_EQUAL_X:");
            this.putLine("    {");
            this.putLine("      if ( (rxValue & filter->mask) == (filter->cmp) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_DIFFER:");
            this.putLine("    {");
            // The comparison filters store each accepted value in cmp, so the next call compares
            // against the last value that passed.
            this.putLine("      if (rxValue != filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue == filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_GREATER:");
            this.putLine("    {");
            this.putLine("      if (rxValue > filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_GREATER_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue >= filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_LESS:");
            this.putLine("    {");
            this.putLine("      if (rxValue < filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_LESS_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue <= filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_OUTSIDE:");
            this.putLine("    {");
            // OUTSIDE and WITHIN use cmp as the lower and max as the upper bound, both inclusive
            // for WITHIN. Example: cmp 10, max 20, rxValue 20 passes WITHIN and is dropped by
            // OUTSIDE.
            this.putLine("      if ((rxValue < filter->cmp) || (rxValue > filter->max))");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_WITHIN:");
            this.putLine("    {");
            this.putLine("      if ((rxValue >= filter->cmp) && (rxValue<=filter->max))");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_ONE_EVERY_N:");
            this.putLine("    {");
            // Example: cnt 2 and cmp 0. The first two calls raise cmp to 1 and 2; the third raises
            // it to 3, which is greater than 2, so that value is passed and cmp resets to 0,
            // giving one value in every three calls.
            this.putLine("      filter->cmp++;");
            this.putLine("      if (filter->cmp > filter->cnt)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = 0;");
            this.putLine("      }");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_NEVER:");
            this.putLine("    /* received value is never passed */");
            this.putLine("    default:");
            this.putLine("    break;");
            this.putLine("  }");
            this.putLine("  }");
            this.putLine("}");
            this.putLine();
            
            // The 16-bit variant has the same logic, with uint16 values and rxMaskFilter16Type.
            this.putLine("FUNC(void, RTE_CODE) Rteg_rxFilter16(");
            this.putLine("\tuint16 rxValue,");
            this.putLine("\tP2VAR(uint16, AUTOMATIC, AUTOMATIC) newValue,");
            this.putLine("\tP2VAR(rxMaskFilter16Type, AUTOMATIC, AUTOMATIC) filter");
            this.putLine("   )");
            this.putLine("{");
            this.putLine("\tif (NULL_PTR != newValue)");
            this.putLine("\t{");
            this.putLine("  switch (filter->type)");
            this.putLine("  {");
            this.putLine("    case RTE_FILTER_ALWAYS:");
            this.putLine("    {");
            this.putLine("    /* received value is always passed */");
            this.putLine("    *newValue = rxValue;");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_DIFFER_OLD:");
            this.putLine("    {");
            this.putLine("      /* the previous value must have been passed in filter.cmp */");
            this.putLine("      if ( (rxValue & filter->mask) != (filter->cmp & filter->mask) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_DIFFER_X:");
            this.putLine("    {");
            this.putLine("      if ( (rxValue & filter->mask) != (filter->cmp) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_EQUAL_OLD:");
            this.putLine("    {");
            this.putLine("      /* the previous value must have been passed in filter.cmp */");
            this.putLine("      if ( (rxValue & filter->mask) == (filter->cmp & filter->mask) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_EQUAL_X:");
            this.putLine("    {");
            this.putLine("      if ( (rxValue & filter->mask) == (filter->cmp) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_DIFFER:");
            this.putLine("    {");
            this.putLine("      if (rxValue != filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue == filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_GREATER:");
            this.putLine("    {");
            this.putLine("      if (rxValue > filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_GREATER_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue >= filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_LESS:");
            this.putLine("    {");
            this.putLine("      if (rxValue < filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_LESS_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue <= filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_OUTSIDE:");
            this.putLine("    {");
            this.putLine("      if ((rxValue < filter->cmp) || (rxValue > filter->max))");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_WITHIN:");
            this.putLine("    {");
            this.putLine("      if ((rxValue >= filter->cmp) && (rxValue<=filter->max))");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_ONE_EVERY_N:");
            this.putLine("    {");
            this.putLine("      filter->cmp++;");
            this.putLine("      if (filter->cmp > filter->cnt)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = 0;");
            this.putLine("      }");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_NEVER:");
            this.putLine("    /* received value is never passed */");
            this.putLine("    default:");
            this.putLine("    break;");
            this.putLine("  }");
            this.putLine("  }");
            this.putLine("}");
            this.putLine();
            
            // The 32-bit variant has the same logic, with uint32 values and rxMaskFilter32Type.
            this.putLine("FUNC(void, RTE_CODE) Rteg_rxFilter32(");
            this.putLine("\tuint32 rxValue,");
            this.putLine("\tP2VAR(uint32, AUTOMATIC, AUTOMATIC) newValue,");
            this.putLine("\tP2VAR(rxMaskFilter32Type, AUTOMATIC, AUTOMATIC) filter");
            this.putLine("   )");
            this.putLine("{");
            this.putLine("\tif (NULL_PTR != newValue)");
            this.putLine("\t{");
            this.putLine("  switch (filter->type)");
            this.putLine("  {");
            this.putLine("    case RTE_FILTER_ALWAYS:");
            this.putLine("    {");
            this.putLine("    /* received value is always passed */");
            this.putLine("    *newValue = rxValue;");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_DIFFER_OLD:");
            this.putLine("    {");
            this.putLine("      /* the previous value must have been passed in filter.cmp */");
            this.putLine("      if ( (rxValue & filter->mask) != (filter->cmp & filter->mask) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_DIFFER_X:");
            this.putLine("    {");
            this.putLine("      if ( (rxValue & filter->mask) != (filter->cmp) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_EQUAL_OLD:");
            this.putLine("    {");
            this.putLine("      /* the previous value must have been passed in filter.cmp */");
            this.putLine("      if ( (rxValue & filter->mask) == (filter->cmp & filter->mask) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_MASK_EQUAL_X:");
            this.putLine("    {");
            this.putLine("      if ( (rxValue & filter->mask) == (filter->cmp) )");
            this.putLine("      {");
            this.putLine("      *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_DIFFER:");
            this.putLine("    {");
            this.putLine("      if (rxValue != filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue == filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_GREATER:");
            this.putLine("    {");
            this.putLine("      if (rxValue > filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_GREATER_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue >= filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_LESS:");
            this.putLine("    {");
            this.putLine("      if (rxValue < filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_LESS_EQUAL:");
            this.putLine("    {");
            this.putLine("      if (rxValue <= filter->cmp)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_OUTSIDE:");
            this.putLine("    {");
            this.putLine("      if ((rxValue < filter->cmp) || (rxValue > filter->max))");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_WITHIN:");
            this.putLine("    {");
            this.putLine("      if ((rxValue >= filter->cmp) && (rxValue<=filter->max))");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("      }");
            this.putLine("    break;");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_ONE_EVERY_N:");
            this.putLine("    {");
            this.putLine("      filter->cmp++;");
            this.putLine("      if (filter->cmp > filter->cnt)");
            this.putLine("      {");
            this.putLine("        *newValue = rxValue;");
            this.putLine("        filter->cmp = 0;");
            this.putLine("      }");
            this.putLine("    }");
            this.putLine("    case RTE_FILTER_NEVER:");
            this.putLine("    /* received value is never passed */");
            this.putLine("    default:");
            this.putLine("    break;");
            this.putLine("  }");
            this.putLine("  }");
            this.putLine("}");
        }
        
        /* ****************************************************************************************************************
        * True if a data receive point of a single instance component reads a data element with a receive filter.
        */

        private boolean checkFilterAlgorithm() 
        {
            DataElementPrototype de;
            RPortPrototype rPort;
            DataElementPrototype deFilter;
            
            // Multiple instance behaviours are skipped, so their filters alone never cause the
            // filter code to be emitted.
            for (InternalBehavior ib : model.getInternalBehaviors()) 
            {
                if (!Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation()))
                {
                    for (RunnableEntity runnable : ib.getRunnables())
                    {
                        for ( DataReceivePoint drp : runnable.getDataReceivePoints()) 
                        {
                            // Each data receive point is expected to have a data element with an
                            // R-port.
                            de = drp.getDataElement().getDataElementPrototype();
                            rPort = drp.getDataElement().getRPortPrototype();
                            
                            for (RPortComSpec comspec : rPort.getRequiredComSpecs()) 
                            {
                                // Every required com spec of the port is cast to ReceiverComSpec,
                                // so ports carrying other com spec kinds are outside what this
                                // check handles.
                                if (((ReceiverComSpec) comspec).getFilter() != null) 
                                {
                                    deFilter = ((ReceiverComSpec) comspec).getDataElement().getDataElementPrototype();
                                    if (de.equals(deFilter)) 
                                    {
                                        // The first filtered com spec matching a received element
                                        // is enough to emit the filter section.
                                        return true;
                                    }
                                }
                            }
                        }
                    } 
                }		
            }
            return false;
        }

    //#### explicit IRV reading and writing

        /* ****************************************************************************************************************
        * Rteg_IrvRead_ / Rteg_IrvWrite_ functions for the explicit IRVs of multiple instance components.
         */

        private void rteCFunctionForIrvTemplate(InternalBehavior ib) 
        {
            String componentName;
            String componentPrototypeName;
            String irvName;
            String irvTypeName;
            String readHookName;
            String writeHookName;
            CompositionType compositionType;
            String compositionTypeName;
            
            boolean multiInstance;
            
            multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
            
            // Single instance behaviours get no read/write functions here.
            if (!multiInstance) return;
            
            // Functions are written per prototype of the component, named with composition and
            // prototype, the same <composition>_<prototype> pattern used for instance names in the
            // IRV API section.
            for (ComponentPrototype cp : model.getEcuSwCompPrototypes()) 
            {
                if (cp.getType().equals(ib.getComponent())) 
                {		
                    compositionType = cp.getCompositionType();
                    componentName = cp.getType().getShortName();
                    componentPrototypeName = cp.getShortName();		
                    compositionTypeName = compositionType.getShortName();
                    
                    for ( RunnableEntity runnable : ib.getRunnables() ) 
                    {
                        for (InterRunnableVariable irv : runnable.getReadVariables()) 
                        {
                            irvName = irv.getShortName();
                            irvTypeName = irv.getType().getShortName();
                            readHookName = "  Rte_IrvReadHook_" + componentName + "_" + irvName;
                            // Only EXPLICIT IRVs get functions; an IRV without a communication
                            // approach is skipped.
                            if (irv.getCommunicationApproach() != null && "EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) 
                            {
                                this.putLine("FUNC("+irvTypeName+", RTE_CODE) Rteg_IrvRead_"+compositionTypeName+"_"+componentPrototypeName+"_"+irvName+"(void)");
                                this.putLine("{");
                                this.putLine(readHookName+"_Start();");
                                
                                this.putLine(readHookName+"_Return();");
                                // The read function calls its Start and Return hooks before
                                // returning the shared variable
                                // Rte_IRV_<composition>_<prototype>_<irv>.
                                this.putLine("  return Rte_IRV_"+compositionTypeName+"_"+componentPrototypeName+"_"+irvName+";");
                                this.putLine("}");
                        
                            }
                        }
                        for (InterRunnableVariable irv : runnable.getWrittenVariables()) 
                        {
                            irvName = irv.getShortName();
                            irvTypeName = irv.getType().getShortName();
                            writeHookName = "  Rte_IrvWriteHook_" + componentName + "_" + irvName;
                            if (irv.getCommunicationApproach() != null && "EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) 
                            {
                                this.putLine( "FUNC(void, RTE_CODE) Rteg_IrvWrite_"+compositionTypeName+"_"+componentPrototypeName+"_"+irvName+"("+irvTypeName+"  value)");
                                this.putLine("{");
                                // Both write hooks receive the value and run before the assignment
                                // to the shared variable.
                                this.putLine(  writeHookName  +  "_Start(value);" );
                                this.putLine(  writeHookName  +  "_Return(value);");
                                this.putLine("  Rte_IRV_"+compositionTypeName+"_"+componentPrototypeName+"_"+irvName+" = value;");
    
                                this.putLine( "}");
                            }
                        }
                    }
                }	
            }
        }
        
        /* ****************************************************************************************************************
         * TASK(<task_name>) body: dispatches the runnables mapped to the task, in their place order.
         */
    
        private void generateRteCTaskBodies (Container task) 
        {
            double period;
            double maxPeriod;
            double minPeriod;
            Double tmp;
            
            String atomicName;
            String inst;
            String instanceName;
            
            boolean multipleInstantiation;
            boolean more;
            boolean periodDefined;
            InternalBehavior ib;
            PPortPrototype pPort;
            PortAPIOption apiOption;
            OperationInvokedEventOperation oieOp;
            List<AbstractRunnableMappingContext> runnableEntityContexts;
            AbstractRunnableMappingContext runMap;
            ComponentPrototype cp;
            int index;
            
            // Runnable mapping contexts of the task are sorted in place by their position in the
            // task, and this order fixes the order of calls in the TASK body.
            runnableEntityContexts = model.getRunnableEntityContextsMappedToTask(task);
            
            List<ReferenceValue> listRef;
            
            Map<RunnableEntity,ComponentPrototype> runnableEntities = new LinkedHashMap<RunnableEntity,ComponentPrototype>();
            
            Container rer;
            
            RTEEvent rteev;
    
            OperationInvokedEvent oie;
            List <OperationInvokedEvent> opInvEvents;
            Map<RunnableEntity,List<OperationInvokedEvent>> operationInvokedEvents = new HashMap<RunnableEntity,List<OperationInvokedEvent>>();
            
            period = 0.0;
            maxPeriod = 0.0;
            // minPeriod starts far above any real period so that the first timing event always
            // replaces it; if no timing event is found, periodDefined stays false and no counter
            // is generated.
            minPeriod = 1000000;
            periodDefined = false;
    
            HashMap<RunnableEntity, TimingEvent> timings = new HashMap<RunnableEntity, TimingEvent>();
            index=1;
            
            runMap=null;
            model.sortRunnablesByPlaceInTask(runnableEntityContexts);
            for (AbstractRunnableMappingContext runMapCtxt : runnableEntityContexts)
            {
                runMap=runMapCtxt;
            
                rer = runMap.getRunnableMapping(); 
    
                cp=runMap.getComponentPrototype();
    
                // Each mapping's RTEEventRef values are resolved to the runnable they start;
                // references without a value or without a mapped runnable are ignored.
                listRef = model.getGceReferenceValuesMatchingDef(rer,"RTEEventRef");
    
                for (ReferenceValue rv : listRef) 
                {
                    if (rv.getValue() != null) 
                    {
                        // sequence of runnable entities to be triggered
                        RunnableEntity runnableEntity = model.getEvent2RunnableMapping().get(rv.getValue());
                        
                        if (runnableEntity != null)
                        {
                            // LinkedHashMap keeps the first insertion position, so a runnable
                            // reached through a second event keeps its earlier place, while its
                            // prototype is replaced by the later one.
                            runnableEntities.put(runnableEntity,cp);
                        }
                    }
                }
            }
            
            // For each runnable, its behaviour's events are scanned for the timing events that
            // start it, which drive the period bookkeeping, and for the operation invoked events
            // that start it, which make it a server runnable.
            for (RunnableEntity re : runnableEntities.keySet())
            {
                rteev = null;
                ib = re.getInternalBehavior();
                for (RTEEvent eventAny : ib.getEvents()) 
                {
                    rteev=eventAny;
                    if (rteev instanceof TimingEvent)
                    {
                        if (re.equals(rteev.getStartOnEvent()))
                        {
                            period = 0.0;
                            // If several timing events start the same runnable, all of them update
                            // min and max, but the map keeps only the last one for the divisor.
                            period = ((TimingEvent)rteev).getPeriod();
                            periodDefined=true;
                            if (minPeriod > period) 
                            {
                                minPeriod = period;
                            } 
                            if (maxPeriod < period) 
                            {
                                maxPeriod = period;
                            } 
                            timings.put(re,(TimingEvent)rteev);
                        }
                    }
                    if ((rteev instanceof OperationInvokedEvent))
                    {
                        if  (re.equals(rteev.getStartOnEvent()))
                        {
                            if (operationInvokedEvents.get(re)==null)
                            {
                                operationInvokedEvents.put(re, new ArrayList<OperationInvokedEvent>());
                            }
                            opInvEvents = operationInvokedEvents.get(re);
                            opInvEvents.add((OperationInvokedEvent)rteev);
                            operationInvokedEvents.put(re,opInvEvents);
                        }
                    }
                }
            }
    		this.putLine();
    
            this.putLine("TASK("+task.getShortName()+")");
            this.putLine("{");
    
            // The static ExecutionCounter is declared only when the mapped periods differ; a task
            // whose runnables all share one period calls them on every activation.
            if (minPeriod != maxPeriod && periodDefined)
    		{
    			this.putLine("\tstatic uint32 ExecutionCounter = 1U;");
    		}
    
            // Rte_Task_Dispatch with the task name is the first statement of every generated TASK
            // body.
            this.putLine("\tRte_Task_Dispatch ("+task.getShortName()+");");
            this.putLine();
    
    // runnable entity triggering 
    
            for (RunnableEntity ru : runnableEntities.keySet())
            {
                cp=runnableEntities.get(ru);
    
    			inst = "";
    			String runnableName = ru.getShortName();
                atomicName = ru.getInternalBehavior().getComponent().getShortName();
                multipleInstantiation = Boolean.TRUE.equals(ru.getInternalBehavior().getSupportsMultipleInstantiation());
    
                index++;
                if (multipleInstantiation) 
                { 
                    // Multiple instance runnables are called with the address of the _1 instance
                    // structure; single instance runnables are called with no argument.
                    inst = "&Rte_Instance_" + atomicName + "_1";
                } 
                else 
                {
                    inst = "";
                }
                
    			instanceName="";
                if (multipleInstantiation)
                {
                    instanceName="Rte_Instance_";
                }
                else 
                {
                    instanceName="Rte_Instance_"+atomicName;
                }
    
    
                // Server runnables get a loop that drains their operation queue and then skip the
                // periodic code through continue.
                if (operationInvokedEvents.get(ru)!=null)
                {
    				for (OperationInvokedEvent oieAny : operationInvokedEvents.get(ru)) 
                    {
                        oie = oieAny;
                        oieOp = oie.getOperation();
                        pPort = oieOp.getPPortPrototype();
                        OperationPrototype op = oieOp.getOperationPrototype();
    
    // Implicit IRV read
                        this.generateRteCTaskCode_ImplicitIRVRead(ru,"\t\t");
                        this.putLine("\t\t{");
                        this.putLine("\t\tP2VAR(Rteg_"+ pPort.getShortName()+ "_" + op.getShortName()+ "_ParamType, AUTOMATIC, AUTOMATIC) params;");
                        this.putLine("\t\tStd_ReturnType retval;");
                        // Each loop pass reads one parameter block pointer from the queue
                        // Rteg_qInfo_<component>_<port>_<operation>, and the loop ends when the
                        // read no longer returns RTE_E_OK.
                        this.putLine("\t\tretval = Rteg_ReadFromQueue(&Rteg_qInfo_"+atomicName+"_"+pPort.getShortName()+"_"+op.getShortName()+", (P2VAR(uint8, AUTOMATIC, AUTOMATIC))(&params));");
                        this.putLine("\t\twhile(RTE_E_OK == retval)");
                        this.putLine("\t\t{");
                        this.putLine("\t\t\t"+"Rte_Runnable_"+ atomicName+"_"+runnableName  +"_Start ("  + inst +");");
                        this.putLine("\t\t\t/* trigger Runnable Entity "+runnableName+" */");
                        this.putString("\t\t\t"+  ru.getSymbol()  +"(");
                        more = false;
                        // Port defined argument values come first in the call, then the operation
                        // arguments in declaration order, separated by commas tracked through
                        // more.
                        for (PortAPIOption apiOptionAny : model.getPortApiOptionsOfPort(oie.getInternalBehavior(), pPort)) 
                        {
                            apiOption = apiOptionAny;
                            for(PrimitiveSpecification portArgValue : apiOption.getPortArgValues())
                            {
                                if (more) this.putString(", ");
                                this.putString( "params->" + portArgValue.getShortName() );
                                more = true;
                            }
                        }
                        String argumentType;
                        for (ArgumentPrototype arg : op.getArguments())
                        {
                            if (more) this.putString(", ");
                            argumentType = arg.getType().getShortName();
                            if (DirectionKind.IN.equals(arg.getDirection())) 
                            {
                                // IN arrays are passed by address unless arrays use direct access.
                                // Example: IN UInt16 a gives (VAR(UInt16, AUTOMATIC)) (params->a).
                                if ((arg.getType() instanceof ArrayType)  && ( Transformer.ArrayAccessEnum.directAcess != rte.getTransformer().getArrayAccessKind() ))
                                {
                                    this.putString( "(P2CONST(" + argumentType +", RTE_APPL_DATA, AUTOMATIC)) &(params->" + arg.getShortName()+ ")");
                                }
                                else
                                {
                                    this.putString( "(VAR(" + argumentType +", AUTOMATIC)) (params->" + arg.getShortName()+ ")");
                                }
                            }
                            else
                            {
                                // OUT and INOUT arguments are passed by address, except arrays
                                // under direct access, which are passed as the value.
                                if ((arg.getType() instanceof ArrayType)  && ( Transformer.ArrayAccessEnum.directAcess == rte.getTransformer().getArrayAccessKind() ))
                                {
                                    this.putString( "(VAR(" + argumentType +", AUTOMATIC)) (params->" + arg.getShortName()+ ")");
                                }
                                else
                                {
                                    this.putString( "(P2VAR(" + argumentType +", RTE_APPL_DATA, AUTOMATIC)) &(params->" + arg.getShortName()+ ")");
                                }
                            }
                            more = true;
                        }
    					
                        this.putLine(");");
    
                        this.putLine("\t\t\tRte_Runnable_"+ atomicName+"_"+runnableName  +"_Return ("  + inst +");");
                        // After the call the parameter block is marked done with RTE_E_OK, and the
                        // caller is woken by SetEvent or ActivateTask depending on the wakeup mode
                        // it stored.
                        this.putLine("\t\t\tparams->rteParameter_Status = RTE_E_OK;");
                        this.putLine("\t\t\tparams->state = RTE_OPERATION_DONE;");
                        this.putLine("\t\t\tif (RTE_WAKEUP_SETEVENT == params->wakeupMode)");
                        this.putLine("\t\t\t{");
                        this.putLine("\t\t\t  SetEvent(params->taskId, params->osEvent);");
                        this.putLine("\t\t\t}");
                        this.putLine("\t\t\telse if(RTE_WAKEUP_ACTIVATETASK == params->wakeupMode)");
                        this.putLine("\t\t\t{");
                        this.putLine("\t\t\t  ActivateTask(params->taskId);");
                        this.putLine("\t\t\t}");
                        this.putLine("\t\t\tretval = Rteg_ReadFromQueue(&Rteg_qInfo_"+atomicName+"_"+pPort.getShortName()+"_"+op.getShortName()+", (P2VAR(uint8, AUTOMATIC, AUTOMATIC))(&params));");
                        this.putLine("\t\t} /* end while */");
                        this.putLine("\t\t}");
    
    // Implicit IRV write
                        this.generateRteCTaskCode_ImplicitIRVWrite(ru,"\t\t");
    
    					this.putLine();
                    }
    				// Server runnables skip the periodic dispatch, mode disabling check and
    				// implicit data copies below.
    				continue;
                }
                
                if (minPeriod != maxPeriod && periodDefined)
                {
                    // The runnable runs when ExecutionCounter is a multiple of its period divided
                    // by the smallest period, truncated to int after a tolerance for floating
                    // error, so 0.3 / 0.1 gives 3. Periods 0.01 and 0.02 give divisors 1 and
                    // 2, so the 0.02 runnable runs on every second activation. A runnable without
                    // a timing event gets divisor 1 and runs on every activation.
                    tmp = (timings.get(ru) != null) ? (timings.get(ru)).getPeriod() / minPeriod : 1.0 ;
                    this.putLine("\tif( ((ExecutionCounter) % " + ((int) (tmp + 1e-9)) + " ) == 0)");
                    this.putLine("\t{");
                }
                
                // A runnable started by an event with disabling modes is guarded by its _State
                // variable, which the Rteg_ModeDepEvtDis_/En_ functions set.
                if (runnableHasModeDisablings(ru))
                {
                    this.putLine("\tif (RUNNABLE_DISABLED != " + ru.getSymbol()  + "_State)");
                    this.putLine("\t{");
                }
                
                // Order around each call: implicit receive buffer copies and IRV read copies,
                // Start hook, runnable, Return hook, IRV write copies, then implicit send buffer
                // copies.
                this.generateRteCTaskCode_ImplicitReceiverCopy(ru,cp,instanceName);
    // Implicit IRV read
                this.generateRteCTaskCode_ImplicitIRVRead(ru,"\t");
                
                this.putLine();	
                
                this.putLine("\t/* trigger Runnable Entity " + runnableName + " */");
    
                this.putLine("\tRte_Runnable_" + atomicName+ "_"+runnableName  +"_Start ("  + inst  +");");
                
                // The runnable is called through its symbol, which can differ from the short name
                // used in the hook names.
                this.putLine("\t"+  ru.getSymbol()  +"(" + inst  +");");
                
                this.putLine("\tRte_Runnable_" + atomicName+ "_"+runnableName  +"_Return ("  + inst  +");");
                this.putLine();
              
                // Implicit IRV write
                this.generateRteCTaskCode_ImplicitIRVWrite(ru,"\t");
                
                // Implicit Sender Copy
                this.generateRteCTaskCode_ImplicitSenderCopy(ru, cp, instanceName);
    
    
                if (runnableHasModeDisablings(ru))
                {
                    this.putLine("\t}");
                }
                
    			this.putLine();
                
                // Closes the counter test opened before the mode guard, so the braces nest in
                // reverse order.
                if (minPeriod != maxPeriod && periodDefined)
                {
                    this.putLine();
                    this.putLine( "\t}");
                }
            }
            
            if (minPeriod != maxPeriod && periodDefined)
            {
                // The counter cycles through 1 to 99 and then 0, and since 0 is a multiple of
                // every divisor, every timed runnable runs on the activation where it is 0.
                this.putLine( "\tExecutionCounter = ( (ExecutionCounter + 1) % 100 );");
            }
            
    		this.putLine("\t/* end of task */");
            // Each body ends with TerminateTask, so the task runs once per activation.
            this.putLine("\tTerminateTask();");
            
            this.putLine( "} /* TASK(" + task.getShortName()+") */");
            this.putLine();	
        }

        private void rteCTaskCodeDataReadAccessCopyTemplate(ComponentPrototype componentProto,RunnableEntity re,DataReadAccess dra)
        {
            String runnableName;
            String instanceName;
            boolean multInst;
            
            InternalBehavior ib;
            AtomicSoftwareComponentType swc;
            DataReadAccessDataElement draDE; 
    
            runnableName = re.getShortName();
            ib=re.getInternalBehavior();
            multInst=Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
            swc=ib.getComponent();
            instanceName = "";
    		// The instance argument is Rte_Instance_<component> for single instance and a
    		// composition plus prototype name for multiple instance.
    		if (multInst)
    		{
                instanceName = "Rte_Instance_" +componentProto.getCompositionType().getShortName()+componentProto.getShortName();
            } 
    		else  
    		{
                instanceName = "Rte_Instance_"+swc.getShortName();
    		}
                
            draDE = dra.getDataElement();
            // Example: component Ctrl, runnable Run1, port RpSpeed and element Value give
            // Rteg_IRead_From_Buffer_Ctrl_Run1_RpSpeed_Value(Rte_Instance_Ctrl);
            this.putLine( "\tRteg_IRead_From_Buffer_"+swc.getShortName()+"_"+runnableName+"_"+draDE.getRPortPrototype().getShortName()+"_"+draDE.getDataElementPrototype().getShortName()+"("+instanceName+");");
        }

        private void rteCTaskCodeDataWriteAccessCopyTemplate(ComponentPrototype componentProto, RunnableEntity re,DataWriteAccess dwa)
        {
            String runnableName;
            String instanceName;
            
            boolean multInst; 
            InternalBehavior ib;
            AtomicSoftwareComponentType swc;
            
            DataWriteAccessDataElement dwaDE; 
    
            runnableName = re.getShortName();
            ib=re.getInternalBehavior();
            multInst=Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
            swc=ib.getComponent();
            instanceName = "";
    		if (multInst)
    		{
                instanceName = "Rte_Instance_" +componentProto.getCompositionType().getShortName()+componentProto.getShortName();
            } 
    		else  
    		{
                instanceName = "Rte_Instance_"+swc.getShortName();
    		}
                
            dwaDE = dwa.getDataElement();
            // Example: Rteg_IWrite_To_Buffer_Ctrl_Run1_PpSpeed_Value(Rte_Instance_Ctrl); the task
            // body writes it after the runnable has returned.
            this.putLine( "\tRteg_IWrite_To_Buffer_"+swc.getShortName()+"_"+runnableName+"_"+dwaDE.getPPortPrototype().getShortName()+"_"+dwaDE.getDataElementPrototype().getShortName()+"("+instanceName+");");
        }


        private void generateRteCTaskCode_ImplicitIRVRead(RunnableEntity runnable, String prefix)
        {
            String componentPrototypeName;
            String runnableName;
            String irvName;
            List<InternalBehavior> usedSingleInstanceIbs = new ArrayList<InternalBehavior>();
            boolean multiInstance;
    
            runnableName = runnable.getShortName();
            
            // Visits every prototype of the runnable's component type, so a multiple instance
            // component gets one read copy per prototype.
            for (ComponentPrototype cp : model.getEcuSwCompPrototypes())
            {
                InternalBehavior ib = runnable.getInternalBehavior();
    
                // Prototypes of other types are skipped, and so is the whole loop when the
                // runnable has no internal behaviour.
                if (ib == null || !ib.getComponent().equals(cp.getType()))
                {
                    continue;
                }
                
                multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

                componentPrototypeName = cp.getShortName();
    
                for (InterRunnableVariable irv : runnable.getReadVariables())
                {
                    if ("IMPLICIT".equals(irv.getCommunicationApproach().getLiteral()))
                    {
                        irvName = irv.getShortName();
                        if (!multiInstance)
                        {
                            // For single instance behaviours only the first prototype emits calls;
                            // each further prototype logs an error for every implicit IRV and
                            // emits nothing for it.
                            if (usedSingleInstanceIbs.contains(ib)) 
                            {
                                log.printErrorln(NLS.bind(RtegMessages.problem_supportMoreInstance_InternalBehavior,ib.getShortName()));		
                                continue;
                            }
                            this.putLine(prefix+"Rteg_IIrvReadCopy_"+runnableName+"_"+irvName+"();");
                        }
                        else
                        {
                            // The multiple instance form passes Rte_Inst_<composition>_<prototype>
                            // to the macro taking inst.
                            this.putLine(prefix+"Rteg_IIrvReadCopy_"+runnableName+"_"+irvName+"(Rte_Inst_"+cp.getCompositionType().getShortName()+"_"+componentPrototypeName+");");
                        }
                    }
                }
                if (!multiInstance)
                {
                    usedSingleInstanceIbs.add(ib);
                }
            }
        }    

        private void generateRteCTaskCode_ImplicitIRVWrite(RunnableEntity runnable, String prefix)
        {
            String componentPrototypeName;
            String runnableName;
            String irvName;
            List<InternalBehavior> usedSingleInstanceIbs = new ArrayList<InternalBehavior>();
            boolean multiInstance;
    
            runnableName = runnable.getShortName();
            // Mirrors the read method: same prototype filter and single instance check, but over
            // written IRVs and the WriteCopy macros.
            for (ComponentPrototype cp : model.getEcuSwCompPrototypes())
            {
                InternalBehavior ib = runnable.getInternalBehavior();
    
                if (ib == null || !ib.getComponent().equals(cp.getType()))
                {
                    continue;
                }
                
                multiInstance = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());

                componentPrototypeName = cp.getShortName();
    
                for (InterRunnableVariable irv : runnable.getWrittenVariables())
                {
                    if ("IMPLICIT".equals(irv.getCommunicationApproach().getLiteral()))
                    {
                        irvName = irv.getShortName();
                        if (!multiInstance)
                        {
                            if (usedSingleInstanceIbs.contains(ib)) 
                            {
                                log.printErrorln(NLS.bind(RtegMessages.problem_supportMoreInstance_InternalBehavior,ib.getShortName()));		
                                continue;
                            }
                            this.putLine(prefix+"Rteg_IIrvWriteCopy_"+runnableName+"_"+irvName+"();");
                        }
                        else
                        {
                            this.putLine(prefix+"Rteg_IIrvWriteCopy_"+runnableName+"_"+irvName+"(Rte_Inst_"+cp.getCompositionType().getShortName()+"_"+componentPrototypeName+");" );
                        }
                    }
                }
                if (!multiInstance)
                {
                    usedSingleInstanceIbs.add(ib);
                }
            }
        }


        /**
         * Only data write accesses with a data element produce a buffer copy; instanceName is not
         * used by this method.
         */
        private void generateRteCTaskCode_ImplicitSenderCopy( RunnableEntity re, ComponentPrototype componentProto  ,  String instanceName) 
        {
    
            if (re != null) 
            {
                for (DataWriteAccess dwa : re.getDataWriteAccess()) 
                {
                    DataWriteAccessDataElement dwaDE = dwa.getDataElement();
                    if (dwaDE != null) 
                    {
                        rteCTaskCodeDataWriteAccessCopyTemplate(componentProto,re, dwa );				
                    }
                }
            }
        }
    
        /**
         * Only data read accesses with a data element produce a buffer copy; instanceName is not
         * used by this method.
         */
        private void generateRteCTaskCode_ImplicitReceiverCopy( RunnableEntity re, ComponentPrototype componentProto  ,  String instanceName) 
        {
    
            if (re != null) 
            {
                for (DataReadAccess dra : re.getDataReadAccess()) 
                {
                    DataReadAccessDataElement draDE = dra.getDataElement();
                    if (draDE != null) 
                    {
                        rteCTaskCodeDataReadAccessCopyTemplate(componentProto,re, dra );				
                    }
                }
            }
        }

        /**
         * Linear search that treats two entries as equal when port name, data name and interface
         * instance number are all equal; it returns true at the first match and false for an empty
         * list.
         */
        public boolean dataIsInDataElementList(RteDataElementType data, ArrayList<RteDataElementType> datas) 
        {
            boolean contains = false;
            
            for (RteDataElementType d : datas)
            {
                if (d.getPortName().equals(data.getPortName()) && d.getDataName().equals(data.getDataName()) && d.getInterfaceInstanceNumber().equals(data.getInterfaceInstanceNumber()))
                {
                    contains = true;
                    break;
                }
            }
            return contains;
        }
        
        /* ****************************************************************************************************************
        * Starts the non-autostarted OS alarms that activate a task: the alarm period is the shortest activation
        * period or offset of the timing events mapped to the task, converted to counter ticks (1 ms per tick
        * when the counter has no time constant). A task without any period is activated directly.
        */

        private void rteStartAlarmsTemplate() {
            List<Double> actTimes;
            List<Double> offsetTimes;
            Container counter;
            Container timeConstant;
            
            long minTime;
            long maxTime;
            long gcd;
    		Container task;
    		Container actTask;
    
    		long nsPerTick;
    		
    		Integer alarmPeriodTicks;
    		
    		// Only the module whose definition is named Os is searched for alarms.
    		for (ModuleConfiguration module : model.getEcuConfiguration().getModules() ) 
            {
                if("Os".equals(module.getDefinition().getShortName())) 
                {
                    for (Container alarm : model.getGceContainersMatchingDef_ModuleConfiguration(module, "OsAlarm")) 
                    {
                        // Only alarms without OsAlarmAutostart that do activate a task are started
                        // from Rte_Start; the first activation container and its first task
                        // reference are used.
                        if (model.getGceContainersMatchingDef_Container(alarm, "OsAlarmAutostart").isEmpty() && ( !model.getGceContainersMatchingDef_Container(alarm, "OsAlarmActivateTask").isEmpty()) ) 
                        {
    						actTask = model.getGceContainersMatchingDef_Container(alarm, "OsAlarmActivateTask").get(0);
    						task = (Container) model.getGceReferenceValuesMatchingDef(actTask, "OsAlarmActivateTaskRef").get(0).getValue();
    						minTime = 0;
    						maxTime = 0;
    						
    						actTimes = new ArrayList<Double>();
    						offsetTimes = new ArrayList <Double>();
    						
                            // Each runnable mapping of the task is expected to have an RTEEventRef
                            // and an ActivationOffset value; only timing events add a period and
                            // an offset.
                            for (Container runnableMap : model.getRunnableEntitiesMappedToTask(task))
                            {
    							if (model.getGceReferenceValuesMatchingDef(runnableMap, "RTEEventRef").get(0) != null) 
    							{
    								RTEEvent evt = (RTEEvent) model.getGceReferenceValuesMatchingDef(runnableMap,"RTEEventRef").get(0).getValue();
    								if (evt instanceof TimingEvent) 
    								{
    
    									Double actTime = Double.valueOf(((TimingEvent) evt).getPeriod());
    									actTimes.add(actTime);
    									
    									ParameterValue pv = model.getGceParamValuesMatchingDef(runnableMap, "ActivationOffset").get(0);
                                        
    									Double offsetTime = 0.0;
    									if (pv instanceof FloatValue) 
    									{
    										if(((FloatValue) pv).getValue() != null) 
    										{
    											offsetTime = Double.valueOf(((FloatValue) pv).getValue());
    											// An offset larger than its period is logged as an
    											// error and replaced by 0.0.
    											if (offsetTime > actTime) {
                                                    log.printErrorln("The activation offset in RunnableEntityMapping of "+ runnableMap.getContainer().getShortName() + "is bigger than runnable period");
    												offsetTime=0.0;
    											}
    										} 
    									}
    									
    									offsetTimes.add(offsetTime);
    	
    								}
    							}
    						}
    						
    						if (actTimes.size() > 0) 
    						{
    							// Periods in seconds become long nanoseconds, so 0.01 s gives
    							// 10000000.
    							minTime = ((long) (actTimes.get(0)*Math.pow(10,9))); 
    							maxTime = minTime;
    							for (int i=1; i < actTimes.size(); i++) 
    							{ 
    								long actTimeNs = (long) (actTimes.get(i)*Math.pow(10,9));
    								if (actTimeNs < minTime) 
    								{
    									minTime = actTimeNs;
    								} 
    								if (actTimeNs > maxTime) 
    								{
    									maxTime = actTimeNs;
    								}
    							}
    							
    							// Positive offsets take part in min and max as well. Example: an
    							// offset of 0.002 s lowers minTime to 2000000 ns, and the alarm
    							// period to 2 ticks at 1 ms per tick.
    							for (int i=0; i < offsetTimes.size(); i++) 
    							{ 
    								if (offsetTimes.get(i)>0) 
    								{
    									long offsetTimeNs = (long) (offsetTimes.get(i)*Math.pow(10,9));
    									if (offsetTimeNs < minTime) 
    									{
    										minTime = offsetTimeNs;
    									}
    									if (offsetTimeNs > maxTime) {
    										maxTime = offsetTimeNs;
    									}
    								}
    							}
                                
    							if (maxTime > 0) 
    							{
    								// The alarm period is the smallest period or positive offset
    								// in nanoseconds; the counter is read from the alarm's first
    								// OsAlarmCounterRef.
    								gcd = minTime;
    								counter = (Container) model.getGceReferenceValuesMatchingDef(alarm,"OsAlarmCounterRef").get(0).getValue();		
    								
    								ParameterValue pv;
    								timeConstant = null;
    								nsPerTick = 0;
    	
    								ArrayList<Container> list = model.getGceContainersMatchingDef_Container(counter,"OsCounterTimeConstant");
    								if (list != null && !list.isEmpty()) {
    									timeConstant = model.getGceContainersMatchingDef_Container(counter, "OsCounterTimeConstant").get(0);
    									pv = model.getGceParamValuesMatchingDef(timeConstant, "OsCounterNs").get(0);
    									// OsCounterNs of an OsCounterTimeConstant container gives
    									// nanoseconds per tick directly.
    									nsPerTick = ((IntegerValue) pv).getValue().intValue();
    								}
    
    								if (nsPerTick == 0)
    								{
                                        ArrayList<ParameterValue> lst = model.getGceParamValuesMatchingDef(counter,"OsSecondsPerTick");
                                        
                                        if (lst != null && !lst.isEmpty()) 
    									{
                                            pv = lst.get(0);
                                            // Example: OsSecondsPerTick 0.001 gives
                                            // Math.round(1000000.0) = 1000000 ns per tick.
                                            nsPerTick = Math.round(((FloatValue) pv).getValue() * Math.pow(10, 9));
    									}
    								}
    								
    								if (nsPerTick == 0)
    								{
                                        log.printWarningln("Could not find the time constant for counter "+ counter.getShortName()+
                                                ". Add a parameter \"OsSecondsPerTick\", or a Container \"OsCounterTimeConstant\" with parameter \"OsCounterNs\". The generator assumes a 1ms constant.");
                                    }
    								
    								alarmPeriodTicks=0;
                                    if (nsPerTick != 0) 
    								{
                                        // Example: 5000000 ns and 1000000 ns per tick give 5,
                                        // written as SetRelAlarm(Alarm, 5, 5) so that the first
                                        // expiry and the cycle are equal.
                                        alarmPeriodTicks=(int)(gcd/nsPerTick);
                                    }
                                    else 
                                    {
                                        // Without a time constant, 1000000 ns per tick is used;
                                        // integer division truncates, so a period below one tick
                                        // gives 0.
                                        alarmPeriodTicks=(int)(gcd/1000000);
                                    }
    								this.putLine("    SetRelAlarm("+ alarm.getShortName() + ", "+ alarmPeriodTicks + ", "+ alarmPeriodTicks + ");");
                                    
    							} 
                                else if (maxTime == 0) 
    							{
                                    // When every period is 0, maxTime stays 0 and the task is
                                    // activated once from Rte_Start instead of through the alarm.
                                    this.putLine("    ActivateTask("+ task.getShortName() + ");");
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * True only for a minimum start interval greater than 0.0; none, or 0.0, gives false.
         */
        private boolean runnableHasMinStartInterval(RunnableEntity runnable)
        {
            if (runnable.getMinimumStartInterval()==null) return false;
            if (runnable.getMinimumStartInterval().compareTo(0.0) > 0) return true;
            return false;
        }

        /**
         * True when the event has a mode dependency that lists at least one disabling mode.
         */
        private boolean eventHasModeDisablings(RTEEvent rteEvent)
        {
            if (rteEvent.getModeDependency()!=null) 
            {	
                if (rteEvent.getModeDependency().getDependentOnModes().size()>0) return true;
                else return false;
            }
            else return false;
        }

        /**
         * Scans all events of the runnable's behaviour that start it; one event with disabling
         * modes is enough, and a null runnable gives false.
         */
        private boolean runnableHasModeDisablings(RunnableEntity runnable)
        {
            boolean retval=false;
            
            if (runnable!=null) 
            {
                for (RTEEvent rteEvent : runnable.getInternalBehavior().getEvents())
                {
                    if (runnable.equals(rteEvent.getStartOnEvent())) 
                    {
                        if (eventHasModeDisablings(rteEvent)) 
                            retval=true;
                    }
                }
                return retval;
            }
            else 
            {
                return retval;
            }
            
        }

        /* ****************************************************************************************************************
        * State variables for runnables with a minimum start interval or mode disabling dependencies.
        */

        private void generateRunnableStateVariables()
        {
            // Runnables need a state variable when they have a positive minimum start interval or
            // are started by an event with disabling modes; the set removes duplicates.
            HashSet<RunnableEntity> runnablesWithStates = new HashSet<RunnableEntity>();
            
            for (InternalBehavior internalB : model.getInternalBehaviors())
            {
                for(RunnableEntity runnable : internalB.getRunnables())
                {
                    if (runnableHasMinStartInterval(runnable)) {runnablesWithStates.add(runnable);}
                }
                for(RTEEvent rteEvent : internalB.getEvents())
                {
                    RunnableEntity runnable = rteEvent.getStartOnEvent();
                    if ((runnable != null) && (eventHasModeDisablings(rteEvent))){runnablesWithStates.add(runnable);}
                }
            }
            boolean first = true;
            // The RunnableStateType typedef and macros are written once before the first variable,
            // and not at all when no runnable needs a state; variable order follows HashSet
            // iteration.
            for (RunnableEntity runnablesWithState : runnablesWithStates) 
            {
                if (first)
                {
                    this.generateRunnableStateTypeTemplate();
                    first = false;
                }
                this.generateRunnableStateVariable(runnablesWithState);
            }
        }

        /**
         * Collects across all behaviours the runnables whose starting event lists this mode among
         * its disabling modes; a null mode gives an empty set.
         */
        private HashSet<RunnableEntity> getRunnablesDisabledInMode(ModeDeclaration mode)
        {
            RunnableEntity triggeredRunnable;
            HashSet<RunnableEntity> runnables = new HashSet<RunnableEntity>();
            ModeDisablingDependency modeDep;
            ModeDeclaration m;
            
            if (mode != null) 
            {
                for( InternalBehavior ib : model.getInternalBehaviors() )
                {
                    for (RTEEvent evt : ib.getEvents() )
                    {
                        triggeredRunnable = evt.getStartOnEvent();
                        
                        if( triggeredRunnable != null )
                        {
                            modeDep = evt.getModeDependency();
                            
                            if( modeDep != null )
                            {
                                for (ModeDisablingDependencyDependentOnMode mddMode : modeDep.getDependentOnModes() )
                                {
                                    m = mddMode.getModeDeclaration();
                                    
                                    if (mode.equals( m ) )
                                    {
                                        runnables.add(triggeredRunnable);
                                    }
                                }
                            }
                        }
                    }	
                }
                return runnables;
            } 
            else 
            {
                return runnables;
            }
        }

        /**
         * True if any mode of the group disables a runnable. generateRteModeCode uses it both to
         * define the Dis/En functions and to call them from Rteg_Switch_, so both stay in
         * agreement.
         */
        private boolean modeDeclarationGroupHasModeDisabledEvents(ModeDeclarationGroup mdg)
        {
            HashSet<RunnableEntity> runnables;
            boolean ret = false;
            
            for ( ModeDeclaration md : mdg.getModeDeclarations() )
            {
                runnables = getRunnablesDisabledInMode(md);
                if( !runnables.isEmpty() )
                {
                    ret = true;
                }
            }
            return ret;
        }

        /**
         * The generated mode code uses SUSPENDED and DISABLED; the task bodies only compare
         * against DISABLED.
         */
        private void generateRunnableStateTypeTemplate() 
        {
            this.putLine("typedef UInt8 RunnableStateType;");
            this.putLine("#define RUNNABLE_SUSPENDED ((RunnableStateType)1)");
            this.putLine("#define RUNNABLE_DISABLED ((RunnableStateType)2)");
            this.putLine("#define RUNNABLE_ACTIVATION_DEBOUNCE ((RunnableStateType)3)");
            this.putLine("#define RUNNABLE_ACTIVATED ((RunnableStateType)4)");
            this.putLine();
        }
    
        /**
         * Example: a runnable with symbol Ctrl_Run1 gets _STATIC_ VAR(RunnableStateType, RTE_VAR)
         * Ctrl_Run1_State, the name the mode functions and task bodies refer to.
         */
        private void generateRunnableStateVariable(RunnableEntity runnable) 
        {
            this.putLine("_STATIC_ VAR(RunnableStateType, RTE_VAR) "+runnable.getSymbol()+"_State;");
        }
	}
