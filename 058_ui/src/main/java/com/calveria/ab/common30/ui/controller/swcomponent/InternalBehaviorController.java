/*
 * Edits which atomic software component an InternalBehavior belongs to, using one choice field
 * that lists components by short name. refreshFields reloads the list from the controller context
 * only when the subject changed, then selects the subject's component. updateModel writes a new
 * selection back unless the style is READ_ONLY.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

public class InternalBehaviorController extends ABController<InternalBehavior> {

	protected ChoiceField<AtomicSoftwareComponentType> componentField;

	public InternalBehaviorController() {
		this(ABStyles.DEFAULT);
	}
	
	public InternalBehaviorController(int style) {
		this.style = style;
	}
	
	protected List<AtomicSoftwareComponentType> getComponentRange() {
		return ARPackageUtil.getAllElements(context, AtomicSoftwareComponentType.class);
	}
	
	@Override
	public CompositeField createFields() {
		componentField = new ChoiceField<AtomicSoftwareComponentType>("Component") {
			@Override
			public String getText(AtomicSoftwareComponentType element) {
				return element.getShortName();
			}
		};
		
		componentField.setEnabled(true);
		componentField.setActionExecuter(getActionExecuter());
		
		installAutosarDocumentation(componentField, InternalBehavior.class, "component");
		
		CompositeField fields = new CompositeField("Common Setting", new IField[] { componentField });
		return fields;
	}
	
	@Override
	public void refreshFields() {
		// With no subject, the field is left as it is and the base refresh is skipped as well.
		if (subject == null)
			return;
		
		if (subjectchangedSinceLastRefresh) {
			componentField.setValueRange(getComponentRange());
		}
		componentField.setValue(subject.getComponent());
		
		super.refreshFields();
	}
	
	
	@Override
	public boolean updateModel(IField field) {
		// The base class gets the first chance at the field, and only the component field is
		// handled here.
		if (super.updateModel(field))
			return true;
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		else if (field == componentField) {
			subject.setComponent(componentField.getValue());
			return true;
		}
		return false;
		
	}

	/**
	 * Returns the context only when it is an ARPackage; any other context gives null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		return null;
	}
}
