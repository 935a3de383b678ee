package com.calveria.ab.treeviewer;

import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;

import java.beans.Statement;
import java.util.HashMap;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

public class AutosarDelegatingAction extends BaseSelectionListenerAction implements
		IAction {

	// Id Java Item Provider
	protected IDelegateItemProvider javaItemProvider;
	
	// Target class name
	protected String className = null;
	
	// Method to be executed
	protected String methodName = null;
	
	// Label of menu
	protected String label = null;
	
	// The object target for the method
	protected Object target = null;

	// Some optional data object
	protected Object data = null;

	/**
	 * 
	 * @param className - Name of the target class
	 * @param methodName - Name of the method 
	 * @param label - Name menu label 
	 * @param data - Optional argument for the method
	 */
	public AutosarDelegatingAction(String className, String methodName, String label, Object data) { 
		super(label);
		this.className = className;
		this.methodName = methodName;
		this.label = label;
		this.data = data;
	}

	/**
	 * 
	 * @param className - Name of the target class
	 * @param methodName - Name of the method 
	 * @param label - Name menu label 
	 */
	public AutosarDelegatingAction(String className, String methodName, String label) {
		this(className, methodName, label, null);
	}

	/**
	 * 
	 * @param javaItemProvider - Java item provider used for the method execution
	 * @param className - Name of the target class
	 * @param methodName - Name of the method 
	 * @param label - Name menu label 
	 */	
	public AutosarDelegatingAction(IDelegateItemProvider javaItemProvider, String className, String methodName, String label) {
		this(className, methodName, label);
		this.javaItemProvider = javaItemProvider;
	}
	
	/**
	 * Collect the transaction options for commandItem
	 * @return Options
	 */
	public Map< String, Object> getTransactionOptions() {
		// A fresh map is built on each call, so callers may change it without affecting later
		// actions.
		Map<String, Object> options = new HashMap<String, Object>();
		options.put( "block_cd_prop", Boolean.TRUE );
		options.put( "no_validation", Boolean.TRUE );
		return options;
	}	
    
    /**
     * The target is always the first argument, and the data is added as a second one only when it
     * is non-null. For example, with data null the call is methodName(target); with data "x" it is
     * methodName(target, "x"). The method is looked up by name only when the statement executes,
     * so a missing method fails only at run time.
     */
    protected Statement buildStatement(Object obj) {
        // Call a method in a statement.
        Object[] arg = null;
        
        if(this.data == null) { 
        	arg = new Object[] { this.target };
        } else {
        	arg = new Object[] { this.target, this.data };
        }
        return new Statement(obj, this.methodName, arg);
    }	
	
	public void runWithEvent(Event event) {
		try {
			// The argument array captures target and data now, so a later setTarget or setData does
			// not change this run. Without an item provider, the method is called on a new instance
			// of the named class, loaded by the loader of this action's class.
			final Statement statement = buildStatement(this.javaItemProvider != null ? this.javaItemProvider
					: Class.forName(this.className, true, getClass().getClassLoader()).getConstructor().newInstance());
			IOperationHistory operationHistory = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
			TransactionalEditingDomain domain = null;
			// The editing domain comes from the target itself or, for a DynamicCategory, from the
			// object it wraps. A project uses its configured AUTOSAR release.
			if (this.target instanceof IProject) {
				IProject prj = (IProject) this.target;
				AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(prj);
				domain = WorkspaceEditingDomainUtil.getEditingDomain((IProject) this.target, autosarRelease);
			} else if (this.target instanceof EObject) {
				domain = TransactionUtil.getEditingDomain(this.target);				
			} else if (this.target instanceof DynamicCategory) {
				Object wrapped = ((DynamicCategory) this.target).getWrapped();
				if(wrapped instanceof IProject){
					IProject prj = (IProject) wrapped;
					AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(prj);
					domain = WorkspaceEditingDomainUtil.getEditingDomain((IProject) wrapped, autosarRelease);
				} else if(wrapped instanceof EObject){
					domain = TransactionUtil.getEditingDomain(wrapped);					
				}
			}
			// With no domain (null target or any other type), nothing is executed and nothing is
			// logged.
			if(domain != null){
				
			    final String jobName = getText();
	            Map<?, ?> options = getTransactionOptions();
	            operationHistory.execute(
	                	new AbstractEMFOperation(domain, jobName, options) {
	                		 @Override
	                		protected IStatus doExecute( IProgressMonitor arg0, IAdaptable arg1 ) throws ExecutionException
	                		 {
		     					IStatus ret = Status.OK_STATUS;
		                		try {
		                    		statement.execute();
		                    	} 
		                    	catch (Exception e) {
		                    	    // A cancel or rollback is reported as an INFO status rather
		                    	    // than a failure. Any other exception becomes an
		                    	    // ExecutionException, which is logged below.
		                    	    if (e instanceof InterruptedException 
		                    	    		|| e instanceof OperationCanceledException
		                    	    		|| e instanceof RollbackException) {
		                				ret = new Status( IStatus.INFO,  
		                						Activator.PLUGIN_ID, 
		                						getText()+"transaction canceled by user.", 
		                						e);                		
		                	    	}
		                	    	else {
		                				throw new ExecutionException( getText()+" transaction failed.", e) ;
		                	    	}
		                    	}
		                		return ret;
		                	}; 
		            },
		            new NullProgressMonitor(), null);
			}
		} catch (ExecutionException | ReflectiveOperationException e) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR, 
					Activator.PLUGIN_ID, 
					"Unexpected exception!", 
					e));
		}
	}

	/**
	 * Every instance returns the same id.
	 */
	public String getId() {
		return "DefaultDelegatingActionId";
	}

	@Override
	public String getText() {
		// Falls back to a fixed text so that menus and job names never show null.
		return (this.label == null) ? "Missing label" : this.label;
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
	
}
