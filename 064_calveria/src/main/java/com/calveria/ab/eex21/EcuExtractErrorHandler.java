package com.calveria.ab.eex21;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.units.Unit;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helper class for error reporting on user-defined objects.
 * 
 */
public class EcuExtractErrorHandler
{
	// if error report is to be displayed
	private static boolean DO_ERROR_REPORT = false;

	// the error StringBuffer
	private static StringBuffer ERROR_REPORT;

	// a hash map of unique messages
	private static HashMap<Integer, List<ARObject>> ERRORS_MAP;

	/**
	 *	initialize error report
	 */
	public static void initializeErrorReport ()
	{
		// Must run before any warning method, because setError reads ERRORS_MAP and would throw
		// NullPointerException. Calling it again starts an empty report and forgets which warnings
		// were already issued.
		ERROR_REPORT = new StringBuffer();
		ERRORS_MAP = new HashMap<Integer, List<ARObject>>();
	}

	/**
	 * Shows a dialog containing the error report.
	 * 
	 */
	public static void showErrorReport ()
	{
		// DO_ERROR_REPORT is never set to true in this class, so with it false no dialog opens and
		// warnings go only to the plug-in log.
		if (!DO_ERROR_REPORT)
			return;
		TextField ftxt = new TextField("", ERROR_REPORT.toString());
		ftxt.setMultiLine(true);
		ftxt.setNumLines(30);
		ftxt.setLabelSuffix("");
		ftxt.setReadOnly(true);
		DialogToolkit dialogUtil = new DialogToolkit()
		{
		};
		dialogUtil.openDialog(DialogToolkit.INFO_DLG, "EcuExtract Error Report", new IField[] { ftxt });
	}

	/**
	 * To be called by the following methods.
	 * 
	 */
	private static void setError (Integer i, ARObject id, String msg)
	{
		// A warning is emitted once per (code, object) pair. The same object can still warn under
		// several codes. A repeat of a code for that object is dropped even when its message text
		// differs.
		boolean doIt = false;

		// Example: setError(3, ass, m) twice logs once, while setError(4, ass, m) then logs again
		// because code 4 keeps its own list. Membership uses equals of the objects.
		if (ERRORS_MAP.get(i) == null)
		{
			List<ARObject> list = new ArrayList<ARObject>();
			list.add(id);
			ERRORS_MAP.put(i, list);
			doIt = true;
		}
		else if (!ERRORS_MAP.get(i).contains(id))
		{
			ERRORS_MAP.get(i).add(id);
			doIt = true;
		}

		if (doIt)
		{
			// Logging does not depend on DO_ERROR_REPORT, so every first occurrence of a (code,
			// object) pair reaches the log.
			Activator.logAsWarning(msg);
			if (DO_ERROR_REPORT)
				ERROR_REPORT.append(msg + "\n");
		}

	} // end of setError()

	/* **************************************************************************** */
	/* ComponentPrototype */
	/* **************************************************************************** */

	/**
	 * When null ComponentPrototype pointed to by 'iref'
	 */
	public static void componentPrototypeDoesNotExist (ComponentPrototype cp, SwCompToEcuMappingComponent iref)
	{
		// Deduplication keys on cp, not on iref, so a second mapping that names the same missing
		// prototype is not reported. cp must be non-null.
		String msg = "Warning: the ComponentPrototype " + cp.getShortName() + " does not exist (" + PrintService.instance.print(iref) + ")";
		setError(1, cp, msg);
	}

	/**
	 * When Type of a ComponentPrototype is null
	 */
	public static void componentTypeDoesNotExist (ComponentPrototype cp)
	{
		// getCompositionType() is dereferenced, so cp must belong to a composition type, or
		// building the message throws NullPointerException.
		String msg = "Warning: the type of the ComponentPrototype " + cp.getShortName() + " in " + cp.getCompositionType().getShortName()
				+ " does not exist";
		setError(2, cp, msg);
	}

	/* **************************************************************************** */
	/* AssemblyConnectorPrototype */
	/* **************************************************************************** */

	/**
	 * When PPortPrototype of an assembly connection is invalid
	 */
	public static void assemblyCxInvalidPPortReference (AssemblyConnectorPrototype ass)
	{
		// This holds for every connector warning below: the connector's composition type must be
		// non-null, or building the message throws.
		String msg = "Warning on AssemblyConnectorPrototype " + ass.getShortName() + " in " + ass.getCompositionType().getShortName() + ": invalid PPortPrototype reference";
		setError(3, ass, msg);
	}

