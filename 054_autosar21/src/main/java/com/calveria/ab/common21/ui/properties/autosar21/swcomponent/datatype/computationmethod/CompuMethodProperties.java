/*
 * Builds the CompuMethod properties page and keeps it in step with the model. createFields places
 * the identifiable fields above a multi-page area whose pages are the unit choice and the
 * enumeration group. It must run before refreshFields, which uses the fields it creates.
 * setSubject forwards the subject to both sub-groups, and refreshFields loads their values and
 * shows the enumeration page when CompuMethod_ExtendedApi.isTyped reports "enum", otherwise the
 * unit page. updateModel writes a changed field back by asking each group in turn.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * CompuMethod Properties Page
 */
public class CompuMethodProperties extends FieldGroupController<CompuMethod> {

	private MultiPageCompositeField multiPageCompositeField;
	private CompositeField compuMethodCompositeField;

	private ChoiceField<Unit> unitChoice;

	/**
	 * Cache of the unit choices, filled on first need and looked up again only while it is null or
	 * empty.
	 */
	private List<Unit> allUnits;

	/**
	 * Set to false after the first refresh loads the unit range, so later refreshes reuse that
	 * range and units added afterwards are not offered by this page instance.
	 */
	private boolean firstOpen = true;

	private final IdentifiableController identifiableGroup = new IdentifiableController();
	private final CompuMethod_ExtendedApi.EnumerationFieldGroup enumerationGroup = new CompuMethod_ExtendedApi.EnumerationFieldGroup();

	@Override
	public void setSubject(CompuMethod subject) {
		super.setSubject(subject);
		identifiableGroup.setSubject(subject);
		enumerationGroup.setSubject(subject);
	}

	public CompositeField createFields() {
		multiPageCompositeField = new MultiPageCompositeField("CompuMethod", new IField[] { createCompuMethodFields(), createEnumFields() });
		return new CompositeField("CompuMethod", new IField[] { identifiableGroup.createFields(), multiPageCompositeField });
	}

	private List<Unit> getUnitsRange() {
		if (allUnits == null || allUnits.isEmpty()) {
			allUnits = ARPackageUtil.getAllIdentifiablesSorted((EObject) subject, Unit.class);
		}
		return allUnits;
	}

	protected CompositeField createCompuMethodFields() {
		// Units are listed by name and path, so two units with the same short name in different
		// packages stay distinguishable.
		unitChoice = new ChoiceField<Unit>("unit") {
			@Override
			public String getText(Unit element) {
				return IdentifiableUtil21.getNameAndPath(element);
			}
		};
		compuMethodCompositeField = new CompositeField("CompuMethod", new IField[] { unitChoice });
		return compuMethodCompositeField;
	}

	protected CompositeField createEnumFields() {
		return enumerationGroup.createFields();
	}

	public void refreshFields() {
		if (subject == null) {
			return;
		}
		if (firstOpen) {
			unitChoice.setValueRange(getUnitsRange());
			firstOpen = false;
		}

		identifiableGroup.refreshFields();
		unitChoice.setValue(subject.getUnit());

		enumerationGroup.refreshFields();

		if (subject == null) {
			multiPageCompositeField.setSelection(null);
		} else if (CompuMethod_ExtendedApi.isTyped(subject, "enum")) {
			multiPageCompositeField.setSelection(enumerationGroup.getCompositeField());
		} else {
			multiPageCompositeField.setSelection(compuMethodCompositeField);
		}
	}

	public boolean updateModel(IField field) {
		// The groups are asked in a fixed order and the first to claim the field wins; false tells
		// the caller that no part of this page owns the field.
		if (identifiableGroup.updateModel(field)) {
			return true;
		} else if (field == unitChoice) {
			subject.setUnit(unitChoice.getValue());
			return true;
		} else if (enumerationGroup.updateModel(field)) {
			return true;
		} else {
			return false;
		}
	}
}
