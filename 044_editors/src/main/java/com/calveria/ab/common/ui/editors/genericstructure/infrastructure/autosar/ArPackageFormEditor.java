/*
 * Builds the package editor from an overview page followed by an advanced master/details page.
 */
package com.calveria.ab.common.ui.editors.genericstructure.infrastructure.autosar;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;

import org.artop.ecl.emf.editors.forms.internal.Activator;
import org.eclipse.ui.PartInitException;

public class ArPackageFormEditor extends BasicAutosarFormEditor {
	@Override
	protected void addPages() {
		// A PartInitException is logged through the forms plugin and not rethrown, so a page added
		// before the failure stays in the editor.
		try {
			addPage(new ArPackageOverviewPage(this));
			addPage(new AdvancedPage(this));
		} catch (PartInitException e) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), e);
		}
	}
}
