/*
 * Builds the master list of a master-details block. The section's title and description come from
 * the editors plug-in's strings. The table shows the direct contents of the input object, and each
 * selection change is forwarded to the managed form, which passes it on to the details part.
 */
package com.calveria.ab.common.ui.editors.sections;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * Master section of the base types block: the list of the elements that the page input holds.
 * Selecting one shows its details beside the list.
 */
public class BaseTypesListSection extends AbstractFieldFormSection {

	public BaseTypesListSection(AbstractFormPage formPage, Object sectionInput) {
		super(formPage, sectionInput);
		title = Activator.getPlugin().getString("BaseTypesListSection_title"); //$NON-NLS-1$
		description = Activator.getPlugin().getString("BaseTypesListSection_description"); //$NON-NLS-1$
	}

	@Override
	protected void createSectionClientContent(final IManagedForm managedForm, final SectionPart sectionPart, Composite sectionClient) {
		TableViewer viewer = new TableViewer(sectionClient, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		// Spans both columns of the section client, with a 200-pixel height hint so the list keeps
		// a usable height.
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		data.heightHint = 200;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		// Text and icons come from the item providers in EMF's global adapter-factory registry.
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE)));
		// Forwarding through the managed form, with this section part as the source, is what makes
		// the details beside the list follow the selection.
		viewer.addSelectionChangedListener(event -> managedForm.fireSelectionChanged(sectionPart, event.getSelection()));
		// Only direct children are listed; an input that is not an EObject sets a null input,
		// which shows no rows.
		viewer.setInput(sectionInput instanceof EObject ? ((EObject) sectionInput).eContents() : null);
	}
}
