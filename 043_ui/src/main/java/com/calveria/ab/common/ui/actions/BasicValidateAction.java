/*
 * Validates the selected model objects and turns the results into workspace markers. run does this
 * behind a progress dialog and runSync on the calling thread. Both call validate, which creates
 * the diagnostician held in currDiag, optionally counts targets to size the progress bar and
 * record the touched files, and then validates each root. handleDiagnostic may show a dialog, then
 * schedules a workspace job that clears markers on the touched files and adds new ones up to a
 * preference limit. currDiag exists only while validate runs, and validate is synchronized so that
 * overlapping runs cannot overwrite it.
 */
package com.calveria.ab.common.ui.actions;

import com.calveria.ab.common.validation.ABDiagnostic;
import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.ABDiagnostician;

import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.ecore.EcoreIndex;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.validation.ui.util.DiagnosticUI;
import org.artop.ecl.emf.validation.ui.util.Messages;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

/**
 * An action to perform validation of EMF resources and model elements.
 * <p>
 * It first counts the verifiable elements in the list to verify, and gives
 * feedback in the progress bar in terms of Errors, Warnings and Infos.
 * The resulting diagnostics are turned into markers on the touched files.
 *
 * @see ABDiagnostician
 * @see DiagnosticUI
 */
public class BasicValidateAction extends BaseSelectionListenerAction {

	protected Object running = null;
	/**
	 * Results of the latest run, one root per validated selected object; replaced each time
	 * validate returns.
	 */
	protected List<ABDiagnosticRoot> diagnostics = null;
	/**
	 * When false, counting is skipped, so no files are recorded as touched, no markers are
	 * cleared, and -1 reaches the progress bar as an unknown total.
	 */
	public boolean COUNT_ELEMENTS = true;
	/**
	 * When false, handleDiagnostic returns after the optional dialog and schedules no marker job.
	 */
	public boolean ADD_MARKERS = true;
	public boolean DISPLAY_BRIEF_REPORT = false;
	/**
	 * Each run assigns a new set instead of clearing this one, so a caller holding the previous
	 * set keeps its contents.
	 */
	protected Set<IFile> touchedResource = new HashSet<IFile>();
	protected Set<IFile> getValidatedResources() {
		return touchedResource;
	}
	protected List<ABDiagnosticRoot> getDiagnostics() {
		return diagnostics;
	}
	
	/**
	 * Hook called when a run ends: after the progress dialog finishes in run, or after the marker
	 * job is scheduled in runSync. It does nothing here.
	 */
	protected void finishedRun() {
	}
	
