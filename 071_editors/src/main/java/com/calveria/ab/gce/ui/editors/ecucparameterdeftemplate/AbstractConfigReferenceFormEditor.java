/*
 * Abstract form editor for configuration reference definitions. The subclass supplies the first
 * tab through createConfigReferenceOverviewPage, and an advanced page is always attempted second.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigReferenceOverviewPage;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Provide a default implementation of a form editor for EcucAbstractReferenceDef element
 */
public abstract class AbstractConfigReferenceFormEditor extends BasicAutosarFormEditor {

  protected abstract AbstractConfigReferenceOverviewPage createConfigReferenceOverviewPage(FormEditor editor);

  protected void addPages() {
    // Tab order follows the addPage calls. A PartInitException is logged as an error and ends page
    // creation, so a failing overview page means no advanced page either.
    try {
      addPage(createConfigReferenceOverviewPage(this));
      addPage(new AdvancedPage(this));
    } catch (PartInitException e) {
      PlatformLogUtil.logAsError(Activator.getPlugin(), e);
    }
  }
}
