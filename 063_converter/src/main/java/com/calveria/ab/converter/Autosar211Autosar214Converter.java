package com.calveria.ab.converter;

import autosar21.util.Autosar21ResourceFactoryImpl;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;

/**
 * A converter that converts the AUTOSAR 2.1.1 resource version to the AUTOSAR 2.1.4 resource version.
 * This converter transparently inherit support from the Autosar212Autosar214Converter one.
 *
 */
@SuppressWarnings("nls")
public class Autosar211Autosar214Converter extends Autosar212Autosar214Converter {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.artop.aal.workspace.domain.AbstractAutosarModelConverter#getResourceVersionDescriptor()
     */
    @Override
    public IMetaModelDescriptor getResourceVersionDescriptor() {
        // Only the resource version differs. The metamodel descriptor and all element conversions
        // come from the 2.1.2 converter, so 2.1.1 files get the same mapping.
        return Autosar21ResourceFactoryImpl.AUTOSAR_2_1_1_RESOURCE_DESCRIPTOR;
    }

}
