/*
 * Handles a DynamicIdentifiableCategory node, which groups elements by the string value of their
 * category feature. validateDrop accepts a local tree selection when every selected EObject has a
 * category feature. performDrop then runs one EMF operation through the history. Inside it, each
 * element is either re-tagged with the category or, if it already has that category, copied into
 * its container under a unique short name. The context action removeElements clears the category
 * on every child of the node.
 */
package com.calveria.ab.treeviewer.dynamic;

import com.calveria.ab.treeviewer.Activator;
import com.calveria.ab.treeviewer.AutosarDelegateItemProvider;
import com.calveria.ab.treeviewer.AutosarDelegatingAction;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.dynamic.DynamicCategoryDelegateItemProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.PlatformUI;

public class DynamicIdentifiableCategoryDelegateItemProvider extends DynamicCategoryDelegateItemProvider {

	protected static Log log = LogFactory.getLog(DynamicIdentifiableCategoryDelegateItemProvider.class);
	
	public DynamicIdentifiableCategoryDelegateItemProvider(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<IAction>();
		
		// Names this provider's class and its removeElements method as the target of the single
		// action returned.
		IAction removeElementsFromCategory = new AutosarDelegatingAction(this, DynamicIdentifiableCategoryDelegateItemProvider.class.getCanonicalName(), "removeElements", "Remove category from elements");
		actions.add(removeElementsFromCategory);
		
		return actions;
	}
	
	/**
	 * Clears the category of every element of the given category.
	 * @param category
	 */
	public void removeElements(Object category){
		
		Assert.isTrue(category instanceof DynamicIdentifiableCategory);
		
		// Children that are not EObjects are skipped; each EObject child must have a category
		// feature or the assertion fails, and setting it to null leaves the element with no
		// category.
		List<Object> children = ((DynamicIdentifiableCategory)category).getChildren();
		for(Object child:children){
			if(child instanceof EObject){
				EObject eObject = (EObject)child;
				EStructuralFeature structuralFeature = eObject.eClass().getEStructuralFeature("category");
				Assert.isTrue(structuralFeature != null);

				eObject.eSet(structuralFeature, null);
			}
		}
		
	}
	
