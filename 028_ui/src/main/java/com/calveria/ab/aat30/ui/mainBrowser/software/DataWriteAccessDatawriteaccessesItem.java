/*
 * Adds nothing to AbstractAccessItem; all behaviour is inherited unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

public class DataWriteAccessDatawriteaccessesItem extends AbstractAccessItem {
}