	/**
	 * When RPortPrototype of an assembly connection is invalid
	 */
	public static void assemblyCxInvalidRPortReference (AssemblyConnectorPrototype ass)
	{
		String msg = "Warning on AssemblyConnectorPrototype " + ass.getShortName() + " in " + ass.getCompositionType().getShortName() + ": invalid RPortPrototype reference";
		setError(4, ass, msg);
	}

	/**
	 * When Provider ComponentPrototype of an assembly connection is invalid
	 */
	public static void assemblyCxInvalidPComponentReference (AssemblyConnectorPrototype ass)
	{
		String msg = "Warning on AssemblyConnectorPrototype " + ass.getShortName() + " in " + ass.getCompositionType().getShortName()
				+ ": invalid Provider ComponentPrototype reference";
		setError(5, ass, msg);
	}

	/**
	 * When Requester ComponentPrototype of an assembly connection is invalid
	 */
	public static void assemblyCxInvalidRComponentReference (AssemblyConnectorPrototype ass)
	{
		String msg = "Warning on AssemblyConnectorPrototype " + ass.getShortName() + " in " + ass.getCompositionType().getShortName()
				+ ": invalid Requester ComponentPrototype reference";
		setError(6, ass, msg);
	}

	/* **************************************************************************** */
	/* DelegationConnectorPrototype */
	/* **************************************************************************** */

	/**
	 * When ComponentPrototype of a delegation connection is invalid
	 */
	public static void delegateCxInvalidComponentReference (DelegationConnectorPrototype deleg)
	{
		String msg = "Warning on DelegationConnectorPrototype " + deleg.getShortName() + " in " + deleg.getCompositionType().getShortName() + ": invalid ComponentPrototype reference";
		setError(7, deleg, msg);
	}

	/**
	 * When outer port of a delegation connection is invalid
	 */
	public static void delegateCxInvalidOuterPortReference (DelegationConnectorPrototype deleg)
	{
		String msg = "Warning on DelegationConnectorPrototype " + deleg.getShortName() + " in " + deleg.getCompositionType().getShortName() + ": invalid outer PortPrototype reference";
		setError(8, deleg, msg);
	}

	/**
	 * When inner port of a delegation connection is invalid
	 */
	public static void delegateCxInvalidInnerPortReference (DelegationConnectorPrototype deleg)
	{
		String msg = "Warning on DelegationConnectorPrototype " + deleg.getShortName() + " in " + deleg.getCompositionType().getShortName() + ": invalid inner PortPrototype reference";
		setError(9, deleg, msg);
	}

	/* **************************************************************************** */
	/* Constants */
	/* **************************************************************************** */

	/**
	 * When no ConstantSpecification as a parent
	 */
	public static void valueSpecificationNoConstantSpecification (ValueSpecification obj)
	{
		String msg = "Warning on ValueSpecification " + EcuExtractUtil.getFullyQualifiedName(obj) + ": no parent ConstantSpecification";
		setError(10, obj, msg);
	}

	/**
	 * When ValueSpecification has no type
	 */
	public static void valueSpecificationNoType (ValueSpecification obj)
	{
		String msg = "Warning on ValueSpecification " + EcuExtractUtil.getFullyQualifiedName(obj) + ": no type";
		setError(11, obj, msg);
	}

	/* **************************************************************************** */
	/* CallPoint */
	/* **************************************************************************** */

	/**
	 * When CallPoint has no DataElementPrototype
	 */
	public static void callPointNoDataElementPrototype (Identifiable obj, String callPointClassName, RunnableEntity runnable)
	{
		// callPointClassName is joined directly onto the short name, so callers supply their own
		// trailing space. The same applies to className in the RTEEvent warnings.
		String msg = "Warning on " + callPointClassName + obj.getShortName() + " in " + runnable.getShortName() + ": no DataElementPrototype";
		setError(12, obj, msg);
	}

	/**
	 * When CallPoint has no PortPrototype
	 */
	public static void callPointNoPortPrototype (Identifiable obj, String callPointClassName, RunnableEntity runnable)
	{
		String msg = "Warning on " + callPointClassName + obj.getShortName() + " in " + runnable.getShortName() + ": no PortPrototype";
		setError(13, obj, msg);
	}

