package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.providers.BasicContentProvider;
import com.calveria.ab.common.ui.providers.BasicDecoratingLabelProvider;
import com.calveria.ab.common.ui.providers.BasicLabelDecorator;
import com.calveria.ab.common.ui.providers.BasicLabelProvider;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.ui.treeviewer.data.CustomTreeViewerData;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Edition page.
 * This page contains 'mapping name' and 'ecu instance' fields, and listviewer (filters).
 *
 */
public abstract class AbstractSwCompToEcuMappingEditionPage<ECU_INSTANCE, SYSTEM_MAPPING, SW_COMP_TO_ECU_MAPPING, SOFTWARE_COMPOSITION, COMPONENT_PROTOTYPE> extends AbstractPage {

	/**
	 * All subclasses share this page name.
	 */
	protected static final String PAGE_NAME = "com.calveria.ab.aat.ui.wizards.pages.SwCompToEcuMappingEditionPage"; //$NON-NLS-1$

	/**
	 * Placeholder text shown in the name and ECU fields when no mapping is given.
	 */
	protected static final String UNBOUND_FIELD = "unbound"; //$NON-NLS-1$
	
	protected SYSTEM_MAPPING arSystemMapping;

	protected SW_COMP_TO_ECU_MAPPING arMapping; // Mapping being edited 

	protected StringDialogField swCompToEcuMappField; // Field for sw comp to ecu mapping name

	protected StringDialogField ecuInstanceRefField;
	
	protected StringDialogField reportField;
	
	protected BasicCheckListDialogField treeViewerField; // check list viewer
	
	/**
	 * Listener to sw comp to ecu mapping short name changes (if mapping name is changed on creation page).
	 */
	private class MappingShortNameAdapter implements IDialogFieldListener {
		public void dialogFieldChanged(DialogField field) {
			// This listener must only be registered on StringDialogField instances; any other
			// field type fails the cast.
			String text = ((StringDialogField) field).getText();
			swCompToEcuMappField.setText(text);
		}
	}
	
	/**
	 * Listener to ecu instance changes (if ecu instance ref is changed on creation page).
	 */
	private class EcuInstanceRefAdapter implements IDialogFieldListener {
		public void dialogFieldChanged(DialogField field) {
			// This listener must only be registered on ComboDialogField instances; any other field
			// type fails the cast.
			String text = ((ComboDialogField) field).getText();
			ecuInstanceRefField.setText(text);
		}		
	}

	/**
	 * Create a new edition page, init fields, set page default properties, add controls.
	 * @param arSwCompToEcuMapping  mapping being edited (link to creation page done in doCreateControl)
	 */
	protected AbstractSwCompToEcuMappingEditionPage(SYSTEM_MAPPING arSystemMapping, SW_COMP_TO_ECU_MAPPING arSwCompToEcuMapping) {
		super(PAGE_NAME); 
		this.arSystemMapping = arSystemMapping;
		this.arMapping = arSwCompToEcuMapping;
		// createContent runs inside the superclass constructor, before any subclass constructor
		// body. So overrides of getCheckListDialogField, getShortNameMapping and
		// getShortNameEcuInstance still see subclass fields at their default values.
		createContent();
	}

	/**
	 * Initialize fields. 
	 * If there is no current arMapping, the fields show the unbound value.
	 */
	protected void createContent() {
		
		//---------- Mapping name field ----------//
		swCompToEcuMappField = new StringDialogField(SWT.SINGLE | SWT.READ_ONLY);
		swCompToEcuMappField.setLabelText(CommonUIMessages.label_mappingName+":"); //$NON-NLS-1$
		// With no mapping, both read-only fields show UNBOUND_FIELD instead of calling the
		// short-name getters.
		swCompToEcuMappField.setText((arMapping!=null)? getShortNameMapping():UNBOUND_FIELD);
		
		//---------- ECU instance ref field ----------//
		ecuInstanceRefField = new StringDialogField(SWT.SINGLE | SWT.READ_ONLY);
		ecuInstanceRefField.setLabelText(CommonUIMessages.label_ecuInstance+":"); //$NON-NLS-1$
		ecuInstanceRefField.setText((arMapping!=null)? getShortNameEcuInstance():UNBOUND_FIELD);
		
		//---------- Tree viewer ----------//
		treeViewerField = getCheckListDialogField(); 
		// Check-list changes are routed through AbstractPage's field adapter.
		treeViewerField.setDialogFieldListener(new AbstractPage.DialogFieldAdapter());
		
		//---------- Action selection field ----------//
		reportField = new StringDialogField(SWT.BORDER | SWT.READ_ONLY);
		reportField.setLabelText("(Un)select action:"); //$NON-NLS-1$
		// The report field starts empty.
		reportField.setText(""); //$NON-NLS-1$
	}
	
	protected abstract BasicCheckListDialogField getCheckListDialogField();
	
	//---------- Short name getters ----------//
	/**
	 * @return short name of the ECU instance
	 */
	protected abstract String getShortNameEcuInstance();
	
	/**
	 * @return short name of the mapping
	 */
	protected abstract String getShortNameMapping();

