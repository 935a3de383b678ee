/*
 * Refreshes module links for every BswImplementation found in the given AUTOSAR resources by
 * calling GceUtil30.getReferenceModule on each one. The work is wrapped in an EMF operation with
 * no undo and no validation. updateCloneFromEpdWithJob executes that operation through the
 * domain's workspace operation history inside a background workspace job. updateCloneFromEpd only
 * builds the operation, leaving its execution to the caller.
 */
package com.calveria.ab.gce30.ui.bmd.linkToEpdElements;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.gce30.ui.bmd.internal.Activator;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;

public class UpdateCloneFromEpd {
    /**
     * Returns at once and does the work later on a job thread, so callers must not expect the
     * links to be updated when it returns.
     */
    public static void updateCloneFromEpdWithJob(final TransactionalEditingDomain editingDomain,
            final List<Resource> resources) {
        // No job is scheduled for a null domain or one whose resource set is empty. The passed
        // resource list itself is not checked here.
        if (editingDomain != null && editingDomain.getResourceSet().getResources().size() != 0) {
            WorkspaceJob workspaceJob = new WorkspaceJob("Updating modules links from EPD") {
                @Override
                public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                    try {
                        // Executing through the history runs the operation in a transaction. An
                        // ExecutionException is caught and ignored, so the job reports OK either
                        // way.
                        IOperationHistory history = WorkspaceTransactionUtil.getOperationHistory(editingDomain);
                        history.execute(updateCloneFromEpd(editingDomain, resources), monitor, null);
                    } catch (final ExecutionException ex) {
                    }
                    return Status.OK_STATUS;
                }
            };
            // Build priority ranks the job below interactive, short and long jobs in the
            // scheduler.
            workspaceJob.setPriority(Job.BUILD);
            workspaceJob.schedule();
        }

    }

    public static IUndoableOperation updateCloneFromEpd(final TransactionalEditingDomain editingDomain, final List<Resource> resources) {
        Map<String,Object> options = new HashMap<String, Object>();
        // With these options the link update is not recorded for undo, and its changes are not
        // validated at commit.
        options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
        options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
        return new AbstractEMFOperation(editingDomain, "Updating modules links from EPD", options) {

            @Override
            protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            	// Lets the reference lookup run without dialogs: INFO text goes to the platform
            	// log as info, WARN and ERROR do nothing, OK answers false, and both list prompts
            	// return null.
            	UiCallback ui = new UiCallback() {
					@Override
					public void INFO(String title) {
			            PlatformLogUtil.logAsInfo(Activator.getPlugin(), title);		
					}
					@Override
					public void WARN(String title) {}
					@Override
					public void ERROR(String title) {}
					@Override
					public boolean OK(String title) {
						return false;
					}
					@Override
					public <E> E INPUTFROMLIST(List<E> items, String title) {
						return null;
					}
					@Override
					public <E> List<E> INPUTFROMMULTLISTP(List<E> items, String title) {
						return null;
					}};
					
                // Every AUTOSAR root in every resource is scanned, so a resource with several
                // roots is fully covered, and roots of other types are ignored.
                for (Resource res : resources) {
                    for (EObject eObject : res.getContents()) {
                        if (eObject instanceof AUTOSAR) {
                            AUTOSAR aut = (AUTOSAR) eObject;
                            List<BswImplementation> bswSoftDescs = ARPackageUtil.getAllElementsIn(aut, BswImplementation.class);
                            for (BswImplementation bsw : bswSoftDescs) {
                            	// The result is discarded, and the call runs inside this
                            	// operation's transaction.
                            	GceUtil30.getReferenceModule(bsw, ui);
                            }
						}
                    }
                }
                // OK is returned even when no BswImplementation was found.
                return Status.OK_STATUS;
            }
        };
    }
}
