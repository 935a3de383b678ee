/*
 * Generates the Rte_Hook.h header, in which each trace hook becomes a guarded preprocessor block
 * that yields either an extern prototype or a no-op macro. generate sets up and opens the file and
 * writes the common header. It then runs RteHookHPrinter on its own PrintWriter and writes the
 * hook blocks. Hooks specific to each component come first: ports, explicit inter-runnable
 * variables, exclusive areas, mode switch and mode hooks. Runnable hooks for every behavior
 * follow, and the file ends with the stop code section and the end of the include guard. Each hook
 * name comes as a _Start and a _Return pair.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.rtegen21.generator.printer.rteHookH.RteHookHPrinter;
import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.AbstractRtePortDataStructure;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RteHookHTemplate extends RteFileTemplate {
	/**
	 * Assigned by generate and read by the private generators, so those generators only work after
	 * generate has stored it.
	 */
	protected rteModelQueries model;
	
	/**
	 * Returns true only for array or record datatypes; a null argument gives false because
	 * Class.isInstance(null) is false.
	 */
	protected boolean isInstanceOfArrayTypeOrRecordType (Datatype object){
		if(!ArrayType.class.isInstance(object) && !RecordType.class.isInstance(object)){
			return false;
		}
		return true;
	}
	
	/**
	 * True only for record datatypes; false for null.
	 */
	protected boolean isInstanceOfRecordType (Datatype object){
		return RecordType.class.isInstance(object);		
	}
	
	/**
	 * True only for array or string datatypes; false for null.
	 */
	protected boolean isInstanceOfArrayTypeOrStringType (Datatype object){
		if (!ArrayType.class.isInstance(object) && !StringType.class.isInstance(object)){
			return false;
		}
		return true;
	}

	/**
	 * The order matters: the file is opened before any put call, the hook blocks follow the header
	 * and printer output, and closeFile comes last.
	 */
	public void generate(Rte rte, rteModelQueries model, RtegConfiguration conf) {
		this.model = model;
		String filename = "Rte_Hook.h";
		
		// ____________________________________________________________
		// Specific code for header
		setFileName(filename);
		setDirName(conf.getDirName());
		setFileRole("VFB tracing header file");
		setFileTraceability("[rte sws 1250]");
		setFileTemplateVersion("0.1");
		openFile();

		// ____________________________________________________________
		// GENERIC <File name> HEADER (CONTAINING GLOBAL INFORMATION
		// FOR THE PROJECT)
		putHeader();
		
		PrintWriter subWriter = this.createPrintWriter();
		RteHookHPrinter printer = new RteHookHPrinter(rte,subWriter);		
		printer.generate();
		
		// Component-specific hooks for every behavior are written first, and all runnable hooks
		// are written afterwards; both passes walk model.getInternalBehaviors().
		generateRteHookHInclusionsAtomic();
		generateRteHookHInclusions();
		
		putLine();
		putLine("#define RTE_STOP_SEC_CODE");
		putLine("#include \"MemMap.h\"");
		// ____________________________________________________________
		// GENERIC [File name] TRAILER
		putLine();
		putTrailer();
		putLine("#endif /* ifndef RTE_HOOK_H */");
		putLine();
		closeFile();
		return;
	}
	
	/**
	 * For each internal behavior the hooks are written in a fixed order: provided-port hooks,
	 * required-port hooks, explicit IRV read hooks, explicit IRV write hooks, exclusive-area
	 * hooks, then mode switch and mode hooks.
	 */
	private void generateRteHookHInclusionsAtomic(){
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			AtomicSoftwareComponentType atomic = ib.getComponent();
			String atomicName = atomic.getShortName();
			// Boolean.TRUE.equals treats a null flag as false, so a behavior without the attribute
			// gets the single-instance signatures.
			boolean multipleInstantiation = Boolean.TRUE.equals(ib
					.getSupportsMultipleInstantiation());
			String funcName = "";
			String typedParams = "";
			String params = "";
			List<String> names = new ArrayList<String>();
			names.add("_Start");
			names.add("_Return");
			
			// A single-instance hook has a void prototype and an empty macro parameter list. A
			// multiple-instance hook takes an instance pointer; for component Foo the prototype is
			// "CONSTP2CONST(Rte_CDS_Foo, RTE_CONST, RTE_CONST) instance" and the macro is
			// "(instance)".
			if (!multipleInstantiation) {
				typedParams = "void";
				params = "";
			} else {
				typedParams = "CONSTP2CONST(Rte_CDS_"
						+ atomicName
						+ ", RTE_CONST, RTE_CONST) instance";
				params = "instance";
			}
			AbstractRtePortDataStructure pds = model.getPortDataStructures().get(ib);
			for (PortInterface portInterface : pds
					.getProvidedInterfaces().keySet()) {
				String portInterfaceName = portInterface.getShortName();
				// Each provided port gets its own pair, such as Rte_PortHook_Foo_Pp1_Start and
				// Rte_PortHook_Foo_Pp1_Return.
				for (PPortPrototype ppp : pds.getProvidedPorts(portInterface)) {
					for (String name : names) {
						
						funcName = "Rte_PortHook_" + atomicName + "_"
								+ ppp.getShortName() + name;
						rteHookDefinitionTemplate(funcName, typedParams,
								params);
					}
				}
				// Each interface also gets an aggregate pair and an N pair with the suffix _P. For
				// component Foo and interface If1 the order is Rte_PortsHook_Foo_If1_P_Start,
				// Rte_NPortsHook_Foo_If1_P_Start, then the two _Return names.
				for (String name : names) {
								
					funcName = "Rte_PortsHook_" + atomicName + "_"
							+ portInterfaceName + "_P" + name;
								
					rteHookDefinitionTemplate(funcName, typedParams, params);
					
					funcName = "Rte_NPortsHook_" + atomicName + "_"
							+ portInterfaceName + "_P" + name;
					rteHookDefinitionTemplate(funcName, typedParams, params);
				}
			}	
			// Required interfaces repeat the provided logic with the suffix _R, so an interface
			// that is both provided and required still gets distinct aggregate hook names.
			for (PortInterface portInterface : pds
					.getRequiredInterfaces().keySet()) {
				String portInterfaceName = portInterface.getShortName();
				for (RPortPrototype rpp : pds.getRequiredPorts(portInterface)) {
					for (String name : names) {
						
						funcName = "Rte_PortHook_" + atomicName + "_"
								+ rpp.getShortName() + name;
						rteHookDefinitionTemplate(funcName, typedParams,
								params);
					}
				}
				for (String name : names) {
								
					funcName = "Rte_PortsHook_" + atomicName + "_"
							+ portInterfaceName + "_R" + name;
								
					rteHookDefinitionTemplate(funcName, typedParams, params);
					
					funcName = "Rte_NPortsHook_" + atomicName + "_"
							+ portInterfaceName + "_R" + name;
					rteHookDefinitionTemplate(funcName, typedParams, params);
				}
			}
			

			// Reads and writes are gathered into separate lists across all runnables. The contains
			// checks keep each variable only once per list, so a variable shared by several
			// runnables gets one hook pair. A variable that is both read and written gets both a
			// read pair and a write pair.
			List<InterRunnableVariable> irvReads = new ArrayList<InterRunnableVariable>();
			List<InterRunnableVariable> irvWrites = new ArrayList<InterRunnableVariable>();
			
			for(RunnableEntity runnable : ib.getRunnables()){
				for (InterRunnableVariable read : runnable.getReadVariables()) {
					if (!irvReads.contains(read)) {
						irvReads.add(read);
					}
				}
				for (InterRunnableVariable write : runnable
						.getWrittenVariables()) {
					if (!irvWrites.contains(write)) {
						irvWrites.add(write);
					}
				}
			}
			
			for (InterRunnableVariable irvRead : irvReads) {
				// Only variables whose communication approach literal is exactly "EXPLICIT" get
				// hooks; every other approach is skipped.
				if (irvRead.getCommunicationApproach().getLiteral().equals("EXPLICIT")) {
					for (String name : names) {
						funcName = "Rte_IrvReadHook_" + atomicName + "_" + irvRead
								.getShortName() + name;
						rteHookDefinitionTemplate(funcName, typedParams,
								params);
					}
				}
			}
			for (InterRunnableVariable irvWrite : irvWrites) {
				if (irvWrite.getCommunicationApproach().getLiteral().equals("EXPLICIT")) {
					for (String name : names) {
						funcName = "Rte_IrvWriteHook_" + atomicName + "_" + irvWrite
								.getShortName() + name;
						rteHookDefinitionTemplate(funcName,
								typedParams, params);
					}
				}
			}
			
			// Because the suffix loop is the outer loop, each exclusive area produces four blocks
			// in this order: Enter _Start, Exit _Start, Enter _Return, Exit _Return.
			for ( ExclusiveArea exclusiveArea : ib.getExclusiveAreas()){
				for (String name : names) {
					funcName = "Rte_EnterHook_" + atomicName + "_" + exclusiveArea
							.getShortName() + name;
					rteHookDefinitionTemplate(funcName, typedParams,
							params);
					funcName = "Rte_ExitHook_" + atomicName + "_" + exclusiveArea
							.getShortName() + name;
					rteHookDefinitionTemplate(funcName, typedParams,
							params);
				}
			}
			 
			generateSenderHooks(ib);
			generateReceiverHooks(ib);
		}
		
		
	}
	
	/**
	 * Writes Rte_SwitchHook pairs for each mode group of each provided sender-receiver port of the
	 * component; a null behavior produces no output.
	 */
	private void generateSenderHooks(InternalBehavior internalBehavior){		
			
		boolean alreadyExists = false;
		
		if(internalBehavior == null){
			return;
		}
		
		String funcName = "";
		String typedParams = "";
		String params = "";
		
		List<String> names = new ArrayList<String>();
		names.add("_Start");
		names.add("_Return");

		boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior
				.getSupportsMultipleInstantiation());
		AtomicSoftwareComponentType atomic = internalBehavior
				.getComponent();
		String atomicName = atomic.getShortName();
		
		
		
		// Records, per port, the mode group prototypes already handled, so a group repeated on one
		// port gets only one hook pair, while the same group on another port still gets its own
		// pair.
		HashMap<PortPrototype, HashSet<EObject>> usedPortsDataElements = new HashMap<PortPrototype, HashSet<EObject>>();
		
		for (PortPrototype port : atomic.getPorts()) {
			if(port instanceof PPortPrototype) {
				PortInterface interf = ((PPortPrototype) port).getProvidedInterface();
				if (interf instanceof SenderReceiverInterface) {
					for (ModeDeclarationGroupPrototype modeDeclGroupProto : ((SenderReceiverInterface) interf).getModeGroups()) {
						//port already evaluated ?
						if (usedPortsDataElements.get(port) == null) {
							alreadyExists = false;
							
							HashSet<EObject> dataSet = new HashSet<EObject>();
							dataSet.add(modeDeclGroupProto);
							usedPortsDataElements.put(port, dataSet);
						} else if (usedPortsDataElements.get(port).contains(modeDeclGroupProto)){
							alreadyExists = true;	
						} else {
							alreadyExists = false;
							
							// The stored set is changed in place; putting it back under the same
							// key leaves the map as it was.
							HashSet<EObject> dataSet = usedPortsDataElements.get(port);
							dataSet.add(modeDeclGroupProto);
							usedPortsDataElements.put(port, dataSet);
						}
						
						if(!alreadyExists) {
							ModeDeclarationGroup modeDeclGroup = modeDeclGroupProto.getType();
							// Switch hooks also carry the mode, typed by the name of the group's
							// type. For type G the single-instance signature is "Rte_ModeType_G
							// mode" with macro "(mode)"; with multiple instantiation the instance
							// argument comes first.
							if (!multipleInstantiation) {
								typedParams = "Rte_ModeType_"
										+ modeDeclGroup.getShortName()
										+ " mode";
								params = "mode";
							} else {
								typedParams = "CONSTP2CONST(Rte_CDS_"
										+ atomicName
										+ ", RTE_CONST, RTE_CONST) instance, Rte_ModeType_"
										+ modeDeclGroup.getShortName() + " mode";
								params = "instance, mode";
							}
										  			
							for (String name : names) {
								// The name uses the short names of the port and the group
								// prototype, not of the group type; for example
								// Rte_SwitchHook_Foo_Pp1_M1_Start.
								funcName = ("Rte_SwitchHook_" + atomicName + "_"
										+ port.getShortName() + "_"
										+ modeDeclGroupProto.getShortName() + name);
								rteHookDefinitionTemplate(funcName, typedParams, params);
							}
						}
					}
				}
			}
		}			
	}
	
	/**
	 * Mirrors generateSenderHooks for required sender-receiver ports and writes Rte_ModeHook pairs
	 * with the same per-port duplicate filter.
	 */
	private void generateReceiverHooks(InternalBehavior internalBehavior){		
			
		boolean alreadyExists = false;
		
		if(internalBehavior == null){
			return;
		}
		
		String funcName = "";
		String typedParams = "";
		String params = "";
		
		List<String> names = new ArrayList<String>();
		names.add("_Start");
		names.add("_Return");

		boolean multipleInstantiation = Boolean.TRUE.equals(internalBehavior
				.getSupportsMultipleInstantiation());
		AtomicSoftwareComponentType atomic = internalBehavior
				.getComponent();
		String atomicName = atomic.getShortName();
		
		
		
		HashMap<PortPrototype, HashSet<EObject>> usedPortsDataElements = new HashMap<PortPrototype, HashSet<EObject>>();

		for (PortPrototype port : atomic.getPorts()) {			
			if(port instanceof RPortPrototype) {			
				PortInterface interf = ((RPortPrototype) port).getRequiredInterface();
				if (interf instanceof SenderReceiverInterface) {
					for (ModeDeclarationGroupPrototype modeDeclGroupProto : ((SenderReceiverInterface) interf).getModeGroups()) {
						//port already evaluated ?
						if (usedPortsDataElements.get(port) == null) {
							alreadyExists = false;
							
							HashSet<EObject> dataSet = new HashSet<EObject>();
							dataSet.add(modeDeclGroupProto);
							usedPortsDataElements.put(port, dataSet);
						} else if (usedPortsDataElements.get(port).contains(modeDeclGroupProto)){
							alreadyExists = true;	
						} else {
							alreadyExists = false;						
							HashSet<EObject> dataSet = usedPortsDataElements.get(port);
							dataSet.add(modeDeclGroupProto);
							usedPortsDataElements.put(port, dataSet);
						}					
					
						if(!alreadyExists) {

							// Unlike switch hooks, mode hooks take no mode argument, only the
							// optional instance pointer.
							if (!multipleInstantiation) {
								typedParams = "void";
								params = "";
							} else {
								typedParams = "CONSTP2CONST("
										+ "Rte_CDS_"
										+ atomicName
										+ ", RTE_CONST, RTE_CONST) instance";
								params = "instance";
							}
							for (String name : names) {
								funcName = (("Rte_ModeHook_" + atomicName + "_"
										+ port.getShortName() + "_" + modeDeclGroupProto
										.getShortName()) + name);
								rteHookDefinitionTemplate(funcName, typedParams, params);
							}
						}
					}
				}
			}
		}			
	}
	
	
	/**
	 * Writes an Rte_Runnable_<component>_<runnable> _Start/_Return pair for every runnable of
	 * every behavior, using the same instance-pointer rule as the other hooks.
	 */
	private void generateRteHookHInclusions(){
		
		for (InternalBehavior ib : model.getInternalBehaviors()) {
					
			boolean multipleInstantiation = Boolean.TRUE.equals(ib
					.getSupportsMultipleInstantiation());
			
			for(RunnableEntity ru : ib.getRunnables()) {
				List<String> names = new ArrayList<String>();
				names.add("_Start");
				names.add("_Return");

				for (String name : names) {
					String funcName = "Rte_Runnable_"
							+ ib.getComponent().getShortName()
							+ "_" + ru.getShortName() + name;
				
					String typedParams = "";
					String params = "";
					String componentName = ib.getComponent().getShortName();
					if (multipleInstantiation) {
						typedParams = "CONSTP2CONST(Rte_CDS_"
								+ componentName
								+ ", RTE_CONST, RTE_CONST) instance";
						params = "instance";
					} else {
						typedParams = "void";
						params = "";
					}				
					rteHookDefinitionTemplate(funcName, typedParams, params);
				}				
			}
		}			
	}
	
	
	/**
	 * Writes one hook block. With RTE_VFB_TRACE equal to 0, any existing macro of that name is
	 * removed, so the no-op branch applies. If the name is still defined, it is undefined and
	 * declared as an extern void function. Otherwise it becomes a function-like macro that expands
	 * to ((void) (0)), for example "#define Rte_Runnable_Foo_R1_Start()  ((void) (0))".
	 */
	private void rteHookDefinitionTemplate(String funcName, String typedParams, String params){
		
		putLine("#if defined(" + funcName + ") && (RTE_VFB_TRACE == 0)");
		putLine("#undef " + funcName);
		putLine("#endif");
		putLine("#if defined(" + funcName + ")");
		putLine("#undef " + funcName);
		putLine("extern void " + funcName
				+ "(" + typedParams + ");");
		putLine("#else");
		putLine("#define " + funcName + "(" + params + ")" + "  ((void) (0))");
		putLine("#endif /* " + funcName + " */");
		// A blank line separates consecutive hook blocks.
		putLine();		
	}

}
