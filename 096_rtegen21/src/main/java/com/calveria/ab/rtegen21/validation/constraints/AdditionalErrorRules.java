/*
 * Validates AUTOSAR model elements before RTE generation. Each public annotated rule method hands
 * its element to a private checking method, which returns a message for the first problem it
 * finds, or null when it finds none, so an element gets at most one message per rule. The checks
 * are independent of each other. Only the internal-behavior check looks outside the element
 * itself, searching its workspace project through ModelAnalysis. The rules share only the invalid
 * short-name array, which they read and never change.
 */
package com.calveria.ab.rtegen21.validation.constraints;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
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
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.swcomponent.datatype.localconstraints.Limit;
import autosar21.swcomponent.datatype.valuemodel.Vt;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * This class aims to define Scripting Rules for the RTE Generator.<br>
 * Rule have been coded in this plug-in to ensure the data model check provided by RTE Generator.
 *
 */
public class AdditionalErrorRules implements IScript {

	/** Rule category. */
	public static final String CATEGORY = "RTE Generator";

	/**
	 * Every rule below follows the same pattern: the annotation supplies label, description,
	 * features and category, and the method delegates to its private check. A null result means no
	 * violation was found for the element.
	 */
	@Rule (
			label = "InterRunnableVariable type is undefined",
			description = "The type of an interRunnableVariable is not defined",
			features = "DefinedType4IRV",
			category = CATEGORY
			)
	public String irvTypeInterRunnableVariable(InterRunnableVariable arg) {
		// This also fails for a variable with no container, even when its type is set.
		return irvTypeChecking(arg);
	}

	@Rule (
			label = "ComponentPrototype has no type",
			description = "ComponentPrototype has no type",
			features = "CT4CP",
			category = CATEGORY
			)
	public String componentProtoComponentType(ComponentPrototype arg) {
		return componentProtoComponentTypeChecking(arg);
	}

	@Rule (
			label = "AssemblyConnectionChecking",
			description = "AssemblyConnection must have a provider and a requester",
			features = "AssConProv&Req",
			category = CATEGORY
			)
	public String assemblyConnectionProvAndReq(AssemblyConnectorPrototype arg) {
		// Reports which end is missing; a connector with both ends set passes.
		return assemblyConnectionProvAndReqChecking(arg);
	}

	@Rule (
			label = "Missing InternalBehavior",
			description = "There must be at least one internal behavior per ASC",
			features = "OneIBOneASC",
			category = CATEGORY
			)
	public String noInternalBehavior(AtomicSoftwareComponentType arg) {
		// The result depends on the workspace project holding the component, not only on the
		// component itself.
		return noInternalBehaviorChecking(arg);
	}

	@Rule (
			label = "Invalid ShortName for AtomicSoftwareComponentType",
			description = "AtomicSoftwareComponentType has an invalid ShortName (Invalid ShortNames are: \"\", \"Type\", \"MemMap\", \"Main\", \"Hook\", \"Cfg\", \"Cbk\"",
			features = "AtomicSWCShortname",
			category = CATEGORY
			)
	public String invalidShortNameForSWC(AtomicSoftwareComponentType arg) {
		// Matching against the reserved names ignores case.
		return invalidShortNameForSWCChecking(arg);
	}

	@Rule (
			label = "Missing DataElement reference in Access/Point",
			description = "An Access/Point must reference a DataElementPrototype",
			features = "AtomicSWCShortname",
			category = CATEGORY
			)
	public String noDataElementInAccessPoint(Identifiable arg) {
		// The parameter is typed as Identifiable so that one rule covers four access and point
		// kinds. Any other Identifiable passes, because the check falls through to null.
		return noDataElementInAccessPointChecking(arg);
	}

