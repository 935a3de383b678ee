/*
 * Builds the edit form for a SwcToSwcSignal, which holds one required choice field for its data
 * elements. That field carries a "New…" action that creates a data element in the controller's
 * ARPackage context and makes it the field value. refreshFields and updateModel call through to
 * ABController once a subject is set. updateModel writes nothing itself, and in read-only style it
 * returns false for any field the base class did not handle.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.SwcToSwcSignal;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcSignalDataElement_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.Action;

import java.util.List;

/**
 * 
 * <p><b>Title:</b>SwcToSwcSignalController</p>
 *
 */
public class SwcToSwcSignalController 
extends ABController<SwcToSwcSignal>
{
	

	/**
	 * dataElements.
	 */
	protected ChoiceField<SwcToSwcSignalDataElement> dataElementsField;
	
	
	/**
	 * @return dataElements range 
	 */
	protected List<SwcToSwcSignalDataElement> getDataElementsRange() {
		// Collects every SwcToSwcSignalDataElement that ARPackageUtil finds under the controller
		// context; the result is not filtered by the current subject.
		return ARPackageUtil.getAllElements(context, SwcToSwcSignalDataElement.class);
	}

	
	/**
	 * ALL Constructor.
	 */
	public SwcToSwcSignalController() {
		// Passes ABStyles.DEFAULT so both constructors set the style the same way.
		this(ABStyles.DEFAULT);
	}
	
	/**
	 * Constructor.
	 * @param style style
	 */
	public SwcToSwcSignalController(int style) {
		this.style = style;
	}
	


	
	

	public CompositeField createFields() {

		
		
		dataElementsField = new ChoiceField<SwcToSwcSignalDataElement>("Data Elements") {
			// Entries are labelled with the element's toString rather than a short name.
			public String getText(SwcToSwcSignalDataElement element) {
				return element.toString();
			}
		};
		dataElementsField.addAction(new Action.Stub("New\u2026") {
			public int getVisibility() {
				// The action's visibility depends on the field's current value: DISABLED while the
				// value is null, VISIBLE otherwise.
				return dataElementsField.getValue() == null ? Action.DISABLED : Action.VISIBLE; 
			} 
			public void run() {
				// getARPackage() is null when the context is not an ARPackage; whatever the
				// creation call returns becomes the field value.
				dataElementsField.setValue(SwcToSwcSignalDataElement_ExtendedApi.createSwcToSwcSignalDataElement(getARPackage()));
			}
		});
		dataElementsField.setOptional(false);
		
		dataElementsField.setActionExecuter(getActionExecuter());
		// Links the field to the documentation of the "dataElements" feature of SwcToSwcSignal.
		installAutosarDocumentation(dataElementsField,  SwcToSwcSignal.class,"dataElements");

		CompositeField fields = new CompositeField(
				"Common Setting",
				new IField[] { dataElementsField }
				);
		return fields;

	}

	public void refreshFields() {
		// Without a subject there is nothing to show, so the base refresh is skipped as well.
		if (subject == null) return;
		
		super.refreshFields();
		
	}


	
	public boolean updateModel(IField field) {
		// The base class handles the field first; true means it already wrote the model.
		if (super.updateModel(field)) return true;
		if( hasStyle(ABStyles.READ_ONLY)) return false;
		

		// No field of this controller maps to a model write, so every other field ends here with
		// false.
		return false;
	}
	

	
	/**
	 * @return ARPackage context 
	 */
	protected ARPackage getARPackage(){
		// Only an ARPackage context is returned; any other context yields null, which is what the
		// creation action then receives.
		if (getControllerContext() instanceof ARPackage)return (ARPackage)getControllerContext();
		return null;
	}
	
	

}
