/*
 * Writes the C header Rte_Type.h from an RTE model. generate() stores the model and configuration,
 * opens the output, and writes each section in a fixed order through the inherited putLine and
 * comment helpers, so every typedef comes before the sections that name it. Application data types
 * pass through dataTypesTemplate. It writes primitive typedefs at once, then orders array and
 * record types using the dependency map that recursiveTypeInspect builds, so each composite
 * follows the composites it uses. The fields BASIC_TYPES, definedTypes and
 * dependencyComplexTypeList hold the state shared by these passes during a generation. Problems
 * found in the model are mostly logged, and the affected type or element is left out of the
 * output.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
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
import autosar21.swcomponent.datatype.datatypes.ArrayElement;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.CompositeType;
import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.Limit;
import autosar21.swcomponent.datatype.valuemodel.Vt;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;
import com.calveria.ab.rtegen21.modelinterface.RteCSReturnErrorDefinition;
import com.calveria.ab.rtegen21.modelinterface.RteIntegerType;
import com.calveria.ab.rtegen21.modelinterface.RteRealType;
import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.AbstractRtePortDataStructure;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.RteDataElementType;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Subclasses can change how types are written by overriding the protected typedef templates, and
 * can supply other integer and real helpers through initRteIntegerType and initRteRealType.
 */
public class RteTypeHTemplate extends RteFileTemplate {

	/**
	 * Status stored in dependencyComplexTypeList instead of a dependency list: a member type's
	 * typedef could not be written, or a composite this type depends on already carries a status
	 * code.
	 */
	public static final int REFERENCE_NOTDEFINED = -2;
	/**
	 * Status for an array element type or record member type that is missing or has no short name.
	 */
	public static final int REFERENCE_NULL = -1;
	/**
	 * Status for a composite type that lists itself among its direct composite dependencies.
	 */
	public static final int REFERENCE_ITSELF = 0;

	/**
	 * Set by generate before any section is written; every section queries it.
	 */
	protected rteModelQueries model;
	protected RtegConfiguration rteConfiguration;
	/**
	 * Holds the short names of the types written by putStandardTypeDefinitions. Any model datatype
	 * with one of these names is treated as already written, so no duplicate C typedef appears. It
	 * is filled in generate before generateDataTypes reads it.
	 */
	private Set<String> BASIC_TYPES = new HashSet<String>();

	/**
	 * Rebuilt by initIrvHandleTypes each time interRunnableVariableHandleTypesTemplate runs.
	 */
	private List<String> interRunnableVariableHandleTypes;
	/**
	 * Holds every datatype whose typedef has been written in this generation. alreadyDefined
	 * checks it, and the ordered composite pass writes a composite only when all of its
	 * dependencies are in it.
	 */
	private List<Datatype> definedTypes = new ArrayList<Datatype>();


	/**
	 * Maps each inspected array or record type either to an Integer REFERENCE_* status or to the
	 * list of composite types it depends on, directly or transitively. dataTypesTemplate creates
	 * it anew before inspection, so it is null until the first data type pass.
	 */
	private Map<Datatype,Object> dependencyComplexTypeList = null;

	private Log log = null;

	
	/**
	 * Factory hook called once per integer type by integerTypedefTemplate, so a subclass can
	 * return its own RteIntegerType.
	 */
	protected RteIntegerType initRteIntegerType(){
		return new RteIntegerType();
	}
	/**
	 * Factory hook called once per real type by realTypedefTemplate.
	 */
	protected RteRealType initRteRealType(){
		return new RteRealType();
	}

	/**
	 * The log is taken from the plugin activator and is used by every warning and error below.
	 */
	public RteTypeHTemplate() {
		log = LogManager.getLogInstance(Activator.getDefault());
	}

	/**
	 * C needs each name declared before use, so the section order matters. Mode types come before
	 * the port data structures whose Switch and Mode pointers name Rte_ModeType_ types. PIM, data
	 * element and port data structure typedefs come before the component data structure that
	 * points at them. The include guard opened here is closed just before putTrailer.
	 */
	public void generate(rteModelQueries model, RtegConfiguration conf) {
		this.model = model;
		this.rteConfiguration = conf;

		String filename = "Rte_Type.h";
		// BASIC_TYPES must be filled before generateDataTypes. dataTypesTemplate and
		// recursiveTypeInspect skip every type whose short name is in this set.
		BASIC_TYPES.add("UInt4");
		BASIC_TYPES.add("UInt8");
		BASIC_TYPES.add("UInt16");
		BASIC_TYPES.add("UInt32");
		BASIC_TYPES.add("SInt4");
		BASIC_TYPES.add("SInt8");
		BASIC_TYPES.add("SInt16");
		BASIC_TYPES.add("SInt32");
		BASIC_TYPES.add("Float_with_NaN");
		BASIC_TYPES.add("Float");
		BASIC_TYPES.add("Double_with_NaN");
		BASIC_TYPES.add("Double");

		BASIC_TYPES.add("Boolean");

		BASIC_TYPES.add("Char8");
		BASIC_TYPES.add("Char16");

		setFileName(filename);
		setDirName(conf.getDirName());
		setFileRole("Defines the data types neeeded by the application and the RTE.");
		setFileTraceability("[rte sws 1161][rte sws 1160][rte sws 1171][rte sws 2648]");
		setFileTemplateVersion("0.1");
		// openFile must run before putHeader and any putLine, and closeFile only after the guard
		// is closed.
		openFile();

		putHeader();

		putLine("#ifndef RTE_TYPE_H");
		putLine("#define RTE_TYPE_H");
		putLine();

		putCommentStyle1("Inclusions");
		putLine("#include \"Rte.h\"                       /* RTE header file */ /** Traceability: [rte sws 1163]*/");
		putLine();


		putLine();

		putCommentStyle1("Type definitions");

		// Standard types come first because application typedefs can name them; for example a
		// record member of type UInt8 is written as "UInt8 name;".
		putStandardTypeDefinitions();
		putLine();

		putCommentStyle2("Application-defined types");

		generateDataTypes();
		putLine();

		putCommentStyle2("Additional types definition (not AUTOSAR compliant)");
		// Writes #define constants taken from the text-table scales of the compu methods used by
		// data, argument and calibration prototypes.
		generateEnumerationDataElementTypes();

		putLine();

		putCommentStyle2("mode types");

		// Must come before the port data structure section, whose Switch_ and Mode_ pointers use
		// Rte_ModeType_ names.
		generateRteModeTypes();
		putLine();

		putCommentStyle2("data element types");
		// Writes the Rte_DE_ and Rte_DES_ structs that the component data structure's data handles
		// point to.
		putDataElementTypes();
		putLine();

	
		putCommentStyle2("Inter runnable variable handle types");
		interRunnableVariableHandleTypesTemplate();
		putLine();

		putCommentStyle2("Application Errors definitions");
		rteAtomicComponentHApplicationErrorsTemplate();
		putLine();

		putCommentStyle2("Per-Instance Memory types");
		generatePerInstanceMemoryTypes();
		putLine();

		putCommentStyle2("Port Data Structure");
		putLine();
		// Must come before the component data structure section, because cdsPortApiSectionTemplate
		// names these Rte_PDS_..._P and _R typedefs as member types.
		rtePortDataStructureTypesTemplate();
		putLine();

		putCommentStyle2("Component Data Structure");
		putLine();
		generateRteComponentDataStructureTypes();
		putLine();
		putLine("#endif /* ifndef RTE_TYPE_H */");

		putTrailer();

		closeFile();
	}

