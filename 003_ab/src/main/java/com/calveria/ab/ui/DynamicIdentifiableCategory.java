package com.calveria.ab.ui;

/**
 * Makes the common DynamicIdentifiableCategory available in the UI package.
 */
public class DynamicIdentifiableCategory extends com.calveria.ab.common.ui.treeitems.DynamicIdentifiableCategory {

}