	public void run() {
		// Taken on the UI thread before the dialog starts, because the worker thread later needs
		// its display for asyncExec.
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final List<Object> selectedModelObjects = getSelectedObjects();
		final Set<IFile> touched = new HashSet<IFile>();
		touchedResource = touched;
		// With nothing selected this returns before any dialog, and diagnostics from the previous
		// run stay in place.
		if (selectedModelObjects.size() == 0) { return; }
		
		IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
				// Runs on the dialog's worker thread (fork is true), so marker handling and
				// opening the view are posted back to the display.
				diagnostics = validate(selectedModelObjects, progressMonitor, touched);
				
				// Back on the UI thread: create the markers and open the validation view
				shell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						handleDiagnostic(diagnostics, DISPLAY_BRIEF_REPORT, touched); 
						openValidationView();
					}
				});
			}
		};
		
		try {
			ProgressMonitorDialog dlg = new ProgressMonitorDialog(shell) {
				@Override
				protected void finishedRun() {
					super.finishedRun();
					BasicValidateAction.this.finishedRun();
				}
			};
			// The dialog is forked and cancelable, and the delegating operation runs the runnable
			// as a workspace modification.
			dlg.run(true, true, new WorkspaceModifyDelegatingOperation(runnableWithProgress));
		} catch (Exception exception) {
			EMFEditUIPlugin.INSTANCE.log(exception);
		}
	}

	/**
	 * Same pipeline as run, but on the caller's thread with no dialog and no view; a null monitor
	 * becomes a no-op monitor. Markers are written by a scheduled job, so they may not exist yet
	 * when this returns.
	 */
	public void runSync(List<Object> selectedModelObjects, IProgressMonitor progressMonitor) {
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		Set<IFile> touched = new HashSet<IFile>();
		touchedResource = touched;
		diagnostics = validate(selectedModelObjects, progressMonitor, touched);
		handleDiagnostic(diagnostics, DISPLAY_BRIEF_REPORT, touched);
		
		finishedRun();
	}
	
	protected double getCpuTimeMillis() {
		// Nanoseconds to milliseconds, for example 2,500,000 ns gives 2.5 ms.
		return ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime() / 1000000.0;
	}
	
	protected ABDiagnostician createDiagnostician() {
		// Progress feedback shows the file name, or the target's label when there is no resource,
		// and puts the running error, warning and info counts of currDiag in the task name.
		return new ABDiagnostician() {
			@Override
			protected void feedMonitor(IProgressMonitor monitor, ValidationTarget vt) {
				if (vt.getResource()!=null) {
					monitor.subTask("Processing " + vt.getResource().getName());
				} else {
					monitor.subTask("Processing " + vt.getLabel());
				}
				monitor.setTaskName(NLS.bind(org.artop.ecl.emf.validation.ui.util.Messages._UI_progressBarMulti_ErrWarnInfo, 
						new Object[] { currDiag.getNumErrors(),currDiag.getNumWarnings(),currDiag.getNumInfos() }) );
				
			}
			@Override
			protected boolean isProfiling() {
				 return false;
			}			
		};
	}
	
	protected void destroyDiagnosticican(ABDiagnostician diag) {
		diag.dispose();
	}
	
	protected ABDiagnostician currDiag;
	
	protected synchronized List<ABDiagnosticRoot> validate(List<Object> rootObjects, IProgressMonitor progressMonitor, Set<IFile> touchedResources) {
		List<ABDiagnosticRoot> result = new ArrayList<ABDiagnosticRoot>();
		currDiag = createDiagnostician();
		try {
			// 1000 work units: 20 for counting and 980 for validation.
			progressMonitor.beginTask("", 1000); //$NON-NLS-1$
			// With counting disabled, -1 is passed to doValidateAll as an unknown total.
			int count = COUNT_ELEMENTS ? countElements(rootObjects, new SubProgressMonitor(progressMonitor, 20), touchedResources) : -1;
			if (!progressMonitor.isCanceled()) {
				doValidateAll(rootObjects, new SubProgressMonitor(progressMonitor, 980), result, count );
			}
			
		} finally {
			progressMonitor.done();
			// Runs even when validation throws, so the diagnostician is always disposed and
			// currDiag never outlives the call.
			destroyDiagnosticican(currDiag);
			currDiag = null;
		}
		return result;
	}
	/**
	 * Each root yields one ABDiagnosticRoot, added in selection order. After cancellation the
	 * remaining roots are skipped, so the result can be shorter than rootObjects.
	 */
	protected void doValidateAll(List<Object> rootObjects, IProgressMonitor progressMonitor, List<ABDiagnosticRoot> result, int count ) {
		try {
			progressMonitor.beginTask("", count); //$NON-NLS-1$
			currDiag.setProgressMonitor(progressMonitor);
			// -1 gives "Validating elements"; a count of 42 gives "Validating 42 element(s)".
			progressMonitor.setTaskName(count==-1?("Validating elements"):("Validating " + count + " element(s)")); //$NON-NLS-1$			
			for(Object root : rootObjects) {
				if (!progressMonitor.isCanceled()) {
					ABDiagnosticRoot diags = currDiag.validate(root);
					result.add(diags);
				}
			}
		} finally {
			progressMonitor.done();
		}			
	}
	
	/**
	 * Walks each root's verifiable targets through a collector that counts them and records the
	 * workspace files they lie in. Each root is worth one work unit.
	 */
	protected int countElements(List<Object> rootObjects, IProgressMonitor progressMonitor, Set<IFile> touchedResources) {
		// Array so that the anonymous collector can update the count
		final int count[] = new int[1];
		try {
			progressMonitor.beginTask("", rootObjects.size()); //$NON-NLS-1$			
			for(Object root : rootObjects) {
				if (!progressMonitor.isCanceled()) { 
					try {
						currDiag.countVerifiableElements(root, new ABDiagnostician.IValidationTargetCollector() {
							IFile lastFile = null;
							Set<Resource> emfRes = new HashSet<Resource>();
							public void add(ABDiagnostician.ValidationTarget tgt) {
								Object t = tgt.getTarget();
								if (t instanceof EObject) {
									Resource r = ((EObject) t).eResource();
									// Only the first element of each resource is mapped to its workspace file
									if (emfRes.add(r)) {
										IFile f = WorkspaceSynchronizer.getFile(r);
										if (f!=null) {
											t = f;
										}
									} 
								} 
								// A target that is an IFile, or an EObject that was mapped to its
								// file, is added to touchedResources. Later elements of an already
								// seen resource are only counted.
								if (t instanceof IFile) {
									touchedResources.add( lastFile=(IFile)t );
									progressMonitor.subTask("Examining " + lastFile.getName());
									// Throwing stops the walk from inside the collector. The catch
									// below handles it per root, and the isCanceled check then
									// skips the remaining roots.
									if (progressMonitor.isCanceled()) { throw new OperationCanceledException() ; } 
								}
								// Refresh the task name every 2048 elements
								if (((++count[0])&2047)==0) { 
									progressMonitor.setTaskName("Counting elements: " + count[0] );
									if (progressMonitor.isCanceled()) { throw new OperationCanceledException() ; } 
								}
							}
						});
					} catch (OperationCanceledException oce) {
						//Just interrupted higher
					}
					// The root is credited even when its counting was cancelled part way.
					progressMonitor.worked(1);
				}
			}
		} finally {
			progressMonitor.done();
			
		}
		// Total over all roots; only partial if counting was cancelled.
		return count[0];
	}
	
	protected void handleDiagnostic(List<ABDiagnosticRoot> diagnostics, boolean showBriefReport, Set<IFile> resources ) {
		if (showBriefReport) {
			// The brief report gets whole roots, while markers below are built from each root's
			// children in one flat list.
			List<Diagnostic> tmp = new ArrayList<Diagnostic>(diagnostics.size());
			tmp.addAll(diagnostics);
			//displaying the diagnostic in a dialog, much like in EMF  
			DiagnosticUI.showDiagnostic(tmp);
		}
		if (!ADD_MARKERS) {
			return;
		};
		
		final List<Diagnostic> allDiags = new ArrayList<Diagnostic>();
		
		for (ABDiagnosticRoot root : diagnostics) {
			allDiags.addAll(root.getChildren());
		}
		
		// The name uses the smaller of the limit and the diagnostic count: a limit of 10000 with
		// 250 diagnostics gives "Updating 250 markers".
		WorkspaceJob job = new WorkspaceJob("Updating " + Math.min(getMaxMarkers(),allDiags.size()) + " markers") { 
			public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException {
				int remain = getMaxMarkers();
				// Above 1000 diagnostics, the loaded resources of the touched files are indexed
				// first, and the index is cleared later by a separate job.
				boolean useIndexer = allDiags.size()>1000; 
				if (useIndexer) {
					// Index the loaded resources of the touched files
					Set<Resource> res = new HashSet<Resource>();
					for (IFile file : resources) {
						TransactionalEditingDomain ed = WorkspaceEditingDomainUtil.getEditingDomain(file);
						if (ed!=null) {
							URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
							Resource r = ed.getResourceSet().getResource(uri, false); //Might not exist here.
							if (r!=null) {
								res.add(r);
							}
						}
					}
					EcoreIndex.INSTANCE.fill(res);
				}
				try {
					// One unit per file cleared plus one per diagnostic, whether or not that
					// diagnostic creates markers.
					monitor.beginTask("", resources.size() + allDiags.size());
					for (IFile f : resources) {
						monitor.setTaskName("Clearing markers on " + f.getFullPath().toPortableString());
						// Old markers are removed from every touched file before any new ones are
						// added.
						ABDiagnostician.clearAllMarkers(f);
						monitor.worked(1);
					}
					monitor.setTaskName("Adding markers...");
					for (Diagnostic diag : allDiags) {
						if (remain>0) {
							if (diag instanceof ABDiagnostic) {
								// The return value becomes the remaining budget. Once it is zero
								// or less, later diagnostics only advance the monitor.
								remain = ((ABDiagnostic)diag).createMarkers(remain, null);
							}
							if (monitor.isCanceled()) { break; }
						}
						monitor.worked(1);
					}
				} finally {
					monitor.setTaskName("");
					monitor.done();
				}
				if (useIndexer) {
					// The index is cleared later, in a separate job
					WorkspaceJob j = new WorkspaceJob("Clearing indexer") {
						public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException {
							EcoreIndex.INSTANCE.clear();
							return Status.OK_STATUS;
						}
					};
					j.setPriority(Job.DECORATE);
					// getRule here is this marker job's rule, so the clearing job waits for any
					// job holding these files; DECORATE priority runs it after more urgent work.
					j.setRule(getRule());
					j.schedule();
				}
				return Status.OK_STATUS;
			};
		};
		// Modify and create rules for every touched file are combined, so the job waits for other
		// jobs working on those files; with no touched files the MultiRule is empty.
		ArrayList<ISchedulingRule> myRules = new ArrayList<ISchedulingRule>();					
		for (IResource r : resources) {
			IResourceRuleFactory ruleFactory = r.getWorkspace().getRuleFactory(); 							
			myRules.add(ruleFactory.modifyRule(r));
			myRules.add(ruleFactory.createRule(r));
		}
		job.setRule(new MultiRule(myRules.toArray(new ISchedulingRule[myRules.size()])));
		job.setPriority(Job.BUILD);
		job.schedule();
		
	}

	/**
	 * Returns the elements to validate from the current selection, unwrapping
	 * wrapper item providers.
	 * 
	 * @return a non-<code>null</code> list of selected elements
	 */
	protected List<Object> getSelectedObjects() {
		IStructuredSelection selection = getStructuredSelection();
		List<Object> result = new ArrayList<Object>();
		for (Object selectedObject : selection.toList()) {
			// A wrapper is replaced by its unwrapped value and dropped if that value is null;
			// other elements pass through unchanged.
			if (selectedObject instanceof IWrapperItemProvider) {
				Object object = AdapterFactoryEditingDomain.unwrap(selectedObject);
				if (object != null) {
					result.add(object);
				}
			} else {
				result.add(selectedObject);
			}
		}
		return result;
	}
	
	// The view is opened by its id
	protected void openValidationView() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView( "com.calveria.ab.common.ui.views.validation");
		} catch (PartInitException e) {
		}
	}
	
	// Maximum number of markers, read from the validation preferences
	protected int getMaxMarkers() {
		// Falls back to 10000 when the preference is not set.
		int remain = Platform.getPreferencesService().getInt("org.artop.ecl.emf.validation", "pref_max_number_of_errors", 10000, null);
		return remain;
	}
	
	public BasicValidateAction() {
		super(Messages._UI_Validate_menu_item);
		setDescription(Messages._UI_Validate_simple_description);
	}

}
