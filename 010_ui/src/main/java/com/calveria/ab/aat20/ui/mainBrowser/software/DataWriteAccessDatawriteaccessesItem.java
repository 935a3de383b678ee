/*
 * Browser tree item that adds nothing to AbstractAccessItem and inherits all its behaviour.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

public class DataWriteAccessDatawriteaccessesItem extends AbstractAccessItem {
}