	/**
	 * Collects the argument, data element and calibration prototypes of the project. For each one
	 * it finds a compu method and turns every point scale carrying a text constant into a guarded
	 * #define of that name, with the scale value cast to the prototype's type. For example, a
	 * scale with lower and upper limit "2", text "ON" and type MyEnum gives "#define ON
	 * ((MyEnum)2)". enumList keeps only the first definition of each name across all prototypes,
	 * so a later scale with the same text and another value is dropped.
	 */
	private void generateEnumerationDataElementTypes() {
		List<String> enumList = new ArrayList<String>();

		IProject project = rteConfiguration.getProject();

		List<DataPrototype> dp = new ArrayList<DataPrototype>();
		dp.addAll(ModelAnalysis.instance.findArgumentPrototypes(project));
		dp.addAll(ModelAnalysis.instance.findDataElementPrototypes(project));
		dp.addAll(ModelAnalysis.instance.findCalprmElementPrototypes(project));

		for (DataPrototype dep : dp) {

			Datatype type = dep.getType();

			// Properties set on the prototype win. When they are absent, a primitive type's own
			// properties are used, and a non-primitive type without prototype properties is
			// skipped.
			SwDataDefProps swDataDefProps = dep.getSwDataDefProps();
			if (swDataDefProps == null) {
				if (type instanceof PrimitiveType) {
					swDataDefProps = ((PrimitiveType) type).getSwDataDefProps();
				}

				if (swDataDefProps == null) {
					continue;
				}
			}

			CompuMethod compuMethod = swDataDefProps.getCompuMethod();
			// Prototype properties can exist without a compu method. In that case the primitive
			// type's properties are tried as well, so the prototype still inherits the type's
			// compu method.
			if (compuMethod == null) {
				if (type instanceof PrimitiveType) {
					swDataDefProps = ((PrimitiveType) type).getSwDataDefProps();
					if (swDataDefProps != null) {
						compuMethod = swDataDefProps.getCompuMethod();
					}
				}
				if (compuMethod == null) {
					continue;
				}
			}

			// Only the internal-to-physical direction is read; a compu method that defines only
			// the other direction yields no constants.
			Compu compuInternalToPhys = compuMethod.getCompuInternalToPhys();
			if (compuInternalToPhys == null) {
				continue;
			}

			CompuContent compuContentType = compuInternalToPhys.getCompuContentType();
			if (!((compuContentType) instanceof CompuScales)) {
				continue;
			}

			CompuScales css = (CompuScales) compuContentType;

			for (CompuScale cs : css.getCompuScales()) {
				Limit lower = cs.getLowerLimit();
				Limit upper = cs.getUpperLimit();

				// Both limits must be present and carry text before they can be compared.
				if (lower == null || upper == null) {
					continue;
				}

				if (lower.getText() == null || upper.getText() == null) {
					continue;
				}

				// Only point scales become constants; a range such as 0..5 is skipped. The
				// comparison is on the limit text, so "1" and "1.0" count as different.
				if (!lower.getText().equals(upper.getText())) {
					continue;
				}

				CompuScaleContents csct = cs.getCompuScaleContentsType();
				if (!(csct instanceof CompuScaleConstantContents)) {
					continue;
				}

				CompuScaleConstantContents cscc = (CompuScaleConstantContents) csct;
				CompuConst compuConst = cscc.getCompuConst();
				if (compuConst == null) {
					continue;
				}

				CompuConstContent ccct = compuConst.getCompuConstContentType();
				if (!(ccct instanceof CompuConstTextContent)) {
					continue;
				}

				CompuConstTextContent cctc = (CompuConstTextContent) ccct;
				Vt vt = cctc.getVt();
				String name = vt.getText();

				if (name != null) {
					// The Java-side list stops repeats within this file, and the #ifndef guard
					// also skips a name already defined by another header.
					if (!enumList.contains(name)) {
						enumList.add(name);
						putLine("#ifndef " + name);
						putLine("#define " + name + " ((" + type.getShortName() + ")" + lower.getText() + ")");
						putLine("#endif /* " + name + " */");
						putLine();
					}
				}

			}
		}

	}

	/**
	 * Writes one typedef per distinct component and PIM type pair. The key is the component short
	 * name, an underscore and the PIM type, so two PIMs of one component with the same type share
	 * a typedef, and the first type definition wins. For component Ctrl with PIM type Counter
	 * defined as uint16 the line is "typedef uint16 Rte_PimType_Ctrl_Counter;". This is the name
	 * generateCDSPerInstanceMemorySection points to.
	 */
	private void generatePerInstanceMemoryTypes() {
		List<String> existingPIMTypes = new ArrayList<String>();

		for (InternalBehavior ib : model.getInternalBehaviors()) {
			for (PerInstanceMemory pim : ib.getPerInstanceMemories()) {
				// A PIM without a type name or type definition cannot produce a typedef, so it is
				// logged and no line is written for it.
				if ((pim.getTypeDefinition() == null) || (pim.getType() == null)) {
					log.printErrorln(RtegMessages.problem_nullPerInstanceMemory_type_typeDefinition);
				} else {
					String pimType = ib.getComponent().getShortName()+"_"+pim.getType();
					if (!existingPIMTypes.contains(pimType)) {
						existingPIMTypes.add(pimType);
						putLine("typedef " + pim.getTypeDefinition() + " Rte_PimType_" + pimType + ";");
					}
				}

			}
		}
	}

	/**
	 * Starts from all datatypes of the project and drops those used by service interfaces, because
	 * their types are expected from the basic software; the rest go to dataTypesTemplate. A type
	 * is dropped when it is used by an interface that is marked as a service, is referenced by a
	 * port of a ServiceComponentType prototype on the ECU, and generation is not in the contract
	 * phase.
	 */
	private void generateDataTypes() {
		List<Datatype> dts = ModelAnalysis.instance.findDatatypes(rteConfiguration.getProject());

		Set<PortInterface> serviceInterfaces = new HashSet<>();
		// Collects the interfaces of all ports of service component prototypes on the ECU. An
		// interface flagged as a service is filtered below only if it also appears in this set.
		for (ComponentPrototype cp : model.getEcuSwCompPrototypes()) {
			ComponentType type = cp.getType();
			if (type instanceof ServiceComponentType) {
				for (PortPrototype pp : type.getPorts()) {
					if (pp instanceof RPortPrototype) {
						serviceInterfaces.add(((RPortPrototype) pp).getRequiredInterface());
					} else if (pp instanceof PPortPrototype) {
						serviceInterfaces.add(((PPortPrototype) pp).getProvidedInterface());
					}
				}
			}
		}

		for (InternalBehavior ib : model.getInternalBehaviors()) {
			for (PortPrototype portPrototype : ib.getComponent().getPorts()) {
				PortInterface portInterface;
				if (portPrototype instanceof PPortPrototype) {
					portInterface = ((PPortPrototype) portPrototype).getProvidedInterface();
				} else {
					portInterface = ((RPortPrototype) portPrototype).getRequiredInterface();
				}

				// An EMF proxy here means the interface reference could not be resolved, so the
				// port is logged and its types stay in the list.
				if (portInterface == null || portInterface.eIsProxy()) {
					log.printWarningln("Incorrect reference to PortInterface of PortPrototype " + portPrototype.getShortName());
					continue;
				}

				// Boolean.TRUE.equals treats a null isService flag as false. In the contract phase
				// no type is dropped.
				if (Boolean.TRUE.equals(portInterface.getIsService()) && serviceInterfaces.contains(portInterface)&& !RtegConfiguration.isContractPhase()) {
					if (portInterface instanceof SenderReceiverInterface) {
						for (DataElementPrototype dep : ((SenderReceiverInterface) portInterface).getDataElements()) {
							Datatype depType = dep.getType();
							// The warning is logged once per data element, so an interface with
							// three elements logs it three times.
							log.printWarningln("Interface "
									+ IdentifiableUtil21.getFullyQualifiedName(portInterface)
									+ " is a service. Types are not generated and must be provided by the basic software");
							// Removing the type here is what keeps dataTypesTemplate from writing
							// it; the other interface kinds below do the same for arguments and
							// calibration elements.
							if (dts.contains(depType)) {
								dts.remove(depType);
							}
						}
					} else if (portInterface instanceof ClientServerInterface) {
						for (OperationPrototype op : ((ClientServerInterface) portInterface).getOperations()) {
							for (ArgumentPrototype ap : op.getArguments()) {
								Datatype depType = ap.getType();
								log.printWarningln("Interface "
										+ IdentifiableUtil21.getFullyQualifiedName(portInterface)
										+ " is a service. Types are not generated and must be provided by the basic software");
								if (dts.contains(depType)) {
									dts.remove(depType);
								}
							}
						}
					} else if (portInterface instanceof CalprmInterface) {
						for (CalprmElementPrototype cep : ((CalprmInterface) portInterface).getCalprmElements()) {
							Datatype depType = cep.getType();
							log.printWarningln("Interface "
									+ IdentifiableUtil21.getFullyQualifiedName(portInterface)
									+ " is a service. Types are not generated and must be provided by the basic software");
							if (dts.contains(depType)) {
								dts.remove(depType);
							}
						}
					}
				}
			}
		}

		dataTypesTemplate(dts);
	}

