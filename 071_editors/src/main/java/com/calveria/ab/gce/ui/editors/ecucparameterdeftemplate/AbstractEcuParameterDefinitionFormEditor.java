/*
 * Abstract form editor for parameter definitions that always uses
 * EcuParameterDefinitionOverviewPage as its first tab, followed by the advanced page. It declares
 * no abstract method, so subclasses get both pages unless they override addPages.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.EcuParameterDefinitionOverviewPage;

import org.eclipse.ui.PartInitException;

/**
 * Provide a predefined form editor for EcucParameterDefinition element
 */
public abstract class AbstractEcuParameterDefinitionFormEditor extends BasicAutosarFormEditor {

  protected void addPages() {
    // Both pages are built here rather than through a factory method. A PartInitException is
    // logged as an error and skips any page not yet added.
    try {
      addPage(new EcuParameterDefinitionOverviewPage(this));
      addPage(new AdvancedPage(this));
    } catch (PartInitException e) {
      PlatformLogUtil.logAsError(Activator.getPlugin(), e);
    }
  }

  protected AbstractEcuParameterDefinitionFormEditor() {
  }
}
