/*
 * Adds an overview page and an advanced page to form editors for a module configuration, passing
 * the AUTOSAR API holder given to the subclass constructor on to the overview page.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages.ModuleConfigurationOverviewPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractModuleConfigurationFormEditor extends BasicAutosarFormEditor {
	private IApiHolderAUTOSAR apiHolder;

	@Override
	protected void addPages() {
		try {
			// Overview Page
			addPage(new ModuleConfigurationOverviewPage(this, apiHolder));

			// Advanced Page
			addPage(new AdvancedPage(this));

		} catch (PartInitException e) {
			// The exception is only logged. If the overview page fails, addPages returns without
			// adding the advanced page.
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}

	protected AbstractModuleConfigurationFormEditor(IApiHolderAUTOSAR apiHolder) {
		this.apiHolder = apiHolder;
	}
}
