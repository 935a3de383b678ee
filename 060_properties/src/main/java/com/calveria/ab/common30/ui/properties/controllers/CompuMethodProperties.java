package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.units.Unit;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Field group based properties of a compu method, without the binding used by
 * {@link CompuMethodController}.
 */
public class CompuMethodProperties extends FieldGroupController<CompuMethod> {

	/**
	 * Control the layout for enum representation
	 */
	private MultiPageCompositeField multiPageCompositeField;

	private CompositeField compuMethodCompositeField;
	private ChoiceField<Unit> unitChoice;
	private List<Unit> allUnits;

	/**
	 * Guards the one-time loading of the unit choice range.
	 */
	private boolean firstOpen= true;

	/**
	 * To have identifiable data
	 */
	private final com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController identifiableGroup= new com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController ();
	/**
	 * To have enumeration data
	 */
	private final CompuMethod_ExtendedApi.EnumerationFieldGroup enumerationGroup= new CompuMethod_ExtendedApi.EnumerationFieldGroup ();

	/**
	 * The child groups must have the same subject before their fields are refreshed or updated.
	 */
	@Override
	public void setSubject(CompuMethod subject) {
		super.setSubject(subject);
		identifiableGroup.setSubject(subject);
		enumerationGroup.setSubject(subject);
	}

	public CompositeField createFields() {
		// The unit page and the enumeration page share one multi-page area; refreshFields decides
		// which one is shown.
		multiPageCompositeField = new MultiPageCompositeField(
				"CompuMethod",  //$NON-NLS-1$
			createCompuMethodFields(),
				createEnumFields());
		return new CompositeField("CompuMethod", //$NON-NLS-1$
				identifiableGroup.createFields(),
				multiPageCompositeField);
	}

	/**
	 * Get Full choices range for UnitRef. <code>allUnits</code> is recalculated while it is null or empty.
	 * @return allUnits
	 */
	private List<Unit> getUnitsRange(){
		// An empty list is also reloaded, so a model without units is queried again on every call.
		if(allUnits==null || allUnits.isEmpty()){
			allUnits = ARPackageUtil.getAllIdentifiablesSorted((EObject) subject, Unit.class);
		}
		return allUnits;
	}

	/**
	 * Creates the fields which handle the content of this folder.
	 * 
	 * @return the composite representing the contents of this folder.
	 */
	protected CompositeField createCompuMethodFields()	{
		unitChoice = new ChoiceField<Unit>("unit") { //$NON-NLS-1$
			public String getText(Unit element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		compuMethodCompositeField = new CompositeField("CompuMethod",	//$NON-NLS-1$
			unitChoice);
		return compuMethodCompositeField;
	}
	
	/**
	 * Creates the fields related to the enumeration.
	 * 
	 * @return the composite fields to display the enumeration.
	 */
	protected CompositeField createEnumFields() {
		return enumerationGroup.createFields();
	}
	
	/**
	 * Ensure that the editors controls are refreshed.
	 */
	public void refreshFields() {
		// Nothing to show without a subject; this also keeps the later subject calls from failing.
		if (subject == null)
			return;
		// The range is set only on the first refresh that has a subject; later refreshes keep that
		// list.
		if (firstOpen) {
			unitChoice.setValueRange(getUnitsRange());
			firstOpen= false;
		}
		identifiableGroup.refreshFields();
		unitChoice.setValue (subject.getUnit());
		enumerationGroup.refreshFields();
		// Compu methods typed "enum" show the enumeration page; all others show the unit page.
		if (subject==null)
			multiPageCompositeField.setSelection(null);
		else if (CompuMethod_ExtendedApi.isTyped(subject, "enum"))
			multiPageCompositeField.setSelection(enumerationGroup.getCompositeField());
		else
			multiPageCompositeField.setSelection(compuMethodCompositeField);			
	}
	
	/**
	 * A field has changed its value.
	 * 
	 * @param field the field whose value changed.
	 * @return <code>true</code> if the field has been processed and not need
	 *         to call its parent, <code>false</code> otherwise.
	 */
	public boolean updateModel(IField field) {
		// The identifiable group gets the field first; the first group that handles it ends the
		// search.
		if (identifiableGroup.updateModel(field))
			return true;
		else if (field == unitChoice)	{
			subject.setUnit(unitChoice.getValue());
			return true;
		}
		else if (enumerationGroup.updateModel (field))
			return true;
		// false lets the caller pass the field on to its parent.
		return false;
	}
}
