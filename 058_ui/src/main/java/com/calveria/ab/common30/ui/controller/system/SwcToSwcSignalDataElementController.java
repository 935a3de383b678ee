/*
 * Edits the instance reference held by a SwcToSwcSignalDataElement: a software composition, a list
 * of component prototypes, a port prototype and a data element prototype. createFields must run
 * first, because refreshFields and updateModel dereference the four fields it creates.
 * refreshFields reloads the choice ranges from the context only when the subject has changed since
 * the last refresh, and it copies the subject's current values in on every call. updateModel
 * matches the edited field by identity and writes back only that one feature.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * <p><b>Title:</b>SwcToSwcSignalDataElementController</p>
 * 
 */
public class SwcToSwcSignalDataElementController 
extends ABController<SwcToSwcSignalDataElement>
{
	

	/**
	 * One field per feature of the subject; each is assigned in createFields and compared by
	 * reference in updateModel.
	 */
	protected ChoiceField<SoftwareComposition> softwareCompositionField;
	protected ListField<ComponentPrototype> componentPrototypesField;
	protected ChoiceField<PortPrototype> portPrototypeField;
	protected ChoiceField<DataElementPrototype> dataElementPrototypeField;
	
	
	/**
	 * @return softwareComposition range 
	 */
	protected List<SoftwareComposition> getSoftwareCompositionRange() {
		// Every SoftwareComposition under the context is offered, found by type only.
		return ARPackageUtil.getAllElements(context, SoftwareComposition.class);
	}
	
	
	/**
	 * @return portPrototype range 
	 */
	protected List<PortPrototype> getPortPrototypeRange() {
		// Ports are gathered from the whole context by type, so the offered ports do not depend on
		// the selected composition or component prototypes.
		return ARPackageUtil.getAllElements(context, PortPrototype.class);
	}
	
	
	/**
	 * @return dataElementPrototype range 
	 */
	protected List<DataElementPrototype> getDataElementPrototypeRange() {
		// Data element prototypes are likewise gathered from the whole context, independent of the
		// chosen port.
		return ARPackageUtil.getAllElements(context, DataElementPrototype.class);
	}
	

	/**
	 * ALL Constructor.
	 */
	public SwcToSwcSignalDataElementController() {
		// Delegates with ABStyles.DEFAULT so the style is set in one place.
		this(ABStyles.DEFAULT);
	}
	
	/**
	 * Constructor.
	 * @param style style
	 */
	public SwcToSwcSignalDataElementController(int style) {
		this.style = style;
	}
	
	

	public CompositeField createFields() {
		
		// Choices are labelled by their short name; the composition is marked as required.
		softwareCompositionField = new ChoiceField<SoftwareComposition>("Software Composition") {
			public String getText(SoftwareComposition element) {
				return element.getShortName();
			}
		};
		softwareCompositionField.setOptional(false);
		
		softwareCompositionField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(softwareCompositionField,  SwcToSwcSignalDataElement.class, "softwareComposition");

		// The component prototypes are shown as a six-line list with multiple selection, because
		// the subject holds a list of them.
		componentPrototypesField = new ListField<ComponentPrototype>("Component Prototypes") {
			public String getText(ComponentPrototype element) {
				return element.getShortName();
			}
		};
		hasStyle(ABStyles.READ_ONLY);
		componentPrototypesField.setNumLines(6);
		componentPrototypesField.setMultiple(true);

		componentPrototypesField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(componentPrototypesField,  SwcToSwcSignalDataElement.class, "componentPrototypes");

		portPrototypeField = new ChoiceField<PortPrototype>("Port Prototype") {
			public String getText(PortPrototype element) {
				return element.getShortName();
			}
		};
		portPrototypeField.setOptional(false);
		
		portPrototypeField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(portPrototypeField,  SwcToSwcSignalDataElement.class, "portPrototype");

		dataElementPrototypeField = new ChoiceField<DataElementPrototype>("Data Element Prototype") {
			public String getText(DataElementPrototype element) {
				return element.getShortName();
			}
		};
		// uses validators
		dataElementPrototypeField.setOptional(true);
		// The field is marked optional but still gets a NotNullValidator, which reports at message
		// level IMessageProvider.NONE.
		dataElementPrototypeField.setValidator((IValueValidator) new NotNullValidator("toto", IMessageProvider.NONE));

		dataElementPrototypeField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(dataElementPrototypeField,  SwcToSwcSignalDataElement.class, "dataElementPrototype");


		// The four fields are grouped under one "Common Setting" composite, listed in the order
		// shown.
		CompositeField fields = new CompositeField(
				"Common Setting",
				new IField[] { softwareCompositionField, componentPrototypesField, portPrototypeField, dataElementPrototypeField }
				);
		return fields;

	}

	public void refreshFields() {
		if (subject == null) return;
		
		// Ranges are reloaded only when the subject has changed, so repeated refreshes of the same
		// subject keep the lists loaded earlier.
		if(subjectchangedSinceLastRefresh ) softwareCompositionField.setValueRange(getSoftwareCompositionRange()); //$ANT-IGNORE-LINE$
		softwareCompositionField.setValue(subject.getSoftwareComposition());
		// The component list is shown from the subject's own list object, and no range is set for
		// it.
		componentPrototypesField.setValue(subject.getComponentPrototypes());
		if (componentPrototypesField.getSelection() == null) componentPrototypesField.setSelection(null); //$ANT-IGNORE-LINE$
		if(subjectchangedSinceLastRefresh ) portPrototypeField.setValueRange(getPortPrototypeRange()); //$ANT-IGNORE-LINE$
		portPrototypeField.setValue(subject.getPortPrototype());
		if(subjectchangedSinceLastRefresh ) dataElementPrototypeField.setValueRange(getDataElementPrototypeRange()); //$ANT-IGNORE-LINE$
		dataElementPrototypeField.setValue(subject.getDataElementPrototype());
		// The base refresh runs after this controller's fields have their values.
		super.refreshFields();
		
	}

	public boolean updateModel(IField field) {
		// Base-class fields take priority; in read-only style, nothing below is written.
		if (super.updateModel(field)) return true;
		if( hasStyle(ABStyles.READ_ONLY)) return false;

		if(field == softwareCompositionField) {
			subject.setSoftwareComposition(softwareCompositionField.getValue());
			return true;
		}
		else if(field == componentPrototypesField) {
			// Clearing and then calling addAll replaces the contents in place: if the field holds
			// [A, B] and the subject had [C], the subject ends with [A, B] in field order.
			subject.getComponentPrototypes().clear();
			subject.getComponentPrototypes().addAll(componentPrototypesField.getValue()); //$ANT-IGNORE-LINE$
			return true;
		}
		else if(field == portPrototypeField) {
			subject.setPortPrototype(portPrototypeField.getValue());
			return true;
		}
		else if(field == dataElementPrototypeField) {
			// The chosen prototype is stored as it is, including null when nothing is chosen.
			subject.setDataElementPrototype(dataElementPrototypeField.getValue()); //$ANT-IGNORE-LINE$
			return true;
		}
		// Fields that belong to neither this controller nor the base class report false.
		return false;
	}
	

	
	/**
	 * @return ARPackage context 
	 */
	protected ARPackage getARPackage(){
		if (getControllerContext() instanceof ARPackage)return (ARPackage)getControllerContext();
		return null;
	}
	
	

}
