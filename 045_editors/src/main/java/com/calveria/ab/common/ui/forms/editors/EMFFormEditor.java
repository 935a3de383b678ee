/*
 * Resolves an editor's EMF subject from a URI input, shows a placeholder page until that subject
 * exists, and keeps the pages in step with the model through a resource set listener. setInput
 * fixes the startup order: store the input, resolve the subject and its URI, then attach the
 * listener to the editing domain found from that URI. Field edits flow back as actions, run either
 * directly or as undoable EMF operations in the workbench operation history.
 */
package com.calveria.ab.common.ui.forms.editors;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;
import com.calveria.eclipse.dialogs.forms.editors.MultiPageFormEditor;

import java.util.HashMap;
import java.util.Map;

import org.artop.ecl.emf.util.EcoreResourceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

@Deprecated
public abstract class EMFFormEditor<T>
extends MultiPageFormEditor<T>
implements IEditingDomainProvider
{
	@Override
	protected void setInput(IEditorInput input) {
		// super.setInput must come first so getEditorInput returns this input; initSubject then
		// sets uriInput, which getEditingDomain needs before the listener can be added.
		super.setInput(input);
		initSubject();
		registerResourceSetListener();
	}

	protected void initSubject() {
		if (getEditorInput() instanceof URIEditorInput) {
			URIEditorInput uriEditorInput = (URIEditorInput) getEditorInput();
			subject = getSubjectFromInput(uriEditorInput);
		}
	}

	protected Notifier getSubjectFromInput(URIEditorInput input) {
		// Set before any getEditingDomain call, because the domain is looked up from this URI.
		uriInput = input.getURI();

		if (uriInput != null) {
			try {
				// A URI with a fragment names one object and is resolved without loading, so an
				// object in a resource not yet loaded comes back null; without a fragment the
				// resource's model root is used.
				if (uriInput.hasFragment()) {
					return (Notifier) getEditingDomain().getResourceSet().getEObject(uriInput, false);
				} else {
					return EcoreResourceUtil.getModelRoot(getEditingDomain().getResourceSet(), uriInput);
				}
			} catch (Exception ex) {
				// Errors are logged and control falls through to return null, leaving the subject
				// unresolved.
				PlatformLogUtil.logAsError(org.artop.ecl.emf.editors.forms.internal.Activator.getPlugin(), ex);
			}
		}
		return null;
	}

	@Override
	protected void createPages() {
		// While no subject is available a single placeholder page is added; the resource set
		// listener later removes it as page 0.
		if(subjectIsReady())
			super.createPages();
        else {
            try {
                addPage(
                		new FormEditorPage(this, 
                			"waitingPage", 
                			new CompositeField("...", new IField[] { new StaticText("Initializing...") })));
            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }
	}
	
	@Override
	public void dispose() {
		super.dispose();
		unregisterResourceSetListener();
	}
	
	protected ResourceSetListenerImpl resourceSetListener;
	protected boolean delayedPageCreation = false;
	protected void registerResourceSetListener() {
		// Guard keeps a second setInput from adding a second listener.
		if(resourceSetListener != null)
			return;
		resourceSetListener = new ResourceSetListenerImpl() {
			@Override
			public void resourceSetChanged(ResourceSetChangeEvent event) {

				// While the subject is missing, each change retries initSubject and then, blocking
				// until the UI thread is done, swaps page 0 for a fresh createPages call, which
				// adds a placeholder again if the subject is still absent.
				if (!subjectIsReady()) {
					initSubject();
					getEditorSite().getWorkbenchWindow().getShell().getDisplay().syncExec(new Runnable() {
						public void run() {
			                removePage(0);
			                delayedPageCreation = true;
			                createPages();
			                setActivePage(0);
						}
					});
				}

				getEditorSite().getWorkbenchWindow().getShell().getDisplay().syncExec(new Runnable() {
					public void run() {
						for (Object page : pages) {
							if (page instanceof FormEditorPage) {
								FormEditorPage fePage = (FormEditorPage) page;
								
								// Headers are only touched on pages whose form has been created
								// and not disposed; fields are refreshed either way.
								if (fePage.getManagedForm() != null && !fePage.getManagedForm().getForm().isDisposed()) {
									refreshHeader(fePage);
								}
								
								doRefreshFields(fePage);
							}
						}
					}
				});
				
				super.resourceSetChanged(event);

			}
		};

		getEditingDomain().addResourceSetListener(resourceSetListener);
	}
	
	protected void unregisterResourceSetListener() {
		if (resourceSetListener != null) {
			getEditingDomain().removeResourceSetListener(resourceSetListener);
		}
	}

	@Override
	protected void fieldChanged(IField field) {
		super.fieldChanged(field);
		// When refreshing is true the change is ignored, so field updates made during a refresh
		// are not sent back to the model.
		if(!refreshing)
			executeAction(getUpdateFieldAction(field));
	}

	public static final String UNDO_CONTEXT = "undoContext";
	private IUndoContext getUndoContext(TransactionalEditingDomain editingDomain) {
		return WorkspaceTransactionUtil.getUndoContext(editingDomain);
	}

	
	protected URI uriInput;
	
	/**
	 * Update the model with field data.
	 * 
	 * @param field
	 *            The field that have changed.
	 * 
	 * @return True if the model have been modified.
	 */
	protected boolean updateModel(IField field){
		return false;
	}
	
	@Override
	public TransactionalEditingDomain getEditingDomain() {
		return WorkspaceEditingDomainUtil.getEditingDomain(uriInput);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
		// IUndoContext requests get the workspace undo context of the current editing domain, the
		// same context executeAction attaches to its operations.
		if (adapter == IUndoContext.class) {
			IUndoContext undoContext = getUndoContext(getEditingDomain());
			return undoContext;
		}
		
		return super.getAdapter(adapter);
	}
	
	/**
	 * Only visible actions run; EXECUTE_DIRECT runs on the caller's thread with no transaction,
	 * EXECUTE_IN_TRANSACTION wraps run in an AbstractEMFOperation, and any other model or
	 * visibility does nothing.
	 */
	public void executeAction(final com.calveria.swt.actions.Action action) {
		// Execution model 0: run directly
		if(action.getExecutionModel() == com.calveria.swt.actions.Action.EXECUTE_DIRECT && action.getVisibility() == com.calveria.swt.actions.Action.VISIBLE)
			action.run();

		// Execution model 1: run inside a model transaction
		if(action.getExecutionModel() == com.calveria.swt.actions.Action.EXECUTE_IN_TRANSACTION && action.getVisibility() == com.calveria.swt.actions.Action.VISIBLE) {
			final TransactionalEditingDomain editingDomain = getEditingDomain();
	
			AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, action.getLabel(), getTransactionOptions()) {
				@Override
	            protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					action.run();
					return Status.OK_STATUS;
	            }
				
			};
			// Tagging the operation with the domain's undo context puts it in the undo history
			// that getAdapter reports.
			operation.addContext(getUndoContext(editingDomain));
	
			IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
			
			try {
				history.execute(operation, new NullProgressMonitor(), null);
			} catch (ExecutionException e) {
				String pluginId = "com.calveria.ab.common.ui.forms.editors";
				Platform.getLog(Platform.getBundle(pluginId)).log(
					new Status(IStatus.ERROR, pluginId, "\"" + action.getLabel() + "\" action execution failed", e));
			}
		}
	}


	/**
	 * A new map is built per call, so subclasses can add or override options without touching
	 * other operations.
	 */
	protected Map<String, Object> getTransactionOptions() {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put("block_cd_prop", Boolean.TRUE);
		options.put("no_validation", Boolean.TRUE);
		return options;
	}
	
	private com.calveria.swt.actions.Action getUpdateFieldAction(final IField field) {
		return new com.calveria.swt.actions.Action.Stub(field.getLabel()) {
			@Override
			public void run() {
				// A false result raises OperationCanceledException, so an edit that changed
				// nothing ends as a cancellation instead of a normal completion.
				boolean modelModified = updateModel(field);
				if (!modelModified) {
					throw new OperationCanceledException();
				}
			}
		};
	}

}
