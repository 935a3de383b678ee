/*
 * Adds a "Create ECU Configuration" entry to the New group of the navigator's context menu. When
 * run, it takes the first selected element as a project, gets its AUTOSAR release and editing
 * domain, and picks the first top-level ARPackage found in the first resource whose root object is
 * AUTOSAR. It then runs EcuConfiguration_ExtendedApi.createEcuConfiguration inside an
 * AbstractEMFOperation on the workbench operation history and refreshes the navigator's viewer.
 * init must run before the menu is filled, because it captures the selection provider and
 * navigator that the action reads.
 */
package com.calveria.ab.gce21.project.ui.epc;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.gce21.ui.extendedapi.EcuConfiguration_ExtendedApi;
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
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * Action provider contributing a "Create ECU Configuration" entry to the navigator's context menu.
 */
public class CreateEcuConfigurationActionProvider extends CommonActionProvider {
	/**
	 * Both fields are set only in init; navigator stays null unless the viewer's part is a
	 * LogicalCommonNavigator.
	 */
	protected ISelectionProvider selectionProvider;
	protected LogicalCommonNavigator navigator;
    /**
     * initializes the navigator and the handled selection provider.
     */
    public final void init(ICommonActionExtensionSite site) {
        super.init(site);
        ICommonViewerSite viewSite = site.getViewSite();
        selectionProvider = viewSite.getSelectionProvider();
        if (viewSite instanceof ICommonViewerWorkbenchSite) {
            ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite) viewSite;
            if (workbenchSite.getPart() instanceof LogicalCommonNavigator)
            	navigator = (LogicalCommonNavigator) workbenchSite.getPart();
        }
    }

    /**
     * Adds the action creating an ECU Configuration in the first top-level package found in the selected project.
     */
    @Override
    public void fillContextMenu(IMenuManager menu) {
        menu.appendToGroup(ICommonMenuConstants.GROUP_NEW,
			new Action("Create ECU Configuration") {
			@Override
			public void runWithEvent(Event event) {
				// The only checked failure handled here is the ExecutionException from
				// history.execute, which is logged as an error instead of shown to the user.
				try {
					IOperationHistory history =
							PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
					TransactionalEditingDomain domain = null;
					IProject project = null;
					if (selectionProvider != null) {
						ISelection selection = selectionProvider.getSelection();
						if (selection instanceof IStructuredSelection) {
							// Only the first selected element counts; if it is not a project, the
							// action returns without any message.
							Object firstElement = ((IStructuredSelection) selection).getFirstElement();
							if (firstElement instanceof IProject)
								project = (IProject) firstElement;
						}
					}
					if (project == null)
						return;
					AutosarReleaseDescriptor autosarRelease =
							AutosarPreferenceUtil.getAutosarRelease(project);
					// The editing domain is looked up for the pair of project and release, so the
					// same project under another release setting can give a different domain.
					domain =
							WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);
					
					ARPackage p = null;
					List<Resource> filteredResources =
							EcorePlatformUtil.getFilteredResources(domain, project);
					// Resource order decides the target: the first resource with an AUTOSAR root
					// and at least one top-level package wins, and its first top-level package is
					// used.
					for (Resource resource : filteredResources) {
						// Resources that are empty or whose first content object is not the AUTOSAR
						// root are skipped.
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
					// Reached when no resource qualifies, for example when every AUTOSAR root has
					// no top-level packages; the user is told to create a package and nothing is
					// run.
					if (p == null) {
						MessageDialog dialog = new MessageDialog(
								Display.getDefault().getActiveShell(),
								"Cannot create ECU Configuration",
								null,
								"Create an ARPackage first.",
								MessageDialog.INFORMATION, new String[] { "OK" }, 0);
						dialog.open();
						return;
					}
					final ARPackage currentARPackage = p;

					// With no editing domain, the operation is not run and no message is shown.
					if (domain != null)
						history.execute(new AbstractEMFOperation(domain, getText(), getTransactionOptions()) {
							@Override
							protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
									throws ExecutionException {
								try {

									EcuConfiguration_ExtendedApi.createEcuConfiguration(currentARPackage, true);
									TreeViewer viewer = (TreeViewer) navigator.getViewer();
									viewer.refresh();
								} catch (Exception exception) {
									// Interruption, cancellation and rollback are reported as an
									// INFO status that says the user canceled. Any other exception
									// is wrapped in an ExecutionException, which the outer handler
									// logs as an error.
									if (!(exception instanceof InterruptedException)
										&& !(exception instanceof OperationCanceledException)
										&& !(exception instanceof RollbackException)) {
										throw new ExecutionException(getText() + " transaction failed.", exception);
									}
									return new Status(IStatus.INFO, "com.calveria.ab.treeviewer", getText() + " transaction canceled by user.", exception);
								}
								return Status.OK_STATUS;
							}
						}, new NullProgressMonitor(), null);
				} catch (ExecutionException ex) {
					Activator.getDefault().getLog().log(
							new Status(IStatus.ERROR, "com.calveria.ab.treeviewer", "Unexpected exception!", ex));
				}
			}
		});
    }

    /**
     * A new map is built on each call, and both keys are set to TRUE; it is passed as the
     * transaction options of the operation created above.
     */
    public Map<String, Object> getTransactionOptions() {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("block_cd_prop", Boolean.TRUE);
        options.put("no_validation", Boolean.TRUE);
        return options;
    }
}
