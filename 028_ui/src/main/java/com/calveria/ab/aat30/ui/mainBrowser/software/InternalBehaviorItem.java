/*
 * Supplies the tree node for a single internal behavior: its label, its children, its menu actions
 * and the tree path that places it under its component. The children are not stored in the
 * behavior. Instead they are found by scanning every SwcImplementation reachable from the behavior
 * and keeping the ones whose behavior is this one. Creation and deletion go through
 * InternalBehavior_ExtendedApi, while associateImplementation points a chosen implementation at
 * the behavior directly.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;

public class InternalBehaviorItem extends AbstractItem implements ParentContextSupplier {

	@Override 
	public String getText(Object object) { 
		InternalBehavior ib = (InternalBehavior)object; 
		
		// The label is the short name followed by the component's reference name in parentheses,
		// for example "IB1 (Comp)". It becomes "IB1 (?)" when no component is set.
		return ib.getShortName() +" ("+ (ib.getComponent()==null? "?":IdentifiableUtil30.getRefName(ib.getComponent())) +")";
	}
	
	public Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior inter = (InternalBehavior)internalBehaviorObject; 
		List<SwcImplementation> result = new ArrayList<SwcImplementation>(); 
		Collection<SwcImplementation> impls = ARPackageUtil.getAllElements(inter, SwcImplementation.class); 
		
		for (SwcImplementation impl : impls) { 
			// The null check guards the equals call, so implementations with no behavior, or with
			// a different behavior, are left out.
			if (impl.getBehavior() != null && impl.getBehavior().equals(inter)) { 
				result.add(impl); 
			} 
		} 
		
		return result; 
	}
	
	public void createRunnableDiagram(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
	}
	
	@Override 
	public List<IAction> getActions(Object aRPackageObject) { 
		List<IAction> actions = new ArrayList<IAction>(); 
			
		// These are the only two actions offered. Their second arguments match the names of the
		// createImplementation and delete methods in this class.
		actions.add(action("Create Implementation", "createImplementation")); 
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")); 
		
		return actions; 
	}
	
	public void createImplementation(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		
		SwcImplementation newImplementation = InternalBehavior_ExtendedApi.createImplementation(currentInternalBehavior);
		
		showObjectsInView(Collections.singleton(newImplementation));
	}

	@SuppressWarnings("unchecked")
	public void associateImplementation(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		
		SwcImplementation implementation = null;
		
		// The choices are limited to implementations in the behavior's own package, the field
		// starts with no selection, and each entry is shown by its short name.
		ChoiceField<SwcImplementation> fImplementation = 
				new ChoiceField<SwcImplementation>(
					"behavior",
					implementation, 
					ARPackageUtil.getElementsForType(currentInternalBehavior.getARPackage(), SwcImplementation.class)
				) {
					@Override 
					public String getText(SwcImplementation impl) { 
						return impl.getShortName(); 
					}
				};
		
		openDialog(CREATE_DLG, "Create Internal Behavior", new IField[] {fImplementation});
		
		implementation = fImplementation.getValue();
		// If the choice is left empty, nothing is changed.
		if(implementation!=null)
			implementation.setBehavior(currentInternalBehavior);
	}

	@Override
	public List<TreePath> getParentContexts(EObject child) {
		List<TreePath> results = null;
		// The result is null, not an empty list, for objects that are not behaviors and for
		// behaviors without a component. Otherwise it is one path running from the component to
		// the behavior.
		if(child instanceof InternalBehavior) {
			InternalBehavior internalBehavior = (InternalBehavior) child;
			if(internalBehavior.getComponent()!=null) {
				TreePath treePath = new TreePath(new Object[] {internalBehavior.getComponent(), internalBehavior});
				results = new ArrayList<>();
				results.add(treePath);
			}
		}
		return results;
	}

	public void delete(InternalBehavior currentInternalBehavior) {
		// Every selected InternalBehavior is deleted, not only the argument, each passed with true
		// and dialogUtil to the extended API. Other kinds of selected objects are ignored.
		for(EObject e : getSelectedObjects())
			if(e instanceof InternalBehavior)
				InternalBehavior_ExtendedApi.delete((InternalBehavior)e, true, dialogUtil);
	}
}
