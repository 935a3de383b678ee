/*
 * Base form editor for integer data types: addPages puts a range overview page first and the
 * shared advanced page second, and hands the overview page the API holder stored at construction.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.Activator;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.pages.RangeDataTypeOverviewPage;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractIntegerTypeFormEditor extends
		BasicAutosarFormEditor {
	protected IApiHolderAUTOSAR apiHolder;

	protected AbstractIntegerTypeFormEditor(IApiHolderAUTOSAR apiHolder) {
		this.apiHolder = apiHolder;
	}

	@Override
	protected void addPages() {
		// A PartInitException is logged rather than rethrown, so the editor still opens with
		// whatever page was added before the failure.
		try {
			addPage(new RangeDataTypeOverviewPage(this, apiHolder));
			addPage(new AdvancedPage(this));
		} catch (PartInitException ex) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
		}
	}
}
