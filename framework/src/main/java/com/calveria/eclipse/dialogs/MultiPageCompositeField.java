/*
 * Keeps one composite per page in a StackLayout and puts the selected page's composite on top, or
 * an empty composite when the selection is null or not among the pages. A selection set before the
 * widgets exist is only stored, and createFieldWidgets shows it once the pages are built.
 * Validation covers only the selected page, so validate reports nothing from hidden pages.
 */
package com.calveria.eclipse.dialogs;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Pages of fields of which one shows at a time, the selected one (none while no page is
 * selected). Only the shown page is validated.
 */
public class MultiPageCompositeField extends CompositeField {

	protected IField selection;

	protected Composite stackComposite;

	protected StackLayout stackLayout;

	/**
	 * Maps each page field to the composite its widgets were created in; filled once by
	 * createFieldWidgets.
	 */
	private final Map<IField, Composite> pageComposites = new HashMap<IField, Composite>();

	private Composite emptyPage;

	public MultiPageCompositeField(String label, IField... pages) {
		super(label, pages);
	}

	public IField getSelection() {
		return selection;
	}

	/** Shows the page (one of the fields), or no page for null. */
	public void setSelection(IField page) {
		IField oldSelection = selection;
		selection = page;
		showSelection();
		// The change is reported after the page is shown, with the old and the new page.
		propertyChanged("selection", oldSelection, page);
	}

	private void showSelection() {
		if (!hasWidget(stackComposite)) {
			return;
		}
		Composite top = selection == null ? null : pageComposites.get(selection);
		stackLayout.topControl = top != null ? top : emptyPage;
		stackComposite.layout(true, true);
		// Pages differ in size, so each ancestor is laid out in turn up to the first
		// ScrolledComposite or Shell.
		for (Composite c = stackComposite.getParent(); c != null; c = c.getParent()) {
			c.layout(true, true);
			if (c instanceof org.eclipse.swt.custom.ScrolledComposite || c instanceof org.eclipse.swt.widgets.Shell) {
				break;
			}
		}
	}

	@Override
	protected void createFieldWidgets(Composite composite, IFactory factory) {
		stackComposite = factory.createComposite(composite, SWT.NONE);
		stackLayout = new StackLayout();
		stackComposite.setLayout(stackLayout);
		stackComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), factory.getPreferences().getColumnCount(), 1));
		emptyPage = factory.createComposite(stackComposite, SWT.NONE);
		for (IField page : fields) {
			Composite pageComposite = factory.createComposite(stackComposite, SWT.NONE);
			pageComposite.setLayout(factory.createStandardLayout());
			page.createWidgets(pageComposite, factory);
			pageComposites.put(page, pageComposite);
		}
		showSelection();
	}

	@Override
	public IMessageProvider validate() {
		return selection == null ? null : selection.validate();
	}
}
