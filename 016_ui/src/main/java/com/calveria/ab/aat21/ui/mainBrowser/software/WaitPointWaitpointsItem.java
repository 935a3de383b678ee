/*
 * Wait point item that takes all its behaviour unchanged from AbstractAccessItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

public class WaitPointWaitpointsItem extends AbstractAccessItem {}
