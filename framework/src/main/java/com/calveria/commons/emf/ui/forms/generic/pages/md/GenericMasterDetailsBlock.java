/*
 * Master-details block whose master is a single-selection tree of the contents of the page's
 * input. The tree is filled and labelled through the registered EMF item providers. The details
 * page for a selected element shows the element's properties that the details filter accepts.
 * Viewer filters may be added before or after the tree exists, and every tree selection is passed
 * to the managed form, which notifies its parts, including the details part.
 */
package com.calveria.commons.emf.ui.forms.generic.pages.md;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Master-details block whose master is the tree of the contents of the page's element and whose
 * details are the filtered properties of the selected element.
 */
public class GenericMasterDetailsBlock extends AbstractMasterFieldDetailsBlock {

	protected PropertyFilter detailsPropertyFilter;

	/**
	 * Filters are kept here so that those added before the tree is built are still applied when it
	 * is created.
	 */
	protected final List<ViewerFilter> masterViewerFilters = new ArrayList<ViewerFilter>();

	protected TreeViewer masterViewer;

	public GenericMasterDetailsBlock(AbstractFormPage formPage) {
		super(formPage);
	}

	public void addMasterViewerFilter(ViewerFilter filter) {
		masterViewerFilters.add(filter);
		// Once the tree exists, a new filter is applied to it at once as well.
		if (masterViewer != null) {
			masterViewer.addFilter(filter);
		}
	}

	public void setDetailsPropertyFilter(PropertyFilter propertyFilter) {
		this.detailsPropertyFilter = propertyFilter;
	}

	@Override
	protected void doCreateMasterPart(final IManagedForm managedForm, Composite parent, Object pageInput) {
		Section section = managedForm.getToolkit().createSection(parent, ExpandableComposite.TITLE_BAR);
		section.setText("Elements"); //$NON-NLS-1$
		Composite client = managedForm.getToolkit().createComposite(section);
		client.setLayout(new GridLayout(1, false));
		section.setClient(client);
		final SectionPart part = new SectionPart(section);
		// The section part is registered with the form so refreshBlock refreshes it and it can be
		// named as the source of tree selections.
		managedForm.addPart(part);
		masterViewer = new TreeViewer(client, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 200;
		masterViewer.getControl().setLayoutData(data);
		// One adapter factory over the global registry supplies both the tree's children and its
		// labels.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		masterViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		masterViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		// Filters collected before this point are applied now.
		for (ViewerFilter filter : masterViewerFilters) {
			masterViewer.addFilter(filter);
		}
		// The section part is given as the source, so the form's other parts can tell where the
		// selection came from.
		masterViewer.addSelectionChangedListener(event -> managedForm.fireSelectionChanged(part, event.getSelection()));
		// Only an EObject input is shown; any other input leaves the tree empty.
		if (pageInput instanceof EObject) {
			masterViewer.setInput(pageInput);
		}
	}

	@Override
	protected IDetailsPage doGetPage(Object key) {
		// Each requested key gets a new details page built with the filter set at that moment, so
		// a filter set later does not reach pages already created.
		return new GenericPropertiesDetailsPage(formPage, key, detailsPropertyFilter);
	}

	@Override
	public void refreshBlock() {
		super.refreshBlock();
		// After the form parts are refreshed, the tree itself is refreshed, unless it was never
		// built or has been disposed.
		if (masterViewer != null && !masterViewer.getControl().isDisposed()) {
			masterViewer.refresh();
		}
	}
}
