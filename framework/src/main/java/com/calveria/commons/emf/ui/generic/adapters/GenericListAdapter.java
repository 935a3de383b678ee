/*
 * Runs the buttons of a list field bound to a many-valued property: the button type bits pick
 * which buttons exist and in what order, a pressed button's index is mapped back to its bit, and
 * each action reads and rewrites the values through the property binding. New opens a wizard made
 * by reflection, Add and Organize open selection dialogs over the binding's choice of values, and
 * the move actions reorder by removing and re-adding a tail of the list.
 */
package com.calveria.commons.emf.ui.generic.adapters;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;
import com.calveria.commons.emf.ui.generic.wizards.IGenericNewWizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Actions of the buttons of a list field of a many-valued property. The buttons shown are those
 * of the button type bits.
 */
public class GenericListAdapter implements IListAdapter {

	/**
	 * Single bits, so button sets are built by OR-ing them; bit 1 is not used.
	 */
	public static final int BUTTON_NEW = 2;

	public static final int BUTTON_ADD = 4;

	public static final int BUTTON_DUPLICATE = 8;

	public static final int BUTTON_REMOVE = 16;

	public static final int BUTTON_ORGANIZE = 32;

	public static final int BUTTON_UP = 64;

	public static final int BUTTON_DOWN = 128;

	protected IManyPropertyBinding fPropertyBinding;

	protected ILabelProvider fLabelProvider;

	/**
	 * Bit set of the buttons shown; 0 means no buttons.
	 */
	protected int fButtonTypes;

	protected Class<?> fWizardType;