	/**
	 * recursively detect complex type, check if any occurance of a type
	 *  that depends on a complex type that has not been defined yet
	 *  use a List of recordType and array type,and catch error type like
	 *  - null reference/reference itself/ and other complex type
	 *  (e.g ArrayType ->RecordType ->ArrayType.) 
	 * @param dataType -complex type
	 */
	private void recursiveTypeInspect(Datatype dataType){
		// Each type is inspected at most once. Because a type's list is stored before its
		// dependencies are visited, this check also ends recursion on cycles. Trace for A with
		// member B and B with member A: A stores [B] and visits B; B stores [A] and visits A,
		// which returns here; B merges A's list into [A, B]; A then merges B's list into [B, A].
		// dataTypesTemplate later finds A in its own list and reports a loop.
		if(dependencyComplexTypeList.containsKey(dataType)){ //already scan before, ignore duplicated scan 
			return;
		}
		// Starts with the direct composite dependencies found in this call; the loop at the end
		// extends it with transitive ones.
		List<Datatype> dependencyComplexTypes = new ArrayList<Datatype>();
		if(dataType instanceof ArrayType){ //array type
			// For an array, only the element type is examined.
			Datatype type = ((ArrayType)dataType).getElement().getType();  //this datatype may be null reference
			if(type == null || type.getShortName() == null){ //null reference/invalid model/element no SWName
				dependencyComplexTypeList.put(dataType, REFERENCE_NULL);
				return;  // return rule 1: state null reference
			}
			// Composite element types are deferred to the ordered pass. A primitive element type
			// that is not standard is written right here, so its typedef always comes before the
			// array typedef that uses it.
			if(type instanceof ArrayType || type instanceof RecordType){ //reference of other complex type
				dependencyComplexTypes.add(type);
			}else if (!BASIC_TYPES.contains(type.getShortName())){ //reference of other basic type
				if(!alreadyDefined(type)){ //not yet defined yet
					// If the element's typedef cannot be written, the array is marked NOTDEFINED
					// and is never written later.
					if(!simpleTypeDefTemplate(type)){ //invalid reference due to errors
						
						dependencyComplexTypeList.put(dataType, REFERENCE_NOTDEFINED);
						return;  // return rule 2 state invalid reference (not yet defined caused by errors )
					}
					// Recording the type keeps another composite that uses it from writing a
					// second typedef.
					definedTypes.add(type);
				}
			}
		} else if (dataType instanceof RecordType) {
			for(RecordElement recordElement:((RecordType)dataType).getElements()){
				Datatype type = recordElement.getType(); //this datatype may be null reference
				if(type == null || type.getShortName() == null){
					dependencyComplexTypeList.put(dataType, REFERENCE_NULL);
					return;  // return rule 1: state null reference
				}
				// Any CompositeType member counts as a composite dependency. Repeats are not added
				// again, so a record with two members of the same struct type lists it once.
				if(type instanceof CompositeType){//reference of complex type
					if(!dependencyComplexTypes.contains(type))
						dependencyComplexTypes.add(type);
				}else if (!BASIC_TYPES.contains(type.getShortName())){ //reference of other basic type
					if(!alreadyDefined(type)){ //not yet defined yet
						if(simpleTypeDefTemplate(type)){
							definedTypes.add(type);
						}else{ //invalid reference due to errors
							dependencyComplexTypeList.put(dataType, REFERENCE_NOTDEFINED);
							return; //return rule 2 state invalid reference (not yet defined caused by errors )
						}
					}
				}
			}
		}
		// No composite dependencies: the empty list tells dataTypesTemplate the type can be
		// written in its first emission step.
		if(dependencyComplexTypes.size() == 0){
			dependencyComplexTypeList.put(dataType, new ArrayList<EObject>());
			return; //return rule 3, no reference of other complex; return an empty list.
		}
		
		// Catches only direct self-reference; longer cycles are found later in dataTypesTemplate
		// when a type appears in its own transitive list.
		for(EObject dependType: dependencyComplexTypes){
			if(dependType.equals(dataType)){ //check if there is a reference to iteself 
				dependencyComplexTypeList.put(dataType, REFERENCE_ITSELF);
				return;  // return rule 5, reference itself
			}
		}
		// Stored before recursing so the memo check at the top ends any cycle back to this type.
		dependencyComplexTypeList.put(dataType, dependencyComplexTypes);
		// The bound is re-read on every iteration, so types appended below are visited too and the
		// list becomes the full transitive set. For example, with A→B and B→C, A's list grows from
		// [B] to [B, C], and C is then inspected as well.
		for(int i=0;i<dependencyComplexTypes.size();++i){ 
			Datatype dependentType = dependencyComplexTypes.get(i);
			recursiveTypeInspect(dependentType);
			if(dependencyComplexTypeList.containsKey(dependentType)){ 
				Object obj = dependencyComplexTypeList.get(dependentType);
				// A dependency that carries any status code makes this type NOTDEFINED; the
				// dependency's own code is not copied.
				if(Integer.class.isInstance(obj)){ 
					dependencyComplexTypeList.put(dataType, REFERENCE_NOTDEFINED);
					return;//return rule 6 reference of other complex/null/reference itself (error)
				}else if(List.class.isInstance(obj)){
					List<Datatype> additionalDependComplexTypes = (List<Datatype>) obj;
					for(Datatype cType : additionalDependComplexTypes){
						if(!dependencyComplexTypes.contains(cType))
							dependencyComplexTypes.add(cType);
					}
				}
			}
		}
		dependencyComplexTypeList.put(dataType, dependencyComplexTypes);
	}
	/**
	 * Checks identity first, then short names. A different datatype object whose name has already
	 * been written logs an error and counts as defined, so a second C typedef with the same name
	 * is never produced.
	 */
	private boolean alreadyDefined(Datatype type){
		if(definedTypes.contains(type)){ 
			return true;
		}
		for(Datatype dt:definedTypes){ //check further if type name is repeated
			if(dt.getShortName().equals(type.getShortName())){
				log.printErrorln("Datatype \""+type.getShortName()+"\" is declared several times. Please keep only one definition");
				return true;
			}
		}
		return false;
	}
	/**
	 * Asks the model for the value and name lists of the type and writes the enumeration macros
	 * only when it returns something.
	 */
	private void defineEnumeartion(Datatype type){ 
		ArrayList<ArrayList<String>> enumArray = model.getEnumerationOfPrimitiveType(type);
		if(enumArray.size()>0){
			enumerationTemplate(enumArray,type);
		}
	}
	/**
	 * Returns false for every other type, including ArrayType and RecordType, which
	 * dataTypesTemplate handles in its composite passes. False also means nothing was written for
	 * the type.
	 */
	private boolean simpleTypeDefTemplate(Datatype type){
		boolean defined = false;
		if(type instanceof BooleanType){
			defined = booleanTypedefTemplate((BooleanType)type);
		}else if(type instanceof IntegerType){
			defined = integerTypedefTemplate((IntegerType)type);
		}else if(type instanceof RealType){
			defined = realTypedefTemplate((RealType)type);
		}else if(type instanceof CharType){
			defined = charTypedefTemplate((CharType)type);
		}else if(type instanceof StringType){
			defined = stringTypedefTemplate((StringType)type);
		}else if(type instanceof OpaqueType){
			defined = opaqueTypedefTemplate((OpaqueType)type);
		} 
		return defined;
	}
	