	/**
	 * When CallPoint has no OperationPrototype
	 */
	public static void callPointNoOperationPrototype (Identifiable obj, String callPointClassName, RunnableEntity runnable)
	{
		String msg = "Warning on " + callPointClassName + obj.getShortName() + " in " + runnable.getShortName() + ": no OperationPrototype";
		setError(14, obj, msg);
	}

	/**
	 * When WaitPoint has no RTEEvent
	 */
	public static void waitPointNoRTEEvent (WaitPoint obj, RunnableEntity runnable)
	{
		String msg = "Warning on WaitPoint " + obj.getShortName() + " in " + runnable.getShortName() + ": no RTEEvent";
		setError(15, obj, msg);
	}

	/* **************************************************************************** */
	/* RTEEvent */
	/* **************************************************************************** */

	/**
	 * When RTEEvent without RunnableEntity
	 */
	public static void RTEEventNoRunnable (RTEEvent obj, String className, InternalBehavior IB)
	{
		String msg = "Warning on " + className + obj.getShortName() + " in " + IB.getShortName() + ": invalid RunnableEntity reference";
		setError(16, obj, msg);
	}

	/**
	 * When RTEEvent has an invalid reference
	 */
	public static void RTEEventMissingReference (RTEEvent obj, String className, InternalBehavior IB, String missingRefClassName)
	{
		String msg = "Warning on " + className + obj.getShortName() + " in " + IB.getShortName() + ": invalid " + missingRefClassName + " reference";
		setError(17, obj, msg);
	}

	/**
	 * When ModeDisablingDependency has an invalid reference
	 */
	public static void modeDisablingDependencyMissingReference (ModeDisablingDependency obj, RTEEvent evt, String missingRefClassName)
	{
		// The text names only evt while deduplication keys on obj, so two dependencies of one
		// event missing the same class give identical lines, and both are logged.
		String msg = "Warning on ModeDisablingDependency in " + evt.getShortName() + ": invalid " + missingRefClassName + " reference";
		setError(18, obj, msg);
	}

	/**
	 * When NVRAMMapping has an invalid reference
	 */
	public static void NVRAMMappingMissingReference (NVRAMMapping obj, InternalBehavior IB, String missingRefClassName)
	{
		// The message names only the behaviour, so distinct mappings in one behaviour can produce
		// identical warning lines.
		String msg = "Warning on NVRAMMapping in " + IB.getShortName() + ": invalid " + missingRefClassName + " reference";
		setError(19, obj, msg);
	}

	/**
	 * When InterRunnableVariable has no type
	 */
	public static void interRunnableVariableMissingType (InterRunnableVariable obj)
	{
		String msg = "Warning on InterRunnableVariable " + EcuExtractUtil.getFullyQualifiedName(obj) + ": no type";
		setError(20, obj, msg);
	}

	/**
	 * When InterRunnableVariable has no init value
	 */
	public static void interRunnableVariableMissingInitValue (InterRunnableVariable obj)
	{
		String msg = "Warning on InterRunnableVariable " + EcuExtractUtil.getFullyQualifiedName(obj) + ": no init value";
		setError(21, obj, msg);
	}

	/**
	 * When PortAPIOption has an invalid reference
	 */
	public static void portAPIOptionMissingReference (PortAPIOption obj, InternalBehavior IB, String missingRef)
	{
		// As with NVRAMMapping, distinct options in one behaviour can produce identical warning
		// lines.
		String msg = "Warning on PortAPIOption in " + IB.getShortName() + ": invalid " + missingRef + " reference";
		setError(22, obj, msg);
	}

	/**
	 * When PPortPrototype's UnqueuedSenderComSpec has an invalid InitialValue reference
	 */
	public static void pPortPrototypeUnqueuedSenderComSpecInvalidInitValue (PPortPrototype obj)
	{
		String msg = "Warning on PPortPrototype " + EcuExtractUtil.getFullyQualifiedName(obj) + " in UnqueuedSenderComSpec: invalid InitialValue reference";
		setError(23, obj, msg);
	}

	/**
	 * When RPortPrototype's UnqueuedReceiverComSpec has an invalid InitialValue reference
	 */
	public static void rPortPrototypeUnqueuedReceiverComSpecInvalidInitValue (RPortPrototype obj)
	{
		String msg = "Warning on RPortPrototype " + EcuExtractUtil.getFullyQualifiedName(obj) + " in UnqueuedReceiverComSpec: invalid InitialValue reference";
		setError(24, obj, msg);
	}

