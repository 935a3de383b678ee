package com.calveria.ab.converter;

import autosar3x.util.Autosar3xResourceFactoryImpl;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;

/**
 * A converter that converts the AUTOSAR 3.0.1 resource version to the AUTOSAR 3.1.1 resource version.
 * This converter transparently inherit support from the Autosar302Autosar311Converter one.
 */
@SuppressWarnings("nls")
public class Autosar301Autosar311Converter extends Autosar302Autosar311Converter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.artop.aal.workspace.domain.AbstractAutosarModelConverter#getResourceVersionDescriptor()
	 */
	@Override
	public IMetaModelDescriptor getResourceVersionDescriptor() {
		// Only the resource version differs. The metamodel descriptor and the pass-through load
		// and save hooks come from the 3.0.2 converter.
		return Autosar3xResourceFactoryImpl.AUTOSAR_3_0_1_RESOURCE_DESCRIPTOR;
	}


}
