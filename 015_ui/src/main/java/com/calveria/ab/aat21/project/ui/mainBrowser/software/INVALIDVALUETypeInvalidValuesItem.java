/*
 * Labels an invalid value by putting "invalid value: " before the UiUtil text; it carries no @Tree
 * annotation.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

/**
 * Displays INVALID-VALUE value.
 */
public class INVALIDVALUETypeInvalidValuesItem extends AbstractItem
{

  public INVALIDVALUETypeInvalidValuesItem()
  {
    super();
  }

  @Override
  public String getText(Object object)
  {
    return "invalid value: " + UiUtil.getText(object); //$NON-NLS-1$
  }

}