	/**
	 * Returns false for anything that is neither an array nor a record, and when the array or
	 * record template rejects the type.
	 */
	private boolean complexTypeDefTemplate(EObject type){
		boolean defined = false;
		if(type instanceof ArrayType){
			defined = arrayTypedefTemplate((ArrayType)type);
					
		} if(type instanceof RecordType){
			defined = recordTypedefTemplate((RecordType)type);
		}
		return defined;
	}
	// typedef API but also type mapping content
	@SuppressWarnings("unchecked")
	private void dataTypesTemplate(List<Datatype> dts) {
		// Works in five steps. Primitive types are written and composites collected. Each
		// composite is inspected. Dependency lists are extended transitively. Composites are
		// classified: those with a status code are reported, those with no dependencies are
		// written, and those in a cycle are skipped. The rest are sorted and written once all
		// their dependencies are defined.
		List<Datatype> complexTypeList = new ArrayList<Datatype>();

		for (Datatype dt : dts) {
			// complex type pre processing 
			//(ArrayType and
			// RecordType) has SWName (non-null) and type reference(non-null)
			if (!BASIC_TYPES.contains(dt.getShortName())) {
				if(!alreadyDefined(dt)){
					// Array and record types fall through this call because simpleTypeDefTemplate
					// returns false for them.
					if(simpleTypeDefTemplate(dt)){  //basic type has been defined 
						definedTypes.add(dt);
					}
					
					if ((dt instanceof ArrayType) || (dt instanceof RecordType)) {
						if (dt == null || dt.getShortName() == null) {
							log.printWarningln("There is a RecordType or ArrayType that is not existed any more in model. Please check again.");
						}
						else{
							complexTypeList.add(dt);
						}
					}
					
				}
			}
		}
		

		// A fresh map per call, so inspection results never carry over from an earlier generation.
		dependencyComplexTypeList = new HashMap<Datatype,Object>();
		for(Datatype type : complexTypeList){
			recursiveTypeInspect(type);
		}

		// Closure pass over a snapshot of the keys. Each list is extended with the lists of its
		// members. The inner bound is re-read, so members appended during the loop are merged as
		// well. For example, A:[B], B:[C], C:[] gives A:[B, C].
		Datatype[] value_list = dependencyComplexTypeList.keySet().toArray(new Datatype[0]);
		for(int i=0, size = value_list.length;i<size;++i){
			Datatype type = value_list[i];
			Object obj = dependencyComplexTypeList.get(type);
			boolean newList = false;
			if(List.class.isInstance(obj)){ //detect further iteration
				List<EObject> list = (List<EObject>) obj;
				for(int j=0; j<list.size(); ++j){
					EObject dObject = list.get(j);
					Object dependObj = dependencyComplexTypeList.get(dObject);
					// A merge happens only when the member's list has entries this list lacks; an
					// unchanged list needs no re-store.
					if(List.class.isInstance(dependObj)&&!list.containsAll((List<EObject>)dependObj)){
						newList = true;
						List<EObject> minor_list = (List<EObject>) dependObj;
						for(EObject o:minor_list){
							if(!list.contains(o)){
								list.add(o);
							}
						}
						
					}
				}
				if(newList){
					dependencyComplexTypeList.put(type, list);
				}
			}
		}
		//catch and check error
		List<Datatype> dependentComplexTypes = new ArrayList<Datatype>();
		// Types with a status code are only reported and never written. Types with an empty list
		// are written now. Non-empty lists are either cycles, skipped with a warning, or queued
		// for the ordered pass.
		for(Datatype type : dependencyComplexTypeList.keySet()){
			Object obj = dependencyComplexTypeList.get(type);
			if(Integer.class.isInstance(obj)){
				// Unboxes the stored Integer so it can be matched against the REFERENCE_*
				// constants.
				int err_code = (int) obj;
				
				switch (err_code) {
		        case REFERENCE_NOTDEFINED:
		        	log.printWarningln("At least one reference of type \""+type.getShortName()+"\" is not yet defined due to some errors. Please check again.");
		            break;
		        case REFERENCE_ITSELF:
		        	log.printWarningln("Reference of type \""+type.getShortName()+"\" is itself. Please check again.");
		            break;
		        case REFERENCE_NULL:
		        	log.printWarningln("Reference of type \""+type.getShortName()+"\" is NULL. Please check again.");
		            break;
		        // Reached only if a value other than the three REFERENCE_* constants was stored.
		        default:
		        	log.printErrorln("RTEG got problem in generating user-defined data type");
		        }
				
			}else if(List.class.isInstance(obj)){
				List<EObject> dependentTypes = (List<EObject>) obj;
				if(dependentTypes.size() == 0){
					// Any primitive members of this type were already written during inspection,
					// so the typedef can be written at once.
					if(complexTypeDefTemplate(type)){
						definedTypes.add(type);
					}
				}else{
					boolean mutualRef = false;
					for(EObject o:dependentTypes){
						if(o.equals(type)){
							mutualRef = true;
							log.printWarningln("The recursive reference of type \""+type.getShortName()+"\" may make a loop. Please check again.");
							break;
						}
					}
					if(!mutualRef){
						dependentComplexTypes.add(type);
					}
				}
			}
		
		}
		//order complex type list
		sort(dependentComplexTypes);
		
		// The queue is sorted by the size of each dependency list. In an acyclic graph a type's
		// list holds each dependency plus that dependency's whole list, so every dependency has a
		// strictly shorter list and comes first. For example, Outer:[Mid, Inner] sorts after
		// Mid:[Inner], and Inner, with an empty list, was written in the previous step.
		for(Datatype type : dependentComplexTypes){
			// Fails when a dependency's typedef was refused, for example a record with no elements
			// or an oversize opaque type, so the dependent composite is reported instead of being
			// written.
			if(definedTypes.containsAll((List<Datatype>)dependencyComplexTypeList.get(type))){
				if(complexTypeDefTemplate(type)){
					definedTypes.add(type);
				}
			}else{
				log.printWarningln("At least one reference of type \""+type.getShortName()+"\" is not yet defined due to some errors. Please check again.");
			}
		}
	}

