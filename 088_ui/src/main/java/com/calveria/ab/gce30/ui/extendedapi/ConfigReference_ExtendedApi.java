/*
 * Lets the user create an AUTOSAR 3.x configuration reference inside a ParamConfContainerDef
 * through a dialog. createConfigReference opens one dialog where a type choice switches a
 * multi-page field between five kind-specific sections. It then builds the matching reference
 * object from the filled fields, applies the shared short name and multiplicities, and appends it
 * to the container's references. Two helper dialogs feed it: selectParamConfContainers supplies
 * destinations for the choice kind through the list's Add button, and selectInstanceRefDestination
 * fills the instance-reference path through a "..." action. Property-change listeners keep
 * dependent fields in sync, refilling lists whenever a module def or filter value changes.
 */
package com.calveria.ab.gce30.ui.extendedapi;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;
import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.CompositeType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Holds only static helpers, so no instance state is shared between calls; every dialog's fields
 * are local to the call that opens it.
 */
public class ConfigReference_ExtendedApi {


	/**
	 * Returns the parent first, followed by its nested containers in depth-first order. A
	 * container's subcontainers are visited only when that container's multiple-configuration flag
	 * is true. Example: A (flag true) holds B (flag false), and B holds C; the result is [A, B],
	 * because B's own recursive call stops before C.
	 */
	protected static  List<ParamConfContainerDef> getAllParamConfContainerFrom(ParamConfContainerDef parent) {
		List<ParamConfContainerDef> list = new ArrayList<>();
		list.add(parent);
		if(parent.getMultipleConfigurationContainer()) {
			for(ContainerDef subContainer : parent.getSubContainers()) {
				if(subContainer instanceof ParamConfContainerDef) {
					list.addAll(getAllParamConfContainerFrom((ParamConfContainerDef)subContainer));
				}
				// Each ChoiceContainerDef is not added itself, but every one of its choices is
				// walked, recursively, as a container of its own.
				if(subContainer instanceof ChoiceContainerDef) {
					ChoiceContainerDef choice = (ChoiceContainerDef)subContainer;
					for(ParamConfContainerDef p : choice.getChoices()) {
						list.addAll(getAllParamConfContainerFrom(p));
					}
				}
			}
		}
		return list;
	}

