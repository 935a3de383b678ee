/*
 * Abstract wizard page that collects a short name and an ECU instance for a new mapping. The
 * constructor builds both dialog fields at once, so listeners can be attached before any controls
 * exist. doCreateControl later places them in a four-column grid and fills the combo from the
 * subclass. Field changes are validated with the inherited validateRules, and the result updates
 * the page status and completion. The edition page attaches its own listeners through the
 * package-private add methods, so it mirrors both fields. getEcuInstanceRef turns the combo
 * selection index back into an ECU object through ecuInstances.
 */
package com.calveria.ab.aat.ui.wizards.pages;

import com.calveria.ab.aat.ui.messages.AatUIMessages;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractSwCompToEcuMappingCreationPage<ECU_INSTANCE, SYSTEM_MAPPING> extends AbstractPage {

	protected static final String[] EMPTY_LIST = { CommonUIMessages.emptyListItem };
	/**
	 * The edition page looks this page up in the wizard under this exact name, so changing it
	 * silently breaks that link.
	 */
	protected static final String PAGE_NAME = "com.calveria.ab.aat.ui.wizards.pages.SwCompToEcuMappingCreationPage";
	
	protected SYSTEM_MAPPING arSystemMapping;
	/**
	 * Must hold the ECU objects in the same order as the labels returned by getEcuInstances,
	 * because the two are matched only by index. For example, with labels {"E1","E2"}, selecting
	 * "E2" gives index 1, which returns ecuInstances.get(1).
	 */
	protected List<ECU_INSTANCE> ecuInstances = new ArrayList<ECU_INSTANCE>();
	
	protected StringDialogField shortNameField;
	private ComboDialogField   ecuInstRefField;

	
	/**
	 * Both fields share one DialogFieldAdapter bound to this page. The combo gets no items here,
	 * because its items are loaded only when the controls are created.
	 */
	private void createContent() {
		DialogFieldAdapter stringAdapter = new DialogFieldAdapter(this);

		shortNameField = new StringDialogField();
		shortNameField.setDialogFieldListener(stringAdapter);
		shortNameField.setLabelText(CommonUIMessages.label_shortName + ":");

		// READ_ONLY limits the user to listed items, so any selection index points into the item
		// list.
		ecuInstRefField = new ComboDialogField(SWT.READ_ONLY);
		ecuInstRefField.setDialogFieldListener(stringAdapter);
		ecuInstRefField.setLabelText(CommonUIMessages.label_ecuInstance + ":");
	}

	private void createShortNameControls(final Composite composite, int nbColumns) {
		shortNameField.fillIntoGrid(composite, nbColumns);
		// fillIntoGrid has already created the text control, which is fetched here to set its
		// width and horizontal grab.
		Text text= shortNameField.getTextControl(null);
		LayoutUtil.setWidthHint(text, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(text);
	}

	private void createEcuInstRefControls(final Composite composite, int nbColumns) {
		// Items are set before fillIntoGrid so the combo is created with them. Because this runs
		// at control creation rather than in the constructor, subclass state set in the subclass
		// constructor is already available.
		ecuInstRefField.setItems(getEcuInstances());
		ecuInstRefField.fillIntoGrid(composite, nbColumns);
		Combo combo = ecuInstRefField.getComboControl(null);
		LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
	}

	/**
	 * Returns the combo labels; see ecuInstances for the ordering rule.
	 */
	protected abstract String[] getEcuInstances();

	protected void doCreateControl(Composite composite) {
		int nbColumns = 4;

		initializeDialogUnits(composite);
		Composite inner = new Composite(composite, SWT.NONE);
		inner.setFont(composite.getFont());
		GridLayout layout= new GridLayout();
		layout.numColumns= nbColumns;
		inner.setLayout(layout);
		createShortNameControls(inner, nbColumns);
		createEcuInstRefControls(inner, nbColumns);
		setControl(inner);

	}

	protected String doGetDescription() {
		return AatUIMessages.wiz_SwCompToEcuMappingCreation_desc;
	}

	protected String doGetTitle() {
		return AatUIMessages.wiz_SwCompToEcuMappingCreation_title;
	}

	/**
	 * A page that is not showing reports itself complete, so it does not block wizard navigation;
	 * the rules are checked only while it is current.
	 */
	protected boolean doIsPageComplete() {
		if (!isCurrentPage())
			return true;
		IStatus status = validateRules();
		return status.isOK();
	}

	/**
	 * Starts from an OK status. A short-name change always validates, while an ECU change
	 * validates only once a short name has been typed, so picking an ECU first shows no error for
	 * the empty name.
	 */
	protected void fireDialogFieldChanged(DialogField field) {
		IStatus status = new WizardStatus(IStatus.OK, null);
		if (field.equals(shortNameField))
			status= validateRules();
		else if (field.equals(ecuInstRefField)) {
			if(!shortNameField.getText().isEmpty()) {
				status= validateRules();
			}
		}
		updateStatus(status);
		// Complete when the status has no message, or when its severity is only WARNING; for
		// example, an ERROR status that carries a message leaves the page incomplete.
		setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING);

	}

	/**
	 * Adds the listener instead of replacing the field's listener, so the page's own adapter keeps
	 * working alongside the edition page's mirror listener.
	 */
	void addShortNameFieldListener(final IDialogFieldListener shortNameFieldAdapter) {
		shortNameField.addDialogFieldListener(shortNameFieldAdapter);
	}

	void addEcuInstFieldListener(final IDialogFieldListener ecuInstFieldAdapter) {
		ecuInstRefField.addDialogFieldListener(ecuInstFieldAdapter);
	}

	public AbstractSwCompToEcuMappingCreationPage(SYSTEM_MAPPING arSystemMapping) {
		super(PAGE_NAME);
		// The fields exist as soon as the constructor returns; arSystemMapping is not yet set
		// while createContent runs.
		createContent();
		this.arSystemMapping = arSystemMapping;
	}

	public ECU_INSTANCE getEcuInstanceRef() {
		if(ecuInstRefField==null) {
			return null;
		}
		return ecuInstances.get(ecuInstRefField.getSelectionIndex());
	}

	/**
	 * Returns an empty string rather than null when there is no field.
	 */
	public String getSwCompToEcuMappName() {
		if(shortNameField == null) {
			return "";
		}
		return shortNameField.getText();
	}

}
