/*
 * Base form editor for real data types, built the same way as the integer one: addPages adds the
 * range overview page, which receives the API holder kept from the constructor, and then the
 * advanced page.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.Activator;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.pages.RangeDataTypeOverviewPage;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;

import org.eclipse.ui.PartInitException;

public abstract class AbstractRealTypeFormEditor extends BasicAutosarFormEditor {
	protected IApiHolderAUTOSAR apiHolder;

	protected AbstractRealTypeFormEditor(IApiHolderAUTOSAR apiHolder) {
		this.apiHolder = apiHolder;
	}

	@Override
	protected void addPages() {
		// If adding a page fails, the error is only logged, and the editor keeps the pages added
		// up to that point.
		try {
			addPage(new RangeDataTypeOverviewPage(this, apiHolder));
			addPage(new AdvancedPage(this));
		} catch (PartInitException ex) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
		}
	}
}
