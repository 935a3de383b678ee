/*
 * Provides the icon and drag-and-drop behaviour for an ARPackageCategory node. validateDrop
 * accepts a local tree selection only when every selected element is an EObject contained directly
 * in an ARPackage. performDrop then sets the aRPackage feature of each such element to the
 * category's ARPackage, inside one EMF operation run through the workbench operation history. Both
 * methods expect the target to be an IWrapper around an ARPackageCategory and assert it.
 */
package com.calveria.ab.treeviewer.dynamic;

import com.calveria.ab.treeviewer.Activator;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.dynamic.DynamicCategoryDelegateItemProvider;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class ARPackageCategoryDelegateItemProvider extends DynamicCategoryDelegateItemProvider {

	protected static Log log = LogFactory.getLog(ARPackageCategoryDelegateItemProvider.class);
	
	public ARPackageCategoryDelegateItemProvider(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	
	/*
	 * Loads the ARPackage icon once and caches it in the image registry.
	 */
	public Image getImage(Object element) {
		
		// The bundle path doubles as the registry key; if the entry is missing or cannot be read,
		// image stays null and the next call tries again.
		Image image = Activator.getDefault().getImageRegistry().get("/icons/full/obj16/ARPackage.gif");
		if(image == null){
			URL url = Activator.getDefault().getBundle().getEntry("/icons/full/obj16/ARPackage.gif");
			if(url != null){
				try {
					image = new Image(null, url.openStream());
					Activator.getDefault().getImageRegistry().put("/icons/full/obj16/ARPackage.gif", image);
				}
				catch(Exception ex){
					//Consume...
				}
			}
		}

		return image;
	}	
	
	@Override
	public boolean performDrop(DropTargetEvent event, Object data, Object currentTarget) {

		Object dropTargetSemanticObject = ((IWrapper)currentTarget).getWrapped();
		Assert.isTrue(dropTargetSemanticObject instanceof ARPackageCategory);
		IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();		

		final Object arPackage = ((ARPackageCategory)dropTargetSemanticObject).getArPackage();
		
		// The editing domain comes from the category's ARPackage, so the changes to the dropped
		// elements run in that domain's transaction.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(arPackage);
		
		try {
			// Running through the operation history records the change as one undoable operation;
			// the label embeds the package's toString.
			IStatus status = history.execute(new AbstractEMFOperation(domain, "Setting ARPackage to " + arPackage, null){
			
				@Override
				protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					
					// Only a TreeSelection yields paths; any other data, or an empty selection,
					// ends in CANCEL_STATUS and the drop reports false.
					TreePath[] paths = null;		
					if(data instanceof TreeSelection){
						TreeSelection selection = (TreeSelection)data;
						paths = selection.getPaths();

					}
					if(paths != null && paths.length > 0){
						
						for(TreePath treePath:paths){
							Object lastSegment = treePath.getLastSegment();
							if(lastSegment instanceof IWrapper && ((IWrapper)lastSegment).getWrapped() instanceof EObject){
								EObject eObject = (EObject)((IWrapper)lastSegment).getWrapped(); 
								// The feature is looked up by name on each element's own class, so
								// every dropped class must define aRPackage.
								EStructuralFeature structuralFeature = eObject.eClass().getEStructuralFeature("aRPackage");
								eObject.eSet(structuralFeature, arPackage);
								if(log.isDebugEnabled()){
									log.debug("Setting arPackage to " + arPackage + " for " + eObject);
								}
							}
							else{
								// One path whose last segment is not a wrapped EObject stops the
								// loop with CANCEL_STATUS, even if earlier elements were already
								// set.
								log.debug("Unexpected condition while setting category to " + lastSegment);
								return Status.CANCEL_STATUS;
							}	
						}
						return Status.OK_STATUS;
					}					
					return Status.CANCEL_STATUS;
				}					
				
							
			}, new NullProgressMonitor(), null);
			
			// The status is compared by identity, so only the shared OK_STATUS instance counts as
			// success.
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


	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		boolean result = false;
		
		TreePath[] paths = null;
		
		// Paths come only from a local selection transfer; for any other transfer type paths stays
		// null and the method returns false.
		if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType)) {
			TreeSelection selection = (TreeSelection)LocalSelectionTransfer.getTransfer().getSelection();
			if(selection == null){
				return false;
			}
			paths = selection.getPaths();
		}		
		
		Object dropTargetSemanticObject = ((IWrapper)target).getWrapped();
		Assert.isTrue(dropTargetSemanticObject instanceof ARPackageCategory);
		//Only elements contained in an ARPackage can be dropped
		
		if(paths != null && paths.length > 0){
			for(TreePath treePath:paths){
				Object last = treePath.getLastSegment();
				if(last instanceof IWrapper && ((IWrapper)last).getWrapped() instanceof EObject){
					EObject droppedEObject = (EObject)((IWrapper)last).getWrapped();
					EObject eContainer = droppedEObject.eContainer();
					// Example: an element whose container's class is named ARPackage passes; a
					// root object with no container, or one nested inside an element of another
					// class, rejects the whole drop.
					if(eContainer == null || !eContainer.eClass().getName().equals("ARPackage")){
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
