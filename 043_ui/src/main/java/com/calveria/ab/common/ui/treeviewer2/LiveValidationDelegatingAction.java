package com.calveria.ab.common.ui.treeviewer2;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Live Validation Delegating Action, an action where we have 
 * forced the "transaction options"
 **/
@Deprecated
public class LiveValidationDelegatingAction extends DefaultDelegatingAction {

	/**
	 * Constructor for LiveValidationDelegatingAction.
	 * @param className
	 * @param methodName
	 * @param label
	 */
	public LiveValidationDelegatingAction(String className, String methodName, String label) {
		super(className, methodName, label);
	}
	
	/**
	 * Constructor for LiveValidationDelegatingAction 
	 * @param className
	 * @param methodName
	 * @param label
	 * @param data
	 */
	public LiveValidationDelegatingAction(String className, String methodName, String label, Object data) {
		super(className, methodName, label, data);
	}

	/**
	 * @see com.calveria.emf.extras.treeviewer.DefaultDelegatingAction#getTransactionOptions()
	 */
	@Override
	public Map<String,Object> getTransactionOptions() {
		// A new map is built on every call, so a caller changing it doesn't affect later
		// transactions; both options are always forced on.
		Map<String,Object> options =  new HashMap<String,Object>();
		options.put("block_cd_prop", Boolean.TRUE);
		options.put("no_validation", Boolean.TRUE);
		return options;
	}

	/**
	 * @see com.calveria.emf.extras.treeviewer.DefaultDelegatingAction#handleException(java.lang.Exception)
	 */
	@Override
	protected void handleException(Exception ex) {
		// Exceptions from the delegated call are only logged as errors against this plug-in.
		PlatformLogUtil.logAsError(Activator.getDefault(), ex);	
	}
	
}
