/*
 * A wizard page that shows the fields of the new value, all made through its delegate and the
 * wizard's field factory. createControl takes the titles from the delegate, makes sure the value
 * exists, and builds a grid with the delegate's column count and a fresh field manager. It then
 * asks the delegate to fill the grid, and every field change runs dialogFieldChanged again.
 * Validation first reports the first mandatory property with no value, then the delegate's custom
 * status, and sets the page's message and completion from the result. setVisible tells the
 * delegate which page came before, when the delegate declares setPreviousPage.
 */
package com.calveria.commons.emf.ui.generic.wizards.pages;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.messages.GenericWizardsMessages;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import java.lang.reflect.Method;

import org.artop.ecl.platform.ui.fields.IField;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Page of a new wizard showing the fields of the new value, made by its delegate. The page is
 * complete when every mandatory property has a value and the delegate's validation passes.
 */
public class GenericNewWizardPage extends WizardPage {

	protected GenericNewWizardDelegate delegate;

	protected GenericFieldManager fieldManager;

	private Composite composite;

	public GenericNewWizardPage(GenericNewWizardDelegate delegate) {
		super(GenericNewWizardPage.class.getName());
		this.delegate = delegate;
	}

	protected int getPageIndex() {
		// Position of this page among the wizard's pages, or -1 when it is not there; callers
		// clamp that to 0.
		return getWizard() == null ? 0 : java.util.Arrays.asList(getWizard().getPages()).indexOf(this);
	}

	public IPropertyBindingCustomizer getPropertyBindingCustomizer() {
		return delegate.getPropertyBindingCustomizer();
	}

	/**
	 * Creates (or creates again) the fields of the new value in the parent.
	 */
	public void createControl(Composite parent) {
		// Calling createControl again discards the old fields, so the page can be rebuilt.
		if (composite != null && !composite.isDisposed()) {
			composite.dispose();
		}
		int pageIndex = Math.max(0, getPageIndex());
		setTitle(delegate.getPageTitle(pageIndex));
		setDescription(delegate.getPageDescription(pageIndex));
		// The value must exist before the factory is made, because the factory and its fields are
		// built for that value.
		delegate.initialize();
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(delegate.getNumberOfControls(pageIndex), false));
		// A new manager for each build, so fields of a disposed composite are never validated.
		fieldManager = new GenericFieldManager();
		// Any field change validates the whole page again.
		fieldManager.addFieldChangedListener(field -> dialogFieldChanged(null));
		// Fields come only through a GenericNewWizard; in any other wizard the page stays empty.
		IFieldFactory fieldFactory = getWizard() instanceof GenericNewWizard
				? ((GenericNewWizard) getWizard()).createFieldFactory(delegate.getNewObjectPropertyValue(), fieldManager)
				: null;
		if (fieldFactory != null) {
			delegate.createPageContent(composite, pageIndex, fieldFactory);
		}
		setControl(composite);
		// Validates once at the start, so a page with empty mandatory fields starts incomplete.
		dialogFieldChanged(null);
	}

	/**
	 * When the page is shown after another page (e.g. the choice of the type of the new value),
	 * tells the delegate through its method <code>setPreviousPage(int, IWizardPage)</code>, if it
	 * has one, with the index of that page.
	 */
	@Override
	public void setVisible(boolean visible) {
		IWizardPage previous = getPreviousPage();
		// Runs only when the page is shown and another page comes before it.
		if (visible && previous != null && getWizard() != null) {
			try {
				// Found by reflection so delegates need not declare the method; without it nothing
				// happens.
				Method setPreviousPage = delegate.getClass().getMethod("setPreviousPage", int.class, IWizardPage.class); //$NON-NLS-1$
				// Index of the previous page, or -1 when it is not among the wizard's pages.
				setPreviousPage.invoke(delegate, Integer.valueOf(java.util.Arrays.asList(getWizard().getPages()).indexOf(previous)), previous);
			} catch (NoSuchMethodException e) {
				// nothing to tell
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		super.setVisible(visible);
	}

	/**
	 * Adds a horizontal line over all the columns of the parent.
	 */
	public Control createSeparator(Composite parent) {
		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// Spans every column so the line takes a whole row; any layout other than a grid gets a
		// span of 1.
		data.horizontalSpan = parent.getLayout() instanceof GridLayout ? ((GridLayout) parent.getLayout()).numColumns : 1;
		separator.setLayoutData(data);
		return separator;
	}

	/**
	 * Validates the page after a field changed.
	 */
	public void dialogFieldChanged(IField field) {
		String error = null;
		if (fieldManager != null) {
			// Stops at the first empty mandatory field; the next one is reported once this one is
			// filled.
			for (IGenericField genericField : fieldManager.getFields()) {
				if (genericField.getPropertyBinding() != null
						&& delegate.isMandatory(Math.max(0, getPageIndex()), genericField.getPropertyBinding().getProperty()) && isEmpty(genericField)) {
					error = NLS.bind(GenericWizardsMessages.error_mandatoryValue, genericField.getPropertyBinding().getDisplayName());
					break;
				}
			}
		}
		if (error == null) {
			// Custom validation runs only when every mandatory field has a value.
			IStatus status = delegate.performCustomValidation();
			if (status != null && !status.isOK()) {
				// The status goes to the message area, not the error message: WARNING shows a
				// warning and leaves the page complete, while any other non-OK severity shows an
				// error and blocks finishing.
				setErrorMessage(null);
				setMessage(status.getMessage(), status.getSeverity() == IStatus.WARNING ? IMessageProvider.WARNING : IMessageProvider.ERROR);
				setPageComplete(status.getSeverity() == IStatus.WARNING);
				return;
			}
		}
		// With no problem this clears both messages and marks the page complete.
		setErrorMessage(error);
		setMessage(null);
		setPageComplete(error == null);
	}

	private static boolean isEmpty(IGenericField field) {
		if (field.getPropertyBinding() instanceof ISinglePropertyBinding) {
			Object value = ((ISinglePropertyBinding) field.getPropertyBinding()).getPropertyValue();
			// An empty string counts as no value, so a blank text field fails the mandatory check.
			return value == null || "".equals(value); //$NON-NLS-1$
		}
		if (field.getPropertyBinding() instanceof IManyPropertyBinding) {
			return ((IManyPropertyBinding) field.getPropertyBinding()).getPropertyValues().isEmpty();
		}
		// Other bindings are never treated as empty.
		return false;
	}
}
