package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.Separator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Base Abstract Page for Wizard construction
 */
public abstract class AbstractPage extends WizardPage implements IWizardPage {

	/**
	 * These values equal the IStatus severities OK, INFO, WARNING and ERROR.
	 */
	protected static final int QUERYING = 0;
	protected static final int EDITING = 1;
	protected static final int GRABBING = 2; 
	protected static final int READONLY = 4; 
	
	
	/**
	 * Indicates if it's the first time the page is notified.
	 */
	private boolean firstNotification = true;

	/**
	 * Adapter is used to listen to any changes in a dialog field
	 */
	protected class DialogFieldAdapter implements IDialogFieldListener {
		public DialogFieldAdapter() {
			super();
		}

		/**
		 * For the pages that hand themselves in: the page is the enclosing one, that this adapter
		 * tells of the changes.
		 */
		public DialogFieldAdapter(AbstractPage page) {
			super();
		}

		/* (non-Javadoc)
		 * @see com.calveria.ab.common.ui.dialogfields.IDialogFieldListener#dialogFieldChanged(com.calveria.ab.common.ui.dialogfields.DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
			fireDialogFieldChanged(field);
		}
	}

	protected final void createSeparator(Composite composite, int nbCol) {
		
		Separator separator = new Separator(SWT.SEPARATOR | SWT.HORIZONTAL);
		// The separator's height is one character line in the page font.
		separator.fillIntoGrid(composite, nbCol, convertHeightInCharsToPixels(1));
	}

	/**
	 * Creates the SWT controls
	 * @param parent
	 */
	protected abstract void doCreateControl(Composite parent);

	/**
	 * Returns the description to be set.
	 * 
	 * @return The description of the page.
	 */
	protected abstract String doGetDescription();

	/**
	 * Returns the title to be set.
	 * 
	 * @return The title of the page.
	 */
	protected abstract String doGetTitle();

	/**
	 * Returns whether the page is complete.
	 */
	protected abstract boolean doIsPageComplete();

	/**
	 * Validates the page rules.
	 * @return The status of the page.
	 */
	protected abstract IStatus doValidateRules();

	/**
	 * Called by DialogFieldAdapter for every change in a field that uses it as its listener.
	 */
	protected abstract void fireDialogFieldChanged(DialogField field);

	/**
	 * Returns the maximum field width.
	 * 
	 * @return The maximum field width
	 */
	protected int getMaxFieldWidth() {
		// Forty average characters in the page font; initializeDialogUnits must already have run
		// on a parent.
		return convertWidthInCharsToPixels(40);
	}
	

	/**
	 * Updates the page's status using a given IStatus.
	 * @param status The status to update the page with.
	 */
	protected final void updateStatus(final IStatus status) {
		// OK clears the message; any other severity, such as CANCEL, leaves the current message as
		// it was.
		switch (status.getSeverity()) {
		case IStatus.OK:
			setMessage(null);
			break;
		case IStatus.INFO:
			setMessage(status.getMessage(), IMessageProvider.INFORMATION);
			break;
		case IStatus.WARNING:
			setMessage(status.getMessage(), IMessageProvider.WARNING);
			break;
		case IStatus.ERROR:
			setMessage(status.getMessage(), IMessageProvider.ERROR);
			break;
		default:
			break;
		}
	}

	/**
	 * Validates the rules.
	 */
	protected final IStatus validateRules() {
		return doValidateRules();
	}

	/**
	 * Constructor
	 * @param pageName
	 */
	protected AbstractPage(String pageName) {
		super(pageName);
		// The abstract title and description getters run during super construction, before
		// subclass fields are set, so overrides must not read instance state.
		setTitle(doGetTitle());
		setDescription(doGetDescription());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		doCreateControl(parent);
		// Field notifications raised while doCreateControl builds the controls still see
		// isFirstNotification() as true.
		firstNotification = false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	@Override
	public boolean isPageComplete() {
		return doIsPageComplete();
	}

	/**
	 * Getter to the FirstNotification flag
	 * 
	 * @return the firstNotification
	 */
	protected final boolean isFirstNotification() {
		return firstNotification;
	}

}