	@Rule (
			label = "Missing Target ComponentPrototype reference in SwCompToEcuMappingComponent",
			description = "A SwCompToEcuMappingComponent must reference a Target ComponentPrototype",
			features = "AtomicSWCShortname",
			category = CATEGORY
			)
	public String noTargetComponentISwCompToEcuMapping(SwCompToEcuMappingComponent arg) {
		return noTargetComponentISwCompToEcuMappingChecking(arg);
	}

	@Rule (
			label = "Not correctly configured Mode referenced in ModeSwitchEvent",
			description = "A ModeSwitchEvent must reference a valid Mode",
			features = "AtomicSWCShortname",
			category = CATEGORY
			)
	public String badModeInModeSwitchEvent(ModeSwitchEvent arg) {
		return badModeInModeSwitchEventChecking(arg);
	}

	@Rule (
			label = "Inconsistent definition of enum types",
			description = "Enums defined by CompuScale of a CompuMethod with category \"TEXTTABLE\" must be correctly defined.",
			features = "component",
			category = CATEGORY
			)
	public String enumsNotCorrectlyDefined(CompuMethod arg) {
		// Only CompuMethods whose category is exactly "TEXTTABLE" are inspected; all others pass.
		return enumsNotCorrectlyDefinedChecking(arg);
	}

