package com.calveria.ab.gce30.ui.epc.design.treeitems.moduleconfigurations;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.specialdata.Sdg;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EpcUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * UI attached to ARPackageModuleConfigurationsCategory, extending the default UI from the plugin
 */
public class ARPackageModuleConfigurationsCategory extends com.calveria.ab.gce30.ui.epc.treeitems.moduleconfigurations.ARPackageModuleConfigurationsCategory
{
    public ARPackageModuleConfigurationsCategory()
    {
        super();
    }

    /**
     * Overrides to show only the design module configurations in this category
     */
    @Override
    public Collection<?> getChildren(Object currentObject)
    {
        // Anything other than a package gets an empty list, never null.
        if (currentObject instanceof ARPackage)
        {
            ARPackage currentARPackage = (ARPackage)currentObject;
            List<ModuleConfiguration> elementsForType = ARPackageUtil.getElementsForType(currentARPackage, ModuleConfiguration.class);
            List<ModuleConfiguration> designModuleConfigurations = new ArrayList<ModuleConfiguration>();
            for (ModuleConfiguration mod : elementsForType)
            {
                // Keeps only design configurations, in the order returned for the package, so
                // other module configurations do not appear under this category.
                if (EpcUtil.isDesignModuleConfiguration(mod))
                {
                    designModuleConfigurations.add(mod);
                }
            }
        	return  designModuleConfigurations;
        }
        return Collections.EMPTY_LIST;
    }
    
    /**
     * Adds an action to generate a merged module configuration from a BSW-module description
     */
    @Override
    public List<IAction> getActions(Object aRPackageObject)
    {
        // The string is the name of the public method below; keep the two in step when renaming
        // either.
        return Arrays.asList(action(GceUIMessages.createMergedModuleConfigurationFromBSW,"createMergedModuleConfigurationFromBSWModuleDescription"));
    }

    /**
     * Allow the user to choose a BSWMD and to create a module configuration
     * from it (preconfigured) which has a SDG with Gid = design
     */
    public void createMergedModuleConfigurationFromBSWModuleDescription(ARPackage currentARPackage) throws OperationCanceledException
    {
        /* List EcuConfigurations in this package */
        ARPackageUtil.getAllIdentifiablesSorted(currentARPackage, EcuConfiguration.class);
        /* List BswImplementation in this package */
        List<BswImplementation> bswImplementations = new ArrayList<BswImplementation>();
        // Only implementations whose reference module resolves are offered, so the choice list can
        // be empty.
        for(BswImplementation bswImplementation : ARPackageUtil.getAllIdentifiablesSorted(currentARPackage, BswImplementation.class))
        {
            /* Does the BswImplementation have a reference module? */
            if (GceUtil30.getReferenceModule(bswImplementation, UI()) != null)
            {
            	/* Yes, then it can be used */
                bswImplementations.add(bswImplementation);
            }
        }

        /* Prepare ShortName field */
        TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

        /* Prepare BswImplementation choice field */
        ChoiceField<BswImplementation> fBswmd = UiUtil.createChoiceField("BSW Implementation", null, bswImplementations);

        /* Open dialog */
        openDialog(CREATE_DLG, "Create Merged Preconfigured/Recommended Module Configuration From BSW Module Description", new IField[]{fShortName, fBswmd});

        // Always true: the new module starts from the preconfigured values, as the update action
        // in the item class does.
        boolean fromPreconfigured = true;
        BswImplementation bswmd = fBswmd.getValue();
        String shortName = fShortName.getValue();
        // If no implementation was chosen, nothing is created and the entered short name is
        // ignored.
        if (bswmd!= null)
        {
            /* Create the module from the BSWMD */
            ModuleConfiguration newModuleConfiguration = GceUtil30.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, bswmd, null, shortName, UI());
            /* Put the right design attribute */
            AdminData adminData = newModuleConfiguration.getAdminData();
            // A freshly built module may lack admin data, and the SDG needs one to live in.
            if (adminData == null)
            {
                adminData = Autosar3xFactory.eINSTANCE.createAdminData();
                newModuleConfiguration.setAdminData(adminData);
            }
            // The Gid "design" is the marker this category relies on, per the method contract
            // above; it is added unconditionally, so each call adds one SDG.
            Sdg sdg = Autosar3xFactory.eINSTANCE.createSdg();
            sdg.setGid("design");
            adminData.getSdgs().add(sdg);
        }
    }
}
