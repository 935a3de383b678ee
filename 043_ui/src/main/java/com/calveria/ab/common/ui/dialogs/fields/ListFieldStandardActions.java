package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ListFieldStandardActions<T> implements PropertyChangeListener {
	
	protected ListField<T> list;
	
	/**
	 * Registers itself on the list, so any property change re-evaluates action visibility through
	 * the toolbar refresh.
	 */
	public ListFieldStandardActions(ListField<T> list) {
		this.list = list;
		list.addPropertyChangeListener(this);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		updateActions();
	}
	
	protected void updateActions() {
		list.refreshToolBar();
	}
	
	
	//-----------------------------------------------------------------------
	// All buttons
	//-----------------------------------------------------------------------
	
	public ListFieldStandardActions<T> addAllButtons() {
		// Call order sets toolbar order. Add, Edit, Select All and Deselect All are not included
		// and must be added separately.
		addNewButton();
		addDuplicateButton();
		addUpDownButtons();
		addRemoveButton();
		addDoubleClickAction();
		return this;
	}
	
	
	//-----------------------------------------------------------------------
	// New Button
	//-----------------------------------------------------------------------
	
	Action newAction = getNewAction();
	
	public ListFieldStandardActions<T> addNewButton() {
		list.addAction(newAction);
		return this;
	}
	
	/**
	 * The action that is performed when the "New..." button is pressed
	 */
	public Action getNewAction() {
		// Labels are read here, when the action is created. The field initializers call this
		// during construction, before the constructor body sets list, so label overrides must not
		// use list or subclass fields.
		return new Action.Stub(getNewActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canNew() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canNew()) {
					execNew();
				}
			}
		};
	}
	
	/** Label for "New..." action */
	public String getNewActionLabel() {
		return "New\u2026";
	}
	
	/** Condition under which the NEW action is available/enabled */
	public boolean canNew() {
		return true;
	}
	
	/** Performed when the user wants to create a new element */
	public void execNew() {
		// With the default newElement (null), New does nothing until a subclass overrides
		// newElement.
		T newElement = newElement();
		if(newElement==null) return; // cancel
		// Builds a fresh list rather than changing the current value in place. A null current
		// value counts as empty.
		ArrayList<T> newValue = new ArrayList<T>();
		if(list.getValue()!=null) newValue.addAll(list.getValue());
		newValue.add(newInsertionIndex(), newElement);
		list.setValue(newValue);
		// Selection is set after setValue so the new element is already in the list when selected.
		list.setSelection(newElement);
		if(list.isCheckable()) list.setCheckedElement(newElement);
		updateActions();
	}
	
	/** Used by "New" button execution to produce a new element to be added to list */
	public T newElement() {
		return null; // To be overridden
	}
	
	/** Used to determine where the new element should be inserted in the list */
	public int newInsertionIndex() {
		if(list.isMultiple()) {
			if(list.getSelections().isEmpty()) return 0;
			// Inserts just after the last entry of the selection list, which need not be the
			// highest index. With [a,b,c] and selection b this gives 2. A selection missing from
			// the value gives -1+1 = 0, so the insert goes at the front.
			return list.getValue().indexOf(list.getSelections().get(list.getSelections().size()-1))+1;
		} else { // !multiple
			if(list.getSelection()==null) return 0;
			return list.getValue().indexOf(list.getSelection())+1;
		}
	}
	
	
	//-----------------------------------------------------------------------
	// Add Button
	//-----------------------------------------------------------------------
	
	Action addAction = getAddAction();
	
	public ListFieldStandardActions<T> addAddButton() {
		list.addAction(addAction);
		return this;
	}
	
	/**
	 * The action that is performed when the "Add..." button is pressed
	 */
	public Action getAddAction() {
		return new Action.Stub(getAddActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canAdd() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canAdd()) {
					execAdd();
				}
			}
		};
	}
	
	/** Label for "Add..." action */
	public String getAddActionLabel() {
		return "Add\u2026";
	}
	
	/** Condition under which the add action is available/enabled */
	public boolean canAdd() {
		return true;
	}
	
	/** Performed when the user wants to add elements to the list */
	public void execAdd() {
		if(list.isMultiple()) {
			// Multiple mode uses addElements and single mode uses addElement. A null or empty
			// result cancels, so the defaults never add anything.
			List<T> newElements = addElements();
			if(newElements==null || newElements.isEmpty()) return; // cancel
			ArrayList<T> newValue = new ArrayList<T>();
			if(list.getValue()!=null) newValue.addAll(list.getValue());
			// All new elements go in as one block at the insertion index, keeping their returned
			// order.
			newValue.addAll(addInsertionIndex(), newElements);
			list.setValue(newValue);
			// The whole added block becomes the selection.
			list.setSelections(newElements);
		} else { // !multiple
			T newElement = addElement();
			if(newElement==null) return; // cancel
			ArrayList<T> newValue = new ArrayList<T>();
			if(list.getValue()!=null) newValue.addAll(list.getValue());
			newValue.add(addInsertionIndex(), newElement);
			list.setValue(newValue);
			list.setSelection(newElement);
		}
		updateActions();
	}
	
	/** Used by "Add" button execution to produce a new element to be added to list */
	public T addElement() {
		return null; // To be overridden
	}
	
	/** Used by "Add" button execution to produce new elements to be added to list */
	public List<T> addElements() {
		return Collections.emptyList();
	}
	
	/** Used to determine where the new element(s) should be inserted in the list */
	public int addInsertionIndex() {
		if(list.isMultiple()) {
			if(list.getSelections().isEmpty()) return 0;
			return list.getValue().indexOf(list.getSelections().get(list.getSelections().size()-1))+1;
		} else { // !multiple
			if(list.getSelection()==null) return 0;
			return list.getValue().indexOf(list.getSelection())+1;
		}
	}
	
	
	//-----------------------------------------------------------------------
	// Duplicate Button
	//-----------------------------------------------------------------------
	
	public Action duplicateAction = getDuplicateAction();
	
	public ListFieldStandardActions<T> addDuplicateButton() {
		list.addAction(duplicateAction);
		return this;
	}
	
	/**
	 * The action that is performed when the "Duplicate" button is pressed
	 */
	public Action getDuplicateAction() {
		return new Action.Stub(getDuplicateActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canDuplicate() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canDuplicate()) {
					execDuplicate();
				}
			}
		};
	}
	
	/** Label for "Duplicate" action */
	public String getDuplicateActionLabel() {
		return "Duplicate";
	}
	
	/** Condition under which the duplicate action is available/enabled */
	public boolean canDuplicate() {
		if(list.isMultiple()) {
			List<T> selections = list.getSelections();
			// Duplicate needs exactly one selected element in multiple mode.
			if(selections==null || selections.size()!=1) return false;
		} else { // !multiple
			T selection = list.getSelection();
			if(selection==null) return false;
		}
		return true;
	}
	
	/** Performed when the user wants to duplicate elements in the list */
	public void execDuplicate() {
		T selection = getSelection();
		T newElement = duplicateElement(selection);
		// Null means cancel. The default duplicateElement returns null, so Duplicate does nothing
		// until it is overridden.
		if(newElement==null) return; // cancel
		// Unlike New and Add, this copies the value directly, so the value must be non-null here.
		ArrayList<T> newValue = new ArrayList<T>(list.getValue());
		newValue.add(duplicateInsertionIndex(), newElement);
		list.setValue(newValue);
		list.setSelection(newElement);
		updateActions();
	}
	
	/** Used by "Duplicate" button execution to produce a new element to be added to list */
	public T duplicateElement(T element) {
		return null; // To be overridden
	}
	
	/** Used to determine where the duplicate element should be inserted in the list */
	public int duplicateInsertionIndex() {
		return list.getValue().indexOf(list.getSelection())+1;
	}
	
	
	//-----------------------------------------------------------------------
	// Remove Button
	//-----------------------------------------------------------------------
	
	Action removeAction = getRemoveAction();
	
	public ListFieldStandardActions<T> addRemoveButton() {
		list.addAction(new Action.Stub(132));
		list.addAction(removeAction);
		return this;
	}
	
	/**
	 * The action that is performed when the "Remove" button is pressed
	 */
	public Action getRemoveAction() {
		return new Action.Stub(getRemoveActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canRemove() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canRemove()) {
					execRemove();
				}
			}
		};
	}
	
	/** Label for "Remove" action */
	public String getRemoveActionLabel() {
		return "Remove";
	}
	
	/** Condition under which the remove action is available/enabled */
	public boolean canRemove() {
		if(list.isMultiple()) {
			List<T> selections = list.getSelections();
			if(selections==null || selections.isEmpty()) return false;
		} else { // !multiple
			T selection = list.getSelection();
			if(selection==null) return false;
			// Rejects a selection that is no longer in the value. Otherwise execRemove would call
			// remove(-1) and throw.
			if(list.getValue().indexOf(list.getSelection())==-1) return false;
		}
		return true;
	}
	
	/** Performed when the user wants to remove elements from the list */
	public void execRemove() {
		if(list.getSelection()==null) return; // shouldn't happen
		ArrayList<T> newValue = new ArrayList<T>(this.list.getValue());
		if(list.isMultiple()) {
			// removeAll drops every element equal to any selection, including duplicates that were
			// not selected.
			newValue.removeAll(list.getSelections());
		} else { // !multiple
			// indexOf returns an int, so this calls remove(int) and drops only the first equal
			// element. It does not call remove(Object).
			newValue.remove(this.list.getValue().indexOf(this.list.getSelection()));
		}
		list.setValue(newValue);
		updateActions();
	}
	
	
	//-----------------------------------------------------------------------
	// Up/Down Buttons
	//-----------------------------------------------------------------------
	
	public Action moveUpAction = getUpDownAction(-1);
	public Action moveDownAction = getUpDownAction(+1);
	
	public ListFieldStandardActions<T> addUpDownButtons() {
		list.addAction(new Action.Stub(132));
		list.addAction(moveUpAction);
		list.addAction(moveDownAction);
		return this;
	}
	
	/**
	 * The action that is performed the "Up" and "Down" buttons are pressed
	 * @param direction direction to move (-1 == up, +1 == down)
	 * @return the action for the desired up or down button
	 */
	public Action getUpDownAction(int direction) {
		return new Action.Stub(getUpDownActionLabel(direction), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canMove(direction) ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canMove(direction)) {
					execMove(direction);
				}
			}
		};
	}
	
	/** Label for "Up"/"Down" action */
	private String getUpDownActionLabel(int direction) {
		return direction<0 ? "Up" : "Down";
	}
	
	/** Condition under which the up/down actions are available/enabled */
	public boolean canMove(int direction) {
		T selection = null;
		if(list.isMultiple()) {
			if(list.getSelections().size()!=1) return false;
			selection = list.getSelections().get(0);
		} else { // !multiple
			selection = list.getSelection();
			if(selection==null) return false;
		}
		int i = list.getValue().indexOf(selection);
		if(i==-1) return false; // shouldn't happen
		int j = i+direction;
		// Keeps the swap target inside the list. With size 3, i=0 and direction -1 gives j=-1,
		// which is rejected. execMove has no checks of its own and relies on this having passed.
		if(j<0 || j>=list.getValue().size()) return false;
		return true;
	}
	
	/** Performed when the user wants to move elements within the list */
	public void execMove(int direction) {
		T selection = getSelection();
		// i and j are taken from the current value before copying, and the swap is applied to the
		// copy.
		int i = list.getValue().indexOf(selection);
		int j = i+direction;
		ArrayList<T> newValue = new ArrayList<T>(list.getValue());
		Collections.swap(newValue, i, j);
		list.setValue(newValue);
		updateActions();
	}
	
	/** Select the item to be operated on by a given action */
	public T getSelection() {
		T selection = null;
		if(list.isMultiple()) {
			// In multiple mode this takes the first selection. Callers gate on exactly one
			// selection, except remove, which does not use this.
			selection = list.getSelections().get(0);
		} else { // !multiple
			selection = list.getSelection();
		}
		return selection;
	}
	
	
	//-----------------------------------------------------------------------
	// Double Click Behavior
	//-----------------------------------------------------------------------
	
	Action doubleClickAction = getDoubleClickAction();
	
	public ListFieldStandardActions<T> addDoubleClickAction() {
		list.addAction(doubleClickAction);
		return this;
	}
	
	/**
	 * The action that is performed by double-clicking on an element in the list
	 */
	public Action getDoubleClickAction() {
		return new Action.Stub(getDoubleClickActionLabel(), null, Action.STYLE_DEFAULT) {
			public int getVisibility() {
				return canDoubleClick() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canDoubleClick()) {
					execDoubleClick();
				}
			}
			public int getExecutionModel() {
				return Action.EXECUTE_DIRECT;
			}
		};
	}
	
	/** Label for "Double Click" action */
	public String getDoubleClickActionLabel() {
		return "Double Click";
	}
	
	/** Condition under which the double-click action is available/enabled */
	public boolean canDoubleClick() {
		// Only EObjects can be opened in an editor. Any other element, or no selection, hides the
		// action.
		return list.getSelection() instanceof EObject;
	}
	
	/** Performed when the user wants to double-click on a selected item in the list */
	@SuppressWarnings("restriction")
	public void execDoubleClick() {
		// Any failure, such as no default editor or no active window or page, is logged. The
		// toolbar is still refreshed afterwards.
		try{
			EObject target = (EObject) list.getSelection();

			URIEditorInput input = EcoreUIUtil.createURIEditorInput(target);

			IEditorDescriptor editorDescriptor = EcoreUIUtil.getDefaultEditor(target);
			String editorId = editorDescriptor.getId();
			IWorkbenchPage page =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			page.openEditor(input, editorId);
		}catch (Exception ex){
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
		}		
		updateActions();
		
	}
	
	
	//-----------------------------------------------------------------------
	// Select All Button
	//-----------------------------------------------------------------------
	
	Action selectAllAction = getSelectAllAction();
	
	public ListFieldStandardActions<T> addSelectAllButton() {
		list.addAction(selectAllAction);
		return this;
	}
	
	/**
	 * The action that is performed when the "SelectAll" button is pressed
	 */
	public Action getSelectAllAction() {
		return new Action.Stub(getSelectAllActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canSelectAll() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canSelectAll()) {
					execSelectAll();
				}
			}
		};
	}
	
	/** Label for "SelectAll" action */
	public String getSelectAllActionLabel() {
		return "Select All";
	}
	
	/** Condition under which the SelectAll action is available/enabled */
	public boolean canSelectAll() {
		// Only counts are compared. The action is enabled while the list is non-empty and fewer
		// elements are checked than the list holds.
		if(list.getValue().size()>0
				&& list.getCheckedElements().size()!=list.getValue().size()) {
			return true;
		} else {
			return false;
		}
	}
	
	/** Performed when the user wants to SelectAll elements from the list */
	public void execSelectAll() {
		Exception ex = null;
		try {
			// Errors from checking are logged rather than propagated, so updateActions always
			// runs.
			list.setCheckedElements(list.getValue());
		} catch (Exception e) {
			ex = e;
		}
		if(ex != null){
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
		}
		updateActions();
	}
	
	
	//-----------------------------------------------------------------------
	// Deselect All Button
	//-----------------------------------------------------------------------
	
	Action deselectAllAction = getDeselectAllAction();
	
	public ListFieldStandardActions<T> addDeselectAllButton() {
		list.addAction(deselectAllAction);
		return this;
	}
	
	/**
	 * The action that is performed when the "DeselectAll" button is pressed
	 */
	public Action getDeselectAllAction() {
		return new Action.Stub(getDeselectAllActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canDeselectAll() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canDeselectAll()) {
					execDeselectAll();
				}
			}
		};
	}
	
	/** Label for "DeselectAll" action */
	public String getDeselectAllActionLabel() {
		return "Deselect All";
	}
	
	/** Condition under which the DeselectAll action is available/enabled */
	public boolean canDeselectAll() {
		if(list.getCheckedElements().size()>0) return true;
		return false;
	}
	
	/** Performed when the user wants to DeselectAll elements from the list */
	public void execDeselectAll() {
		Exception ex = null;
		try {
			// Null clears all checks.
			list.setCheckedElements(null);
		} catch (Exception e) {
			ex = e;
		}
		if(ex != null){
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
		}
		updateActions();
	}
	
	
	Action editAction = getEditAction();
	
	public ListFieldStandardActions<T> addEditButton() {
		list.addAction(editAction);
		return this;
	}

	
	/**
	 * The action that is performed when the "Edit..." button is pressed
	 */
	public Action getEditAction() {
		return new Action.Stub(getEditActionLabel(), null, Action.STYLE_BUTTON) {
			public int getVisibility() {
				return canEdit() ? Action.VISIBLE : Action.DISABLED;
			}
			public void run() {
				if(canEdit()) {
					execEdit();
				}
			}
		};
	}
	
	/** Label for "Edit..." action */
	public String getEditActionLabel() {
		return "Edit\u2026";
	}
	
	/** Condition under which the edit action is available/enabled */
	public boolean canEdit() {
		if(list.isMultiple()) {
			// Edit is enabled for exactly one selection in multiple mode, or any non-null
			// selection otherwise.
			if(list.getSelections().size()==1) {
				return true;
			} else {
				return false;
			}
		} else { // !multiple
			if(list.getSelection()!=null) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/** Performed when the user wants to edit the selected element */
	public void execEdit() {
		// The default only refreshes the toolbar. Subclasses supply the actual editing.
		updateActions();
	}
	
}