	/**
	 * Add mapping field and set constraints. 
	 */
	protected void createSwCompToEcuMappControls(Composite parent, int nbCol) { 
		swCompToEcuMappField.fillIntoGrid(parent, nbCol);
		Text textControl = swCompToEcuMappField.getTextControl(null);
		LayoutUtil.setWidthHint(textControl, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(textControl);
	}

	/**
	 * Add ECU instance field and set constraints. 
	 */
	private void createEcuInstanceControls(Composite parent, int nbCol) { 
		ecuInstanceRefField.fillIntoGrid(parent, nbCol);
		Text textControl = ecuInstanceRefField.getTextControl(null);
		LayoutUtil.setWidthHint(textControl, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(textControl);
	}

	/**
	 * Add tree viewer and set constraints. 
	 */
	protected void createListViewerControls(Composite parent, int nbCol) {		
		treeViewerField.setContentProvider(new BasicContentProvider());
		treeViewerField.setLabelProvider(new BasicDecoratingLabelProvider(new BasicLabelProvider() {
			
			// Created lazily from the editing domain of the first element's project
			TransactionalAdapterFactoryLabelProvider labelProvider;

			public Image getImage(Object element) {
				if (element instanceof CustomTreeViewerData){
					EObject eObject = ((CustomTreeViewerData)element).getArObject();
					// The provider is built once, from the project of the first element that has a
					// resource. If any step gives null, it stays null, the next call tries again,
					// and the image falls back to super.getImage.
					if (labelProvider == null && eObject.eResource() != null) {
						IFile resourceFile = WorkspaceSynchronizer.getFile(eObject.eResource());
						IProject project = (resourceFile == null) ? null : resourceFile.getProject();
						AutosarReleaseDescriptor autosarRelease = (project == null) ? null : AutosarPreferenceUtil.getAutosarRelease(project);

						TransactionalEditingDomain editingDomain = (autosarRelease == null) ? null : WorkspaceEditingDomainUtil.getEditingDomain(project,autosarRelease);

						// A null at any step (no workspace file, project, AUTOSAR release or
						// editing domain) gives a null provider.
						labelProvider =
								(editingDomain == null) ? null
								: new TransactionalAdapterFactoryLabelProvider(editingDomain,
										BasicComposedAdapterFactory.INSTANCE);
					}
					if (labelProvider != null) {
						return labelProvider.getImage(eObject);
					}
				}
				return super.getImage(element);
			}


		}, new BasicLabelDecorator()));
		
		//Add to grid and set constraints
		treeViewerField.fillIntoGrid(parent, nbCol);
		treeViewerField.setInput(getTreeViewerDataForTopLevelComposition());
		LayoutUtil.setHorizontalGrabbing(treeViewerField.getCheckListControl());
	}
	
	/**
	 * Add report field and set constraints. 
	 */
	protected void createReportControls(Composite parent, int nbCol) {		
		reportField.fillIntoGrid(parent, nbCol) ;
		Text text= reportField.getTextControl(null) ;
		LayoutUtil.setWidthHint(text, getMaxFieldWidth()) ;
		LayoutUtil.setHorizontalGrabbing(text) ;
	}

	/**
	 * @return tree viewer data for the top level composition
	 */
	protected abstract BasicTreeViewerData getTreeViewerDataForTopLevelComposition();
	
	/**
	 * Create page content and link to creation page. 
	 */
	protected void doCreateControl(Composite parent) {
		// This runs on each doCreateControl call and needs the page to already belong to a wizard.
		// Without that, no listeners are attached and the two fields keep their constructor
		// values.
		linkToMappingCreationPage();
		// Every row is filled with this same column count, which must match the layout's
		// numColumns.
		int nbColumns = 3;
		initializeDialogUnits(parent);
		Composite composite= new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = nbColumns;
		composite.setLayout(layout);
		createSwCompToEcuMappControls(composite, nbColumns);
		createEcuInstanceControls(composite, nbColumns);
		createSeparator(composite, nbColumns);
		createListViewerControls(composite, nbColumns);
		createReportControls(composite, nbColumns);
		setControl(composite);
	}

	/**
	 * Find corresponding SwCompToEcuMappingCreationPage and gets its ecu instance ref and mapping name fields. Make these fields listener of mapping creationfields. 
	 */
	protected void linkToMappingCreationPage() {
		IWizard wizard = getWizard();
		if(wizard == null) {
			return;
		}
		// This name must equal the creation page's name. If it doesn't match, or the page is not
		// an AbstractSwCompToEcuMappingCreationPage, no link is made and no error is raised.
		IWizardPage page = wizard.getPage("com.calveria.ab.aat.ui.wizards.pages.SwCompToEcuMappingCreationPage"); //$NON-NLS-1$
		if(page == null) {
			return;
		}
		if (!(page instanceof AbstractSwCompToEcuMappingCreationPage)){
			return;
		}
		AbstractSwCompToEcuMappingCreationPage<?,?> creationPage = (AbstractSwCompToEcuMappingCreationPage<?,?>) page;
		creationPage.addShortNameFieldListener(new MappingShortNameAdapter());
		creationPage.addEcuInstFieldListener(new EcuInstanceRefAdapter());
	}
	
	protected String doGetDescription() {
		return AatUIMessages.wiz_SwCompToEcuMappingEdition_desc;
	}

	protected String doGetTitle() {
		return AatUIMessages.wiz_SwCompToEcuMappingEdition_title;
	}

	protected boolean doIsPageComplete() {
		// While this page is not shown, it counts as complete and the rules are not checked. When
		// shown, only an OK status completes it, so a warning blocks it here.
		if (!isCurrentPage())
			return true;

		IStatus status = validateRules();
		return status.isOK();
	}

	protected void fireDialogFieldChanged(DialogField field) {
		IStatus status = validateRules();
		updateStatus(status);
		// Unlike doIsPageComplete, this allows completion when the status has no message or is
		// only a warning.
		setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING );
	}

	public Object[] getSelection(){
		return treeViewerField.getSelection();
	}
	
}
