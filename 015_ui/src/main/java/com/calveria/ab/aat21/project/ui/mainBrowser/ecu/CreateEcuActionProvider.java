/*
 * Adds a "Create ECU" entry to the "group.new" group of a common navigator's context menu. init
 * stores the viewer's selection provider, which the action later reads to find the selected
 * project. The action resolves that project's AUTOSAR release and editing domain and picks a
 * target ARPackage. It then runs an AbstractEMFOperation through the workbench operation history
 * with the options from getTransactionOptions. Inside that operation it asks for a short name and
 * an optional component, then builds the ECU and places it in the package.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.Activator;
import com.calveria.ab.treeviewer.navigators.LogicalCommonNavigator;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

public class CreateEcuActionProvider extends CommonActionProvider {
	/** The selection provider. */
	protected ISelectionProvider selectionProvider;

	/** The navigator. */
	protected LogicalCommonNavigator navigator;

	/**
	 * init has to run before the menu action fires, because the action reads selectionProvider.
	 * The navigator stays null unless the site's part is a LogicalCommonNavigator.
	 */
	@Override
	public final void init(ICommonActionExtensionSite site) {
		super.init(site);

		ICommonViewerSite viewSite = site.getViewSite();
		selectionProvider = viewSite.getSelectionProvider();
		if (viewSite instanceof ICommonViewerWorkbenchSite) {
			ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite) viewSite;
			if (workbenchSite.getPart() instanceof LogicalCommonNavigator) {
				navigator = (LogicalCommonNavigator) workbenchSite.getPart();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.navigator.CommonActionProvider# fillContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu) {
		// A new Action object is built every time the context menu is filled.
		menu.appendToGroup("group.new", new Action("Create ECU") {
			@Override
			public void runWithEvent(Event event) {
				try {
					final IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
					TransactionalEditingDomain domain = null;

					// Retrieves the project where selection is located
					IProject project = null;
					// Only the first selected element counts, and only when it is an IProject; in
					// every other case the action returns without any message.
					if (selectionProvider != null) {
						ISelection selection = selectionProvider.getSelection();
						if (selection instanceof IStructuredSelection) {
							Object object = ((IStructuredSelection) selection).getFirstElement();
							if (object instanceof IProject) {
								project = (IProject) object;
							}
						}
					}
					if (project == null) {
						return;
					}
					// The editing domain is looked up from both the project and the AUTOSAR
					// release configured for it.
					AutosarReleaseDescriptor autosarReleaseDescriptor = AutosarPreferenceUtil.getAutosarRelease(project);
					domain = WorkspaceEditingDomainUtil.getEditingDomain(project, autosarReleaseDescriptor);

					ARPackage currentARPackage = null;
					List<Resource> resources = EcorePlatformUtil.getFilteredResources(domain, project);
					// The ECU goes into the first top-level package of the first resource that has
					// one, in the order getFilteredResources returns. Resources that are empty or
					// whose first content is not AUTOSAR are skipped.
					for (Resource resource: resources) {
						if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof AUTOSAR)) {
							continue;
						}
						AUTOSAR root = (AUTOSAR) resource.getContents().get(0);
						List<ARPackage> arPackages = root.getTopLevelPackages();
						if (!arPackages.isEmpty()) {
							currentARPackage = arPackages.get(0);
							break;
						}
					}
					// If no package is found, an information dialog asks for an ARPackage and
					// nothing is created.
					if (currentARPackage == null) {
						MessageDialog dialog =
							new MessageDialog(Display.getDefault().getActiveShell(), "Cannot create ECU", null, "Create an ARPackage first.",
								MessageDialog.INFORMATION, new String[] {"OK"}, 0);
						dialog.open();
						return;
					}
					// These final copies exist so the anonymous operation below can capture them.
					final ARPackage arPackage = currentARPackage;
					// actionName is "Create ECU". It becomes the operation label and the prefix of
					// the status messages below.
					final String actionName = this.getText();
					// A null domain skips creation silently.
					if (domain != null) {
						// AbstractEMFOperation runs doExecute inside a transaction on the domain,
						// so the model changes below happen under that transaction.
						history.execute(new AbstractEMFOperation(domain, actionName, getTransactionOptions()) {
							@Override
							protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
								try {
									ECU newECU = EcuresourceFactory.eINSTANCE.createECU();
									TextField fShortName =
										UiUtil.createShortNameTextField(newECU.getShortName(), IdentifiableUtil21.getIdentifiables(arPackage));
									// Unlike the port dialogs, no tree item is passed here, only
									// null.
									ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newECU, arPackage, fShortName, null);
									ComponentType comp = null;
									// The choices are every ComponentType found under the
									// package's AUTOSAR root, shown by fully qualified name.
									// Nothing is preselected because comp is still null.
									ChoiceField<ComponentType> fComponent =
										new ChoiceField<ComponentType>("component", comp, ARPackageUtil.getAllElements(arPackage.getAUTOSAR(), ComponentType.class)) {
											@Override
											public String getText(ComponentType componentType) {
												return IdentifiableUtil21.getFullyQualifiedName(componentType);
											}
										};

									// An anonymous DialogToolkit is built just to open the dialog;
									// its print always returns the same fixed text.
									DialogToolkit dialogUtil = new DialogToolkit() {
										@Override
										public String print(Object component) {
											return "XXX";
										}
									};

									dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create ECU", new IField[] {shortNameAndPackageFields, fComponent});
									// The short name comes straight from the text field rather
									// than from the composite.
									newECU.setShortName(fShortName.getValue());
									comp = fComponent.getValue();

									IdentifiableUtil21.computeIdentifiers(newECU);
									// The ecu abstraction is set only when a component was chosen,
									// so leaving the choice empty is allowed.
									if (comp != null) {
										newECU.setEcuAbstraction(comp);
									}
									// The composite's value is fetched here and its result is not
									// kept.
									shortNameAndPackageFields.getValue();
									// Adds the new ECU to the current package if it is not contained in a package yet
									if (newECU.getARPackage() == null) {
										// An ECU that already reports a package is left where it
										// is and not added a second time.
										arPackage.getElements().add(newECU);
									}
								} catch (Exception exception) {
									// Interruption, cancellation and rollback come back as an INFO
									// status. Any other exception is wrapped in an
									// ExecutionException, which reaches the outer catch.
									if (exception instanceof InterruptedException || exception instanceof OperationCanceledException ||
											exception instanceof RollbackException) {
										return new Status(IStatus.INFO, "com.calveria.ab.treeviewer", actionName + "transaction canceled by user.", exception);
									}
									throw new ExecutionException(actionName + " transaction failed.", exception);
								}
								return Status.OK_STATUS;
							}
						}, new NullProgressMonitor(), null);
					}
				} catch (ExecutionException exception) {
					// ExecutionException from history.execute, including the wrapped failures
					// above, is logged as an error in this plug-in's log rather than shown to the
					// user.
					Activator.getDefault().getLog().log(new Status(Status.ERROR, "com.calveria.ab.treeviewer", "Unexpected exception!", exception));
				}
			}
		});
	}

	/**
	 * Gets the transaction options.
	 * @return the transaction options
	 */
	public Map<String, Object> getTransactionOptions() {
		// A new map is built on each call, with both options set to TRUE, and is handed to every
		// operation this provider runs.
		Map<String, Object> options = new HashMap<String, Object>();
		options.put("block_cd_prop", Boolean.TRUE);
		options.put("no_validation", Boolean.TRUE);
		return options;
	}
}
