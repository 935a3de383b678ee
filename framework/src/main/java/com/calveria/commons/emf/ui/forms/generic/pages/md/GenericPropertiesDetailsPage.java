/*
 * Details page that rebuilds its contents on each new selection. It disposes the section parts and
 * controls made for the previous element and creates a GenericPropertiesSection for the new one,
 * titled with the page key and limited to the property filter. It reports no dirty or stale state,
 * and commit, refresh and dispose do nothing.
 */
package com.calveria.commons.emf.ui.forms.generic.pages.md;

import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

import java.util.Arrays;
import java.util.List;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * Details page showing the properties of the selected element that the filter accepts.
 */
public class GenericPropertiesDetailsPage implements IDetailsPage {

	protected AbstractFormPage formPage;

	protected Object key;

	protected PropertyFilter propertyFilter;

	protected IManagedForm managedForm;

	private Composite parent;

	/**
	 * The element currently shown; it is compared by identity to skip repeated selections.
	 */
	private Object input;

	public GenericPropertiesDetailsPage(AbstractFormPage formPage, Object key, PropertyFilter propertyFilter) {
		this.formPage = formPage;
		this.key = key;
		this.propertyFilter = propertyFilter;
	}

	public void initialize(IManagedForm form) {
		managedForm = form;
	}

	public void createContents(Composite parent) {
		this.parent = parent;
		parent.setLayout(new GridLayout(1, false));
	}

	public void selectionChanged(IFormPart part, ISelection selection) {
		// Only the first element of a structured selection is shown; any other kind of selection
		// counts as no element.
		Object selected = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		// Reselecting the same element, or a selection before createContents or after disposal,
		// leaves the page unchanged.
		if (selected == input || parent == null || parent.isDisposed()) {
			return;
		}
		input = selected;
		// The children are captured before disposal so the section parts to drop can be matched
		// against them.
		List<Control> children = Arrays.asList(parent.getChildren());
		for (IFormPart formPart : managedForm.getParts()) {
			if (formPart instanceof SectionPart && children.contains(((SectionPart) formPart).getSection())) {
				// The parts are also removed from the managed form, so later form refreshes do not
				// reach disposed sections.
				managedForm.removePart(formPart);
				formPart.dispose();
			}
		}
		// Every child is disposed, including controls not owned by a section part.
		for (Control child : children) {
			child.dispose();
		}
		// An empty selection leaves the page blank.
		if (input != null) {
			GenericPropertiesSection section = new GenericPropertiesSection(formPage, input, null);
			// An EClass key shows its name, and any other key shows its string form.
			section.setTitle(String.valueOf(key instanceof org.eclipse.emf.ecore.EClass ? ((org.eclipse.emf.ecore.EClass) key).getName() : key));
			section.setPropertyFilter(propertyFilter);
			section.createContent(managedForm, parent);
		}
		// A deep relayout is needed because the children were replaced.
		parent.layout(true, true);
	}

	public void commit(boolean onSave) {
	}

	public void dispose() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isStale() {
		return false;
	}

	public void refresh() {
	}

	public void setFocus() {
		if (parent != null && !parent.isDisposed()) {
			parent.setFocus();
		}
	}

	public boolean setFormInput(Object input) {
		// The page takes its element only through selectionChanged, never through form input.
		return false;
	}
}
