/*
 * Adds form-field editing on top of a transactional EMF form editor whose subject is the model
 * root. init registers a resource set listener that, after each model change, queues a refresh of
 * every form page's header and fields on the display thread. Field property changes become update
 * actions unless a refresh is in progress, and transactional actions run as EMF operations in the
 * domain's operation history. Subclasses supply updateModel, refreshFields and addOrRemovePages.
 */
package com.calveria.ab.common.ui.forms.editors;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;
import com.calveria.eclipse.dialogs.forms.editors.IMultiPageFormEditor;
import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import java.beans.PropertyChangeEvent;
import java.util.Map;

import org.artop.ecl.emf.editors.forms.BasicTransactionalFormEditor;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * Eclipse Form editor with base capabilities for transactional EMF model editing.
 */
public abstract class EMFFormEditor2<T>
extends BasicTransactionalFormEditor
implements IMultiPageFormEditor<T>, ActionExecuter
{
	
	protected ResourceSetListenerImpl resourceSetListener;
	public static final String UNDO_CONTEXT = "undoContext";
	
	@Override
	public void init(IEditorSite site, IEditorInput editorInput) {
		super.init(site, editorInput);
		registerResourceSetListener();
	}
	
	/**
	 * Only events whose source is an IField are handled; others are ignored.
	 */
	public void propertyChange(PropertyChangeEvent ev) {
		Object o = ev.getSource();

		if (o instanceof IField) {
			IField field = (IField) o;
			fieldChanged(field);
		}
	}

	protected void fieldChanged(IField field) {
		// refreshing is true only inside doRefreshFields, so values pushed into fields by
		// refreshFields are not written back to the model.
		if(!refreshing)
			executeAction(getUpdateFieldAction(field));
	}

	private Action getUpdateFieldAction(final IField field) {
		return new Action.Stub(field.getLabel()) {
			@Override
			public void run() {
				// If updateModel reports no change, the action ends with
				// OperationCanceledException instead of completing normally.
				boolean modelModified = updateModel(field);
				if (!modelModified)
					throw new OperationCanceledException();
			}
		};
	}
	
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
	
	protected boolean refreshing = false;
	
	public final void doRefreshFields() {
		// Only the active page is refreshed, and only when it is a FormEditorPage.
		IFormPage page = getActivePageInstance();
		if (page instanceof FormEditorPage)
			doRefreshFields((FormEditorPage)getActivePageInstance());
	}
	
	/**
	 * Synchronized on the editor, so two refreshes cannot interleave on the shared refreshing
	 * flag; nothing happens until the subject is ready, and pages are added or removed before the
	 * given page's fields are refreshed.
	 */
	public final synchronized void doRefreshFields(FormEditorPage page) {
		if (!subjectIsReady())
			return;

		addOrRemovePages();

		refreshing = true;
		// The finally block resets the flag even if refreshFields throws; otherwise every later
		// field edit would be ignored.
		try {
			refreshFields(page);
		} finally {
			refreshing = false;
		}
	}
	
	/**
	 * Refresh all field editors on specified page.
	 * 
	 * By default, this function does nothing.
	 */
	protected void refreshFields(FormEditorPage page) {}
	
	/**
	 * Add or remove pages.
	 * 
	 * By default, this function does nothing.
	 */
	protected void addOrRemovePages() {}
	
	/**
	 * Ready exactly when the model root is non-null.
	 */
	public boolean subjectIsReady() {
		if(getModelRoot() != null)
			return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	public T getSubject() {
		// Unchecked cast: a root of a type other than T only shows up as a ClassCastException
		// where the caller uses it.
		return (T)getModelRoot();
	}

	/**
	 * Needs a ready subject. For a page named General and a subject printing Car, the form title
	 * becomes "General Car" and the editor tab becomes "Car".
	 */
	public void refreshHeader(FormEditorPage page) {
		T subject = getSubject();
		String headerText = page.getPartName() + " " + subject.toString();
		page.getManagedForm().getForm().setText(headerText);
		setPartName(subject.toString());
	}
	
	@Override
	public void dispose() {
		super.dispose();
		unregisterResourceSetListener();
	}

	protected void registerResourceSetListener() {
		if(resourceSetListener != null)
			return;
		resourceSetListener = new ResourceSetListenerImpl() {
			@Override
			public void resourceSetChanged(final ResourceSetChangeEvent event) {
				// asyncExec queues the refresh and returns at once, so the listener does not wait
				// for the UI; the pages are read only when the runnable runs.
				getEditorSite().getWorkbenchWindow().getShell().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						try {
							if (pages != null) {
								for (Object page : pages) {
									if (page instanceof FormEditorPage) {
										FormEditorPage fePage = (FormEditorPage) page;
		
										// The header is skipped until a page's managed form
										// exists.
										if (fePage.getManagedForm() != null)
											refreshHeader(fePage);
										
										doRefreshFields(fePage);
									}
								}
							}
						} catch (NullPointerException e) {
						}
					}
				});
				
				super.resourceSetChanged(event);
			}
		};
		
		getTransactionalEditingDomain().addResourceSetListener(resourceSetListener);
	}
	
	protected void unregisterResourceSetListener() {
		if (resourceSetListener != null) {
			getTransactionalEditingDomain().removeResourceSetListener(resourceSetListener);
		}
	}
	
	/**
	 * Same two execution models as EMFFormEditor; here the operation history comes from the
	 * editing domain and no undo context is added explicitly.
	 */
	public void executeAction(final com.calveria.swt.actions.Action action) {
		// Execution model 0: run directly
		if(action.getExecutionModel() == com.calveria.swt.actions.Action.EXECUTE_DIRECT && action.getVisibility() == com.calveria.swt.actions.Action.VISIBLE)
			action.run();

		// Execution model 1: run inside a model transaction
		if(action.getExecutionModel() == com.calveria.swt.actions.Action.EXECUTE_IN_TRANSACTION && action.getVisibility() == com.calveria.swt.actions.Action.VISIBLE) {
			final TransactionalEditingDomain editingDomain = getTransactionalEditingDomain();
	
			AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, action.getLabel(), getTransactionOptions()) {
				@Override
	            protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					action.run();
					return Status.OK_STATUS;
	            }
				
			};
	
			IOperationHistory history = getOperationHistory(editingDomain);
			
			try {
				history.execute(operation, new NullProgressMonitor(), null);
			} catch (ExecutionException ex) {
				// Failures are logged through this bundle's plugin instance, which Activator
				// records when the platform creates it.
				String pluginId = Activator.getPlugin().getSymbolicName();
				Activator.getPlugin().log(new Status(IStatus.ERROR, pluginId, "\"" + action.getLabel() + "\" action execution failed", ex));
			}
		}
	}


	public TransactionalEditingDomain getTransactionalEditingDomain() {
		// Cast assumes the inherited editing domain is transactional.
		return (TransactionalEditingDomain) getEditingDomain();
	}

	protected Map<String, Object> getTransactionOptions() {
		return WorkspaceTransactionUtil.getDefaultTransactionOptions();
	}

	protected IOperationHistory getOperationHistory(TransactionalEditingDomain editingDomain) {
		return WorkspaceTransactionUtil.getOperationHistory(editingDomain);
	}
	
}
