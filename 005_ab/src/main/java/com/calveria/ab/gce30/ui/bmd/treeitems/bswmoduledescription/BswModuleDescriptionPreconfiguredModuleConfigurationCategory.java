/*
 * Manages the preconfigured module configuration held by a BSW implementation, viewed from its
 * vendor-specific module definition. Children are found by scanning for implementations whose
 * vendor definition is this exact ModuleDef and reading their preconfigured configuration after a
 * GceUtil30 refresh. The create action replaces any existing configuration with a new one
 * instantiated from the vendor definition. The update action runs the user-driven multiplicity
 * update between two refreshes.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class BswModuleDescriptionPreconfiguredModuleConfigurationCategory extends AbstractItem {
  
  @Override
  public Collection<?> getChildren(Object object) {
    ModuleDef mDef = (ModuleDef) object;
    List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
    for (BswImplementation bswi : ARPackageUtil.getAllElements(mDef, BswImplementation.class)) {
      // The match is by reference, not equals; several implementations sharing one definition each
      // contribute their configuration when it is set.
      if(bswi.getVendorSpecificModuleDef() == mDef){
        // The refresh runs with null instead of UI() here, and before the configuration is read,
        // so the next line sees whatever the refresh leaves on the implementation.
        GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(bswi, null);
        if(bswi.getPreconfiguredConfiguration() != null){
          result.add(bswi.getPreconfiguredConfiguration());
        }
      }
    }
    return result;
  }
  
  @Override
  public List<IAction> getActions(Object object) {
    List<IAction> ret = new ArrayList<IAction>();
    // The create action is offered only when getParentValue(2) is a BswImplementation; the
    // multiplicity update action is always added.
    if( getParentValue(2) instanceof BswImplementation){
      ret.add(action(GceUIMessages.createPreconfiguredModuleConfiguration,
          "createPreconfiguredModuleConfiguration"));
    }
    ret.add(action("Update Multiplicity specifications in Preconfigured Module", "updateMultiplicityInPreconfiguredModule")); 
    
    return ret;
  }
  
  public void createPreconfiguredModuleConfiguration(ModuleDef mDef) throws OperationCanceledException {

    BswImplementation currentBswImplementation = null;
    // Takes the first implementation whose vendor definition is this exact ModuleDef; any later
    // ones are ignored.
    for (BswImplementation bswi : ARPackageUtil.getAllElements(mDef, BswImplementation.class)) {
      if (bswi.getVendorSpecificModuleDef() == mDef) {
        currentBswImplementation = bswi;
        break;
      }
    }

    if (currentBswImplementation==null) {
      dialogUtil.error("Can not find a BswImplementation for this ModuleDef.");
      return;
    }
    
    Boolean doIt = true;
    ModuleConfiguration oldPreconfiguredConfiguration = currentBswImplementation.getPreconfiguredConfiguration();
    
    // With no existing configuration, no confirmation is asked and doIt stays true.
    if( oldPreconfiguredConfiguration != null)
    {
      doIt = dialogUtil.confirm("A preconfigured module configuration already exists,\n"
                      + "and will be deleted by instanciating again the vendor module definition :\n"
                      + "do you confirm ?");
    }
    
    if (doIt) {
      
      List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(currentBswImplementation.getARPackage());
      // The configuration about to be replaced is dropped from the list handed to the short-name
      // field, because it is removed further down before the new one is added.
      if (oldPreconfiguredConfiguration!=null){
        identifiables.remove(oldPreconfiguredConfiguration);
      }
      // The proposed name appends "_preconfigured" to the implementation's name, so an
      // implementation named MyImpl suggests MyImpl_preconfigured.
      TextField fShortName = UiUtil.createShortNameTextField(currentBswImplementation.getShortName()+"_preconfigured",identifiables);
      openDialog(CREATE_DLG, GceUIMessages.createPreconfiguredModuleConfiguration,
          new IField[] { fShortName });
      
      ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
      IdentifiableUtil30.setShortName(newModuleConfiguration, fShortName.getValue());
      IdentifiableUtil30.computeIdentifiers(newModuleConfiguration);
  
      // delete old one before instanciating new
      if (oldPreconfiguredConfiguration!=null){
        EcoreUtil.remove(oldPreconfiguredConfiguration);
      }
      
      // instanciate new one
      GceUtil30.instanciateModuleConfigurationInit(currentBswImplementation.getVendorSpecificModuleDef(),
                                                    newModuleConfiguration,
                                                    currentBswImplementation,
                                                    UI());
      
      // Attaching and resetting happen only after instantiation has filled the new configuration;
      // adding it to the package and setting its definition come after that.
      currentBswImplementation.setPreconfiguredConfiguration(newModuleConfiguration);
      GceUtil30.resetDefaultValue(newModuleConfiguration);

      currentBswImplementation.getARPackage().getElements().add(newModuleConfiguration);
      newModuleConfiguration.setDefinition(currentBswImplementation.getVendorSpecificModuleDef());
      showObjectsInView(Collections.singleton(newModuleConfiguration));
    }
  }
  
  public void updateMultiplicityInPreconfiguredModule( ModuleDef mDef ) {
    
    // Unlike the create action, this looks the implementation up through
    // GceUtil30.getBswImplementation; a null result shows an error and ends the method.
    BswImplementation currentBswImplementation = GceUtil30.getBswImplementation(mDef);
    if (currentBswImplementation==null) {
      dialogUtil.error("Can not find a BswImplementation for this ModuleDef.");
      return;
    }
    
    // The first refresh runs before the configuration is read for the user update, so the update
    // receives the configuration present after that refresh; the second refresh follows the
    // update.
    GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentBswImplementation, UI());
    GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswImplementation, 
                                            currentBswImplementation.getPreconfiguredConfiguration(), 
                                            GceUtil30UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
    GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentBswImplementation, UI());
  }
  
}
