/*
 * Sets up the pages of form editors for an ECU configuration. The API holder stored by the
 * subclass constructor is passed to the overview page when addPages runs, and the advanced page
 * follows.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages.EcuConfigurationOverviewPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractEcuConfigurationFormEditor extends BasicAutosarFormEditor {
	private IApiHolderAUTOSAR apiHolder;

	@Override
	protected void addPages() {
		// Pages become tabs in the order they are added, so the overview page comes first and the
		// advanced page second.
		try {
			// Overview Page
			addPage(new EcuConfigurationOverviewPage(this, apiHolder));

			// Advanced Page
			addPage(new AdvancedPage(this));

		} catch (PartInitException e) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}

	protected AbstractEcuConfigurationFormEditor(IApiHolderAUTOSAR apiHolder) {
		this.apiHolder = apiHolder;
	}
}
