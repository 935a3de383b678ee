/*
 * Shows each internal behavior as a tree node whose children are the implementations the cache
 * returns for it. The user can create an implementation or associate an existing one from the
 * behavior's package. Children come from a static SwcImplementationCache shared by every instance,
 * queried with the delegating provider's cache period. associateImplementation uses the same cache
 * to leave already returned implementations out of its choices. getParentContexts gives the tree
 * path from the owning component to the behavior.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreePath;

/**
 * Attached to InternalBehavior objects through extendedClasses. The category classes in this
 * package name this class's ID as their parent.
 */
@Tree(
		parents="default",
		extendedClasses=InternalBehavior.class
		)
public class InternalBehaviorItem extends AbstractItem implements ParentContextSupplier {
	

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem";

	/**
	 * Static, so all instances, and both getChildren and associateImplementation, read one cache.
	 */
	protected static SwcImplementationCache cache = new SwcImplementationCache();
	
	@Override
	public String getText(Object o){
		return UiUtil.getText(o);
	}
	
	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior inter = (InternalBehavior) internalBehaviorObject;
		return cache.getImplementations(inter, getDelegatingItemProvider().getCachePeriod());
	}
	
	public void createRunnableDiagram(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
	}

	@Override
	public List<IAction> getActions(Object internalObject) {
		return Arrays.asList(
				action("Associate Implementation","associateImplementation"),
				action("Create Implementation", "createImplementation")
		);
	}
	
	public void createImplementation(InternalBehavior currentInternal) 
			throws OperationCanceledException {
		Implementation newImplementation = InternalBehavior_ExtendedApi.createImplementation(currentInternal);

		showObjectsInView(Collections.singleton(newImplementation));
	}
	

	public void associateImplementation(InternalBehavior currentInternal) 
			throws OperationCanceledException {
		Implementation implementation = null;
		List<Implementation> impls = ARPackageUtil.getElementsForType(currentInternal.getARPackage(), Implementation.class);
		// Example: the package holds implementations I1, I2 and I3, and the cache lists I2 for
		// this behavior, so only I1 and I3 are offered.
		impls.removeAll(cache.getImplementations(currentInternal, getDelegatingItemProvider().getCachePeriod()));
		ChoiceField<Implementation> fImplementation = new ChoiceField<Implementation>("implementation", implementation, impls) {
			@Override
			public String getText(Implementation impl) {
				return (impl.getShortName());
			}
		};
		// Leaving the choice empty is reported as an error with this message.
		fImplementation.setValidator((IValueValidator) new NotNullValidator("Implementation is mandatory",IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Associate implementation", new IField[]{fImplementation});
		
		implementation = fImplementation.getValue();
		// The link is made from the implementation's side, by setting its behavior to this one.
		if (implementation != null)
			implementation.setBehavior(currentInternal);
	}

	public List<TreePath> getParentContexts(EObject object) {
		// Stays null rather than an empty list, both for objects that are not behaviors and for
		// behaviors without a component.
		List<TreePath> results = null;
		if (object instanceof InternalBehavior) {
			InternalBehavior internalBehavior = (InternalBehavior) object;
			if (internalBehavior.getComponent() != null) {
				// The path starts at the component and ends at the behavior.
				TreePath treePath = new TreePath(new Object[] {internalBehavior.getComponent(), internalBehavior});
				results = new ArrayList<TreePath>();
				results.add(treePath);
			}
		}
		return results;
	}
	
	public String getImageName(Object o){
		return "/icons/full/obj16/InternalBehavior.gif";
	}
}
