/*
 * Abstract form editor that adds two pages in order: an overview page from createOverviewPage,
 * then the shared advanced page. The API holder given at construction is kept for
 * createOverviewPage, which a subclass may override to return its own overview page.
 */
package com.calveria.ab.gce.ui.editors.bswmoduletemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.pages.BswImplementationOverviewPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractBswImplementationFormEditor extends
		BasicAutosarFormEditor {

	protected IApiHolderAUTOSAR apiHolder;

	protected AbstractBswImplementationFormEditor(
			IApiHolderAUTOSAR apiHolder) {
		super();
		this.apiHolder = apiHolder;
	}

	@Override
	protected void addPages() {
		// A PartInitException from either page is logged to the plugin log rather than thrown. If
		// the overview page fails, the advanced page is never added.
		try {
			addPage(createOverviewPage());
			addPage(new AdvancedPage(this));
		} catch (PartInitException e) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}

	protected BswImplementationOverviewPage createOverviewPage() {
		return new BswImplementationOverviewPage(this, apiHolder);
	}

}
