/*
 * Labels a Code element by its short name and type literal, so short name app with literal X reads
 * "app (X)".
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.implementation.Code;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class CodeCodesItem extends AbstractItem {
  @Override
  public String getText(Object object) {
    Code code = (Code) object;
    return code.getShortName() + " (" + code.getType().getLiteral() + ")"; //$NON-NLS-1$
  }
}
