/*
 * Tree node for an internal behavior whose children are the implementations that point at it. Its
 * two actions create a new implementation or link an existing one to the behavior.
 * getParentContexts tells the tree viewer that an internal behavior sits under its component.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;

public class InternalBehaviorItem extends AbstractItem implements ParentContextSupplier{

	@Override
	public String getText(Object _object) {
		return UiUtil.getText(_object);
	}

	public InternalBehaviorItem() {
	}
	
	
	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		// Searches every Implementation that ARPackageUtil reaches from this behavior, not just
		// its own package, and keeps those whose behavior equals it. Implementations with no
		// behavior are skipped before equals is called.
		InternalBehavior inter=(InternalBehavior)internalBehaviorObject;
		List<Implementation> result=new ArrayList<Implementation>();
		for(Implementation impl:ARPackageUtil.getAllElements(inter, Implementation.class)) {
			if (impl.getBehavior()==null) continue;
			if (impl.getBehavior().equals(inter)) result.add(impl);
		}
		return result;
	
	}
	
	public void createRunnableDiagram(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
	}
	
	@Override
	public List<IAction> getActions(Object _Internal) {
		return Arrays.asList(new IAction[]{ 
			action("Associate Implementation","associateImplementation")
				,action("Create Implementation","createImplementation")
				
				});

	}
	
	public void createImplementation(InternalBehavior currentInternal) throws OperationCanceledException {

		Implementation newImplementation = InternalBehavior_ExtendedApi.createImplementation(currentInternal);
		this.showObjectsInView(Collections.singleton(newImplementation));

	}
	
	public void associateImplementation(InternalBehavior currentInternal) throws OperationCanceledException {
		Implementation implementation = null;
		// Offers only the implementations in the behavior's own package, with nothing selected at
		// first, and labels each by its short name.
		ChoiceField<Implementation> fImplementation = new ChoiceField<Implementation>("behavior", implementation, ARPackageUtil.getElementsForType(currentInternal.getARPackage(), Implementation.class)) {
			@Override
			public String getText(Implementation impl) {
				return impl.getShortName();
			}
		};
		
		openDialog(CREATE_DLG,"Create Internal Behavior",new IField[]{fImplementation});
		
		implementation = fImplementation.getValue();
		// If nothing was chosen, the model is left unchanged. Otherwise the chosen
		// implementation's behavior reference is pointed at this behavior.
		if(implementation != null) {
			implementation.setBehavior(currentInternal);
		}
	
	}

	public List<TreePath> getParentContexts(EObject child) {
		// Returns null, not an empty list, when the child is not an internal behavior or has no
		// component. Otherwise it returns a single path: the component, then the behavior.
		List<TreePath> results = null;
		if(child instanceof InternalBehavior) {
			InternalBehavior internalBehavior = (InternalBehavior)child;
			if(internalBehavior.getComponent() != null) {
				TreePath treePath = new TreePath(new Object[]{internalBehavior.getComponent(),internalBehavior});
				results = new ArrayList<TreePath>(); results.add(treePath);
			}
		}
		return results;
	}

}
