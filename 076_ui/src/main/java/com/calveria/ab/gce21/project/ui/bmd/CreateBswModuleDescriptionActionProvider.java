/*
 * Adds a "Create BSW Module Description" entry to the navigator's context menu that acts on a
 * selected project. init records the viewer's selection provider and, when the hosting part is a
 * LogicalCommonNavigator, that navigator; the menu action later reads both fields. When clicked,
 * the action resolves the project's editing domain and finds the first top-level ARPackage among
 * the project's AUTOSAR resources. It then creates the description there inside an EMF operation
 * run through the workbench operation history, with the options from getTransactionOptions, and
 * refreshes the navigator tree.
 */
package com.calveria.ab.gce21.project.ui.bmd;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.gce21.ui.extendedapi.BswModuleDescription_ExtendedApi;
import com.calveria.ab.treeviewer.Activator;
import com.calveria.ab.treeviewer.navigators.LogicalCommonNavigator;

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
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

@SuppressWarnings({ "rawtypes" })
public class CreateBswModuleDescriptionActionProvider extends CommonActionProvider {

	// Set in init and read at click time to find the selected project. It stays null if init has
	// not run.
	protected ISelectionProvider selectionProvider;
	// Only set when the view part is a LogicalCommonNavigator. The create operation uses its
	// viewer to refresh the tree.
	protected LogicalCommonNavigator navigator;

	public CreateBswModuleDescriptionActionProvider() {
		super();
	}

	// Because this method is final, subclasses cannot replace the setup that stores the two fields
	// the menu action depends on.
	public final void init(ICommonActionExtensionSite convertingAxisActioncallBack) {
		super.init(convertingAxisActioncallBack);
		ICommonViewerSite viewSite = convertingAxisActioncallBack.getViewSite();
		this.selectionProvider = viewSite.getSelectionProvider();
		if (viewSite instanceof ICommonViewerWorkbenchSite) {
			ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite) viewSite;
			if (workbenchSite.getPart() instanceof LogicalCommonNavigator) {
				this.navigator = (LogicalCommonNavigator) workbenchSite.getPart();
			}
		}
	}

	public void fillContextMenu(IMenuManager menuManager) {

		// The entry is appended to the "group.new" group, so the menu must already contain that
		// group for appendToGroup to accept it.
		menuManager.appendToGroup("group.new",//$NON-NLS-1$
				new Action("Create BSW Module Description") {//$NON-NLS-1$
					public void runWithEvent(Event event) {
						try {
							final IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport()
									.getOperationHistory();
							TransactionalEditingDomain domain = null;
							IProject project = null;
							if (selectionProvider != null) {
								final ISelection selection = selectionProvider.getSelection();
								if (selection instanceof IStructuredSelection) {
									final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
									final Object firstElement = structuredSelection.getFirstElement();
									// The action only proceeds when the first selected element is
									// a project. Any other selection, or an empty one, makes the
									// click do nothing.
									if (firstElement instanceof IProject) {
										project = (IProject) firstElement;
									}
								}
							}
							if (project == null) {
								return;
							}

							// The editing domain depends on the AUTOSAR release configured for the
							// project, so the release is looked up first.
							AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
							domain = WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);
							ARPackage p = null;
							List<Resource> filteredResources = EcorePlatformUtil.getFilteredResources(domain, project);
							// The search stops at the first resource with a non-empty list of
							// top-level packages and takes that list's first package. With two
							// AUTOSAR files that both hold packages, the target therefore depends
							// on the order in which getFilteredResources returns them.
							for (Resource resource : filteredResources) {
								// Resources that are empty or whose first root is not an AUTOSAR
								// are skipped.
								if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof AUTOSAR)) {
									continue;
								}
								AUTOSAR autosar = (AUTOSAR) resource.getContents().get(0);
								List<ARPackage> topLevelPackages = autosar.getTopLevelPackages();
								if (!topLevelPackages.isEmpty()) {
									p = topLevelPackages.get(0);
									break;
								}
							}

							// When no package is found in any resource, the user is told to create
							// one and nothing in the model is changed.
							if (p == null) {

								MessageDialog dialog = new MessageDialog(Display.getDefault().getActiveShell(),
										"Cannot create BSW Module Description", //$NON-NLS-1$
										null, "Create an ARPackage first.", //$NON-NLS-1$
										MessageDialog.INFORMATION, new String[] { "OK" }, 0); //$NON-NLS-1$
								dialog.open();

								return;
							}

							// Copied into a final local so that the anonymous operation can
							// capture it.
							final ARPackage currentARPackage = p;
							if (domain != null) {
								// getText() here is the action's label. It serves as the operation
								// label and as the prefix of the status messages below.
								history.execute(new AbstractEMFOperation(domain, getText(), getTransactionOptions()) {
									protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
											throws ExecutionException {
										try {
											BswModuleDescription_ExtendedApi.createBswModuleDescription(
													currentARPackage, true);
											// The navigator's tree is refreshed inside the same
											// operation, after the creation call returns.
											final TreeViewer viewer = (TreeViewer) navigator.getViewer();
											viewer.refresh();
										} catch (Exception ex) {
											// Cancellation-type failures are returned as an INFO
											// status instead of being thrown. Every other
											// exception is wrapped in an ExecutionException, which
											// history.execute passes up to the outer catch that
											// logs it as an error.
											if (ex instanceof InterruptedException
													|| ex instanceof OperationCanceledException
													|| ex instanceof RollbackException) {
												return new Status(IStatus.INFO, "com.calveria.ab.treeviewer", getText() //$NON-NLS-1$
														+ "transaction canceled by user.", ex); //$NON-NLS-1$
											}
											throw new ExecutionException(getText() + " transaction failed.", ex); //$NON-NLS-1$
										}
										return Status.OK_STATUS;
									}
								}, new NullProgressMonitor(), null);
							}
						} catch (ExecutionException ex) {
							Activator.getDefault().getLog().log(
									new Status(IStatus.ERROR, "com.calveria.ab.treeviewer", "Unexpected exception!", ex)); //$NON-NLS-1$//$NON-NLS-2$
						}
					}
				});
	}

	// Builds a new map on each call, with both keys set to Boolean.TRUE, and hands it to the
	// operation as its transaction options. The "no_validation" key is the EMF transaction option
	// that turns off validation on commit.
	public Map<String, Object> getTransactionOptions() {
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("block_cd_prop", Boolean.TRUE); //$NON-NLS-1$
		options.put("no_validation", Boolean.TRUE); //$NON-NLS-1$
		return options;
	}

}
