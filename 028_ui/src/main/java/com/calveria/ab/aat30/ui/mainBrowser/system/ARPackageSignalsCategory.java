/*
 * An empty subclass of AbstractItem; all its tree behaviour is inherited.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ARPackageSignalsCategory extends AbstractItem{
}
