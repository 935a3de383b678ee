/*
 * Provides the "Inter RunnableVariables" folder under an internal behavior, listing its
 * inter-runnable variables, and two commands around them. createSeveralInterRunnableVariables
 * hands creation to the extended API and shows whatever it returns; getActions lists only this
 * one. interRunnableVariablesInitializationWizard gives selected variables an initial value: for
 * each typed variable it searches the behavior's package for a constant specification named by
 * getCSpecInitName, reuses its value when that value's short name equals getValueInitName, and
 * otherwise creates whichever constant specification or value is missing.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.ConstantSpecificationUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem")
public class InternalBehaviorInterRunnableVariablesCategory extends AbstractItem
{
  public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorInterRunnableVariablesCategory";
  
public boolean isSortedAlphabetically() {
	return true;
}


public Collection<?> getChildren(Object internalBehaviorObject)
  {
    InternalBehavior internalBehavior=(InternalBehavior)internalBehaviorObject;
    return internalBehavior.getInterRunnableVariables();
  }
  
  @Override
  public List<IAction> getActions(Object internalBehaviorObject)
  {
    return Arrays.asList(new IAction[] {action("Create Inter Runnable Variables","createSeveralInterRunnableVariables")
                                       });
  }
  
  public void interRunnableVariablesInitializationWizard(final InternalBehavior currentInternalBehavior) {

    // Constant specifications are looked up in the behavior's own package only, and their short
    // names are gathered for the filter below.
    List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentInternalBehavior.getARPackage(), ConstantSpecification.class);
    List<String> constantSpecNames = new ArrayList<String>();
    
    for (ConstantSpecification cs : constantSpecs) {
      constantSpecNames.add(cs.getShortName());
    }
    
    List<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();
    
    for (InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables()) {   
      // A variable is left out only when it already has an init value and a constant specification
      // with its expected name exists; a variable with an init value but no such specification is
      // still offered.
      if (irv.getInitValue() != null && constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(irv)))
        continue;
      else
        irvs.add(irv);
    }    
    
    // The user picks which of the remaining variables to initialize.
    List<InterRunnableVariable> selectedIrvs = getDialogUtil().inputfrommlist(irvs, "Select Inter Runnable Variables");
    
    for (InterRunnableVariable irv : selectedIrvs) 
    {
      Datatype dataTyp = irv.getType();
    
      // Variables without a datatype are skipped, because a new value is instantiated from the
      // datatype.
      if (dataTyp != null) 
      {        
        ConstantSpecification existingCSpec = null;
        ValueSpecification existingVSpec = null;
        
        // Check for existing constant-specifications and their value-spec         
        for (ConstantSpecification cspec : constantSpecs) 
        {
          // Matching is by exact short name, and the first matching specification ends the search.
          if (ConstantSpecificationUtil.getCSpecInitName(irv).equals(cspec.getShortName()))
          {
            // We found an existing c-specification with the default name
            existingCSpec = cspec;
            
            // Reuse needs both conditions: the specification has a value and that value carries
            // the expected name, in which case the variable is assigned it and nothing new is
            // created.
            if (cspec.getValue() != null && ConstantSpecificationUtil.getValueInitName(irv).equals(cspec.getValue().getShortName()))
            {
              // We found existing c-specification and value specificatin -> no new need to create any objects
              existingVSpec = cspec.getValue();
              irv.setInitValue(cspec.getValue());
              System.out.println(cspec.getValue().getClass().getSimpleName() + " '" + cspec.getValue().getShortName() + "' assigned as initial value of inter runnable variable '" + irv.getShortName() + "'");
            }
            
            break;
          }
        }
        
        // With no matching specification, a new one named by getCSpecInitName is created in the
        // behavior's package.
        if (existingCSpec == null)
        {
          // Create new c-spec
          existingCSpec = Autosar3xFactory.eINSTANCE.createConstantSpecification();
          existingCSpec.setShortName(ConstantSpecificationUtil.getCSpecInitName(irv));
          existingCSpec.setARPackage(currentInternalBehavior.getARPackage());            
        }      
        
        // Covers both a newly created specification and a found one whose value is missing or
        // named differently; in the second case the found specification is kept and only a new
        // value is made and assigned.
        if (existingVSpec == null)
        {            
          // Create new value for c-spec
          existingVSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, existingCSpec);
          // The value is linked back to its constant specification and named before it becomes the
          // variable's init value.
          existingVSpec.setConstantSpecification(existingCSpec);
          existingVSpec.setShortName(ConstantSpecificationUtil.getValueInitName(irv));
          irv.setInitValue(existingVSpec);
          System.out.println("CONSTANT-SPECIFICATION '" + existingCSpec.getShortName() + "' and " + existingVSpec.getClass().getSimpleName() + " '" + existingVSpec.getShortName() + "'" + " created in current package" + " and assigned as initial value of inter runnable variable '" + irv.getShortName() + "'");
        }
      }
    }
  }

  public void createSeveralInterRunnableVariables(final InternalBehavior currentInternalBehavior) throws OperationCanceledException { 
	    
	    List<InterRunnableVariable> newInterRunnableVariables = InterRunnableVariable_ExtendedApi.createSeveralInterRunnableVariables(currentInternalBehavior, getDialogUtil());    
	    
	    // The view is updated only when the extended API returned at least one variable; a null or
	    // empty result shows nothing.
	    if (newInterRunnableVariables != null && newInterRunnableVariables.size() != 0){    	
	    	showObjectsInView(newInterRunnableVariables);
	    }
  }
  

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif";
  }
  
  @Override
  public String getText(Object element)
  {
    return "Inter RunnableVariables";
  }
  
}
