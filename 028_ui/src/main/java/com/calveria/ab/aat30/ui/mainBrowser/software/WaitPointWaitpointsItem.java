/*
 * Tree item for wait points; all behaviour comes from AbstractAccessItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

public class WaitPointWaitpointsItem extends AbstractAccessItem {
}
