/*
 * Lets the user pick Identifiable elements from a filterable list, by checkboxes in multiple mode,
 * while a second page shows the highlighted element's properties through an inner element
 * controller. createFields must run first. It loads the elements from getElements, builds the
 * filter field, the list field and the multipage, and wires listeners. Typing a filter narrows the
 * list; highlighting an element switches the page and points the element controller at that
 * element. refreshFields and updateModel keep that page in step, and getSelection reads the chosen
 * elements back.
 */
package com.calveria.ab.common30.ui.controller;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * A controller which manages a Object selection from a list of object and displays the selections properties in a
 * MultiPageCompositeField
 */
public abstract class ABSelectionController<T extends Identifiable> extends ABCompoundController {
	protected TextField filterField;
	protected ListField<T> elementsListField;
	/**
	 * Captured once in createFields; the filter listener always filters this list, not a fresh
	 * getElements call.
	 */
	protected List<T> elementsList;
	protected IValueValidator<List<T>> objectListValidator;
	protected MultiPageCompositeField multipage;
	protected CompositeField selectedElementFields;
	protected CompositeField nothingSelectedFields;
	protected ABCompoundController<T> elementController; // if no controller is
	// set, an
	// identifiableController
	// will be used by
	// default
	protected boolean multipleSelection;

	/**
	 * Deprecated constructor: pass the elementController in the regular constructor instead.
	 */
	@Deprecated
	public ABSelectionController(Identifiable containementObject) {
		this();
	}

	public ABSelectionController() {
		this(new IdentifiableController());
	}

	public ABSelectionController(boolean multiple) {
		this(new IdentifiableController(), multiple);
	}

	/**
	 * Constructor using a controller
	 * 
	 * @param elementController
	 *          the element controller
	 */
	@Deprecated
	public ABSelectionController(Identifiable containementObject, ABController<?> elementController) {
		this(elementController);
	}

	public ABSelectionController(ABController<?> elementController) {
		super(elementController);
		// A controller that is not an IdentifiableController is paired with a fresh
		// IdentifiableController inside a new compound, so the page shows identity fields followed
		// by its own. An IdentifiableController or null gives a compound holding only a fresh
		// IdentifiableController. The given controller is also registered as a sub-controller of
		// this class through super.
		if ((elementController != null) && (!(elementController instanceof IdentifiableController))) {
			this.elementController = new ABCompoundController(new IdentifiableController(), elementController);
		} else
			this.elementController = new ABCompoundController(new IdentifiableController());
		// Multiple selection is the default; the two-argument constructor and setMultiple override
		// it.
		multipleSelection = true;
	}

	public ABSelectionController(ABController<?> elementController, boolean multiple) {
		this(elementController);
		this.multipleSelection = multiple;
	}

	public CompositeField createFields() {
		// Filter field
		filterField = new TextField("Filter");
		// Warning-level validator: a filter is valid when UiUtil can build a pattern from it, and
		// any Throwable marks it invalid instead of propagating.
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {

			public boolean isValid(String aValue) {
				try {
					UiUtil.createSimpleMatcherPattern(aValue);
					return true;
				} catch (Throwable err) {
					return false;
				}
			}
		});

		// Elements list
		elementsList = getElements(); // Initialize of the list is
		// mandatory! If not initialized there is a
		// risk that in next modification of an attribute below
		// that the method updateModel is called and then also getValue that extract
		// values from this list... then a null pointer occurs
		elementsListField = new ListField<T>("Elements", elementsList) {

			@Override
			public String getText(T element) {
				return IdentifiableUtil30.getRefName(element);
			}
		};
		elementsListField.setNumLines(8);
		// Checkboxes carry the multiple selection; highlighting stays single either way and only
		// drives the property page.
		if (multipleSelection) {
			elementsListField.setCheckable(true);
		}
		elementsListField.setMultiple(false);
		elementsListField.setActionExecuter(this.actionExecuter);
		elementsListField.setValidator(new ValueValidator<List<T>>(
				"The invisible checked elements, due to the current list filter, will still be added.", IMessageProvider.WARNING) {

			// True only when every checked element is in the visible, filtered list; e.g. elements
			// A, B, C filtered down to A with B checked gives false and shows the warning.
			public boolean isValid(List<T> aValue) {
				boolean allVisible = true;
				List<T> filteredList = elementsListField.getValue();
				List<T> checkedList = elementsListField.getCheckedElements();
				for (T element : checkedList) {
					allVisible &= filteredList.contains(element);
				}
				return allVisible;
			}

		});

