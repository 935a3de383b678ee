/*
 * Abstract wizard page that shows a mapping's name and ECU instance as read-only text, plus a
 * check-list tree of the top-level composition and a read-only report field. The initial texts
 * come from the subclass getters for an existing mapping, or are "unbound" when there is no
 * mapping. When the page sits in a wizard that also holds the creation page, doCreateControl first
 * registers listeners there, so the two read-only fields copy the typed short name and the chosen
 * ECU. Every change in the check-list is validated, which updates the page status and completion,
 * and getSelection exposes the tree field's selection to the wizard.
 */
package com.calveria.ab.aat.ui.wizards.pages;

import com.calveria.ab.aat.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.providers.BasicContentProvider;
import com.calveria.ab.common.ui.providers.BasicDecoratingLabelProvider;
import com.calveria.ab.common.ui.providers.BasicLabelDecorator;
import com.calveria.ab.common.ui.providers.BasicLabelProvider;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> extends AbstractPage {

	protected static final String PAGE_NAME = "com.calveria.ab.aat.ui.wizards.pages.SwCompToEcuMappingEditionPage";
	/**
	 * Placeholder text shown in both read-only fields when no mapping is given.
	 */
	protected static final String UNBOUND_FIELD = "unbound";

	protected SYSTEM_MAPPING arSystemMapping;
	protected SW_COMP_TO_ECU_MAPPING arMapping;
	protected StringDialogField swCompToEcuMappField;
	protected StringDialogField ecuInstanceRefField;
	protected StringDialogField reportField;
	
	protected BasicCheckListDialogField treeViewerField;
	
	
	/**
	 * Mirrors the short name entered on the creation page.
	 */
	private class MappingShortNameAdapter implements IDialogFieldListener {
		public void dialogFieldChanged(final DialogField dField) {
			// The cast holds because this adapter is registered only on the creation page's
			// short-name StringDialogField.
			String text = ((StringDialogField)dField).getText();
			swCompToEcuMappField.setText(text );
		}
	}
	
	/**
	 * Mirrors the ECU instance selected on the creation page.
	 */
	private class EcuInstanceRefAdapter implements IDialogFieldListener {
		public void dialogFieldChanged(final DialogField field) {
			// The cast holds because this adapter is registered only on the creation page's ECU
			// combo; getText gives the label of the chosen item.
			String text = ((ComboDialogField)field).getText();
			ecuInstanceRefField.setText(text );
		}
	}
	
	protected AbstractSwCompToEcuMappingEditionPage(SYSTEM_MAPPING systemMapping, SW_COMP_TO_ECU_MAPPING arSwCompToEcuMapping) {
		super(PAGE_NAME);
		arSystemMapping = systemMapping;
		// arMapping must be set before createContent, which reads it. createContent runs inside
		// this constructor, so subclass overrides of the getters run before the subclass's own
		// fields are initialized.
		arMapping = arSwCompToEcuMapping;
		createContent();
	}

	protected void createContent() {
		
		swCompToEcuMappField = new StringDialogField(SWT.SINGLE | SWT.READ_ONLY);
		swCompToEcuMappField.setLabelText(CommonUIMessages.label_mappingName + ":");
		// The subclass getter is called only when a mapping exists; otherwise the placeholder is
		// shown.
		swCompToEcuMappField.setText(arMapping!=null ? getShortNameMapping() : UNBOUND_FIELD);

		ecuInstanceRefField = new StringDialogField(SWT.SINGLE | SWT.READ_ONLY);
		ecuInstanceRefField.setLabelText(CommonUIMessages.label_ecuInstance + ":");
		ecuInstanceRefField.setText(arMapping!=null ? getShortNameEcuInstance() : UNBOUND_FIELD);

		// The check-list comes from the subclass. The DialogFieldAdapter bound to this page is
		// attached here, because checks in the list drive the page's validation.
		treeViewerField = getCheckListDialogField();
		treeViewerField.setDialogFieldListener(new DialogFieldAdapter(this));

		reportField = new StringDialogField(SWT.BORDER | SWT.READ_ONLY);
		// Starts empty with a fixed label; the border sets it apart from the two fields above.
		reportField.setLabelText("(Un)select action:");
		reportField.setText("");
		
	}

	protected abstract BasicCheckListDialogField getCheckListDialogField();

	protected abstract String getShortNameEcuInstance();

	protected abstract String getShortNameMapping();

	protected void createSwCompToEcuMappControls(final Composite composite, int nbColumns) {
		swCompToEcuMappField.fillIntoGrid(composite, nbColumns);
		Text text= swCompToEcuMappField.getTextControl(null);
		LayoutUtil.setWidthHint(text, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(text);
	}

	private void createEcuInstanceControls(final Composite composite, int nbColumns) {
		ecuInstanceRefField.fillIntoGrid(composite, nbColumns);
		Text text = ecuInstanceRefField.getTextControl(null);
		LayoutUtil.setWidthHint(text, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(text);
	}

	/**
	 * Providers are installed before the input is set, because a JFace viewer needs its content
	 * provider in place before it accepts input.
	 */
	protected void createListViewerControls(final Composite composite, int nbColumns) {
		treeViewerField.setContentProvider(new BasicContentProvider());
		treeViewerField.setLabelProvider(new BasicDecoratingLabelProvider(new BasicLabelProvider(), new BasicLabelDecorator()));
		treeViewerField.fillIntoGrid(composite, nbColumns);
		treeViewerField.setInput(getTreeViewerDataForTopLevelComposition());
		LayoutUtil.setHorizontalGrabbing(treeViewerField.getCheckListControl());
	}

	protected void createReportControls(final Composite composite, int nbColumns) {
		reportField.fillIntoGrid(composite, nbColumns);
		Text text= reportField.getTextControl(null);
		LayoutUtil.setWidthHint(text, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(text);
	}

	/**
	 * Supplies the root data shown in the check-list; it is called once when the controls are
	 * created.
	 */
	protected abstract BasicTreeViewerData getTreeViewerDataForTopLevelComposition();

	@Override
	protected void doCreateControl(Composite composite) {
		// Linking happens before the controls are built, and it needs the page to be already added
		// to a wizard that holds the creation page.
		linkToMappingCreationPage();
		// Three columns, unlike the creation page's four; each field spans all of them.
		int nbColumns = 3;

		initializeDialogUnits(composite);
		Composite inner = new Composite(composite, SWT.NONE);
		inner.setFont(composite.getFont());
		GridLayout layout= new GridLayout();
		layout.numColumns= nbColumns;
		inner.setLayout(layout);
		createSwCompToEcuMappControls(inner, nbColumns);
		createEcuInstanceControls(inner, nbColumns);
		createSeparator(inner, nbColumns);
		createListViewerControls(inner, nbColumns);
		createReportControls(inner, nbColumns);
		setControl(inner);

	}

	/**
	 * Registers listeners on the creation page so this page follows its fields.
	 */
	protected void linkToMappingCreationPage() {
		IWizard wiz = this.getWizard();
		// Each guard returns quietly, so the page still works on its own, as in the edition
		// wizard, with its initial field texts.
		if(wiz == null) return;
		IWizardPage page = wiz.getPage(AbstractSwCompToEcuMappingCreationPage.PAGE_NAME);
		if(page == null) return;
		if(!(page instanceof AbstractSwCompToEcuMappingCreationPage<?, ?>)) return;
		AbstractSwCompToEcuMappingCreationPage<?, ?> createMappingPage = (AbstractSwCompToEcuMappingCreationPage<?, ?>)page;
		// Registers new listener instances on every call, so a second call would add duplicate
		// listeners.
		createMappingPage.addShortNameFieldListener(new MappingShortNameAdapter());
		createMappingPage.addEcuInstFieldListener(new EcuInstanceRefAdapter());
	}

	@Override
	protected String doGetDescription() {
		return AatUIMessages.wiz_SwCompToEcuMappingEdition_desc;
	}

	@Override
	protected String doGetTitle() {
		return AatUIMessages.wiz_SwCompToEcuMappingEdition_title;
	}

	@Override
	protected boolean doIsPageComplete() {
		if (!isCurrentPage())
			return true;
		IStatus status = validateRules();
		return status.isOK();
	}

	@Override
	protected void fireDialogFieldChanged(DialogField field) {
		// Unlike the creation page, every field change is validated, with no field-specific cases.
		IStatus status = validateRules();
		updateStatus(status);
		setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING);

	}

	/**
	 * Returns whatever the check-list field reports as its selection.
	 */
	public Object[] getSelection() {
		return treeViewerField.getSelection();
	}
	
}
