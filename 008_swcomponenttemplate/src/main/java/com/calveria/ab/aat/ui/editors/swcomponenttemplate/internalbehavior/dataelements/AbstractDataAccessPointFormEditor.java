package com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements;

import com.calveria.ab.aat.ui.editors.Activator;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.pages.DataAccessPointOverviewPage;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;

import org.eclipse.ui.PartInitException;

/**
 * Form Abstract Editor for a data access point.
 *
 */
public abstract class AbstractDataAccessPointFormEditor extends BasicAutosarFormEditor {

	protected IApiHolderAUTOSAR apiHolder;
	
	/**
	 * Constructor. 
	 * @param apiHolder
	 *            the API context.
	 */
	protected AbstractDataAccessPointFormEditor(IApiHolderAUTOSAR apiHolder) {
		super();
		this.apiHolder = apiHolder;
	}
	
	@Override
	protected void addPages() {
		try {
			// First page: the overview page.
			addPage(new DataAccessPointOverviewPage(this, apiHolder));
			// Second page: the advanced page.
			addPage(new AdvancedPage(this));
		} catch (PartInitException ex) {
			// A failure to create a page is logged, not rethrown. Both pages share one try block,
			// so if the overview page fails, the advanced page is never added.
			PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
		}
	}

}
