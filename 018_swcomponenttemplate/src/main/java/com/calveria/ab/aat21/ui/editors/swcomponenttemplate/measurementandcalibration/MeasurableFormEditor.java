/*
 * Builds the editor for a measurable element with two pages, an overview page followed by an
 * advanced page, and logs a page creation failure against this plug-in instead of letting it
 * propagate.
 */
package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.measurementandcalibration;

import com.calveria.ab.aat21.ui.editors.internal.Activator;
import com.calveria.ab.aat21.ui.editors.swcomponenttemplate.measurementandcalibration.pages.MeasurableOverviewPage;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.editors.BasicAutosarFormEditor;
import com.calveria.ab.common.ui.editors.pages.AdvancedPage;

import org.eclipse.ui.PartInitException;

/**
 * The Class MeasurableFormEditor.
 */
public class MeasurableFormEditor extends BasicAutosarFormEditor {

  /**
   * {@inheritDoc}
   */
  @Override
  protected void addPages() {
    // Both pages share one try block, so if the overview page fails to be added, the advanced page
    // is not added either.
    try {
      // Added first, so the overview page is the editor's first tab.
      addPage(new MeasurableOverviewPage(this));

      addPage(new AdvancedPage(this));

    } catch (PartInitException e) {
      // The error is logged under this module's own Activator, not the common editors one.
      PlatformLogUtil.logAsError(Activator.getPlugin(), e);
    }
  }
}
