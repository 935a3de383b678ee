/*
 * Provides the "Per Instance Calibration Parameter" folder under an internal behavior, listing its
 * per-instance calibration parameter prototypes and offering one command to create another.
 * createCALPRMElementPrototype asks in a single dialog for a short name and a mandatory datatype
 * chosen from every datatype found under the behavior's AUTOSAR root. After the dialog returns,
 * the new prototype is named, typed and given identifiers, then added to the behavior and shown in
 * the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem",priority=500)
public class InternalBehaviorPerInstanceCalPrmCategory extends AbstractItem
{
  public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorPerInstanceCalPrmCategory";
  
  public Collection<?> getChildren(Object internalBehaviorObject)
  {
    InternalBehavior internalBehavior=(InternalBehavior)internalBehaviorObject;
    return internalBehavior.getPerInstanceCalprms();
  }
  
  @Override
  public List<IAction> getActions(Object internalBehaviorObject)
  {
    return Arrays.asList(new IAction[]{action("Create Calibration Parameter Element Prototype","createCALPRMElementPrototype")});
  }
  
  public void createCALPRMElementPrototype(final InternalBehavior currentInternalBehavior)
                                           throws OperationCanceledException
  {
    // Instance parameters for the calibration
    
    CalprmElementPrototype newCalprmElementPrototype=CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
    // Starts as null so the type choice opens with nothing selected; it later holds the chosen
    // type.
    Datatype temp=null;
    
    TextField fShortName=UiUtil.createShortNameTextField(currentInternalBehavior);
    ShortNameCompositeField shortNameAndPackageFields=new ShortNameCompositeField(newCalprmElementPrototype,currentInternalBehavior,fShortName,this);
    
    // Datatypes are gathered from the AUTOSAR root reached through the behavior's package, so
    // types from every package are offered, and the behavior must belong to a package for this
    // call to work.
    ChoiceField<Datatype> fType=new ChoiceField<Datatype>("type",temp,
                                                          ARPackageUtil.getAllElements(currentInternalBehavior.getARPackage().getAUTOSAR(),Datatype.class)
                                                          ) {
      // Shows the short name followed by the fully qualified name in brackets, to tell same-named
      // datatypes apart.
      @Override public String getText(Datatype dt) { // new label provider
        return dt.getShortName()+"   ["+IdentifiableUtil30.getFullyQualifiedName(dt)+"]";
      }
    };
    
    // A missing type is flagged as an error in the dialog.
    fType.setValidator(new NotNullValidator("Type is mandatory",IMessageProvider.ERROR));
    
    openDialog(CREATE_DLG,"Create Calibration Parameter Element Prototype",new IField[]{shortNameAndPackageFields,fType});
    
    // Name, type and identifiers are all set before the prototype is added to the behavior, so it
    // joins the model fully filled in.
    newCalprmElementPrototype.setShortName(shortNameAndPackageFields.getValue());
    
    temp=fType.getValue();
    newCalprmElementPrototype.setType(temp);
    
    IdentifiableUtil30.computeIdentifiers(newCalprmElementPrototype);
    
    currentInternalBehavior.getPerInstanceCalprms().add(newCalprmElementPrototype);
    showObjectsInView(Collections.singleton(newCalprmElementPrototype));
  }
  
  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif";
  }
  
  @Override
  public String getText(Object element)
  {
    return "Per Instance Calibration Parameter";
  }
  
}
