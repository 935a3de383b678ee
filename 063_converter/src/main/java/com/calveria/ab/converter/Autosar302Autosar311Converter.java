package com.calveria.ab.converter;

import autosar3x.util.Autosar3xReleaseDescriptor;
import autosar3x.util.Autosar3xResourceFactoryImpl;

import java.util.Map;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.jdom.Element;

/**
 * A converter that converts the AUTOSAR 3.0.2 resource version to the AUTOSAR 3.1.1 resource version.
 * <p>
 * No adaptation is done.
 * 
 */
@SuppressWarnings("nls")
public class Autosar302Autosar311Converter extends AbstractAutosarModelConverter {

	/*
	 * (non-Javadoc)
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#convertLoadElement(org.jdom.Element, java.util.Map)
	 */
	@Override
	protected void convertLoadElement(Element element, Map<?, ?> options) {
	
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#convertSaveElement(org.jdom.Element, java.util.Map)
	 */
	@Override
	protected void convertSaveElement(Element element, Map<?, ?> options) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#getMetaModelVersionDescriptor()
	 */
	@Override
	public IMetaModelDescriptor getMetaModelVersionDescriptor() {
		// The 3.0.2 and 3.0.1 resources both map to the single 3.x release descriptor. Because the
		// load and save hooks are empty, element content passes through unchanged.
		return Autosar3xReleaseDescriptor.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#getResourceVersionDescriptor()
	 */
	@Override
	public IMetaModelDescriptor getResourceVersionDescriptor() {
		// Subclasses override only this method to cover other 3.0.x resource versions with the
		// same pass-through behaviour.
		return Autosar3xResourceFactoryImpl.AUTOSAR_3_0_2_RESOURCE_DESCRIPTOR;
	} 
}
