/*
 * A wizard page where the user picks a concrete type from a read-only combo. The types come from a
 * subclass through doGetInheritedTypes; getInheritedTypes caches them and fillComboItems reloads
 * them. Combo index 0 is an empty entry, and index n maps to element n-1 of the list. The page is
 * complete only while a type is selected.
 */
package com.calveria.commons.emf.ui.generic.wizards.pages;

import java.util.List;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * First page of a new wizard whose value type is abstract: the user chooses the concrete type
 * among the inherited types (item 0 is none).
 */
public abstract class AbstractChooseTypeWizardPage extends WizardPage {

	protected IWidgetFactory widgetFactory = new WidgetFactory();

	private Class<?> selectedType;

	private List<Class<?>> inheritedTypes;

	private Combo combo;

	protected AbstractChooseTypeWizardPage() {
		super(AbstractChooseTypeWizardPage.class.getName());
		setTitle("Type"); //$NON-NLS-1$
		setDescription("Choose the type of the new element."); //$NON-NLS-1$
		// Nothing is selected yet, so the wizard cannot move on until a type is chosen.
		setPageComplete(false);
	}

	/**
	 * @return the concrete types offered.
	 */
	protected abstract List<Class<?>> doGetInheritedTypes();

	public List<Class<?>> getInheritedTypes() {
		// Fetched on the first call only; fillComboItems replaces the cached list.
		if (inheritedTypes == null) {
			inheritedTypes = doGetInheritedTypes();
		}
		return inheritedTypes;
	}

	public Class<?> getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(Class<?> selectedType) {
		this.selectedType = selectedType;
		// Completion follows the selection, and null blocks moving on.
		setPageComplete(selectedType != null);
	}

	/**
	 * Chooses the type of the item at the index (0 is none).
	 */
	protected void selectionChanged(int newSelectionIndex) {
		// Shifts by one for the empty entry, e.g. index 2 gives element 1; index 0 or a negative
		// index (no selection) gives none.
		setSelectedType(newSelectionIndex <= 0 ? null : getInheritedTypes().get(newSelectionIndex - 1));
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		createPageContent(composite);
		setControl(composite);
	}

	/**
	 * Creates the combo of the types.
	 */
	protected void createPageContent(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText("Type:"); //$NON-NLS-1$
		// The combo must exist before fillComboItems, which writes its items into it.
		combo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		fillComboItems();
		combo.addListener(SWT.Selection, event -> selectionChanged(combo.getSelectionIndex()));
	}

	/**
	 * Fills the combo with the types that {@link #doGetInheritedTypes()} offers now (a subclass
	 * calls it again when its choice of types changes); the selection goes back to none.
	 */
	protected void fillComboItems() {
		// Reloads instead of using the cache, so a subclass can change the offered types and call
		// this again.
		inheritedTypes = doGetInheritedTypes();
		combo.removeAll();
		combo.add(""); //$NON-NLS-1$
		for (Class<?> type : inheritedTypes) {
			combo.add(type.getSimpleName());
		}
		// Resetting keeps the combo, selectedType and page completion in step once the items have
		// changed.
		setSelectedType(null);
	}
}
