/*
 * Provides the "Exclusive Areas" folder under an internal behavior, listing the behavior's
 * exclusive areas and offering one command to create another. The action string
 * "createExclusiveArea" matches the public method below, which builds an exclusive area, asks for
 * its short name in a dialog, then computes its identifiers, adds it to the behavior's list and
 * shows it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem",priority=100)
public class InternalBehaviorExclusiveAreasCategory extends AbstractItem
{
  public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorExclusiveAreasCategory";
  
  public Collection<?> getChildren(Object internalBehaviorObject)
  {
    InternalBehavior internalBehavior=(InternalBehavior)internalBehaviorObject;
    return internalBehavior.getExclusiveAreas();
  }
  
  @Override
  public List<IAction> getActions(Object internalBehaviorObject)
  {
    // The second argument is the name of the method below that performs the creation.
    return Arrays.asList(new IAction[]{action("Create Exclusive Area","createExclusiveArea")});
  }
  
  public void createExclusiveArea(final InternalBehavior currentInternalBehavior)
                                                                      throws OperationCanceledException
  {

    ExclusiveArea newExclusiveArea=Autosar3xFactory.eINSTANCE.createExclusiveArea();
    
    // The field is seeded with the new area's current short name, and the identifiables already
    // held by the behavior are passed alongside.
    TextField fShortName=UiUtil.createShortNameTextField(
        newExclusiveArea.getShortName(),IdentifiableUtil30.getIdentifiables(currentInternalBehavior)
       );
    ShortNameCompositeField shortNameAndPackageFields=new ShortNameCompositeField(newExclusiveArea,currentInternalBehavior,fShortName,this);

    openDialog(CREATE_DLG,"Create Exclusive Area",new IField[]{shortNameAndPackageFields});
    
    // Name, identifiers and list membership are set only after the dialog returns, so the area
    // becomes part of the behavior only once the dialog has been completed.
    newExclusiveArea.setShortName(shortNameAndPackageFields.getValue());
    IdentifiableUtil30.computeIdentifiers(newExclusiveArea);
    currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
    showObjectsInView(Collections.singleton(newExclusiveArea));
  }
  
  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif";
  }
  
  @Override
  public String getText(Object element)
  {
    return "Exclusive Areas";
  }
  
}
