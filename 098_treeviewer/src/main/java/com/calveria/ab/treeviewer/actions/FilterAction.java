/*
 * Lets the user choose which dynamic dispatcher regroups the children of the selected wrapper
 * node. A selection change goes through setSelection() and setTarget() to isEnabled(). That call
 * loads the dispatcher registry for the target's viewer. It enables the action when a dispatcher
 * is already set, or when some non-identity dispatcher can dispatch the children. run() offers the
 * dispatchers that can dispatch a sample of the children as radio buttons, stores the chosen
 * registry index on the target and refreshes it. The registry loaded by isEnabled() is what run()
 * and getEnabledDispatchers() read.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.treeviewer.Activator;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;
import com.calveria.commons.treeviewer.dynamic.DynamicDispatcherRegistry;
import com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher;
import com.calveria.commons.treeviewer.dynamic.IdentityDynamicDispatcher;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

public class FilterAction extends Action implements ISelectionChangedListener {

	/** Logger for this class */
	protected static Log log= LogFactory.getLog(FilterAction.class);
	
	public static final String ID = FilterAction.class.getCanonicalName();
	
	/** action target */
	protected IWrapper target = null;
	
	/**
	 * Assigned only in isEnabled() when there is a target; until then
	 * getEnabledDispatchers() returns an empty list.
	 */
	protected DynamicDispatcherRegistry registry;
	
	/**
	 * Creates a new <code>FilterAction</code>.
	 */
	public FilterAction(String text) {
		setText(text);
	}

	/** action activation */
	public void run() {
		
		if(target != null) {

			List<IDynamicDispatcher> enabledDispatchers = getEnabledDispatchers();
			List<String> dispatchers = new ArrayList<String>();
			for (IDynamicDispatcher enabledDispatcher : enabledDispatchers) {
				dispatchers.add(enabledDispatcher.getLabel());
			}
			
			RadioButtonRowField<String> f = new RadioButtonRowField<String>("Choose filter", dispatchers);

			Integer dispatcherId = target.getDispatcherId();
			if(dispatcherId == null) {
				// With no dispatcher set, the last entry is preselected; for three labels that is
				// index 2.
				f.setSelectionIndex(dispatchers.size() - 1);
			} else {
				IDynamicDispatcher currentlyApplied = registry.get(dispatcherId);
				// indexOf gives -1 when the applied dispatcher is not among those that can
				// dispatch the current children.
				f.setSelectionIndex(enabledDispatchers.indexOf(currentlyApplied));
			}
			
			DialogToolkit toolkit = new DialogToolkit() {};
			try {
				// Any exception while opening the dialog returns before the target is changed or
				// refreshed.
				toolkit.openDialog(DialogToolkit.DO_DLG, "Filter options", new IField[] { f });
			} catch (Exception e) {
				return;
			}

			int selectionIndex = f.getSelectionIndex();
			// An out-of-range index such as -1 clears the dispatcher, and a null ID means the
			// dispatcher is not set.
			if(selectionIndex < 0 || selectionIndex >= enabledDispatchers.size()) {
				target.setDispatcherId(null);
			} else {

				IDynamicDispatcher dynamicDispatcher = enabledDispatchers.get(selectionIndex);
				// The target stores the registry index, not the position in the filtered list: if
				// the list is [A, C] and C sits at registry index 2, choosing position 1 stores 2.
				// A negative index keeps the old ID.
				int index = registry.getIndex(dynamicDispatcher);
				if(index >= 0) {
					target.setDispatcherId(index);
				}
				
			}
			
			// refresh the target so that its children are re-determined
			TreeViewerUtil.refresh(target);
		}
	}

	/**
	 * The dispatcher registry and its icons come from the IDE plugin's filter images; this is the
	 * disabled variant, and the method below gives the enabled one.
	 */
	public ImageDescriptor getDisabledImageDescriptor() {
		return Activator.imageDescriptorFromPlugin(
				"org.eclipse.ui.ide", "/icons/full/dlcl16/filter_ps.gif");
	}

	public ImageDescriptor getImageDescriptor() {
		return Activator.imageDescriptorFromPlugin(
				"org.eclipse.ui.ide", "/icons/full/elcl16/filter_ps.gif");
	}

	public boolean isEnabled() {
		
		if(log.isDebugEnabled()) {
			log.debug("Trying to see if filter action " + 
					this + " is enabled " + target);
		}
		
		if(target == null) {
			
			// no target => invalid !
			
		} else if(target.getDispatcherId() != null) {
			
			// dispatcher is set => valid
			TreeViewer viewer = ((IDelegateItemProvider) target).getDelegatingItemProvider().getViewer();
			registry = DynamicDispatcherRegistry.getDynamicDispatcherRegistry(viewer);
			return true;
			
		} else {

			// dispatcher not set => at least one dispatcher must be available
			
			Object[] children = target.getChildren(TreeViewerUtil.getTreePath(target));
			
			TreeViewer viewer = ((IDelegateItemProvider) target).getDelegatingItemProvider().getViewer();
			registry = DynamicDispatcherRegistry.getDynamicDispatcherRegistry(viewer);

			int index = 0;
			IDynamicDispatcher dynamicDispatcher = null;
			List<Object> childrenAsList = Arrays.asList(children);
			// Registry indices are probed from 0 upward, and the first null ends the scan, so only
			// entries before the first gap are considered.
			do {
				dynamicDispatcher = registry.get(index ++);
				
				// an identity dispatcher alone does not enable the action
				if(dynamicDispatcher != null 
						&& !(dynamicDispatcher instanceof IdentityDynamicDispatcher) 
						&& dynamicDispatcher.canDispatch(childrenAsList)) {
					
					if(log.isDebugEnabled()) {
						log.debug("Filter action is enabled for " + target 
								+ ". Possible dynamic dispatcher: " + dynamicDispatcher);
					}
					
					return true;
				}
			} while(dynamicDispatcher != null);
		}
		
		if(log.isDebugEnabled()) {
			log.debug("Filter action is disabled for " + target);
		}
		
		return false;
	}
	
	/**
	 * Returns every registered dispatcher, identity included, that can dispatch the unwrapped
	 * sample. The list is empty when there is no target or isEnabled() has not yet loaded the
	 * registry.
	 */
	public List<IDynamicDispatcher> getEnabledDispatchers() {
		
		List<IDynamicDispatcher> enabledDispatchers = new ArrayList<IDynamicDispatcher>();
		if(target != null && registry != null) {
			
			TreePath targetTreePath = TreeViewerUtil.getTreePath(target);
			Object[] children = target.getChildren(targetTreePath);

			int index = 0;
			IDynamicDispatcher dynamicDispatcher = null;
			List<Object> childrenAsList = unwrap(children, targetTreePath);
			do {
				dynamicDispatcher = registry.get(index ++);

				if(dynamicDispatcher != null && dynamicDispatcher.canDispatch(childrenAsList)) {
					enabledDispatchers.add(dynamicDispatcher);
				}
			} while(dynamicDispatcher != null);

		}
		
		return enabledDispatchers;
		
	}
	
	/**
	 * Builds the sample the dispatchers are tested against. Children that are not wrappers are
	 * skipped. A wrapper around a DynamicCategory is replaced by up to five of its grandchildren,
	 * so already grouped children are judged by their contents. The five-item limit is checked
	 * only after a whole child has been added.
	 */
	private List<Object> unwrap(Object[] children, TreePath targetTreePath) {
		
		List<Object> childrenAsList = new ArrayList<Object>();
		for (int i = 0; i < children.length && i < 5; i ++) {
			
			Object child = children[i];
			if(child instanceof IWrapper) {
				if(((IWrapper) child).getWrapped() instanceof DynamicCategory) {
					
					TreePath t = targetTreePath.createChildPath(child);
					Object[] grandChildren = ((IWrapper) child).getChildren(t);
					
					for (int grandChildIndex = 0; grandChildIndex < grandChildren.length && grandChildIndex < 5; 
					grandChildIndex ++) {
						childrenAsList.add(grandChildren[grandChildIndex]);
					}
					
				} else {
					
					childrenAsList.add(child);
				}
				
				if(childrenAsList.size() >= 5) {
					// examine at most five elements
					return childrenAsList;
				}
				
			}
		}
		
		return childrenAsList;
	}
	
	/**
	 * Returns the canonical class name, so menu and toolbar lookups by ID find this action without
	 * setId() being called.
	 */
	public String getId() {
		return ID;
	}

	public void setTarget(IWrapper target) {
		this.target = target;
		// Every target change recomputes the enabled state, which also reloads the registry when
		// there is a target.
		setEnabled(isEnabled());
	}

	/**
	 * Only the first element counts. A selection that is not structured leaves the current target
	 * unchanged.
	 */
	public void setSelection(ISelection selection) {
        if (selection instanceof IStructuredSelection) {
        	Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			if (firstElement instanceof IWrapper) {
				setTarget((IWrapper) firstElement);
			} else {
				setTarget(null);
			}
        }
    }

	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		setSelection(selection);
	}
	
}