	@Override
	public boolean performDrop(DropTargetEvent event, Object data, Object currentTarget) {

		IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();		

		// The drop target is this provider's own wrapped object, not currentTarget, and it must be
		// a DynamicIdentifiableCategory.
		DynamicIdentifiableCategory dynamicIdentifiableCategory = (DynamicIdentifiableCategory)this.getWrapped();
		
		final String category = dynamicIdentifiableCategory.getCategory();
		
		//Get editing domain from any wrapped EObject in data
		TreePath[] paths = null;		
		if(data instanceof TreeSelection){
			TreeSelection selection = (TreeSelection)data;
			paths = selection.getPaths();
		}		
		TransactionalEditingDomain domain = null;
		
		// The domain of the first wrapped EObject is used; an element from another domain only
		// logs a warning and the drop still runs in the first domain. With no wrapped EObject in
		// the data, domain stays null.
		if(paths != null && paths.length > 0){
			for(TreePath treePath:paths){
				Object lastSegment = treePath.getLastSegment();
				if(lastSegment instanceof IWrapper && ((IWrapper)lastSegment).getWrapped() instanceof EObject){
					EObject eObject = (EObject)((IWrapper)lastSegment).getWrapped();
					if(domain == null){
						domain = TransactionUtil.getEditingDomain(eObject);
					}
					else{
						if(domain != TransactionUtil.getEditingDomain(eObject)){
							Activator.getDefault().getLog().log(new Status(Status.WARNING, "com.calveria.ab.treeviewer", "Dropped elements do not belong to the editing domain. Can't perform drop!"));
						}
					}
				}
			}
		}
			
		try {
			IStatus status = history.execute(new AbstractEMFOperation(domain, "Dropping onto category: " + category, null){
			
				@Override
				protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					
					TreePath[] paths = null;		
					if(data instanceof TreeSelection){
						TreeSelection selection = (TreeSelection)data;
						paths = selection.getPaths();

					}
					
					// Unlike the ARPackage drop, data that is not a TreeSelection leaves paths
					// null and the operation still returns OK_STATUS with no change.
					if(paths != null){
						for(int i = 0; i < paths.length; i++){	
							
							TreePath treePath = paths[i];
							Object lastSegment = treePath.getLastSegment();
							if(lastSegment instanceof IWrapper && ((IWrapper)lastSegment).getWrapped() instanceof EObject){
								EObject eObject = (EObject)((IWrapper)lastSegment).getWrapped(); 
								EStructuralFeature categoryFeature = eObject.eClass().getEStructuralFeature("category");
								Object initialCategory = eObject.eGet(categoryFeature);
								
								// Example: an element tagged A dropped on category A is duplicated
								// into its container; dropped on B it is only re-tagged B. A null
								// initial category never equals, so the element is tagged.
								if(!category.equals(initialCategory)){
									
									eObject.eSet(categoryFeature, category);
									if(log.isDebugEnabled()){
										log.debug("Setting category to " + category + " for " + eObject);
									}
								}
								else{
									//Duplicate on drop onto the same category
									IStatus performDropCopyOnUnambiguousFeature = performDropCopyOnUnambiguousFeature(eObject, eObject.eContainer());
									// A failed copy cancels the operation, leaving the rest of the
									// selection unprocessed.
									if(!performDropCopyOnUnambiguousFeature.isOK()){
										return Status.CANCEL_STATUS;
									}
								}
							}
							else{
								log.debug("Unexpected condition while setting category to " + lastSegment);
								return Status.CANCEL_STATUS;
							}	
						}
					}
					return Status.OK_STATUS;
				}					
				
							
			}, new NullProgressMonitor(), null);
			
			// Identity comparison with the shared OK_STATUS, as in the ARPackage provider.
			if(status == Status.OK_STATUS){
				return true;
			}
			else{
				return false;
			}
		} catch (ExecutionException eex) {
			log.error("Unexpected exception while setting category ! ", eex);
			return false;
		}
	}



	/**
	 * Copies the dropped element into the first feature of the target that accepts it.
	 * @param dropped
	 * @param target
	 */
	private static IStatus performDropCopyOnUnambiguousFeature(EObject dropped, EObject target) {
		IStatus result = Status.CANCEL_STATUS;
		
		// The copy command is executed directly, not through a command stack, so it runs inside
		// the caller's transaction; anything but exactly one created object leaves droppedCopy
		// null and the result CANCEL_STATUS.
		Command createCommand = CopyCommand.create(TransactionUtil.getEditingDomain(target), dropped);
		createCommand.execute();
		Collection<?> created = createCommand.getResult();
		EObject droppedCopy = null;
		if(created != null && created.size() == 1){
			droppedCopy = (EObject)created.iterator().next(); 
		}
		if(droppedCopy != null){
			EClass targetEClass = target.eClass();
			// Features are tried in getEAllStructuralFeatures order, inherited ones included, and
			// the first one whose type accepts the copy and succeeds is used; containedExtensions
			// is never a target.
			EList<EStructuralFeature> features = targetEClass.getEAllStructuralFeatures();
			for(EStructuralFeature feature:features){
				if(feature.getEType().isInstance(droppedCopy)){
					if("containedExtensions".equals(feature.getName())){
						continue;
					}
					if(feature.isMany()){
						Object f = target.eGet(feature);
						if(f instanceof List<?>){
							@SuppressWarnings("unchecked")
							List<Object> l = (List<Object>)f;
							// Short names of the identifiable siblings already in the list, so the
							// copy can be renamed to one not yet taken.
							Set<String> shortNames = new HashSet<String>();
							for(Object object:l){
								if(IdentifiableUtil.isIdentifiable(object)){
									shortNames.add(IdentifiableUtil.getShortName(object));
								}
							}
							IdentifiableUtil.setShortName(droppedCopy, AutosarDelegateItemProvider.getValidShortName(IdentifiableUtil.getShortName(droppedCopy), shortNames));
							// The outcome follows List.add; a false return leaves CANCEL_STATUS
							// and the loop moves on to the next matching feature.
							result = (l.add(droppedCopy))?Status.OK_STATUS:Status.CANCEL_STATUS;
						}
					}
					else{
						// A single-valued feature is overwritten, so any object it held before is
						// replaced by the copy.
						target.eSet(feature, droppedCopy);
						result = Status.OK_STATUS;
					}
					if(result == Status.OK_STATUS){
						break;
					}
				}
			}
		}
		return result;
	}

	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		boolean result = false;
		
		TreePath[] paths = null;
		
		// As in performDrop, only local tree selections give paths; other transfer types leave
		// paths null and the drop is refused.
		if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType)) {
			TreeSelection selection = (TreeSelection)LocalSelectionTransfer.getTransfer().getSelection();
			if(selection == null){
				return false;
			}
			paths = selection.getPaths();
		}		
		
		Object dropTargetSemanticObject = ((IWrapper)target).getWrapped();
		Assert.isTrue(dropTargetSemanticObject instanceof DynamicIdentifiableCategory);
		//Only elements having a category feature can be dropped.
		
		if(paths != null && paths.length > 0){
			for(TreePath treePath:paths){
				Object last = treePath.getLastSegment();
				if(last instanceof IWrapper && ((IWrapper)last).getWrapped() instanceof EObject){
					// Only the presence of the category feature is checked, not its value, so
					// elements already in this category are accepted and later duplicated.
					EStructuralFeature categoryFeature = ((EObject)((IWrapper)last).getWrapped()).eClass().getEStructuralFeature("category");
					if(categoryFeature == null){
						return false;
					}
				}
				else{
					return false;
				}
			}
			result = true;
		}
		return result;
	}		

}