	/**
	 * Do the check to ensure that the AtomicSoftwareComponentType has an InternalBehavior.
	 * @param atomic - the AtomicSoftwareComponentType.
	 * @return a String containing the violation message.
	 */
	private String noInternalBehaviorChecking(AtomicSoftwareComponentType atomic) {
		// The project is resolved from the file behind the component's resource, because
		// ModelAnalysis searches for internal behaviors within a given project.
		IProject project = WorkspaceSynchronizer.getFile(atomic.eResource()).getProject();
		List<InternalBehavior> ibs = ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, atomic);
		// A null result and an empty list are both treated as having no behavior.
		if (ibs == null || ibs.isEmpty()) {
			return "AtomicSoftwareComponent \"" + atomic.getShortName() + "\" has no InternalBehavior";
		}
		else {
			return null;
		}
	}

	/**
	 * Do the check to ensure that the DataType is defined.
	 * @param interRunnableVariable - the InterRunnableVariable to check.
	 * @return a String containing the constraint violation message
	 */
	private String irvTypeChecking(InterRunnableVariable interRunnableVariable) {
		// Both conditions produce the same "undefined type" message, so a detached variable with a
		// valid type is reported as if its type were missing.
		if (interRunnableVariable.getType() == null || interRunnableVariable.eContainer() == null) {
			return "The type of the interRunnable variable " + "\"" + interRunnableVariable.getShortName() + "\" is undefined ";
		}
		else {
			return null;
		}
	}

	/**
	 * Do the check to ensure that the ComponentPrototype has a type.
	 * @param componentPrototype - the ComponentPrototype to check.
	 * @return a String containing the constraint violation message
	 */
	private String componentProtoComponentTypeChecking(ComponentPrototype componentPrototype) {
		if (componentPrototype.getType() == null) {
			return "The ComponentPrototype " + "\"" + componentPrototype.getShortName() + "\" has no type ";
		}
		return null;
	}

	/**
	 * Do the check to ensure that the AssemblyConnectorPrototype has a provider and a requester.
	 * @param assemblyConnectorPrototype - the AssemblyConnectorPrototype to check.
	 * @return a String containing the constraint violation message
	 */
	private String assemblyConnectionProvAndReqChecking(AssemblyConnectorPrototype assemblyConnectorPrototype) {
		// Both ends are tested together first so that a connector missing both gets one combined
		// message. Otherwise the provider is checked before the requester.
		if (assemblyConnectorPrototype.getProvider() == null && assemblyConnectorPrototype.getRequester() == null) {
			return "The AssemblyConnection " + "\"" + assemblyConnectorPrototype.getShortName() + "\" has neither provider nor requester";
		}
		if (assemblyConnectorPrototype.getProvider() == null) {
			return "The AssemblyConnection " + "\"" + assemblyConnectorPrototype.getShortName() + "\" has no provider";
		}
		if (assemblyConnectorPrototype.getRequester() == null) {
			return "The AssemblyConnection " + "\"" + assemblyConnectorPrototype.getShortName() + "\" has no requester";
		}
		return null;
	}


	/**
	 * Reserved short names are compared ignoring case, so "type", "MAIN" or "cbk" are also
	 * rejected. The empty entry catches a blank short name. This array is shared by all calls and
	 * is only read.
	 */
	String[] invalidNames = new String[]{"", "Type", "MemMap", "Main", "Hook", "Cfg", "Cbk"};
	/**
	 * Do the check to ensure that the AtomicSoftwareComponentType have valid ShortNames.
	 * @param atomicSoftwareComponentType - the AtomicSoftwareComponentType to check.
	 * @return a String containing the constraint violation message
	 */
	private String invalidShortNameForSWCChecking(AtomicSoftwareComponentType atomicSoftwareComponentType) {
		for(String name: invalidNames) {
			// compareToIgnoreCase returns 0 on a case-insensitive match. The loop stops at the
			// first reserved name that matches.
			if(name.compareToIgnoreCase(atomicSoftwareComponentType.getShortName()) == 0) {
				return "Invalid ShortName for the Atomic : " + "\"" + atomicSoftwareComponentType.getShortName() + "\". This name will create a conflict in Rte Generator.";
			}
		}
		return null;
	}


	/**
	 * Do the check to ensure that the Access/Point have valid PortPrototypes and DataElementPrototypes.
	 * @param access - the Identifiable to check.
	 * @return a String containing the constraint violation message
	 */
	private String noDataElementInAccessPointChecking(Identifiable access) {
		// Each branch checks three things in the same order: the instance reference, then the
		// port, then the data element prototype. It returns on the first one that is missing, so a
		// reference with neither port nor prototype reports only the port.
		if(access instanceof DataReadAccess) {
			DataReadAccess dra = (DataReadAccess) access;
			// A missing reference means neither the port nor the prototype can exist, so the
			// message names both.
			DataReadAccessDataElement draDataElement = dra.getDataElement();
			if(draDataElement == null)
				return "DataReadAccess "+"\"" + dra.getShortName() + "\" has no reference to a PortPrototype and a DataElementPrototype."; 

			// Read accesses and receive points are checked against a required port.
			if(draDataElement.getRPortPrototype() == null)
				return "DataReadAccess "+"\"" + dra.getShortName() + "\" has no reference to a PortPrototype."; 

			if(draDataElement.getDataElementPrototype() == null)
				return "DataReadAccess "+"\"" + dra.getShortName() + "\" has no reference to a DataElementPrototype."; 
		}
		else if(access instanceof DataReceivePoint) {
			DataReceivePoint drp = (DataReceivePoint) access;
			DataReceivePointDataElement drpDataElement = drp.getDataElement();
			if(drpDataElement == null)
				return "DataReceivePoint "+"\"" + drp.getShortName() + "\" has no reference to a PortPrototype and a DataElementPrototype."; 

			if(drpDataElement.getRPortPrototype() == null)
				return "DataReceivePoint "+"\"" + drp.getShortName() + "\" has no reference to a PortPrototype."; 

			if(drpDataElement.getDataElementPrototype() == null)
				return "DataReceivePoint "+"\"" + drp.getShortName() + "\" has no reference to a DataElementPrototype."; 
		}
		else if(access instanceof DataWriteAccess) {
			DataWriteAccess dwa = (DataWriteAccess) access;
			DataWriteAccessDataElement dwaDataElement = dwa.getDataElement();
			if(dwaDataElement == null)
				return "DataWriteAccess "+"\"" + dwa.getShortName() + "\" has no reference to a PortPrototype and a DataElementPrototype."; 

			// Write accesses and send points are checked against a provided port instead of a
			// required one.
			if(dwaDataElement.getPPortPrototype() == null)
				return "DataWriteAccess "+"\"" + dwa.getShortName() + "\" has no reference to a PortPrototype."; 

			if(dwaDataElement.getDataElementPrototype() == null)
				return "DataWriteAccess "+"\"" + dwa.getShortName() + "\" has no reference to a DataElementPrototype."; 
		}
		else if(access instanceof DataSendPoint) {
			DataSendPoint dsp = (DataSendPoint) access;
			DataSendPointDataElement dspDataElement = dsp.getDataElement();
			if(dspDataElement == null)
				return "DataSendPoint "+"\"" + dsp.getShortName() + "\" has no reference to a PortPrototype and a DataElementPrototype."; 

			if(dspDataElement.getPPortPrototype() == null)
				return "DataSendPoint "+"\"" + dsp.getShortName() + "\" has no reference to a PortPrototype."; 

			if(dspDataElement.getDataElementPrototype() == null)
				return "DataSendPoint "+"\"" + dsp.getShortName() + "\" has no reference to a DataElementPrototype."; 
		}
		// Reached when every reference in the matching branch is set, or when the element is none
		// of the four handled types.
		return null;
	}

	/**
	 * Do the check to ensure that the SwCompToEcuMappingComponent references a target ComponentPrototype.
	 * @param smc - the SwCompToEcuMappingComponent to check.
	 * @return a String containing the constraint violation message
	 */
	private String noTargetComponentISwCompToEcuMappingChecking(SwCompToEcuMappingComponent smc) {
		// The message uses the short name of the owning mapping, since the mapping component
		// itself is not named here.
		if(smc.getTargetComponentPrototype() == null)
			return "SwCompToEcuMappingComponent in " + "\"" + smc.getSwCompToEcuMapping().getShortName() + "\" has no reference to a Target ComponentPrototype";
		return null;
	}

	/**
	 * Do the check to ensure that the ModeSwitchEvent valid references to a ModeDeclaration.
	 * @param modeSwitchEvent - the ModeSwitchEvent to check.
	 * @return a String containing the constraint violation message
	 */
	private String badModeInModeSwitchEventChecking(ModeSwitchEvent modeSwitchEvent) {
		ModeSwitchEventMode modeRef = modeSwitchEvent.getMode();
		// The three targets are read only when the mode reference exists, so the later null tests
		// never dereference a null reference.
		ModeDeclaration targetMode = modeRef != null ? modeRef.getModeDeclaration() : null;
		ModeDeclarationGroupPrototype targetModeGroup = modeRef != null ? modeRef.getModeDeclarationGroupPrototype() : null;
		RPortPrototype targetRPort = modeRef != null ? modeRef.getRPortPrototype() : null;
		// Checks run in the order port, then mode group, then mode declaration. A reference
		// missing all three is reported only as a missing port.
		if (modeRef == null) {
			return "ModeSwitchEvent "+"\"" + modeSwitchEvent.getShortName() + "\" has no valid reference to a Mode.";
		}
		else if(targetRPort == null) {
			return "ModeSwitchEvent "+"\"" + modeSwitchEvent.getShortName() + "\" has no valid reference to a RPortPrototype.";
		}
		else if(targetModeGroup == null) {
			return "ModeSwitchEvent "+"\"" + modeSwitchEvent.getShortName() + "\" has no valid reference to a ModeDeclarationGroupPrototype.";
		}
		else if (targetMode == null) {
			return "ModeSwitchEvent "+"\"" + modeSwitchEvent.getShortName() + "\" has no valid reference to a ModeDeclaration.";
		}
		else {
			return null;
		}
	}

	/**
	 * Do the check to ensure that the enums are correctly defined in CompuScale.
	 * @param cm - the CompuMethod to check.
	 * @return a String containing the constraint violation message
	 */
	private String enumsNotCorrectlyDefinedChecking(CompuMethod cm) {
		// Calling equals on the literal means a null category simply skips the check.
		if(!"TEXTTABLE".equals(cm.getCategory()))
			return null;
		// The internal-to-physical Compu is preferred. The physical-to-internal one is used only
		// when the first is absent.
		Compu comp = cm.getCompuInternalToPhys();
		if(comp == null)
			comp = cm.getCompuPhysToInternal();
		if(comp == null)
			return "CompuMethod "+"\"" + cm.getShortName() + "\" contains no Compu to define enumeration.";
		CompuContent compContent = comp.getCompuContentType();
		if(compContent == null)
			return "Compu of CompuMethod "+"\""+ cm.getShortName() +"\" contains no CompuContent to define enumeration.";
		// Enumerations must be expressed as a list of scales; any other content kind is rejected.
		if(!(compContent instanceof CompuScales)) 
			return "CompuContent of CompuMethod "+"\""+ cm.getShortName() +"\" is not of the right type ConpuScales to define enumeration.";

		// Scales are checked in list order, and the first failing scale ends the check. An empty
		// scale list passes.
		List<CompuScale> scales = ((CompuScales) compContent).getCompuScales();
		for(CompuScale scaleComp : scales) {
			Limit lowLim = scaleComp.getLowerLimit(); 
			Limit upLim = scaleComp.getUpperLimit();

			if(lowLim==null)
				return "Lower limit of CompuScale in CompuMethod "+" \"" + cm.getShortName() + "\" is null.";
			if(upLim==null)
				return "Upper limit of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null.";

			// Both limits must be CLOSED so that each scale denotes a single value.
			if(!IntervalTypeEnum.CLOSED.equals(lowLim.getIntervalType()))
				return "Interval type of Lower limit of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is not of CLOSED type.";
			if(!IntervalTypeEnum.CLOSED.equals(upLim.getIntervalType()))
				return "Interval type of Upper limit of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is not of CLOSED type.";
			if(lowLim.getText() == null)
				return "Value of lower limit of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null.";
			if(upLim.getText() == null)
				return "Value of upper limit of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null.";

			// The limits are compared as text, not as numbers. For example, lower "3" with upper
			// "3" passes, while lower "3" with upper "3.0" fails even though the two values are
			// equal.
			if(!(lowLim.getText().equals(upLim.getText())))
				return "Value of upper limit does not match to value of lower limit for CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\".";

			CompuScaleContents scaleConts = scaleComp.getCompuScaleContentsType();
			if(scaleConts==null)
				return "CompuScaleContents of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null.";
			// Each scale must map to a constant, not a formula, to act as an enum entry.
			if(!(scaleConts instanceof CompuScaleConstantContents))
				return "CompuScaleContents of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is not of the right type CompuScaleConstantContents to define enumeration.";

			CompuConst compuConst = ((CompuScaleConstantContents)scaleConts).getCompuConst();
			CompuConstContent constCont = compuConst.getCompuConstContentType();
			if(constCont==null)
				return "CompuScaleContents of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null.";
			// The constant must be textual, since it supplies the enumerator's label.
			if(!(constCont instanceof CompuConstTextContent))
				return "CompuConstContent of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is not of the right type CompuConstTextContent to define enumeration.";

			Vt vt = ((CompuConstTextContent)constCont).getVt();
			if(vt==null)
				return "VT value of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null.";
			// Only the first entry of the mixed content is used. An empty mixed list yields null
			// and is reported below, as is a first entry whose text is "".
			Object firstVt = vt.getMixed().isEmpty() ? null : vt.getMixed().getValue(0);
			String tv = firstVt == null ? null : firstVt.toString();
			if( tv==null || tv.isEmpty())
				return "String value of VT of CompuScale in CompuMethod "+"\"" + cm.getShortName() + "\" is null or is empty.";
		}
		// Reached only after every scale has passed all of the checks above.
		return null;
	}
}