	public GenericListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, Integer buttonTypes, Class<?> wizardType) {
		fPropertyBinding = propertyBinding;
		fLabelProvider = labelProvider;
		// A null button set means no buttons.
		fButtonTypes = buttonTypes == null ? 0 : buttonTypes.intValue();
		fWizardType = wizardType;
	}

	/**
	 * Parallel to BUTTON_LABELS; this order is the display order of the buttons and the meaning of
	 * their indexes.
	 */
	private static final int[] BUTTON_TYPES = { BUTTON_NEW, BUTTON_ADD, BUTTON_DUPLICATE, BUTTON_REMOVE, BUTTON_ORGANIZE, BUTTON_UP, BUTTON_DOWN };

	private static final String[] BUTTON_LABELS = { "New...", "Add...", "Duplicate", "Remove", "Organize...", "Up", "Down" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/**
	 * @return the labels of the buttons of the button type bits, in their order.
	 */
	public static String[] getButtonLabels(int buttonTypes) {
		// Example: 210 (NEW|REMOVE|UP|DOWN) gives New..., Remove, Up, Down.
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < BUTTON_TYPES.length; i++) {
			if ((buttonTypes & BUTTON_TYPES[i]) != 0) {
				labels.add(BUTTON_LABELS[i]);
			}
		}
		return labels.toArray(new String[labels.size()]);
	}

	/**
	 * @return the button type of the button at the index, or 0.
	 */
	public static int getButtonType(int buttonTypes, int index) {
		// The index counts only set bits: with 212 (ADD|REMOVE|UP|DOWN), index 0 is ADD and index
		// 1 is REMOVE (16); an index past the last set bit returns 0.
		int current = 0;
		for (int type : BUTTON_TYPES) {
			if ((buttonTypes & type) != 0) {
				if (current == index) {
					return type;
				}
				current++;
			}
		}
		return 0;
	}

	public void customButtonPressed(ListField field, int index) {
		// The value to select returned by buttonPressed is discarded here.
		buttonPressed(getButtonType(fButtonTypes, index), field);
	}

	public void selectionChanged(ListField field) {
	}

	public void doubleClicked(ListField field) {
	}

	public int getButtonTypes() {
		return fButtonTypes;
	}

	public ILabelProvider getLabelProvider() {
		return fLabelProvider;
	}

	public IManyPropertyBinding getPropertyBinding() {
		return fPropertyBinding;
	}

	protected Shell getShell() {
		// Uses the current thread's display when on the UI thread, otherwise the default one.
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		return display.getActiveShell();
	}

	/**
	 * @return the binding of the property in which the new wizard creates the new value.
	 */
	protected IPropertyBinding getPropertyBindingForNewWizard() {
		return fPropertyBinding;
	}

	/**
	 * @return a wizard of the wizard type, made with the binding.
	 */
	protected IGenericNewWizard createGenericNewWizard(IPropertyBinding propertyBinding) {
		Class<?> wizardType = fWizardType != null ? fWizardType : GenericNewWizard.class;
		try {
			// The wizard type needs a public constructor taking an IPropertyBinding and must
			// implement IGenericNewWizard; a failed cast is also caught and rethrown as
			// IllegalStateException.
			return (IGenericNewWizard) wizardType.getConstructor(IPropertyBinding.class).newInstance(propertyBinding);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create the wizard " + wizardType, e); //$NON-NLS-1$
		}
	}

	/**
	 * Opens the new wizard; on finish the wizard has added the new value.
	 * 
	 * @return the new value, or <code>null</code> when cancelled.
	 */
	protected Object buttonNewPressed(ListField listField) {
		IGenericNewWizard wizard = createGenericNewWizard(getPropertyBindingForNewWizard());
		// A wizard that is not an IWizard is never opened and yields null.
		if (wizard instanceof IWizard && new WizardDialog(getShell(), (IWizard) wizard).open() == Window.OK) {
			return wizard.getNewPropertyValue();
		}
		return null;
	}

	/**
	 * Adds values chosen among the choice of values not yet in the property.
	 */
	protected void buttonAddPressed(ListField listField) {
		// Copied so removing current values and null does not alter the binding's choice list.
		List<Object> candidates = new ArrayList<Object>(fPropertyBinding.getChoiceOfValues());
		candidates.removeAll(fPropertyBinding.getPropertyValues());
		// Drops one null entry so the dialog never offers an empty choice.
		candidates.remove(null);
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), fLabelProvider);
		dialog.setTitle(fPropertyBinding.getDisplayName());
		dialog.setMultipleSelection(true);
		dialog.setElements(candidates.toArray());
		if (dialog.open() == Window.OK && dialog.getResult() != null) {
			// The dialog result is copied into a modifiable list before it is handed to the
			// binding.
			fPropertyBinding.addAllPropertyValues(new ArrayList<Object>(Arrays.asList(dialog.getResult())));
		}
	}

	/**
	 * Adds copies of the selected values.
	 */
	protected Object buttonDuplicatePressed(ListField listField) {
		List<Object> copies = new ArrayList<Object>();
		for (Object selected : getSelectedElements(listField)) {
			// Non-EObject selections are skipped; each EObject is copied with EcoreUtil, which
			// also copies its contained objects.
			if (selected instanceof EObject) {
				copies.add(EcoreUtil.copy((EObject) selected));
			}
		}
		if (!copies.isEmpty()) {
			fPropertyBinding.addAllPropertyValues(copies);
			// The first copy is returned so it can be selected.
			return copies.get(0);
		}
		return null;
	}

	protected Object buttonRemovePressed(ListField listField) {
		List<Object> selected = getSelectedElements(listField);
		// Nothing is removed when the selection is empty; null is always returned, so nothing gets
		// selected afterwards.
		if (!selected.isEmpty()) {
			fPropertyBinding.removeAllPropertyValues(selected);
		}
		return null;
	}

	/**
	 * Lets the user check the values of the property among its choice of values.
	 */
	protected void buttonOrganizePressed(ListField listField) {
		List<Object> choices = new ArrayList<Object>(fPropertyBinding.getChoiceOfValues());
		choices.remove(null);
		List<Object> current = fPropertyBinding.getPropertyValues();
		for (Object value : current) {
			// Current values missing from the choices are offered too, so they can still be
			// unchecked and removed.
			if (!choices.contains(value)) {
				choices.add(value);
			}
		}
		ListSelectionDialog dialog = ListSelectionDialog.of(choices).labelProvider(fLabelProvider).title(fPropertyBinding.getDisplayName())
				.preselect(current.toArray()).create(getShell());
		if (dialog.open() == Window.OK && dialog.getResult() != null) {
			List<Object> chosen = Arrays.asList(dialog.getResult());
			List<Object> removed = new ArrayList<Object>(current);
			// The result is applied as a difference: values unchecked are removed and newly
			// checked ones are added, leaving kept values in place.
			removed.removeAll(chosen);
			List<Object> added = new ArrayList<Object>(chosen);
			added.removeAll(current);
			// Removals run before additions; added values come in the dialog's result order.
			if (!removed.isEmpty()) {
				fPropertyBinding.removeAllPropertyValues(removed);
			}
			if (!added.isEmpty()) {
				fPropertyBinding.addAllPropertyValues(added);
			}
		}
	}

	/**
	 * Moves the selected value one place up (delta -1) or down (delta 1).
	 */
	protected Object buttonMovePressed(ListField listField, int delta) {
		List<Object> selected = getSelectedElements(listField);
		// Moves only a single selected value; none or several do nothing.
		if (selected.size() != 1) {
			return null;
		}
		Object value = selected.get(0);
		List<Object> values = fPropertyBinding.getPropertyValues();
		// With duplicate values, the first occurrence is the one moved.
		int index = values.indexOf(value);
		int target = index + delta;
		// Moving the first value up or the last down is ignored.
		if (index < 0 || target < 0 || target >= values.size()) {
			return null;
		}
		// Only the part from the smaller index onward is rewritten. Trace: values a, b, c, d,
		// moving c up (index 2, target 1): the tail b, c, d is removed leaving a, c is taken out
		// giving b, d, then inserted at 1-1=0 giving c, b, d, which re-added after a gives a, c,
		// b, d.
		List<Object> tail = new ArrayList<Object>(values.subList(Math.min(index, target), values.size()));
		fPropertyBinding.removeAllPropertyValues(tail);
		tail.remove(value);
		tail.add(target - Math.min(index, target), value);
		fPropertyBinding.addAllPropertyValues(tail);
		return value;
	}

	/**
	 * Runs the action of a button type.
	 * 
	 * @return the value to select, or <code>null</code>.
	 */
	public Object buttonPressed(int type, ListField listField) {
		// Expects exactly one bit; a combined or unknown value hits the default and returns null.
		GenericListAdapter adapter = this;
		switch (type) {
		case BUTTON_NEW:
			return adapter.buttonNewPressed(listField);
		case BUTTON_ADD:
			adapter.buttonAddPressed(listField);
			return null;
		case BUTTON_DUPLICATE:
			return adapter.buttonDuplicatePressed(listField);
		case BUTTON_REMOVE:
			return adapter.buttonRemovePressed(listField);
		case BUTTON_ORGANIZE:
			adapter.buttonOrganizePressed(listField);
			return null;
		case BUTTON_UP:
			return adapter.buttonMovePressed(listField, -1);
		case BUTTON_DOWN:
			return adapter.buttonMovePressed(listField, 1);
		default:
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	protected static List<Object> getSelectedElements(ListField listField) {
		// A null field or a non-list selection gives an empty list; the copy keeps later changes
		// away from the field's own list.
		Object selected = listField == null ? null : listField.getSelectedElements();
		return selected instanceof List<?> ? new ArrayList<Object>((List<Object>) selected) : new ArrayList<Object>();
	}
}