	/**
	 * Selection sort by ascending size of the dependency list. It relies on every entry mapping to
	 * a List, which holds because only list-valued types are queued. Types with equal sizes keep
	 * no particular relative order.
	 */
	private void sort(List<Datatype> list){
		for(int i=0;i<list.size()-1;++i){
			int index_min = i;
			for(int j=i+1; j<list.size();++j){
				if(((List<?>)dependencyComplexTypeList.get(list.get(j))).size() < ((List<?>)dependencyComplexTypeList.get(list.get(index_min))).size()){
					index_min = j;
				}
			}
			if(index_min != i){
				Datatype temp = list.get(i);
				list.set(i, list.get(index_min));
				list.set(index_min, temp);
			}
		}
	}
	/**
	 * For each internal behavior, the model's port data structure lists the interfaces of its
	 * provided and required ports, and one struct typedef is written per interface and direction.
	 * The map must hold an entry for every internal behavior returned by the model.
	 */
	private void rtePortDataStructureTypesTemplate() {
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			AbstractRtePortDataStructure pds = model.getPortDataStructures().get(ib);

			for (EObject portInterface : pds.getProvidedInterfaces().keySet()) {
				if (portInterface instanceof ClientServerInterface) {
					clientServerProviderPDSTypeTemplate(portInterface, ib);
				}
				if (portInterface instanceof SenderReceiverInterface) {
					senderReceiverProviderPDSTypeTemplate((SenderReceiverInterface) portInterface, ib);
				}
			}

			for (EObject portInterface : pds.getRequiredInterfaces().keySet()) {
				if (portInterface instanceof ClientServerInterface) {
					// The synchronous flag is looked up per interface and chooses between a
					// Call-only layout and Call plus Result pointers.
					boolean isSynchronous = model.getClientServerIsSynchronous(portInterface);
					clientServerRequirerPDSTypeTemplate((ClientServerInterface) portInterface, ib, isSynchronous);
				}
				if (portInterface instanceof SenderReceiverInterface) {
					senderReceiverRequirerPDSTypeTemplate((SenderReceiverInterface) portInterface, ib);
				}
			}
		}
	}

	private void clientServerProviderPDSTypeTemplate(EObject csi, EObject ib) {
		// No PDS type is generated for provided client-server interfaces.
	}

	/**
	 * Mode-group interfaces get only Switch pointers. Otherwise each data element gets Send
	 * (queued) or Write, plus Invalidate and Feedback when the model enables them for this sender.
	 * The groups are written in a fixed order, each sorted alphabetically, so the struct layout
	 * does not depend on model element order. The typedef name matches the one
	 * cdsPortApiSectionTemplate uses for provided ports.
	 */
	private void senderReceiverProviderPDSTypeTemplate(SenderReceiverInterface sri, InternalBehavior ib) {
		List<String> sendApis = new ArrayList<String>();
		List<String> writeApis = new ArrayList<String>();
		List<String> invalidateApis = new ArrayList<String>();
		List<String> feedbackApis = new ArrayList<String>();
		List<String> switchApis = new ArrayList<String>();

		if (sri.getModeGroups().size() == 0) {
			for (DataElementPrototype dep : sri.getDataElements()) {
				if (dep.getIsQueued()) {
					sendApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Send_" + dep.getShortName() + ")(" + dep.getType().getShortName() + ");");
				} else {
					writeApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Write_" + dep.getShortName() + ")(" + dep.getType().getShortName() + ");");
				}
				if (model.getSenderCanInvalidateData(sri,ib,dep)) {
					invalidateApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Invalidate_" + dep.getShortName() + ")(void);");
				}
				if (model.getSenderTxAcknowledgeData(sri,ib,dep)) {
					feedbackApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Feedback_" + dep.getShortName() + ")(void);");
				}
			}
		} else {
			for (ModeDeclarationGroupPrototype mdgp : sri.getModeGroups()) {
				// The parameter type is the Rte_ModeType_ typedef written by generateRteModeTypes
				// for the group's declaration group.
				switchApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Switch_" + mdgp.getShortName() + ")(Rte_ModeType_" + mdgp.getType().getShortName() + ");");
			}
		}

		putLine("typedef struct {");
		if (sendApis.size() > 0) {
			String[] apis = sendApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (writeApis.size() > 0) {
			String[] apis = writeApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (invalidateApis.size() > 0) {
			String[] apis = invalidateApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (feedbackApis.size() > 0) {
			String[] apis = feedbackApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (switchApis.size() > 0) {
			String[] apis = switchApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		putLine("} Rte_PDS_" + ib.getComponent().getShortName() + "_" + sri.getShortName() + "_P;");
		putLine();
	}

	/**
	 * Builds one function-pointer member per operation. Trace for operation Get with IN UInt8 and
	 * OUT MyRec. Synchronous: "Call_Get)(UInt8, P2VAR(MyRec, RTE_APPL_DATA, AUTOMATIC));".
	 * Asynchronous: "Call_Get)(UInt8);" and "Result_Get)(P2VAR(MyRec, RTE_APPL_DATA,
	 * AUTOMATIC));". The _R name matches the required-port entries of the component data
	 * structure.
	 */
	private void clientServerRequirerPDSTypeTemplate(ClientServerInterface csi, InternalBehavior ib, boolean isSynchronous) {
		List<String> synchronousCallApis = new ArrayList<String>();
		List<String> asynchronousCallApis = new ArrayList<String>();
		List<String> resultApis = new ArrayList<String>();

		for (OperationPrototype op : csi.getOperations()) {
			String synchronousCall = "P2FUNC(Std_ReturnType, RTE_CODE, Call_" + op.getShortName() + ")(";
			// Both strings start from the same prefix. Java strings are immutable, so appending to
			// one leaves the other unchanged.
			String asynchronousCall = synchronousCall;

			List<ArgumentPrototype> argPrototypes = op.getArguments();
			if (isSynchronous) {
				boolean more = false;
				for (ArgumentPrototype arg : argPrototypes) {
					Datatype argType = arg.getType();
					if (more) {
						synchronousCall += ", ";
					}
					// An IN record is passed by pointer and other IN types by value. OUT and INOUT
					// go by pointer, except strings and arrays, whose typedefs are already C
					// arrays and decay to pointers.
					if ("IN".equals(arg.getDirection().getLiteral())) {
						if (argType instanceof RecordType) {
							synchronousCall += "P2VAR(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC)";
						} else {
							synchronousCall += argType.getShortName();
						}
					} else if (argType instanceof StringType || argType instanceof ArrayType) {
						synchronousCall += argType.getShortName();
					} else {
						synchronousCall += "P2VAR(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC)";
					}
					more = true;
				}
				// An operation without arguments gets "(void)" as its C parameter list.
				if (!more) {
					synchronousCall += "void";
				}
				synchronousCall += ");";
				synchronousCallApis.add(synchronousCall);
				// synchronous operations only get a Call API
				continue;
			}

			boolean more = false;
			for (ArgumentPrototype arg : argPrototypes) {
				Datatype argType = arg.getType();
				// The asynchronous Call takes IN and INOUT arguments. An OUT argument matches
				// neither check and is left to the Result pointer.
				if ("IN".equals(arg.getDirection().getLiteral())) {
					if (more) {
						asynchronousCall += ", ";
					}
					if (argType instanceof RecordType) {
						asynchronousCall += "P2VAR(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC)";
					} else {
						asynchronousCall += argType.getShortName();
					}
					more = true;
				}
				if ("INOUT".equals(arg.getDirection().getLiteral())) {
					if (more) {
						asynchronousCall += ", ";

					}
					if (argType instanceof StringType || argType instanceof ArrayType) {
						asynchronousCall += argType.getShortName();
					} else {
						asynchronousCall += "P2VAR(" + argType.getShortName() + ", RTE_APPL_DATA, AUTOMATIC)";
					}
					more = true;
				}
			}
			if (!more) {
				asynchronousCall += "void";
			}
			asynchronousCall += ");";
			asynchronousCallApis.add(asynchronousCall);

			String resultCall = "P2FUNC(Std_ReturnType, RTE_CODE, Result_" + op.getShortName() + ")(";
			more = false;
			for (ArgumentPrototype arg : argPrototypes) {
				// The Result pointer takes every argument that is not IN, so an INOUT argument
				// appears in both Call and Result.
				if (!"IN".equals(arg.getDirection().getLiteral())) {
					Datatype argType = arg.getType();
					if (more) {
						resultCall += ", ";
					}
					if (argType instanceof StringType || argType instanceof ArrayType) {
						resultCall += argType.getShortName();
					} else {
						resultCall += "P2VAR(" + arg.getType().getShortName() + ", RTE_APPL_DATA, AUTOMATIC)";
					}
					more = true;
				}
			}
			if (!more) {
				resultCall += "void";
			}
			resultCall += ");";
			resultApis.add(resultCall);
		}

		// Written in the order synchronous Call, asynchronous Call, Result, each group sorted.
		// Only one kind of Call list is filled for a given interface.
		putLine("typedef struct {");
		if (synchronousCallApis.size() > 0) {
			String[] apis = synchronousCallApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (asynchronousCallApis.size() > 0) {
			String[] apis = asynchronousCallApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (resultApis.size() > 0) {
			String[] apis = resultApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		putLine("} Rte_PDS_" + ib.getComponent().getShortName() + "_" + csi.getShortName() + "_R;");
		putLine();
	}

	/**
	 * Mode-group interfaces get Mode_ pointers returning the group's Rte_ModeType_. Otherwise each
	 * data element gets Receive (queued) or Read, both taking a pointer to the element type.
	 */
	private void senderReceiverRequirerPDSTypeTemplate(SenderReceiverInterface sri, InternalBehavior ib) {
		List<String> receiveApis = new ArrayList<String>();
		List<String> readApis = new ArrayList<String>();
		List<String> modeApis = new ArrayList<String>();

		if (sri.getModeGroups().isEmpty()) {
			for (DataElementPrototype dep : sri.getDataElements()) {
				if (dep.getIsQueued()) {
					receiveApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Receive_" + dep.getShortName() + ")(P2VAR(" + dep.getType().getShortName()
							+ ", RTE_APPL_DATA, AUTOMATIC));");
				} else {
					readApis.add("P2FUNC(Std_ReturnType, RTE_CODE, Read_" + dep.getShortName() + ")(P2VAR(" + dep.getType().getShortName()
							+ ", RTE_APPL_DATA, AUTOMATIC));");
				}
			}
		} else {
			for (ModeDeclarationGroupPrototype mdgp : sri.getModeGroups()) {
				modeApis.add("P2FUNC(Rte_ModeType_" + mdgp.getType().getShortName() + ", RTE_CODE, Mode_" + mdgp.getShortName() + ")(void);");
			}
		}

		putLine("typedef struct {");
		if (receiveApis.size() > 0) {
			String[] apis = receiveApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (readApis.size() > 0) {
			String[] apis = readApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		if (modeApis.size() > 0) {
			String[] apis = modeApis.toArray(new String[0]);
			// Sort apis in alphabetical order
			Arrays.sort(apis);
			for (String api : apis) {
				putLine("  " + api);
			}
		}
		putLine("} Rte_PDS_" + ib.getComponent().getShortName() + "_" + sri.getShortName() + "_R;");
		putLine();
	}

	/**
	 * Writes one Rte_CDS_<component> struct per internal behavior, with sections in a fixed order.
	 * empty records whether any member has been written. The section helpers return true when they
	 * wrote nothing, so "&=" clears it as soon as one of them writes. If all sections stay empty,
	 * a uint8 _dummy member is added, because C does not allow a struct with no members.
	 */
	private void generateRteComponentDataStructureTypes() {
		boolean empty;
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			boolean multipleInstantiation = Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation());
			empty = true;
			putLine("typedef struct");
			putLine("{");
			putLine();

			putLine("   /* Data Handles Section */");
			@SuppressWarnings("unchecked")
			HashMap<String, String> dataHandleMap = new HashMap<String, String>();
			// Keys are runnable_port_data, and a repeated key keeps the last entry. A handle with
			// status uses the Rte_DES_ struct from dataHandleTypeTemplate. For runnable Run, port
			// P, data Speed of type UInt16 with status the line is "CONSTP2VAR(Rte_DES_UInt16,
			// RTE_VAR, RTE_CONST) Run_P_Speed;".
			if (model.getCDSTypeDataHandles() != null && model.getCDSTypeDataHandles().containsKey(ib)) {
				for (RteDataElementType dataH : model.getCDSTypeDataHandles().get(ib)) {
					String status = "";
					if (dataH.hasStatus()) {
						status = "S";
					}
					dataHandleMap.put(dataH.getRunnableName() + "_" + dataH.getPortPrototypeName() + "_" + dataH.getDataName(), "CONSTP2VAR(Rte_DE"
							+ status + "_" + dataH.getDataElementType() + ", RTE_VAR, RTE_CONST)");
				}
			}
			String[] dataHandleNames = dataHandleMap.keySet().toArray(new String[0]);
			Arrays.sort(dataHandleNames);
			if (dataHandleNames.length > 0) {
				empty = false;
			}
			for (String dataHandleName : dataHandleNames) {
				putLine("   " + dataHandleMap.get(dataHandleName) + " " + dataHandleName + ";");
			}
			putLine();

			putLine("   /* Per-instance Memory Handles Section */");
			empty &= generateCDSPerInstanceMemorySection(ib);
			putLine();

			putLine("   /* Inter Runnable Variables Handles Section */");
			@SuppressWarnings("unchecked")
			HashMap<String, String> irvImplicitMap = new HashMap<String, String>();
			// Implicit IRV handles are keyed per runnable and variable, so a variable that one
			// runnable both reads and writes yields one member.
			for (RunnableEntity runnable : ib.getRunnables()) {
				List<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();
				irvs.addAll(runnable.getReadVariables());
				irvs.addAll(runnable.getWrittenVariables());
				for (InterRunnableVariable irv : irvs) {
					if (irv.getCommunicationApproach() != null && "IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
						String irvName = "Irv_" + runnable.getShortName() + "_" + irv.getShortName();
						irvImplicitMap.put(irvName, "CONSTP2VAR(" + irv.getType().getShortName() + ", RTE_VAR, RTE_CONST)");
					}
				}
			}
			String[] irvNames = irvImplicitMap.keySet().toArray(new String[0]);
			Arrays.sort(irvNames);
			if (irvNames.length > 0) {
				empty = false;
			}
			for (String element : irvNames) {
				putLine("   " + irvImplicitMap.get(element) + " " + element + ";");
			}
			putLine();

			// No members are written in this section.
			putLine("   /* Calibration Parameter Handles section */");
			putLine();

			putLine("   /* Exclusive Area Handles Section */");
			empty &= generateExclusiveAreaHandlesSection(ib);
			putLine();

			putLine("   /* Port API Section */");
			empty &= cdsPortApiSectionTemplate(ib);
			putLine();

			putLine("   /* Inter Runnable Variable API Section */");
			// Explicit IRV function pointers are written only for behaviors that support multiple
			// instantiation. Read pointers come before write pointers, and each group is sorted.
			if (multipleInstantiation) {
				List<String> irvReadApis = new ArrayList<String>();
				List<String> irvWriteApis = new ArrayList<String>();
				for (RunnableEntity re : ib.getRunnables()) {
					for (InterRunnableVariable irv : re.getReadVariables()) {
						if (irv.getCommunicationApproach() != null && "EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
							irvReadApis.add("P2FUNC(" + irv.getType().getShortName() + ", RTE_CODE, IrvRead_" + re.getShortName() + "_"
									+ irv.getShortName() + ")(void);");
						}
					}
					for (InterRunnableVariable irv : re.getWrittenVariables()) {
						if (irv.getCommunicationApproach() != null && "EXPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
							irvWriteApis.add("P2FUNC(void, RTE_CODE, IrvWrite_" + re.getShortName() + "_" + irv.getShortName() + ")("
									+ irv.getType().getShortName() + ");");
						}
					}
				}
				if (irvReadApis.size() > 0 || irvWriteApis.size() > 0) {
					empty = false;
				}
				String[] readApis = irvReadApis.toArray(new String[0]);
				String[] writeApis = irvWriteApis.toArray(new String[0]);
				Arrays.sort(readApis);
				Arrays.sort(writeApis);
				for (String irvRead : readApis) {
					putLine("   " + irvRead);
				}
				for (String irvWrite : writeApis) {
					putLine("   " + irvWrite);
				}
			}
			putLine();

			putLine("   /* Vendor Specific Information */");
			putLine();

			if (empty) {
				putLine("   /* _dummy initialization */ /* Traceability [rte sws 3724] */");
				putLine("   uint8 _dummy;");
			}
			putLine("} Rte_CDS_" + ib.getComponent().getShortName() + ";");
			putLine();
		}
	}

	/**
	 * One void pointer per exclusive area, named by its short name and sorted. Returns true when
	 * the behavior has no exclusive areas.
	 */
	private boolean generateExclusiveAreaHandlesSection(InternalBehavior ib) {
		boolean empty = true;
		@SuppressWarnings("unchecked")
		HashMap<String, String> exlMap = new HashMap<String, String>();
		for (ExclusiveArea exclArea : ib.getExclusiveAreas()) {
			exlMap.put(exclArea.getShortName(), "CONSTP2VAR(void, RTE_VAR, RTE_CONST)");
		}
		String[] exlNames = exlMap.keySet().toArray(new String[0]);
		Arrays.sort(exlNames);
		if (exlNames.length > 0) {
			empty = false;
		}
		for (String exlName : exlNames) {
			putLine("   " + exlMap.get(exlName) + " " + exlName + ";");
		}
		return empty;
	}

	/**
	 * Members are named Pim_<shortName> and typed with the Rte_PimType_<component>_<type> name
	 * from generatePerInstanceMemoryTypes. Returns true when there are no PIMs.
	 */
	private boolean generateCDSPerInstanceMemorySection(InternalBehavior ib) {
		boolean empty = true;
		@SuppressWarnings("unchecked")
		HashMap<String, String> pimMap = new HashMap<String, String>();
		for (PerInstanceMemory pim : ib.getPerInstanceMemories()) {
			pimMap.put("Pim_" + pim.getShortName(), "CONSTP2VAR(Rte_PimType_" + ib.getComponent().getShortName() +"_"+ pim.getType() + ", RTE_VAR, RTE_CONST)");
		}
		String[] pimNames = pimMap.keySet().toArray(new String[0]);
		Arrays.sort(pimNames);
		if (pimNames.length > 0) {
			empty = false;
		}
		for (String pimName : pimNames) {
			putLine("   " + pimMap.get(pimName) + " " + pimName + ";");
		}
		return empty;
	}

	/**
	 * Maps each port name to its port data structure type. Provided ports are written before
	 * required ones, each set sorted by name. Returns true only when both sets are empty.
	 */
	private boolean cdsPortApiSectionTemplate(InternalBehavior ib) {
		boolean isEmpty = true;
		@SuppressWarnings("unchecked")
		HashMap<String, String> pportMap = new HashMap<String, String>();
		@SuppressWarnings("unchecked")
		HashMap<String, String> rportMap = new HashMap<String, String>();

		// The same per-behavior structure that rtePortDataStructureTypesTemplate used, so each
		// member type named here has a typedef earlier in the file.
		AbstractRtePortDataStructure pds = model.getPortDataStructures().get(ib);

		for (PortInterface portInterface : pds.getProvidedInterfaces().keySet()) {
			for (PPortPrototype ppp : pds.getProvidedPorts(portInterface)) {
				pportMap.put(ppp.getShortName(), "Rte_PDS_" + ib.getComponent().getShortName() + "_" + portInterface.getShortName() + "_P");
			}
		}

		for (PortInterface portInterface : pds.getRequiredInterfaces().keySet()) {
			for (RPortPrototype rpp : pds.getRequiredPorts(portInterface)) {
				rportMap.put(rpp.getShortName(), "Rte_PDS_" + ib.getComponent().getShortName() + "_" + portInterface.getShortName() + "_R");
			}
		}

		String[] pportNames = pportMap.keySet().toArray(new String[0]);
		String[] rportNames = rportMap.keySet().toArray(new String[0]);
		Arrays.sort(pportNames);
		Arrays.sort(rportNames);

		if (pportNames.length > 0 || rportNames.length > 0) {
			isEmpty = false;
		}

		for (String pportName : pportNames) {
			putLine("   " + pportMap.get(pportName) + " " + pportName + ";");
		}
		for (String rportName : rportNames) {
			putLine("   " + rportMap.get(rportName) + " " + rportName + ";");
		}
		return isEmpty;
	}

	/**
	 * Collects the distinct short names of implicit IRV types in behaviors that support multiple
	 * instantiation, in order of first appearance.
	 */
	private void initIrvHandleTypes() {

		interRunnableVariableHandleTypes = new ArrayList<String>();
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			if (Boolean.TRUE.equals(ib.getSupportsMultipleInstantiation())) {
				for (InterRunnableVariable irv : ib.getInterRunnableVariables()) {
					if ("IMPLICIT".equals(irv.getCommunicationApproach().getLiteral())) {
						String type = irv.getType().getShortName();
						if (!interRunnableVariableHandleTypes.contains(type)) {
							interRunnableVariableHandleTypes.add(type);
						}
					}
				}
			}
		}
	}

	/**
	 * Gathers the distinct client-server interfaces over all ports of all components, in
	 * first-seen order, then makes one entry per possible application error with its interface,
	 * name and code.
	 */
	private List<RteCSReturnErrorDefinition> getCSReturnErrors() {
		List<RteCSReturnErrorDefinition> list = new ArrayList<RteCSReturnErrorDefinition>();
		RteCSReturnErrorDefinition retErr;
		List<ClientServerInterface> csis = new ArrayList<ClientServerInterface>();
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			EObject portInterface;
			for (PortPrototype portPrototype : ib.getComponent().getPorts()) {

				if (portPrototype instanceof PPortPrototype) {
					portInterface = ((PPortPrototype) portPrototype).getProvidedInterface();
				} else {
					// As in generateDataTypes, every port that is not provided is cast as
					// required.
					portInterface = ((RPortPrototype) portPrototype).getRequiredInterface();
				}
				if ((portInterface instanceof ClientServerInterface) && (!csis.contains(portInterface))) {
					csis.add((ClientServerInterface) portInterface);
				}

			}
		}
		for (ClientServerInterface csi : csis) {
			for (ApplicationError err : csi.getPossibleErrors()) {
				retErr = new RteCSReturnErrorDefinition();
				retErr.csInterfaceName = csi.getShortName();
				retErr.errorName = err.getShortName();
				retErr.errorCode = err.getErrorCode();
				list.add(retErr);
			}
		}

		return list;

	}
	
	
	/**
	 * Returns false and writes nothing when the type has no short name, so composites using it are
	 * reported instead of written.
	 */
	protected boolean booleanTypedefTemplate(BooleanType booleanType){
		if(booleanType == null || booleanType.getShortName() == null){
			log.printWarningln("There is a BooleanType that is not existed any more in model. Please check again.");
			return false;
		}else{
			putLine("typedef boolean " + booleanType.getShortName() + ";");
			putLine();
			defineEnumeartion(booleanType); 
			return true;
		}
		
	}
	
	/**
	 * RteIntegerType derives sign, size, name and limits from the model type. If that fails, the
	 * method returns false before writing anything. The C base type is sign + "int" + size, so if
	 * getSign() gives "s" and getSize() 16, the line reads "typedef sint16 <name>;" followed by
	 * the two limit macros.
	 */
	protected boolean integerTypedefTemplate(IntegerType integerType){
		if(integerType == null || integerType.getShortName() == null){
			log.printWarningln("There is a IntegerType that is not existed any more in model. Please check again.");
			return false;
		}else{
			RteIntegerType type = initRteIntegerType();
			if(!type.initIntegerTypeProperties(integerType)){
				return false;
			}
			putLine("typedef "+ type.getSign() + "int" + type.getSize() + " "+ type.getName()+ ";    /* Integer data type. Range = [" + type.getLowLim() +":"+type.getUpLim()+"] */");
			putLine("#define "+ type.getName() + "_LowerLimit ((" + type.getName() + ") " + type.getLowLim()+")");
			putLine("#define "+ type.getName() + "_UpperLimit ((" + type.getName() + ") " + type.getUpLim()+")");
			putLine();
			defineEnumeartion(integerType);
			return true;
		}
	}
	
	/**
	 * The C base type is "float" + size, and a size of 64 is described as double precision. A
	 * limit macro is written only when that limit is defined, and an undefined limit appears as
	 * -inf or inf in the range comment.
	 */
	protected boolean realTypedefTemplate(RealType realType){
		if(realType == null || realType.getShortName() == null){
			log.printWarningln("There is a RealType that is not existed any more in model. Please check again.");
			return false;
		}else{
			RteRealType type = initRteRealType();
			if(!type.initRealTypeProperties(realType)){
				return false;
			}
			
			putLine("typedef float"+ type.getSize() + " "+ type.getName()+ ";    /* floating-point "+(type.getSize() == 64 ?"double":"single")+"-precision. Range=[" + (type.getLowLimDef() ? type.getLowLim() : "-inf") +":"+(type.getUpLimDef()?type.getUpLim() : "inf")+"] */");
			if(type.getLowLimDef())
				putLine("#define "+ type.getName() + "_LowerLimit ((" + type.getName() + ") " + type.getLowLim()+")");
			if(type.getUpLimDef())
				putLine("#define "+ type.getName() + "_UpperLimit ((" + type.getName() + ") " + type.getUpLim()+")");
			putLine();
			defineEnumeartion(realType); 
			return true;
		}
		
	}
	

	protected boolean charTypedefTemplate(CharType charType){
		if(charType == null ||charType.getShortName() == null){
			log.printWarningln("There is a CharType that is not existed any more in model. Please check again.");
			return false;
		}
		String type; 
		// Only the exact encoding text "UTF-16" selects uint16; any other value, including null,
		// gives uint8.
		if("UTF-16".equals(charType.getEncoding())){
			type = "uint16";
		}else{ //eg "UTF16" or "derived from BaseType "
			type = "uint8";
		}

		putLine("typedef " + type + " " + charType.getShortName() +";");
		putLine();
		defineEnumeartion(charType); 
		return true;
	}
	/**
	 * Written as a C array of maxNumberOfChars code units. With UTF-8 encoding and 20 characters
	 * the line is "typedef uint8 Name[20];".
	 */
	protected boolean stringTypedefTemplate(StringType stringType){
		if(stringType == null ||stringType.getShortName() == null){
			log.printWarningln("There is a StringType that is not existed any more in model. Please check again.");
			return false;
		}
		String type; 
		if("UTF-16".equals(stringType.getEncoding())){
			type = "uint16";
		}else{ //eg "UTF16" or "derived from BaseType "
			type = "uint8";
		}
		putLine("typedef " + type + " " + stringType.getShortName()+ "["+String.valueOf(stringType.getMaxNumberOfChars()) +"];");
		putLine();
		defineEnumeartion(stringType); 
		return true;
	}
	

	protected boolean opaqueTypedefTemplate(OpaqueType opaqueType){
		if(opaqueType == null ||opaqueType.getShortName() == null){
			log.printWarningln("There is a OpaqueType that is not existed any more in model. Please check again.");
			return false;
		}
		String type; 
		int bits = opaqueType.getNumberOfBits();
		// Bit widths are banded: up to 8 gives uint8, 9 to 16 gives uint16, 17 to 32 gives uint32.
		// For example, 12 bits becomes uint16.
		if(bits <= 8){
			type = "uint8";
		}else if(bits <= 16){
			type = "uint16";
		}else if(bits<= 32){
			type = "uint32";
		}else{
			// opaque types wider than 32 bits are not supported
			log.printWarningln(NLS.bind(RtegMessages.warning_exceedNoOfBit_OpaqueType, opaqueType.getShortName()));
			// Returning false leaves the type out of definedTypes, so composites that use it are
			// reported instead of written.
			return false;
		}
		putLine("typedef " + type + " " + opaqueType.getShortName()+";");
		putLine();
		defineEnumeartion(opaqueType); 
		return true;
	}

	protected boolean recordTypedefTemplate(RecordType recordType){
		List<RecordElement> recordElements = recordType.getElements();
		int recordElementNo = recordElements.size();
		// A record without elements is refused, and any composite that depends on it is reported
		// instead of written.
		if(recordElementNo == 0){
			log.printWarningln(NLS.bind(RtegMessages.warning_noElements_RecordType, recordType.getShortName()));
			return false;
		}
		// The literal embeds a CRLF, so "typedef struct" and "{" come out on separate lines.
		putLine("typedef struct\r\n{");
		for(int i=0;i<recordElementNo;++i){
			// Members are written in model order using their type short names, which
			// dataTypesTemplate has already written or which are standard types.
			putLine("\t"+recordElements.get(i).getType().getShortName()+" "+recordElements.get(i).getShortName()+";");
		}
		putLine("}"+" "+ recordType.getShortName()+";");
		putLine();
		defineEnumeartion(recordType); 
		return true;
	}
	protected boolean arrayTypedefTemplate(ArrayType arrayType){
		ArrayElement arrayElement = arrayType.getElement();
		// The element must exist and its maximum count must be positive. An element of type UInt8
		// with 4 elements named Buf gives "typedef UInt8 Buf[4];".
		if(arrayElement == null||arrayElement.getMaxNumberOfElements().intValue() <= 0){
			log.printWarningln(NLS.bind(RtegMessages.warning_noElements_ArrayType, arrayType.getShortName()));
			return false;
		}
		putLine("typedef "+ arrayElement.getType().getShortName()+" "+arrayType.getShortName() + "["+String.valueOf(arrayElement.getMaxNumberOfElements())+"];");
		putLine();
		defineEnumeartion(arrayType); 
		return true;
	}
	
	/**
	 * @param enumArray enumeration values (index 0) and their Vt names (index 1)
	 * @param dataType 
	 * 
	 */
	protected void enumerationTemplate(ArrayList<ArrayList<String>>enumArray,Datatype dataType){
		// Entry i of the value list pairs with entry i of the name list. Values ["0","1"] with
		// names ["OFF","ON"] for type Sw give "#define OFF ((Sw)0)" and "#define ON ((Sw)1)".
		for(int i=0;i<enumArray.get(0).size();++i){ //enum number are equal, so can reuse original enumeration 
			putLine("#ifndef "+enumArray.get(1).get(i));
			putLine("#define "+enumArray.get(1).get(i) +" ((" +dataType.getShortName()+")"+enumArray.get(0).get(i)+")"); 
			putLine("#endif /* "+enumArray.get(1).get(i)+" */");
			putLine();
		}
	}


	/**
	 * Writes a struct Rte_IRV_<type> with one value field for each type collected by
	 * initIrvHandleTypes.
	 */
	private void interRunnableVariableHandleTypesTemplate() {
		initIrvHandleTypes();
		for (String type : interRunnableVariableHandleTypes) {
			putLine("typedef struct");
			putLine("{");
			putLine("\t" + type + " value;");
			putLine("} Rte_IRV_" + type + ";");
			putLine();
		}
	}

	public void rteAtomicComponentHApplicationErrorsTemplate() {
		// RTEG won't generate the warning in case of an undefined error code
		for (RteCSReturnErrorDefinition err : getCSReturnErrors()) {
			// The U suffix makes each error code an unsigned constant inside the Std_ReturnType
			// cast.
			putLine("#define RTE_E_" + err.csInterfaceName + "_" + err.errorName + " ((Std_ReturnType) " + err.errorCode + "U)");
		}
	}

	/**
	 * Sorts mode short names with String ordering, which compares UTF-16 code units, so "Z" comes
	 * before "a" and "10" before "9".
	 */
	private String[] getModeNameListInAscendingOrder(ModeDeclarationGroup mdg) {
		List<ModeDeclaration> mdList = mdg.getModeDeclarations();

		String[] modeNameList = new String[mdList.size()];
		for (int i = 0; i < mdList.size(); ++i) {

			String modeName = new String(mdList.get(i).getShortName());
			modeNameList[i] = modeName;
		}

		Arrays.sort(modeNameList);
		return modeNameList;
	}

	/**
	 * Writes mode types, transition macros and mode value macros per declaration group. Modes are
	 * numbered from 1 in ascending name order, and 0 is the transition value. Group Power with
	 * modes Run, Off and Sleep yields Off=1, Run=2 and Sleep=3.
	 */
	private void generateRteModeTypes() {

		List<ModeDeclarationGroup> mdgList = model.getModeDeclarationGroups();
		for (ModeDeclarationGroup modeDeclarationGroup : mdgList) {
			int size = modeDeclarationGroup.getModeDeclarations().size();
			// Fewer than 256 modes means values 1..255 plus 0 for the transition fit in uint8;
			// below 65536 the same reasoning gives uint16. Larger groups get no typedef.
			if (size < 256) {
				putLine("typedef uint8" + " " + "Rte_ModeType_" + modeDeclarationGroup.getShortName() + ";");
			} else if (size < 65536) {
				putLine("typedef uint16" + " " + "Rte_ModeType_" + modeDeclarationGroup.getShortName() + ";");
			} else {
				log.printWarningln(NLS.bind(RtegMessages.warning_exceedQuantity_ModeDeclarationGroup, modeDeclarationGroup.getShortName()));
			}
		}
		putLine();

		for (ModeDeclarationGroup modeDeclarationGroup : mdgList) {
			putLine("#define RTE_TRANSITION_" + modeDeclarationGroup.getShortName() + " \\");
			putLine("  ((Rte_ModeType_" + modeDeclarationGroup.getShortName() + ") 0)");
		}
		putLine();

		for (ModeDeclarationGroup modeDeclarationGroup : mdgList) {
			// mode names sorted in ascending order, numbered from 1
			String[] modeNameList = getModeNameListInAscendingOrder(modeDeclarationGroup);

			for (int i = 0; i < modeNameList.length; ++i) {
				putLine("#define RTE_MODE_" + modeDeclarationGroup.getShortName() + "_" + modeNameList[i] + " \\");

				putLine("  ((Rte_ModeType_" + modeDeclarationGroup.getShortName() + ") " + (i + 1) + ")");

			}

			ModeDeclaration init = modeDeclarationGroup.getInitialMode();

			if (init != null) {
				// The InitialMode macro is an alias for the chosen mode's macro, so it follows
				// that mode's number.
				putLine("#define RTE_MODE_" + modeDeclarationGroup.getShortName() + "_" + "InitialMode " + "RTE_MODE_" + modeDeclarationGroup.getShortName() + "_"
						+ init.getShortName());
			}

		}

		putLine();
	}

	/**
	 * With status, the struct is named Rte_DES_<type> and adds a Std_ReturnType field; without
	 * status, it is Rte_DE_<type>. The component data structure's data handles point to these
	 * names.
	 */
	private void dataHandleTypeTemplate(RteDataElementType type) {
		putLine("typedef struct");
		putLine("{");
		if (type.hasStatus()) {
			putLine("  " + type.getDataElementType() + " value;");
			putLine("  Std_ReturnType status;");
			putLine("} Rte_DES_" + type.getDataElementType() + ";");
		} else {
			putLine("  " + type.getDataElementType() + " value;");
			putLine("} Rte_DE_" + type.getDataElementType() + ";");
		}
		putLine();
	}

	private void putDataElementTypes() {
		// The model supplies each data element type only once, so no struct name is written twice.
		for (RteDataElementType type : model.getUniqueType_DataElementTypes()) {
			dataHandleTypeTemplate(type);
		}
	}

	/**
	 * The names written here must match the BASIC_TYPES entries filled in generate; otherwise an
	 * application type with one of these names would get a second typedef.
	 */
	private void putStandardTypeDefinitions() {
		putCommentStyle2("Autosar Standard types");
		putLine("typedef uint8 UInt4;    /* Standard 4-bit unsigned integer. Range= [0:15] */");
		putLine("#define UInt4_LowerLimit ((UInt4)0)");
		putLine("#define UInt4_UpperLimit ((UInt4)15)");
		putLine();
		putLine("typedef sint8 SInt4;    /* Standard 4-bit signed integer. Range= [-8:7] */");
		putLine("#define SInt4_LowerLimit ((SInt4)-8)");
		putLine("#define SInt4_UpperLimit ((SInt4)7)");
		putLine();
		putLine("typedef uint8 UInt8;    /* Standard 8-bit unsigned integer. Range= [0:255] */");
		putLine("#define UInt8_LowerLimit ((UInt8)0)");
		putLine("#define UInt8_UpperLimit ((UInt8)255)");
		putLine();
		putLine("typedef sint8 SInt8;    /* Standard 8-bit signed integer. Range= [-128:127] */");
		putLine("#define SInt8_LowerLimit ((SInt8)-128)");
		putLine("#define SInt8_UpperLimit ((SInt8)127)");
		putLine();
		putLine("typedef uint16 UInt16;    /* Standard 16-bit unsigned integer. Range= [0:65535] */");
		putLine("#define UInt16_LowerLimit ((UInt16)0)");
		putLine("#define UInt16_UpperLimit ((UInt16)65535)");
		putLine();
		putLine("typedef sint16 SInt16;    /* Standard 16-bit signed integer. Range= [-32768:32767] */");
		putLine("#define SInt16_LowerLimit ((SInt16)-32768)");
		putLine("#define SInt16_UpperLimit ((SInt16)32767)");
		putLine();
		putLine("typedef uint32 UInt32;    /* Standard 32-bit unsigned integer. Range= [0:4294967295] */");
		putLine("#define UInt32_LowerLimit ((UInt32)0)");
		// The UL suffix makes the literal unsigned long.
		putLine("#define UInt32_UpperLimit ((UInt32)4294967295UL)");
		putLine();
		putLine("typedef sint32 SInt32;    /* Standard 32-bit signed integer. Range= [-2147483648:2147483647] */");
		// In C, -2147483648 is the minus operator applied to 2147483648, which does not fit a
		// 32-bit int. Writing -2147483647 - 1 keeps the expression of type int on targets with a
		// 32-bit int.
		putLine("#define SInt32_LowerLimit ((SInt32)(-2147483647 - 1))");
		putLine("#define SInt32_UpperLimit ((SInt32)2147483647)");
		putLine();
		putLine("typedef float32 Float_with_NaN;    /* Standard single-precision floating-point, with NaN allowed. Range=[-inf:inf] */");
		putLine("typedef float32 Float;    /* Standard single-precision floating-point, without NaN. Range=[-inf:inf] */");
		putLine("typedef float64 Double_with_NaN;    /* Standard double-precision floating-point, with NaN allowed. Range=[-inf:inf] */");
		putLine("typedef float64 Double;    /* Standard double-precision floating-point, without NaN. Range=[-inf:inf] */");
		putLine();

		putLine("typedef boolean Boolean;");

		putLine();

		putLine("typedef uint8 Char8;");
		putLine("typedef uint16 Char16;");
		putLine();

	}
}
