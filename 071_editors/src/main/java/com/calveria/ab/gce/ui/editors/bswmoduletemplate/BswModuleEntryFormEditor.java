/*
 * Form editor for module entries that adds a fixed entry overview page and then the shared
 * advanced page. Unlike the two abstract editors beside it, it is built without an API holder.
 */
package com.calveria.ab.gce.ui.editors.bswmoduletemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.pages.BswModuleEntryOverviewPage;

import org.eclipse.ui.PartInitException;

public class BswModuleEntryFormEditor extends BasicAutosarFormEditor{
	@Override
	protected void addPages() {
		// Page creation errors are logged and not rethrown, so a failure leaves the editor with
		// only the pages added before it.
		try {
			// create entry overview page.
			addPage(new BswModuleEntryOverviewPage(this));
			// create ADVANCED page.
			addPage(new AdvancedPage(this));
		} catch (PartInitException e) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}
}