		if (multipleSelection == true) {
			elementsListField.addAction(new Action.Stub("Select all") {

				public void run() {
					// Hands the currently visible elements to setCheckedElements; Deselect all
					// passes null instead.
					elementsListField.setCheckedElements(elementsListField.getValue());
				}
			});
			elementsListField.addAction(new Action.Stub("Deselect all") {

				public void run() {
					elementsListField.setCheckedElements(null);
				}
			});
		}
		elementsListField.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Highlighting an element shows the property page and points the element
				// controller at it before refreshing, so the page shows the new subject; clearing
				// the highlight shows the placeholder page.
				if ("selections".equals(evt.getPropertyName()) == true) {
					if (elementsListField.getSelection() != null) {
						multipage.setSelection(selectedElementFields);
						((ABCompoundController) elementController).setSubject((ARObject) elementsListField.getSelection());
						elementController.refreshFields();
					} else {
						multipage.setSelection(nothingSelectedFields);
					}
				}

			}
		});

		filterField.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName()) == true) {
					// validate returning null means the filter is valid. A valid filter keeps only
					// elements whose reference name fully matches the pattern (matches, not find);
					// an invalid one shows the whole list.
					if (filterField.validate() == null) {
						Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
						List<T> filteredList = new ArrayList();
						for (T oneIdentifable : elementsList) {
							if (pattern.matcher(IdentifiableUtil30.getRefName(oneIdentifable)).matches()) {
								filteredList.add(oneIdentifable);
							}
						}
						elementsListField.setValue(filteredList);
					} else {
						elementsListField.setValue(elementsList);
					}
				}
			}

		});

		filterField.setActionExecuter(this.actionExecuter);
		SectionField listSection = new SectionField("List", new IField[] { filterField, elementsListField });

		// Affichage de l'element selectionne
		elementController.setActionExecuter(this.actionExecuter);
		// The element controller receives this executer just before it builds the fields of the
		// property page.
		selectedElementFields = elementController.createFields();
		// Placeholder page, shown while nothing is highlighted, including right after creation.
		nothingSelectedFields = new CompositeField("Properties",
				new IField[] { new StaticText("Select an element in the list to display its properties (Read only). ") });

		multipage = new MultiPageCompositeField("Selected element property", new IField[] { selectedElementFields,
				nothingSelectedFields });
		multipage.setSelection(nothingSelectedFields);
		multipage.setActionExecuter(this.actionExecuter);
		SectionField controllerSection = new SectionField("Selected element properties (Read only)",
				new IField[] { multipage });

		return new CompositeField("Elements to add", new IField[] { listSection, controllerSection });
	}

	/**
	 * @see com.calveria.eclipse.dialogs.controllers.FieldGroupController#refreshFields()
	 */
	public void refreshFields() {
		// After the own refresh, the element controller is pointed at the current highlight, which
		// may be null, and refreshed, so the property page follows the list.
		super.refreshFields();
		((ABCompoundController) elementController).setSubject((ARObject) elementsListField.getSelection());
		elementController.refreshFields();
	}

	/**
	 * @see com.calveria.eclipse.dialogs.controllers.FieldGroupController#updateModel(IField)
	 */
	public boolean updateModel(IField changedField) {
		// A highlight change is handled here: the page is disabled, shown and given the new
		// subject, and true is returned without asking the sub-controllers. With no highlight, the
		// placeholder is shown and the change still falls through to super.updateModel.
		if (changedField == elementsListField) {
			if (elementsListField.getSelection() == null) {
				multipage.setSelection(nothingSelectedFields);
			} else {
				selectedElementFields.setEnabled(false);
				multipage.setSelection(selectedElementFields);
				((ABCompoundController) elementController).setSubject((ARObject) elementsListField.getSelection());
				return true;
			}
		}
		if (super.updateModel(changedField)) {
			return true;
		}
		return false;
	}

	public abstract List<T> getElements();

	public List<T> getSelection() {
		// Multiple mode returns the checked elements; single mode returns a one-entry list holding
		// the highlighted element, which is null when nothing is highlighted.
		if (multipleSelection) {
			return elementsListField.getCheckedElements();
		} else {
			return Collections.singletonList(elementsListField.getSelection());
		}
	}

	public void setSelection(List<T> selectedElements) {
		// Sets the checked elements, which getSelection reads back only in multiple mode.
		elementsListField.setCheckedElements(selectedElements);
	}

	public void addObjectListValidator(IValueValidator<List<T>> newValidator) {
		// The first validator is stored as is; each later one is wrapped together with the
		// existing one in a CompoundValidator, newest first.
		if (objectListValidator == null) {
			objectListValidator = newValidator;
		} else {
			objectListValidator = new CompoundValidator(newValidator, objectListValidator);
		}
	}

	/**
	 * Only stored; checkboxes and the select actions are decided when createFields runs.
	 */
	public void setMultiple(boolean m) {
		this.multipleSelection = m;
	}

}
