/*
 * Base form editor for record data types; addPages adds a record overview page, which is given the
 * API holder from the constructor, and then the shared advanced page.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.Activator;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.pages.RecordTypeOverviewPage;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractRecordTypeFormEditor extends
		BasicAutosarFormEditor {
	protected IApiHolderAUTOSAR apiHolder;

	protected AbstractRecordTypeFormEditor(IApiHolderAUTOSAR apiHolder) {
		this.apiHolder = apiHolder;
	}

	@Override
	protected void addPages() {
		// A failure to add a page is logged through the plug-in's log, not rethrown; if the
		// overview page fails, the advanced page is never added either.
		try {
			addPage(new RecordTypeOverviewPage(this, apiHolder));
			addPage(new AdvancedPage(this));
		} catch (PartInitException ex) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
		}
	}
}