	/**
	 * Opens a modal picker and returns the containers the user checked. An empty list means the
	 * dialog was cancelled. The list stays empty until a module def is picked, because the choice
	 * field starts with a null value.
	 */
	protected static  List<ParamConfContainerDef> selectParamConfContainers(final ParamConfContainerDef currentParamConfContainerDef, DialogToolkit dialogUtil) {
		// Define fields
		final ChoiceField<ModuleDef> moduleDefChoiceField = new ChoiceField<ModuleDef>("Module Def", null, ARPackageUtil.getAllElements(currentParamConfContainerDef, ModuleDef.class)) {
			@Override
			public String getText(ModuleDef element) {
				// Renders as "ShortName [reference]". String.valueOf turns a missing short name
				// into the text "null" instead of throwing.
				return String.valueOf(element.getShortName()) + " [" + IdentifiableUtil30.getRefName(element) + "]";
			}
		};

		// A two-column checkable table: column 0 shows the short name, column 1 the reference
		// name, and any other index renders blank.
		final ListField<ParamConfContainerDef> paramConfContainerDefListField = new ListField<ParamConfContainerDef>("Param Conf\nContainer Def") {
			@Override
			public String getText(int colIndex, ParamConfContainerDef element) {
				if (colIndex==0) {
					return element.getShortName();
				} else if (colIndex==1) {
					return IdentifiableUtil30.getRefName(element);
				}
				return "";
			}
		};
		paramConfContainerDefListField.setHeaderVisible(true);
		paramConfContainerDefListField.addColumn("Shortname", 200);
		paramConfContainerDefListField.addColumn("Reference", 300);
		paramConfContainerDefListField.setNumLines(10);
		paramConfContainerDefListField.setCheckable(true);
		paramConfContainerDefListField.addAction(new Action.Stub("Select All") {
			@Override
			public void run() {
				// Checks every element currently listed, which is only the containers of the
				// module chosen at that moment.
				paramConfContainerDefListField.setCheckedElements(paramConfContainerDefListField.getValue());
			}
		});
		paramConfContainerDefListField.addAction(new Action.Stub("Select None") {
			@Override
			public void run() {
				// Passing null clears every check mark.
				paramConfContainerDefListField.setCheckedElements(null);
			}
		});

		// Rebuilds the list each time the module value changes. Containers checked under an
		// earlier module disappear with the old list, so the result only ever holds containers of
		// the last chosen module.
		moduleDefChoiceField.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					List<ParamConfContainerDef> newValue = new ArrayList<>();
					if(moduleDefChoiceField.getValue()!=null) {
						// Collects every ParamConfContainerDef nested anywhere inside the chosen
						// module, not only its top-level containers.
						newValue.addAll(ARPackageUtil.getAllElementsIn((EObject) moduleDefChoiceField.getValue(), ParamConfContainerDef.class));
					}
					paramConfContainerDefListField.setValue(newValue);
				}
			}
		});

		try {
			dialogUtil.openDialog(DialogToolkit.INSERT_DLG, "Select Param Conf Container Def", new IField[]{
					moduleDefChoiceField,
					paramConfContainerDefListField
			});
		} catch (OperationCanceledException e) {
			// Cancelling is reported as an empty list, so the caller's Add action simply adds
			// nothing.
			return Collections.emptyList();
		}
		// Only checked rows count; rows that are merely highlighted are ignored.
		return paramConfContainerDefListField.getCheckedElements();
	}

	/**
	 * Opens a filterable list of every Identifiable reachable from the container and returns the
	 * selected one, or null when the dialog is cancelled.
	 */
	protected static  Identifiable selectInstanceRefDestination(final ParamConfContainerDef currentParamConfContainerDef, DialogToolkit dialogUtil) {
		//defines fields
		final List<Identifiable> identifiables = ARPackageUtil.getAllElements(currentParamConfContainerDef, Identifiable.class);
		final TextField filterField = new TextField("Filter");
		// Rejects a filter only when building the match pattern throws. Any Throwable counts as
		// invalid, and it is shown as a warning, not an error.
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {
			@Override
			public boolean isValid(String value) {
				try {
					UiUtil.createSimpleMatcherPattern(value);
					return true;
				} catch (Throwable e) {
					return false;
				}
			}
		});
		// The list starts with the unfiltered identifiables and shows each one by its reference
		// name.
		final ListField<Identifiable> identifiablesField = new ListField<Identifiable>("Identifiable", identifiables) {
			@Override
			public String getText(Identifiable element) {
				return IdentifiableUtil30.getRefName(element);
			}
		};

		// Re-filters on every edit of the filter text. The filter is always applied to the
		// original full list, so deleting characters widens the result again.
		filterField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					// A null result from validate() means the filter text passed its validator.
					if(filterField.validate()==null) {
						Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
						List<Identifiable> filteredList = new ArrayList<>();
						for(Identifiable oneIdentifable : identifiables) {
							// matches() requires the whole reference name to fit the pattern, not
							// just a substring of it.
							if(pattern.matcher(IdentifiableUtil30.getRefName(oneIdentifable)).matches()) {
								filteredList.add(oneIdentifable);
							}
						}
						identifiablesField.setValue(filteredList);
					} else {
						// An unusable filter falls back to showing the complete list instead of an
						// empty one.
						identifiablesField.setValue(identifiables);
					}
				}
			}
		});

		try {
			dialogUtil.openDialog(DialogToolkit.INSERT_DLG, "Select Identifiable", new IField[]{
					filterField,
					identifiablesField
			});
		} catch (OperationCanceledException e) {
			return null;
		}

		// Returns the highlighted element, which may be null if nothing was selected before
		// confirming.
		return identifiablesField.getSelection();
	}

	/**
	 * Builds a new reference from the dialog's fields, adds it to the container's references and
	 * returns it. Cancelling is not caught here, so OperationCanceledException from openDialog
	 * reaches the caller and nothing is added.
	 */
	public static ConfigReference createConfigReference(final ParamConfContainerDef currentParamConfContainerDef, final DialogToolkit dialogUtil) {

		// define base fields
		final TextField shortNameField = UiUtil.createShortNameTextField(null, IdentifiableUtil30.getIdentifiables(currentParamConfContainerDef));
		// Defaults are lower multiplicity 0 and upper multiplicity 1.
		final TextField lowerMultiplicityField = new TextField("Lower Multiplicity","0");
		final TextField upperMultiplicityField = new TextField("Upper Multiplicity","1");
		// Validates the upper multiplicity against the lower one. Example: with lower "0" and
		// upper "0", the minimum is raised to 1 and 0 fails; with lower "3", upper "2" fails and
		// upper "5" passes.
		final ValueValidator<String> multiplicityValidator = new ValueValidator<String>("Upper Multiplicity must be greater or equals to Lower Multiplicity", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				// An asterisk stands for an unbounded upper multiplicity and skips every numeric
				// check.
				if("*".equals(value)) {
					return true;
				}
				// The parse is done only to catch text that is not an integer, so that case gets
				// its own message before the range check runs.
				try {
					Integer.valueOf(value);
				} catch (NumberFormatException e) {
					setMessage("Invalid Integer");
					return false;
				}
				Integer min = lowerMultiplicityField.getIntegerValue();
				if(min ==0) { // multiplicity must be at least 1 
					min =1;
				}
				// The range check is done by the validator DialogUtils builds for the computed
				// minimum. The message is set again here because the earlier failure path may have
				// replaced it.
				if(!DialogUtils.getIntegerValidator(min).isValid(value)) {
					setMessage("Upper Multiplicity must be greater or equals to Lower Multiplicity");
					return false;
				}
				return true;
			}
		};

		// The lower multiplicity may be any integer the validator built for minimum 0 accepts.
		lowerMultiplicityField.setValidator(DialogUtils.getIntegerValidator(0));
		upperMultiplicityField.setValidator(multiplicityValidator);

		// define base commons section
		final SectionField commonsSection = new SectionField("Commons", new IField[] {
				shortNameField, 
				lowerMultiplicityField,
				upperMultiplicityField
		});

		// define ChoiceReferenceParamDef type section
		final ListField<ParamConfContainerDef> choiceRefDestinationsField = new ListField<ParamConfContainerDef>("Destinations") {
			@Override
			public String getText(ParamConfContainerDef element) {
				return String.valueOf(element.getShortName()) + " [" + IdentifiableUtil30.getRefName(element) + "]";
			}
		};
		// Destinations are filled only through the Add button below, which opens the container
		// picker. Each press appends the checked containers.
		choiceRefDestinationsField.setMultiple(true);
		new ListFieldStandardActions<ParamConfContainerDef>(choiceRefDestinationsField) {
			@Override
			public List<ParamConfContainerDef> addElements() {
				return selectParamConfContainers(currentParamConfContainerDef, dialogUtil);
			}
		}.addAddButton().addRemoveButton().addUpDownButtons();
		// Each kind section is used twice: as a value of the type choice and as a page of the
		// multi-page field. The final build step therefore compares sections by identity.
		final CompositeField choiceReferenceParamDefSection = new SectionField("ChoiceReferenceParamDef", new IField[]{choiceRefDestinationsField});

		// define  ForeignReferenceParamDef type section
		final ChoiceField<String> foreignRefDestinationTypeField = new ChoiceField<String>("Destination Type");
		// Destination types come from a fixed list of interface simple names.
		foreignRefDestinationTypeField.setValueRange(getForeignDestinationTypeRange());
		foreignRefDestinationTypeField.setValidator(new NotNullValidator("Destination is mandatory", IMessageProvider.ERROR));
		final CompositeField foreignReferenceParamDefSection = new SectionField("ForeignReferenceParamDef", new IField[]{foreignRefDestinationTypeField});

		// define InstanceReferenceParamDef type section
		final TextField instanceRefDestinationField = new TextField("Destination Context");
		// Read-only so that the path can only come from the "..." picker.
		instanceRefDestinationField.setReadOnly(true);
		// Accepts only absolute slash-separated paths whose segments start with a letter.
		// "/Pkg/Elem_1" passes, while "Pkg/Elem" or "/1Pkg" fail.
		instanceRefDestinationField.setValidator(new RegexValidator("(/[a-zA-Z][a-zA-Z0-9_]*)+", "Destination is mandatory", IMessageProvider.ERROR));
		instanceRefDestinationField.addAction(new Action.Stub("...") {
			@Override
			public void run() {
				Identifiable result = selectInstanceRefDestination(currentParamConfContainerDef, dialogUtil);
				// A cancelled picker leaves the previous path unchanged.
				if (result == null) {
					return;
				}
				instanceRefDestinationField.setValue(IdentifiableUtil30.getRefName(result));
			}
		});
		final CompositeField instanceReferenceParamDefSection = new SectionField("InstanceReferenceParamDef", new IField[]{instanceRefDestinationField});

		// define ReferenceParamDef type section
		final ChoiceField<ModuleDef> refModuleDefField = new ChoiceField<ModuleDef>("Module Def", null, ARPackageUtil.getAllElements(currentParamConfContainerDef, ModuleDef.class)) {
			@Override
			public String getText(ModuleDef element) {
				return String.valueOf(element.getShortName()) + " [" + IdentifiableUtil30.getRefName(element) + "]";
			}
		};
		refModuleDefField.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		final ChoiceField<ParamConfContainerDef> refDestinationField = new ChoiceField<ParamConfContainerDef>("Destination") {
			@Override
			public String getText(ParamConfContainerDef element) {
				return IdentifiableUtil30.getFullyQualifiedName(element);
			}
		};
		refDestinationField.setValidator(new NotNullValidator("Destination is mandatory", IMessageProvider.ERROR));
		// Changing the module refills the destination choices with all containers inside that
		// module.
		refModuleDefField.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					List<ParamConfContainerDef> newValue = new ArrayList<>();
					if(refModuleDefField.getValue()!=null) {
						newValue.addAll(ARPackageUtil.getAllElementsIn((EObject) refModuleDefField.getValue(), ParamConfContainerDef.class));
					}
					// The old destination is cleared first, so a container from a previously
					// chosen module cannot stay selected.
					refDestinationField.setValue(null);
					refDestinationField.setValueRange(newValue);
				}
			}
		});
		final CompositeField referenceParamDefSection = new SectionField("ReferenceParamDef", new IField[]{refModuleDefField, refDestinationField});

		// define SymbolicNameReferenceParamDef type section
		final ChoiceField<ModuleDef> symbolicRefModuleDefField = new ChoiceField<ModuleDef>("Module Def", null, ARPackageUtil.getAllElements(currentParamConfContainerDef, ModuleDef.class)) {
			@Override
			public String getText(ModuleDef element) {
				return String.valueOf(element.getShortName()) + " [" + IdentifiableUtil30.getRefName(element) + "]";
			}
		};
		symbolicRefModuleDefField.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		final ChoiceField<ParamConfContainerDef> symbolicRefDestinationField = new ChoiceField<ParamConfContainerDef>("Destination") {
			@Override
			public String getText(ParamConfContainerDef element) {
				return IdentifiableUtil30.getFullyQualifiedName(element);
			}
		};
		symbolicRefDestinationField.setValidator(new NotNullValidator("Destination is mandatory", IMessageProvider.ERROR));
		// Works the same way as the ReferenceParamDef module listener but drives the symbolic-name
		// destination field, so the two sections keep separate selections.
		symbolicRefModuleDefField.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					List<ParamConfContainerDef> newValue = new ArrayList<>();
					if(symbolicRefModuleDefField.getValue()!=null) {
						newValue.addAll(ARPackageUtil.getAllElementsIn((EObject) symbolicRefModuleDefField.getValue(), ParamConfContainerDef.class));
					}
					symbolicRefDestinationField.setValue(null);
					symbolicRefDestinationField.setValueRange(newValue);
				}
			}
		});
		final CompositeField symbolicNameReferenceParamDefSection = new SectionField("SymbolicNameReferenceParamDef", new IField[]{symbolicRefModuleDefField, symbolicRefDestinationField});

		// define type selection field
		final ChoiceField<CompositeField> typeSelectionField = new ChoiceField<CompositeField>("Type", choiceReferenceParamDefSection, Arrays.asList(
				choiceReferenceParamDefSection,
				foreignReferenceParamDefSection,
				instanceReferenceParamDefSection,
				referenceParamDefSection,
				symbolicNameReferenceParamDefSection)) {
			// The type choice is shown by each section's label, such as
			// "ForeignReferenceParamDef".
			@Override
			public String getText(CompositeField element) {
				return element.getLabel();
			}
		};
		final MultiPageCompositeField multiPageField = new MultiPageCompositeField("", new IField[]{
				choiceReferenceParamDefSection,
				foreignReferenceParamDefSection,
				instanceReferenceParamDefSection,
				referenceParamDefSection,
				symbolicNameReferenceParamDefSection});
		// Switches the visible page to the section picked in the type choice.
		typeSelectionField.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					multiPageField.setSelection(typeSelectionField.getValue());
				}
			}
		});
		// Shows the page of the initial type (the ChoiceReferenceParamDef section) before any
		// change event fires.
		multiPageField.setSelection(typeSelectionField.getValue());


		// Create the dialog and use the field
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Config Reference", new IField[] {
				typeSelectionField,
				commonsSection,
				multiPageField
		});

		// Reached only after the dialog is confirmed. The branch is chosen by comparing the
		// selected section object by identity, and each branch reads only its own section's
		// fields.
		ConfigReference typedResult = null; 
		if(typeSelectionField.getValue()==choiceReferenceParamDefSection) {
			ChoiceReferenceParamDef typedResult2 = Autosar3xFactory.eINSTANCE.createChoiceReferenceParamDef();
			// A null destination list leaves the new reference with no destinations.
			if(choiceRefDestinationsField.getValue()!=null) {
				typedResult2.getDestinations().addAll(choiceRefDestinationsField.getValue());
			}
			typedResult = typedResult2;
		} else if(typeSelectionField.getValue()==foreignReferenceParamDefSection) {
			ForeignReferenceParamDef typedResult2 = Autosar3xFactory.eINSTANCE.createForeignReferenceParamDef();
			// Stores the chosen type name as plain text, for example "ECU".
			typedResult2.setDestinationType(foreignRefDestinationTypeField.getValue());
			typedResult = typedResult2;
		} else if(typeSelectionField.getValue()==instanceReferenceParamDefSection) {
			InstanceReferenceParamDef typedResult2 = Autosar3xFactory.eINSTANCE.createInstanceReferenceParamDef();
			// The destination context is taken from the path text of the read-only field via
			// getRefName.
			typedResult2.setDestinationContext(IdentifiableUtil30.getRefName(instanceRefDestinationField.getValue()));
			// Resolves the path against the AUTOSAR root of the container's package tree, then
			// stores the simple name of the first interface implemented by the found object's
			// runtime class. The stored type is therefore an interface name, not the name of the
			// implementing class.
			typedResult2.setDestinationType(IdentifiableUtil30.findIdentifiableFromFullyQualifiedName(IdentifiableUtil30.getRootPackage(currentParamConfContainerDef).getAUTOSAR(), instanceRefDestinationField.getValue()).getClass().getInterfaces()[0].getSimpleName());
			typedResult = typedResult2;
		} else if(typeSelectionField.getValue()==referenceParamDefSection) {
			ReferenceParamDef typedResult2 = Autosar3xFactory.eINSTANCE.createReferenceParamDef();
			// Stores the chosen container object itself, not its path.
			typedResult2.setDestination(refDestinationField.getValue());
			typedResult = typedResult2;
		} else if(typeSelectionField.getValue()==symbolicNameReferenceParamDefSection) {
			SymbolicNameReferenceParamDef typedResult2 = Autosar3xFactory.eINSTANCE.createSymbolicNameReferenceParamDef();
			typedResult2.setDestination(symbolicRefDestinationField.getValue());
			typedResult = typedResult2;
		}

		// set common values
		typedResult.setShortName(shortNameField.getValue());
		// Both multiplicities are stored as the raw field text, so an upper bound of "*" is kept
		// as the text "*".
		typedResult.setLowerMultiplicity(lowerMultiplicityField.getValue());
		typedResult.setUpperMultiplicity(upperMultiplicityField.getValue());

		// Adding the reference to the container here means the returned object is already part of
		// the model when the caller receives it.
		currentParamConfContainerDef.getReferences().add(typedResult);

		return typedResult;
	}

	/**
	 * Returns a fixed-size list of interface simple names in alphabetical order. These are the
	 * values a ForeignReferenceParamDef can hold as its destination type.
	 */
	protected static  List<String> getForeignDestinationTypeRange() {
		return Arrays.asList(
				ApplicationSoftwareComponentType.class.getSimpleName(),
				ArrayType.class.getSimpleName(),
				AtomicSoftwareComponentType.class.getSimpleName(),
				BooleanType.class.getSimpleName(),
				CalprmComponentType.class.getSimpleName(),
				CalprmInterface.class.getSimpleName(),
				CharType.class.getSimpleName(),
				ClientServerInterface.class.getSimpleName(),
				ComplexDeviceDriverComponentType.class.getSimpleName(),
				ComponentType.class.getSimpleName(),
				CompositeType.class.getSimpleName(),
				CompositionType.class.getSimpleName(),
				Datatype.class.getSimpleName(),
				ECU.class.getSimpleName(),
				EcuAbstractionComponentType.class.getSimpleName(),
				IntegerType.class.getSimpleName(),
				ModeDeclarationGroup.class.getSimpleName(),
				OpaqueType.class.getSimpleName(),
				PortInterface.class.getSimpleName(),
				PrimitiveType.class.getSimpleName(),
				RealType.class.getSimpleName(),
				RecordType.class.getSimpleName(),
				SenderReceiverInterface.class.getSimpleName(),
				SensorActuatorSoftwareComponentType.class.getSimpleName(),
				ServiceComponentType.class.getSimpleName(),
				StringType.class.getSimpleName(),
				SubstitutionFrame.class.getSimpleName());
	}

}
