/*
 * Combines one or more list or tree sub-controllers into a single compound controller, seeded by a
 * constructor and extended with the add methods. createFields merges each sub-controller's fields
 * into one CompositeField, leaving out empty lists when the HIDE_EMPTY_LIST style is set.
 * getSelection and isEmpty look only at list and tree sub-controllers, aggregating their
 * selections and emptiness.
 */
package com.calveria.ab.common30.ui.controller;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.eclipse.dialogs.CompositeField;

import java.util.ArrayList;
import java.util.List;

public class MultiListController extends ABCompoundController<ARObject> {

	/**
	 * Default Constructor
	 * 
	 * @param firstListController
	 */
	public <T extends ARObject> MultiListController(ListController<T> firstListController) {
		this(firstListController, ABStyles.DEFAULT);
	}
	
	/**
	 * Default Constructor
	 * 
	 * @param firstTreeController
	 */
	public <T extends ARObject> MultiListController(TreeController<T> firstTreeController) {
		this(firstTreeController, ABStyles.DEFAULT);
	}

	public <T extends ARObject> MultiListController(TreeController<T> firstTreeController, int style) {
		super(firstTreeController);
		// Stored style is what hasStyle tests in createFields, so HIDE_EMPTY_LIST here controls
		// whether empty lists get fields.
		this.style = style;
	}

	public <T extends ARObject> MultiListController(ListController<T> firstListController, int style) {
		super(firstListController);
		this.style = style;
	}

	/**
	 * Add a list list controller to this compound controller
	 * 
	 * @param newController
	 */
	public <T extends ARObject> void addListController(ListController<T> newController) {
		includes(newController);
	}

	/**
	 * Add a tree controller to this compound controller
	 * 
	 * @param newController
	 */
	public <T extends ARObject> void addTreeController(TreeController<T> newController) {
		includes(newController);
	}

	@Override
	public CompositeField createFields() {
		// Create result instance
		compositeField = new CompositeField(null);
		// For each controller
		for (int iIdx = 0; iIdx < getSubControllerCount(); iIdx++) {
			// Specific behavior for ListController
			// - Empty list is not displayed when HIDE_EMPTY_LIST is set
			if (getSubController(iIdx) instanceof ListController) {
				ListController<?> listController = (ListController) getSubController(iIdx);
				// A list is shown if it has items or hiding is off; an empty list with
				// HIDE_EMPTY_LIST set adds no field, while tree controllers are always added.
				if ((!listController.listIsEmpty()) || (!hasStyle(ABStyles.HIDE_EMPTY_LIST))) {
					// Merge returned field
					compositeField.addField(getSubController(iIdx).createFields());
				}
			} else {
				// Merge returned field
				compositeField.addField(getSubController(iIdx).createFields());
			}
		}
		// Result
		return compositeField;
	}

	public List<ARObject> getSelection() {
		List<ARObject> result = new ArrayList<ARObject>();

		for (int iIdx = 0; iIdx < getSubControllerCount(); iIdx++) {
			// Empty lists are skipped, so they add nothing to the result.
			if ((getSubController(iIdx) instanceof ListController) && (!((ListController) getSubController(iIdx))
					.listIsEmpty())) {
				// Selections are appended in sub-controller order, so earlier controllers'
				// elements come first.
				result.addAll(((ListController) getSubController(iIdx)).getSelection());
			}
			if (getSubController(iIdx) instanceof TreeController) {
				TreeController treeController = (TreeController) getSubController(iIdx);
				if (!treeController.listIsEmpty()) {
					result.addAll(treeController.getSelection());
				}
			}
		}

		return result;
	}

	public boolean isEmpty() {
		boolean result = true;

		// Starts true and ANDs each list or tree result, so one non-empty sub-controller makes the
		// whole false; sub-controllers of other types leave it unchanged.
		for (int iIdx = 0; iIdx < getSubControllerCount(); iIdx++) {
			if (getSubController(iIdx) instanceof ListController) {
				result &= ((ListController) getSubController(iIdx)).listIsEmpty();
			}
			if (getSubController(iIdx) instanceof TreeController) {
				result &= ((TreeController) getSubController(iIdx)).listIsEmpty();
			}
		}

		return result;
	}

}
