/*
 * Creates a new AUTOSAR ARPackage element in the model root of a workspace file the user picks,
 * and adds it under that root's package reference as an operation run through the workbench
 * operation history. init records the selection and any preselected file path. addPages builds a
 * single page whose container field drives update(), which resolves the model root, picks its
 * "topLevelPackages" or "arPackages" reference, fetches the editing domain and creates the new
 * package once from the project's AUTOSAR release. The page checks the short name for length and
 * identifier syntax, and performFinish stamps a "DCE:" uuid before adding the object inside an EMF
 * transaction. The outer wizard and the page share containerDialogField, shortNameDialogField,
 * filePath, containerFieldStatus and shortNameAttribute.
 */
package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.StatusInfo;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringButtonDialogField;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.messages.ErrorUIMessages;
import com.calveria.ab.common.ui.wizards.pages.GenericPage;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.artop.ecl.platform.util.StatusUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ARPackageWizard extends GenericWizard implements INewWizard {

	/**
	 * Taken from the workbench operation support in doInitialize; performFinish, link and unlink
	 * all execute through it, so init must have run first.
	 */
	private IOperationHistory operationHistory;
	/**
	 * Editing domain of the resolved container: update sets it, update clears it to null when no
	 * model root resolves, and performFinish fetches it again if it is still null.
	 */
	private TransactionalEditingDomain domain;

	/**
	 * The wizard's only page; the constructor gets a null container and whatever new object the
	 * wizard holds when addPages runs.
	 */
	private class ARPackageFirstPageWizard extends GenericPage {

		/**
		 * The container field is stored in the outer wizard's field so that update() and
		 * getContainerFromField() can read its text; filePath, when init found a selected
		 * resource, pre-fills it.
		 */
		public ARPackageFirstPageWizard(EObject eContainerModelRoot,
				EObject eNewMMELem) {
			super(eContainerModelRoot, eNewMMELem);
			ContainerFieldAdapter adapt = new ContainerFieldAdapter();
			containerDialogField = new StringButtonDialogField(adapt);
			initContainerFieldDialog(adapt);
			if (filePath != null)
				containerDialogField.setText(filePath.toString());
		}

		/**
		 * Searches all attributes, inherited ones included, for one named "uuid" and sets a fresh
		 * value on the first match; a class with no such attribute is left untouched.
		 * performFinish calls this inside its transaction, just before the object is added.
		 */
		@Override
		public void prepareObject() {
			EObject object = getENewObject();
			EList<EAttribute> attrs = object.eClass().getEAllAttributes();
			for (EAttribute attr : attrs)
				if (attr.getName().equals("uuid")) {
					object.eSet(attr, generateUUID());
					break;
				}
		}

		/**
		 * Reverses prepareObject: the "uuid" attribute is unset, but only when it currently holds
		 * a value.
		 */
		@Override
		public void resetObject() {
			EObject object = getENewObject();
			EList<EAttribute> attrs = object.eClass().getEAllAttributes();
			for (EAttribute attr : attrs)
				if (attr.getName().equals("uuid") && object.eIsSet(attr)) {
					object.eUnset(attr);
					break;
				}
		}

		@Override
		protected String doGetTitle() {
			return "AR Package";
		}

		@Override
		protected String doGetDescription() {
			return NLS.bind(CommonUIMessages.generic_wizardPage_desc,
					"AR Package");
		}

		/**
		 * The id "ARPackage.shortName" is also the key that ContainerFieldAdapter uses to look the
		 * field up in fDialogFields, so the two strings must stay identical.
		 */
		@Override
		protected void createStringControls(String label, Composite parent,
				int nCol, EStructuralFeature eFeature) {
			String id = "ARPackage.shortName";

			shortNameDialogField = new StringDialogField();
			shortNameDialogField
					.setDialogFieldListener(new StringDialogFieldAdapter(id,
							eFeature));
			shortNameDialogField.setLabelText(label + ":");
			shortNameDialogField.fillIntoGrid(parent, nCol);
			fDialogFields.put(id, shortNameDialogField);
			Text text = shortNameDialogField.getTextControl(null);
			LayoutUtil.setWidthHint(text, getMaxFieldWidth());
			LayoutUtil.setHorizontalGrabbing(text);

			// When the container is already filled (for example from the workbench selection),
			// focus goes straight to the name; otherwise the user starts at the container field.
			if (containerDialogField.getText() != null
					&& containerDialogField.getText().length() > 0)
				shortNameDialogField.setFocus();
			else
				containerDialogField.setFocus();
		}

		/**
		 * With no resolved container, the container field's own error is preferred over the
		 * generic message.
		 */
		@Override
		protected IStatus doValidateRules() {
			if (getEContainer() == null) {
				if (containerFieldStatus != null)
					return containerFieldStatus;

				StatusInfo status = new StatusInfo(IStatus.ERROR,
						"Select a container file"); //$NON-NLS-1$
				return status;
			}

			if (this.getNewObject() == null)
				this.setNewObject(getENewObject());

			// The checks run in sequence and a later failure overwrites the earlier message, so
			// the last failing rule is the one reported: "1abc" passes the length check but fails
			// the pattern, and a 40-character name fails both and shows the pattern message.
			String sn = shortNameDialogField.getText();

			String message = "";
			int level = IStatus.OK;

			if (sn == null) {
				message = "Missing Short-Name on ARPackage";
				level = IStatus.ERROR;
			}

			if (isEmpty(sn)) {
				message = "Missing Short-Name on ARPackage";
				level = IStatus.ERROR;
			}

			if (sn.length() > 32) {
				message = "Short Name \"" + sn + "\" must be <=32 characters.";
				level = IStatus.ERROR;
			}

			if (!regex.matcher(sn).matches()) {
				message = "Short Name \""
						+ sn
						+ "\" is not MISRA-C Compliant nor respects Indentifier syntax.";
				level = IStatus.ERROR;
			}

			// The result is whichever is more severe, the name status or the container status, so
			// a container error still blocks the page even when the name is valid.
			IStatus status = new Status(level, "com.calveria.ab.common.ui",
					message);

			return StatusUtil.getMoreSevereStatus(status,
					containerFieldStatus != null ? containerFieldStatus
							: Status.OK_STATUS);
		}

		/**
		 * null counts as empty, and so does a string that is only whitespace, so "   " is reported
		 * as a missing short name.
		 */
		protected boolean isEmpty(Object v) {
			if (v == null)
				return true;

			if (v instanceof String)
				return ((String) v).trim().isEmpty();

			if (v instanceof Collection<?>) {
				if (((Collection<?>) v).size() > 0)
					return true;
				else
					return false;
			}

			return false;
		}

		/**
		 * Whole-string match: a letter followed by up to 31 letters, digits or underscores, 32
		 * characters at most; "Pkg_1" matches, while "_Pkg" and "1Pkg" do not.
		 */
		private Pattern regex = Pattern
				.compile("[a-zA-Z][a-zA-Z0-9_]{0,31}");

		/**
		 * The result is "DCE:" followed by the 36-character text of a random type-4 UUID.
		 */
		protected String generateUUID() {
			return "DCE:" + UUID.randomUUID().toString();
		}

		/**
		 * The three columns fit the container row: a label, the text and the browse button.
		 */
		@Override
		protected void doCreateControl(Composite parent) {
			initializeDialogUnits(parent);
			int nbColumns = 3;

			GridLayout layout = new GridLayout();
			layout.numColumns = nbColumns;

			Composite composite = new Composite(parent, SWT.NONE);
			composite.setFont(parent.getFont());
			composite.setLayout(layout);

			// Container controls are created first so that the setFocus calls in
			// createStringControls have controls to act on; shortNameAttribute may still be null
			// at this point if no container has resolved.
			createContainerControls(composite, nbColumns);
			createStringControls(CommonUIMessages.label_shortName, composite,
					nbColumns, shortNameAttribute);

			setControl(composite);
		}

		/**
		 * While no container has resolved, every field change revalidates, so the "select a
		 * container" error stays visible.
		 */
		@Override
		protected boolean needsValidation(DialogField field) {
			if (super.needsValidation(field)||getEContainer()==null)
				return true;
			return false;
		}

		private void createContainerControls(Composite parent, int nbColumns) {
			containerDialogField.fillIntoGrid(parent, nbColumns);
		}

		private void initContainerFieldDialog(ContainerFieldAdapter adapt) {
			containerDialogField.setDialogFieldListener(adapt);
			containerDialogField.setLabelText(CommonUIMessages.label_containerFile
					+ ":");
			containerDialogField
					.setButtonLabel(CommonUIMessages.labelButton_browse);
		}

		/**
		 * Handles both the browse button and text edits of the container field, and rewires the
		 * short-name field's model binding to match the container's state.
		 */
		private class ContainerFieldAdapter implements IStringButtonAdapter,
				IDialogFieldListener {

			/**
			 * A cancelled dialog leaves the field unchanged; a chosen file's full path is written
			 * in and the field stays editable.
			 */
			public void changeControlPressed(DialogField field) {
				IFile file = chooseContainer();
				if (file != null) {
					setContainerFieldText(file, true);
				}
			}

			public void dialogFieldChanged(DialogField field) {

				// The container status is recomputed only when the container field itself changed;
				// short-name edits reuse the last status.
				if (field == containerDialogField) {
					containerFieldStatus = containerFieldChanged();
				}
				// update model and view

				update();

				if (containerFieldStatus.isOK()) {
					EObject eNewObject = getENewObject();
					// The status is OK but no package could be created, so every field is disabled
					// and no change is fired.
					if (eNewObject == null) {
						containerDialogField.setEnabled(false);
						for (DialogField df : fDialogFields.values())
							df.setEnabled(false);
						return;
					}
					EList<EAttribute> attrs = eNewObject.eClass()
							.getEAllAttributes();
					// The shortName attribute is looked up by name on the new object's class,
					// including inherited attributes, and kept for createStringControls and the
					// listener below.
					for (EAttribute attr : attrs) {
						if (attr.getName().equals("shortName")) {
							shortNameAttribute = attr;
							break;
						}
					}
					StringDialogField shortNameDialogField = (StringDialogField) fDialogFields
							.get("ARPackage.shortName");
					if (shortNameDialogField != null) {
						// The listener added here binds the name field to the attribute that was
						// just found, and firing a change right away pushes the current text
						// through it.
						shortNameDialogField
								.addDialogFieldListener(new StringDialogFieldAdapter(
										"ARPackage.shortName",
										shortNameAttribute));
						fireDialogFieldChanged(shortNameDialogField);
					}
				} else if (!containerFieldStatus.isOK()) {
					StringDialogField shortNameDialogField = (StringDialogField) fDialogFields
							.get("ARPackage.shortName");
					if (shortNameDialogField != null) {
						// With an invalid container the name field loses its listener, so further
						// typing no longer reaches a model object.
						shortNameDialogField.setDialogFieldListener(null);
					}
				}
				// Firing for the original field lets the page run its validation after the model
				// has been updated.
				fireDialogFieldChanged(field);
			}

			/**
			 * Examples: "" gives the empty-field error; "/proj" is a project and gives the
			 * must-be-a-file error; "/proj/x.arxml" with an AUTOSAR descriptor but no loadable
			 * model root gives an error and clears the field; a path that matches nothing gives
			 * the does-not-exist error.
			 */
			private IStatus containerFieldChanged() {
				StatusInfo status = new StatusInfo();
				String str = containerDialogField.getText();
				if (str.length() == 0) {
					status
							.setError(ErrorUIMessages.error_containerFieldEmpty);
					return status;
				}
				IPath path = new Path(str);
				IResource resource = ResourcesPlugin.getWorkspace().getRoot()
						.findMember(path);
				if (resource != null) {
					int resType = resource.getType();
					if (resType == IResource.PROJECT
							|| resType == IResource.FOLDER
							|| resType == IResource.ROOT) {
						status
								.setError(ErrorUIMessages.error_containerMustBeAFile);
						return status;
					} else if (resType == IResource.FILE) {
						IFile file = (IFile) resource;
						IMetaModelDescriptor fileMMDescriptor = MetaModelDescriptorRegistry.INSTANCE
								.getDescriptor(file);
						if (fileMMDescriptor instanceof AutosarReleaseDescriptor) {
							// AUTOSAR file, check that a model root can be loaded

							if (getContainerFromField() == null) {
								status.setError("''" + //$NON-NLS-1$
										file.getFullPath().toString() + "''"
										+ " ins't an AUTOSAR file or belongs to an unsupported release");
								containerDialogField.setText(""); //$NON-NLS-1$
								containerDialogField.setFocus();
								return status;
							}
						} else {
							// no AUTOSAR file
							status.setError("''" + //$NON-NLS-1$
									file.getFullPath().toString() + "''"
									+ " ins't an AUTOSAR file or belongs to an unsupported release");
							containerDialogField.setText(""); //$NON-NLS-1$
							containerDialogField.setFocus();
							return status;
						}
					}
				} else {

					status.setError(NLS.bind(
							ErrorUIMessages.error_containerDoesNotExist, str));

				}
				return status;
			}

			/**
			 * A null file writes empty text; the flag controls whether the user can still edit the
			 * field afterwards.
			 */
			private void setContainerFieldText(IFile file, boolean canBeModilied) {
				String fileStr = (file == null) ? "" : file //$NON-NLS-1$
						.getFullPath().toString();
				containerDialogField.setText(fileStr);
				containerDialogField.setEnabled(canBeModilied);
			}

			/**
			 * Returns the single file chosen in a workspace tree, or null when the dialog is
			 * cancelled.
			 */
			private IFile chooseContainer() {
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
						getShell(), new WorkbenchLabelProvider(),
						new WorkbenchContentProvider());
				dialog
						.setValidator(new ISelectionStatusValidator() {
							public IStatus validate(Object[] selection) {
								if (isValid(selection))
									return new Status(IStatus.OK,
											"com.calveria.ab.common.ui", ""); //$NON-NLS-1$
								else
									return new Status(IStatus.ERROR,
											"com.calveria.ab.common.ui", ""); //$NON-NLS-1$
							}

							// OK is enabled only when exactly one element is selected and it is a
							// file.
							private boolean isValid(Object[] selection) {
								if (selection.length == 0
										|| selection.length > 1)
									return false;
								Object selectedObject = selection[0];
								if (!(selectedObject instanceof IFile))
									return false;
								return true;
							}
						});
				// Projects and folders stay visible so the user can browse, and only files whose
				// metamodel descriptor is an AUTOSAR release are listed.
				dialog.addFilter(new ViewerFilter() {
					public boolean select(Viewer viewer, Object parentElement,
							Object element) {
						if (element instanceof IProject
								|| element instanceof IFolder)
							return true;
						else
						if (element instanceof IFile) {
							IFile file = (IFile) element;
							IMetaModelDescriptor fileMMDescriptor = MetaModelDescriptorRegistry.INSTANCE
									.getDescriptor(file);
							if (fileMMDescriptor instanceof AutosarReleaseDescriptor) {
								// only AUTOSAR files are shown
								return true;
							}
						}
						return false;
					}
				});
				dialog.setTitle(CommonUIMessages.dlg_chooseContainerFile_title);
				dialog
						.setMessage(CommonUIMessages.dlg_ChooseContainerFile_description);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IResource initSelection = root
						.findMember((containerDialogField.getText() != null && containerDialogField
								.getText().length() > 0) ? containerDialogField
								.getText()
								: "a"); //$NON-NLS-1$
				// The tree is rooted at the project of the resource in the field; if the lookup
				// finds nothing, the whole workspace root is shown.
				dialog.setInput(initSelection == null ? root : initSelection
						.getProject());
				dialog.setInitialElementSelections(Collections
						.singletonList(initSelection));
				dialog.setHelpAvailable(false);

				if (dialog.open() == Window.OK) {
					Object element = dialog.getFirstResult();
					return (element instanceof IFile) ? (IFile) element : null;
				}
				return null;
			}

		}

	}
	
	/**
	 * Container, reference and new object all begin as null and are filled later by update() once
	 * a container file resolves.
	 */
	public ARPackageWizard()
	{
		super(null, null, null); //$NON-NLS-1$
	}
	
	/**
	 * Stays null until the container listener finds a "shortName" attribute on the new object's
	 * class.
	 */
	protected EAttribute shortNameAttribute = null;


	protected IStructuredSelection selection;
	protected IWorkbench workbench;
	protected StringButtonDialogField containerDialogField;
	protected StringDialogField shortNameDialogField;
	/**
	 * First set from the workbench selection, then overwritten each time getContainerFromField
	 * resolves a file.
	 */
	protected IPath filePath;

	/**
	 * null until the container field first changes; after that it holds the result of the last
	 * container check.
	 */
	protected IStatus containerFieldStatus;

	/**
	 * Runs before addPages, so filePath is already set when the page constructor pre-fills the
	 * container field.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title,
				"ARPackage"));
		setDefaultPageImageDescriptor(Activator.getImageDescriptor(
				"icons/wizban/newARPackage.gif"));
		doInitialize(selection);
	}

	@Override
	public void addPages() {
		page = new ARPackageFirstPageWizard(null, getENewObject());
		addPage(page);
	}


	/**
	 * Example: a root whose own class declares "arPackages" gets that reference. Only features
	 * declared directly on the root's class are searched, and if neither name matches, the
	 * reference stays null and doLink and doUnlink do nothing.
	 */
	protected void update() {
		if (getContainerFromField() != null) {
			setEContainer(getContainerFromField());
			EReference eRef = null;
			for (EStructuralFeature feat : getEContainer().eClass()
					.getEStructuralFeatures()) {
				String name = feat.getName();
				if (name.equals("topLevelPackages") || name.equals("arPackages")) {//$NON-NLS-1$
					eRef = (EReference) feat;
					break;
				}
			}

			setEReference(eRef);
			this.domain = TransactionUtil.getEditingDomain(getEContainer());
		} else {
			this.domain = null;
			setEContainer(null);
			setEReference(null);
		}
		// The package is created only once; later container changes keep the same object.
		if (getENewObject()==null)
			setENewObject(createARPackage());
	}
	

	/**
	 * The release comes from the project's AUTOSAR preference rather than from the file's
	 * descriptor; the "ARPackage" class is looked up in that release's package and instantiated
	 * through its factory.
	 */
	protected EObject createARPackage(){
		EObject container = getContainerFromField();
		if (container == null) {
			return null;
		}

		IProject project = WorkspaceSynchronizer.getFile(
				container.eResource()).getProject();
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);

		EClass arPkgClass = (EClass) autosarRelease.getEPackage().getEClassifier("ARPackage");
		return autosarRelease.getEFactory().create(arPkgClass);
	}
	
	/**
	 * Resolves the field text to a workspace file and returns its model root from the resource set
	 * of the file's editing domain. It returns null when the field is absent or the path is not a
	 * file, and it updates filePath as a side effect.
	 */
	protected EObject getContainerFromField() {
		EObject containerObject=null;
		if (containerDialogField != null) {

			IResource resource = ResourcesPlugin
				.getWorkspace()
				.getRoot()
				.findMember(
						containerDialogField.getText() != null ? containerDialogField
								.getText()
								: ""); //$NON-NLS-1$

			if (resource != null && resource.getType() == IResource.FILE) {
				IFile containerFile = (IFile) resource;
				filePath = containerFile.getFullPath();
				ResourceSet resourceSet = WorkspaceEditingDomainUtil
					.getResourceSet(containerFile);
				containerObject = EcorePlatformUtil.getModelRoot(
						resourceSet, filePath);
			}
		}
		return containerObject;
	}

	private String getLabel() {
		return "Create ARPackage";
	}

	private void doInitialize(IStructuredSelection selection) {

		// Only the first selected element is considered, and any resource type is accepted, so a
		// selected folder also pre-fills the field and is then rejected by the container check.
		if ((selection.getFirstElement() instanceof IResource)) {
			IResource selectedFile = (IResource) selection.getFirstElement();
			filePath = selectedFile.getFullPath();
		}

		operationHistory = PlatformUI.getWorkbench().getOperationSupport()
				.getOperationHistory();
		// The domain is taken here only if a container is already set.
		if (getEContainer()!= null)
			this.domain = TransactionUtil.getEditingDomain(getEContainer());
	}

	/**
	 * Runs the inherited link only when both the reference and the container are known.
	 */
	private void doLink() {
		if (getEReference() != null && getEContainer() != null) {
			super.link();
		}
	}

	/**
	 * Same guard as doLink, for the inherited unlink.
	 */
	private void doUnlink() {
		if (getEReference() != null && getEContainer() != null) {
			super.unlink();
		}
	}

	/**
	 * Returns false after logging any failure, which keeps the wizard open; true closes it.
	 */
	@Override
	public boolean performFinish() {
		try {
			if (domain == null)
				domain = TransactionUtil.getEditingDomain(getEContainer());

			Map<String, Object> options;
			options = WorkspaceTransactionUtil.getDefaultTransactionOptions();
			IUndoableOperation operation = new AbstractEMFOperation(domain,
					getLabel(), options) {

				@Override
				protected IStatus doExecute(IProgressMonitor monitor,
						IAdaptable info) throws ExecutionException {
					try {
						EReference eRef = getEReference();
						EObject eContainerObject = getEContainer();
						EObject newObject = getENewObject();
						
						page.prepareObject();
						
						// A many-valued reference gets the package appended to its list, while a
						// single-valued one is replaced outright.
						if (eRef.isMany()) {
							EList<EObject> eList = (EList<EObject>) eContainerObject
								.eGet(eRef);
							eList.add(newObject);
						} else {
							eContainerObject.eSet(eRef, newObject);
						}
					} catch (Exception ex) {
						// Interrupts, rollbacks and cancellations are swallowed and the operation
						// still reports OK; any other exception becomes an ExecutionException,
						// which reaches the outer catch.
						if (!(ex instanceof InterruptedException)
								&& !(ex instanceof RollbackException)
								&& !(ex instanceof OperationCanceledException))
							throw new ExecutionException(ex.getMessage(), ex);
					}

					validate();
					return Status.OK_STATUS;
				}
			};

			operationHistory.execute(operation, new NullProgressMonitor(), null);
		} catch (Exception exception) {
			IStatus statusExcept = new Status(IStatus.ERROR, Activator
					.getDefault().getBundle().getSymbolicName(), exception
					.getMessage());
			Activator.getDefault().getLog().log(statusExcept);
			return false;
		}
		return true;
	}

	/**
	 * Runs the inherited link inside a transaction that has no undo, no notifications to listeners
	 * and no triggers, so this temporary link stays out of the undo history; failures are logged
	 * rather than thrown.
	 */
	@Override
	public void link() {
		if (getEContainer() != null) {
			try {
				Map<String, Object> options;
				options = WorkspaceTransactionUtil
						.getDefaultTransactionOptions();
				options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
				options.put(Transaction.OPTION_IS_SILENT, Boolean.TRUE);
				options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
				IUndoableOperation operation = new AbstractEMFOperation(
						domain, "Linking to model", options) {
					@Override
					protected IStatus doExecute(IProgressMonitor monitor,
							IAdaptable info) throws ExecutionException {
						doLink();
						return Status.OK_STATUS;
					}
				};
				operationHistory.execute(operation, new NullProgressMonitor(),
						null);
			} catch (Exception exception) {
				PlatformLogUtil.logAsError(Activator.getDefault(), exception);
			}
		}
	}

	/**
	 * Mirror of link: the inherited unlink runs in a silent transaction with no undo and no
	 * triggers, and errors are only logged.
	 */
	@Override
	public void unlink() {
		if (getEContainer() != null) {
			try {
				Map<String, Object> options;
				options = WorkspaceTransactionUtil
						.getDefaultTransactionOptions();
				options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
				options.put(Transaction.OPTION_IS_SILENT, Boolean.TRUE);
				options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
				IUndoableOperation operation = new AbstractEMFOperation(
						domain, "Unlinking from model", options) { //$NON-NLS-1$
					@Override
					protected IStatus doExecute(IProgressMonitor monitor,
							IAdaptable info) throws ExecutionException {
						doUnlink();
						return Status.OK_STATUS;
					}
				};
				operationHistory.execute(operation, new NullProgressMonitor(),
						null);
			} catch (Exception exception) {
				PlatformLogUtil.logAsError(Activator.getDefault(), exception);
			}
		}
	}
	
}
