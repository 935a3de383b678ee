/*
 * Represents an internal behavior node in the browser tree, labelling it with its short name and
 * owning component and listing as children the SWC implementations that refer to it. Child lookups
 * go through a static cache shared by every instance of this item, with the delegating provider's
 * cache period passed along. getActions offers associate, create and delete commands, each named
 * after a public method here. getParentContexts places a behavior under its component so the tree
 * can locate it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreePath;

/**
 * This class is the general interface to an {@link InternalBehavior}.
 * 
 */

@Tree(parents="default",extendedClasses=InternalBehavior.class)
public class InternalBehaviorItem extends AbstractItem implements ParentContextSupplier
{
  public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem";
  
  /**
   * Caches the SWC implementations associated to each SWC internal behavior.
   */
  protected static SwcImplementationCache cache=new SwcImplementationCache();
  
  @Override
  public String getText(Object object)
  {
    InternalBehavior ib=(InternalBehavior)object;
    // For a behavior "IB1" whose component has the reference name "Comp" the label is "IB1
    // (Comp)"; without a component it is "IB1 (?)".
    return ib.getShortName()+" ("+(ib.getComponent()==null ? "?" : IdentifiableUtil30.getRefName(ib.getComponent()))+")";
  }
  
  @Override
  public Collection<?> getChildren(Object internalBehaviorObject)
  {
    InternalBehavior inter=(InternalBehavior)internalBehaviorObject;
    // The implementations come from the static cache keyed on this behavior, using the delegating
    // provider's cache period, and are returned as the children unchanged.
    List<SwcImplementation> swcImplementations=cache.getSwcImplementations(inter,getDelegatingItemProvider().getCachePeriod());
    return swcImplementations;
  }
  
  @SuppressWarnings("unused")
  public void createRunnableDiagram(InternalBehavior irppc)
                                               throws OperationCanceledException
  {
    // no-op
  }
  
  @Override
  public List<IAction> getActions(Object aRPackageObject)
  {
    List<IAction> actions=new ArrayList<IAction>();
    
    // Each second argument matches the name of a public method of this class that carries out the
    // command.
    actions.add(action("Associate Implementation", "associateImplementation"));
    actions.add(action("Create Implementation","createImplementation")); 
    // The delete label is the localized string from the EMF edit UI plugin, so it reads like the
    // standard delete menu item.
    actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"));    
    
    return actions;
  }
  
  public void createImplementation(InternalBehavior currentInternalBehavior) throws OperationCanceledException
  {    
	// Creation is delegated to the extended API; the new implementation is then shown in the view.
	SwcImplementation newImplementation = InternalBehavior_ExtendedApi.createImplementation(currentInternalBehavior);
	
	showObjectsInView(Collections.singleton(newImplementation));
  }
  
  public void associateImplementation(InternalBehavior currentInternalBehavior) throws OperationCanceledException
  {
	SwcImplementation implementation=null;
	// Candidates are all SWC implementations found from this behavior minus those already
	// associated with it; with three implementations of which one is already associated, two are
	// offered.
	List<SwcImplementation> impls=ARPackageUtil.getAllElements(currentInternalBehavior, SwcImplementation.class);
	impls.removeAll(InternalBehavior_ExtendedApi.getImplementations(currentInternalBehavior));	

	ChoiceField<SwcImplementation> fImplementation=new ChoiceField<SwcImplementation>("implementation",implementation,
                                                                                      impls) {
      // Shows the short name followed by the fully qualified name in brackets, so implementations
      // with the same short name can be told apart.
      @Override public String getText(SwcImplementation implementation) { // new label provider
        return implementation.getShortName()+"   ["+IdentifiableUtil30.getFullyQualifiedName(implementation)+"]";
      }
    };
    
    // An empty choice is flagged as an error in the dialog.
    fImplementation.setValidator(new NotNullValidator("Implementation is mandatory",IMessageProvider.ERROR));
    openDialog(CREATE_DLG,"Associate Implementation",new IField[]{fImplementation});
    
    implementation=fImplementation.getValue();
    
    // The association is made from the implementation's side by setting its behavior to this one.
    if(implementation!=null)
      implementation.setBehavior(currentInternalBehavior);
  }

  @Override
  public List<TreePath> getParentContexts(EObject child)
{
    // Yields null for anything that is not an internal behavior or for a behavior without a
    // component; otherwise a single path from the component to the behavior.
    List<TreePath> results=null;
      
    if(child instanceof InternalBehavior) {
        InternalBehavior internalBehavior=(InternalBehavior)child;
        if(internalBehavior.getComponent()!=null) {
              TreePath treePath = new TreePath(new Object[] {internalBehavior.getComponent(),internalBehavior});
              results=new ArrayList<TreePath>();
              results.add(treePath);
        }
    }
    return results;
}

  public void delete(InternalBehavior currentInternalBehavior) {    
    // Works on every selected internal behavior, not only the argument; other selected objects are
    // ignored.
    for(EObject e: getSelectedEObjects()) {
    	if(e instanceof InternalBehavior) {
    		InternalBehavior_ExtendedApi.delete((InternalBehavior)e, true, getDialogUtil());
    	}	
    }    
  }
  
  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/InternalBehavior.gif";
  }
  
}
