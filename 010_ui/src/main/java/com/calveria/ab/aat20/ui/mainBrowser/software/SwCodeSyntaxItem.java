/*
 * Tree item whose only own behavior is taking its label from UiUtil.getText.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class SwCodeSyntaxItem extends AbstractItem
{
    public String getText (Object object)
    {    
        return UiUtil.getText (object);
    }
}
