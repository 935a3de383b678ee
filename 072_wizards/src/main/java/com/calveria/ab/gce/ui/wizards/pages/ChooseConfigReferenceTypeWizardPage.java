/*
 * Wizard page that offers the types inherited from the config-reference definition. The
 * constructor fetches the reference API object from the holder once, and doGetInheritedTypes
 * queries it whenever it is called.
 */
package com.calveria.ab.gce.ui.wizards.pages;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

import java.util.List;

import org.eclipse.core.runtime.Assert;

public class ChooseConfigReferenceTypeWizardPage extends AbstractChooseTypeWizardPage {
	private IApiConfigReference apiConfigReference;
	
	public ChooseConfigReferenceTypeWizardPage(IApiHolderAUTOSAR apiHolder) {
		// Rejects a null holder immediately rather than failing later on dereference.
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef=apiHolder.getApiHolderEcuCParameterDefTemplate();
		apiConfigReference=apiHolderDef.getApiConfigReference();
	}

	@Override
	protected List<Class<?>> doGetInheritedTypes() {
		return apiConfigReference.getInheritedTypes_ConfigReference();
	}
	
}
