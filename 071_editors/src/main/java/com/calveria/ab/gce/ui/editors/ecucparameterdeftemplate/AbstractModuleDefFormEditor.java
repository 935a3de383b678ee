/*
 * Abstract form editor for module definitions. The subclass supplies the overview page through
 * createModuleDefOverviewPage, and it becomes the first tab, ahead of the shared advanced page.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractModuleDefOverviewPage;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Provide a default abstract implementation of a form editor for EcucModuleDef element
 */
public abstract class AbstractModuleDefFormEditor extends BasicAutosarFormEditor {
  protected abstract AbstractModuleDefOverviewPage createModuleDefOverviewPage(FormEditor editor);

  protected void addPages() {
    // Pages are added in tab order. If the overview page throws PartInitException, the error is
    // logged and the advanced page is not added.
    try {
      addPage(createModuleDefOverviewPage(this));
      addPage(new AdvancedPage(this));
    } catch (PartInitException e) {
      PlatformLogUtil.logAsError(Activator.getPlugin(), e);
    }
  }
}
