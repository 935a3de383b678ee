package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * This class describes a BswModuleDescription's recommended module configuration category.
 */
@Tree(parents = { "com.calveria.ab.gce30.project.ui.BswImplementationItem",
        "com.calveria.ab.gce30.project.ui.VendorSpecificModuleDescriptionItem" }, priority = 200)
public class BswModuleDescriptionRecommendedModuleConfigurationCategory extends AbstractItem {

    // Set once the marks have been updated, so getChildren runs that update at most once per
    // instance instead of on every refresh.
    private boolean updateMarks = false;

    /** Identifier of this item */
    public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleDescriptionRecommendedModuleConfigurationCategory";
    
    /**
     * Get children of this element
     * @param object element in the model that this item manages
     * @return children of this element
     */
	public Collection<?> getChildren(Object object) {
		// Returns at most one child, the recommended configuration of the BswImplementation found
		// by getParentValue(2). It returns an empty list when that value is not a
		// BswImplementation or has no such configuration.
		List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		ModuleDef mDef = (ModuleDef) object;
		if (getParentValue(2) instanceof BswImplementation)
		{
			BswImplementation impl = (BswImplementation) getParentValue(2);
			if (impl.getRecommendedConfiguration() != null)
			{
				// The update runs only when the shown ModuleDef is the implementation's
				// vendor-specific one, compared by identity. It is called with null where the UI
				// would be.
				if (impl.getVendorSpecificModuleDef() == mDef && !updateMarks)
				{
					GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(impl, null);
					updateMarks = true;
				}
				result.add(impl.getRecommendedConfiguration());
			}
		}
		return result;
	}

    @Override
	public List<IAction> getActions(Object bswModuleDescriptionObject) {
    	List<IAction> ret = new ArrayList<IAction>();
    	// Creation is offered only when a BswImplementation is found. The label must match the
    	// dialog title used in createRecommendedModuleConfiguration.
    	if (getParentValue(2) instanceof BswImplementation)
		{
			ret.add(action("Create Recommended Module Configuration", "createRecommendedModuleConfiguration"));
		}
		return ret;
	}

    /**
     * Create a new recommended module configuration
     * according to the module definition, after user input
     * @param mDef module definition to be instanciated
     * @throws OperationCanceledException in case the user cancels the dialog
     */
	public void createRecommendedModuleConfiguration(ModuleDef mDef) throws OperationCanceledException 
	{
		BswImplementation currentBswImplementation = null;
		if (getParentValue(2) instanceof BswImplementation)
		{
			currentBswImplementation = (BswImplementation) getParentValue(2);
		}
		// Without a BswImplementation, an error is shown and the model is left unchanged.
		if (currentBswImplementation == null)
		{
			getDialogUtil().error("Can not find a BswImplementation for this ModuleDef.");
			return;
		}
		Boolean doIt = true;
		ModuleConfiguration oldRecommendedConfiguration = currentBswImplementation.getRecommendedConfiguration();
		// An existing configuration is replaced only after the user confirms; declining changes
		// nothing.
		if (oldRecommendedConfiguration != null)
		{
			doIt = getDialogUtil().confirm("A recommended module configuration already exists,\n"
		+ "and will be deleted by instanciating again the vendor module definition :\ndo you confirm ?");
		}
		if (doIt)
		{
			List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(currentBswImplementation.getARPackage());
			// The old configuration is removed from the name list so the new one may reuse the
			// name of the one it replaces.
			if (oldRecommendedConfiguration != null) {
			    identifiables.remove(oldRecommendedConfiguration);
			}
			ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			// The proposed name is the implementation's short name plus "_recommended", for
			// example "Can" gives "Can_recommended".
			TextField fShortName = UiUtil.createShortNameTextField(
			        currentBswImplementation.getShortName() + "_recommended",
			        identifiables);
			// Cancelling throws OperationCanceledException, so nothing below runs and the old
			// configuration stays.
			openDialog(CREATE_DLG, "Create Recommended Module Configuration", new IField[]{fShortName});
			IdentifiableUtil30.setShortName(newModuleConfiguration, fShortName.getValue());
			IdentifiableUtil30.computeIdentifiers(newModuleConfiguration);
			// The new configuration is filled from the vendor-specific ModuleDef before the old
			// one is deleted, so if this fails the old one is still in place.
			GceUtil30.instanciateModuleConfigurationInit(currentBswImplementation.getVendorSpecificModuleDef(),
					newModuleConfiguration, currentBswImplementation, UI());
			if (oldRecommendedConfiguration != null)
			{
				EcoreUtil.delete(oldRecommendedConfiguration);
			}
			currentBswImplementation.setRecommendedConfiguration(newModuleConfiguration);
			// The configuration is also stored in the implementation's package, which is why
			// deleting a BswModuleDescription removes it explicitly.
			currentBswImplementation.getARPackage().getElements().add(newModuleConfiguration);
			newModuleConfiguration.setDefinition(currentBswImplementation.getVendorSpecificModuleDef());
			refreshAll();
		}
	}
	
	/**
	 * Update displayed preconfigured mark on elements that have the same value as in the preconfigured module configuration
	 * @param mDef module definition of the selected element
	 */
	@Deprecated
	public void updatePreconfiguredMarksInRecommendedModule(ModuleDef mDef)
	{
		BswImplementation currentBswImplementation = null;
		if (getParentValue(2) instanceof BswImplementation)
		{
			currentBswImplementation = (BswImplementation) getParentValue(2);
		}
		if (currentBswImplementation == null)
		{
			getDialogUtil().error("Can not find a BswImplementation for this ModuleDef.");
			return;
		}
		// The specific-values flag is cleared before each marks update, and the marks update runs
		// before and after the multiplicity update.
		GceUtil30.setSpecificValuesAreSet(currentBswImplementation.getRecommendedConfiguration(), false);
		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswImplementation, UI());
		GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswImplementation,
				currentBswImplementation.getRecommendedConfiguration(),
				GceUtil30UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(currentBswImplementation.getRecommendedConfiguration(), false);
		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswImplementation, UI());
	}

	/**
	 * Indicate the image for this item (reuses the Folder image)
     * @param element element in the model that this item manages
     * @return qualified name of the image to display for this item
     */
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    /**
     * Indicate the label for this item
     * @param element element in the model that this item manages
     * @return label of this item
     */
    public String getText(Object element) {
        return "Recommended Module Configuration";
    }
    
}
