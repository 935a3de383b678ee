package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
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
 * This class describes a BswModuleDescription's preconfigured module configuration category.
 */
@Tree(parents = { "com.calveria.ab.gce30.project.ui.BswImplementationItem",
        "com.calveria.ab.gce30.project.ui.VendorSpecificModuleDescriptionItem" }, priority = 100)
public class BswModuleDescriptionPreconfiguredModuleConfigurationCategory extends AbstractItem {

    /** Identifier of this item */
    public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleDescriptionPreconfiguredModuleConfigurationCategory";
    
    // Set once the default marks have been updated, so getChildren runs that update at most once
    // per instance instead of on every refresh.
    private boolean updateMarks = false;
    
    /**
     * Get children of this element 
     * @param object element in the model that this item manages
     * @return children of this element
     */
	public Collection<?> getChildren(Object object) {
		// Returns at most one child, the preconfigured configuration of the BswImplementation
		// found by getParentValue(2). It returns an empty list when that value is not a
		// BswImplementation or has no such configuration.
		List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		ModuleDef mDef = (ModuleDef) object;
		if (getParentValue(2) instanceof BswImplementation)
		{
			BswImplementation impl = (BswImplementation) getParentValue(2);
			if (impl.getPreconfiguredConfiguration() != null)
			{
				// The update runs only when the shown ModuleDef is the implementation's
				// vendor-specific one, compared by identity. It is called with null where the UI
				// would be.
				if (impl.getVendorSpecificModuleDef() == mDef && !updateMarks)
				{
					GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(impl, null);
					updateMarks = true;
				}
				result.add(impl.getPreconfiguredConfiguration());
			}
		}
		return result;
	}

    @Override
	public List<IAction> getActions(Object bswModuleDescriptionObject) {
    	List<IAction> ret = new ArrayList<IAction>();
    	// Creation is offered only when a BswImplementation is found, not under other parents.
    	if (getParentValue(2) instanceof BswImplementation)
		{
			ret.add(action(GceUIMessages.createPreconfiguredModuleConfiguration,
					"createPreconfiguredModuleConfiguration"));
		}
		return ret;
	}

    /**
     * Create a new preconfigured module configuration
     * according to the module definition, after user input
     * @param mDef module definition to be instanciated
     * @throws OperationCanceledException in case the user cancels the dialog
     */
	public void createPreconfiguredModuleConfiguration(ModuleDef mDef) throws OperationCanceledException 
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
		ModuleConfiguration oldPreconfiguredConfiguration = currentBswImplementation.getPreconfiguredConfiguration();
		// An existing configuration is replaced only after the user confirms; declining changes
		// nothing.
		if (oldPreconfiguredConfiguration != null)
		{
			doIt = getDialogUtil().confirm("A preconfigured module configuration already exists,\n"
		+ "and will be deleted by instanciating again the vendor module definition :\ndo you confirm ?");
		}
		if (doIt)
		{
			List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(currentBswImplementation.getARPackage());
			// The old configuration is removed from the name list so the new one may reuse the
			// name of the one it replaces.
			if (oldPreconfiguredConfiguration != null) {
			    identifiables.remove(oldPreconfiguredConfiguration);
			}
			ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			// The proposed name is the implementation's short name plus "_preconfigured", for
			// example "Can" gives "Can_preconfigured".
			TextField fShortName = UiUtil.createShortNameTextField(
			        currentBswImplementation.getShortName() + "_preconfigured",
			        identifiables);
			// Cancelling throws OperationCanceledException, so nothing below runs and the old
			// configuration stays.
			openDialog(CREATE_DLG, GceUIMessages.createPreconfiguredModuleConfiguration, new IField[]{fShortName});
			IdentifiableUtil30.setShortName(newModuleConfiguration, fShortName.getValue());
			IdentifiableUtil30.computeIdentifiers(newModuleConfiguration);
			// The new configuration is filled from the vendor-specific ModuleDef before the old
			// one is deleted, so if this fails the old one is still in place.
			GceUtil30.instanciateModuleConfigurationInit(currentBswImplementation.getVendorSpecificModuleDef(),
					newModuleConfiguration, currentBswImplementation, UI());
			if (oldPreconfiguredConfiguration != null)
			{
				EcoreUtil.delete(oldPreconfiguredConfiguration);
			}
			currentBswImplementation.setPreconfiguredConfiguration(newModuleConfiguration);
			// Default values are reset after the configuration is set on the implementation; the
			// recommended counterpart has no such step.
			GceUtil30.resetDefaultValue(newModuleConfiguration);
			// The configuration is also stored in the implementation's package, which is why
			// deleting a BswModuleDescription removes it explicitly.
			currentBswImplementation.getARPackage().getElements().add(newModuleConfiguration);
			newModuleConfiguration.setDefinition(currentBswImplementation.getVendorSpecificModuleDef());
			refreshAll();
		}
	}
	
	/**
	 * Update displayed multiplicity mark on elements that were set to a value dependent of an attribute
	 * in the current configuration
	 * @param mDef module definition of the selected element
	 */
	@Deprecated
	public void updateMultiplicityInPreconfiguredModule(ModuleDef mDef)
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
		// The default update runs before and after the multiplicity update, here with the UI,
		// unlike getChildren which passes null.
		GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentBswImplementation, UI());
		GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswImplementation,
				currentBswImplementation.getPreconfiguredConfiguration(),
				GceUtil30UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
		GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentBswImplementation, UI());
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
        return "Preconfigured Module Configuration";
    }
    
}