	/**
	 * When ARPackage hasn't a short name
	 */
	public static void aRPackageNullShortname (ARPackage obj)
	{
		// toString is used here because the short name is the very value that is missing.
		String msg = "Warning on ARPackage " + obj.toString() + " : null shortname";
		setError(25, obj, msg);
	}

	/**
	 * When Unit has an invalid PhysicalDimension
	 */
	public static void unitInvalidPhysicalDimension (Unit obj)
	{
		String msg = "Warning on Unit " + obj.toString() + " : invalid PhysicalDimension";
		setError(26, obj, msg);
	}

	/**
	 * When an ARObject has an invalid Unit reference.
	 */
	public static void invalidUnit (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid Unit";
		setError(27, obj, msg);
	}

	/**
	 * When an ARObject has an invalid InvalidValue reference.
	 */
	public static void invalidInvalidValue (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid InvalidValue";
		setError(28, obj, msg);
	}

	/**
	 * When an ARObject has an invalid CompuMethod reference.
	 */
	public static void invalidCompuMethod (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid CompuMethod";
		setError(29, obj, msg);
	}

	/**
	 * When an ARObject has an invalid DataConstr reference.
	 */
	public static void invalidDataConstr (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid DataConstr";
		setError(30, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwAddrMethod reference.
	 */
	public static void invalidSwAddrMethod (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwAddrMethod";
		setError(31, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwCodeSyntax reference.
	 */
	public static void invalidSwCodeSyntax (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwCodeSyntax";
		setError(32, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwRecordLayout reference.
	 */
	public static void invalidSwRecordLayout (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwRecordLayout";
		setError(33, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwHostVariable reference.
	 */
	public static void invalidSwHostVariable (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwHostVariable";
		setError(34, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwDataDependency reference.
	 */
	public static void invalidSwDataDependency (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwDataDependency";
		setError(35, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwValueBlockSize reference.
	 */
	public static void invalidSwValueBlockSize (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwValueBlockSize";
		setError(36, obj, msg);
	}

	/**
	 * When an ARObject has an invalid SwVariable reference.
	 */
	public static void invalidSwVariable (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid SwVariable";
		setError(37, obj, msg);
	}

	/**
	 * When a PortPrototype has an invalid interface reference.
	 */
	public static void invalidInterface (PortPrototype obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid interface";
		setError(38, obj, msg);
	}

	/**
	 * When an ARObject has an invalid BaseType reference.
	 */
	public static void invalidBaseType (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid BaseType";
		setError(39, obj, msg);
	}

	/* **************************************************************************** */
	/* Generic messages */
	/* **************************************************************************** */

	/**
	 * When a class derived from Identifiable has an invalid reference.
	 */
	public static void identifiableInvalidReference (Identifiable obj, String errorMsg)
	{
		// Strips a trailing "Impl" from the runtime class name, e.g. "RunnableEntityImpl" becomes
		// "RunnableEntity". A name without that suffix is kept as is.
		String msg = "Warning on " + obj.getClass().getSimpleName().replaceFirst("Impl$", "") + " " + EcuExtractUtil.getFullyQualifiedName(obj) + ": " + errorMsg;
		// Codes from 50 up are the generic warnings, and 40–49 are unassigned. Each method needs
		// its own code, since a shared code would suppress a different warning about the same
		// object.
		setError(50, obj, msg);
	}

	/**
	 * When a class derived from ARObject has an invalid reference.
	 */
	public static void arobjectInvalidReference (ARObject obj, String errorMsg)
	{
		String msg = "Warning on " + obj.getClass().getSimpleName().replaceFirst("Impl$", "") + " " + PrintService.instance.print(obj) + ": " + errorMsg;
		setError(51, obj, msg);
	}

	/**
	 * When an ARObject has an invalid type
	 */
	public static void invalidType (ARObject obj)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid type";
		setError(52, obj, msg);
	}

	/**
	 * When an object is not derived from the expected class
	 */
	public static void invalidClass (ARObject obj, String errorMsg)
	{
		String msg = "Warning on " + PrintService.instance.print(obj) + " : invalid class - " + errorMsg;
		setError(53, obj, msg);
	}

}
