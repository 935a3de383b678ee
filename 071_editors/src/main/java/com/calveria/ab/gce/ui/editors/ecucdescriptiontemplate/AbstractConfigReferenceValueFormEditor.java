/*
 * Gives form editors for a configuration reference value their two pages. The AUTOSAR API holder
 * from the subclass constructor is handed to the overview page when the framework calls addPages.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages.ConfigReferenceValueOverviewPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractConfigReferenceValueFormEditor extends BasicAutosarFormEditor {
	private IApiHolderAUTOSAR apiHolderAUTOSAR;

	@Override
	protected void addPages() {
		try {
			// Overview Page
			addPage(new ConfigReferenceValueOverviewPage(this, apiHolderAUTOSAR));

			// Advanced Page
			addPage(new AdvancedPage(this));

		} catch (PartInitException e) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}

	protected AbstractConfigReferenceValueFormEditor(IApiHolderAUTOSAR apiHolderAUTOSAR) {
		// Must not be null, because the overview page asserts this. That assertion failure is not
		// a PartInitException, so the catch in addPages does not absorb it.
		this.apiHolderAUTOSAR = apiHolderAUTOSAR;
	}
}
