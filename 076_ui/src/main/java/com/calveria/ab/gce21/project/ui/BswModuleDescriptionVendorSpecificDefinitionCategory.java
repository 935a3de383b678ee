/*
 * Shows, under a BSW module description node, a category whose only possible child is the
 * description's vendor-specific module definition, with a fixed folder icon and label.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Item: BswModuleDescriptionsItem > "Vendor Specific definition" item
 */
@Tree(parents = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionBSWModuleDescriptionsItem"
)
public class BswModuleDescriptionVendorSpecificDefinitionCategory extends AbstractItem
{
    public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionVendorSpecificDefinitionCategory"; //$NON-NLS-1$

    /** {@inheritDoc} */
    public Collection<?> getChildren(final Object bswModuleDescriptionObject)
    {
	// The cast expects a BswModuleDescription; any other object throws ClassCastException.
	BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
	List<ModuleDef> result = new ArrayList<ModuleDef>();
	ModuleDef vendorSpecificModuleDef = bswModuleDescription.getVendorSpecificModuleDef();
	// A missing definition yields an empty list, so the category appears with no children;
	// otherwise the list holds exactly that one definition.
	if (vendorSpecificModuleDef != null) {
	    result.add(vendorSpecificModuleDef);
	}
	return result;
    }

    /** {@inheritDoc} */
    @Override
    public String getImageName(final Object element)
    {
	return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    public String getText(final Object element)
    {
	return "Vendor Specific Definition"; //$NON-NLS-1$
    }
}
