/*
 * Gives container form editors an overview page and an advanced page. The AUTOSAR API holder from
 * the subclass constructor is stored until the framework calls addPages, and is then passed to the
 * overview page.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.pages.ContainerOverviewPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractContainerFormEditor extends BasicAutosarFormEditor {
	private IApiHolderAUTOSAR apiHolder;

	@Override
	protected void addPages() {
		try {
			// Overview Page
			addPage(new ContainerOverviewPage(this, apiHolder));

			// Advanced Page
			addPage(new AdvancedPage(this));

		} catch (PartInitException e) {
			// A failure while adding the overview page is only logged, and the advanced page is
			// then not added.
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}

	protected AbstractContainerFormEditor(IApiHolderAUTOSAR apiHolder) {
		this.apiHolder = apiHolder;
	}
}
