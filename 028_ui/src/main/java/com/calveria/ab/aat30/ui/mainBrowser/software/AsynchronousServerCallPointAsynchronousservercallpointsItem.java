/*
 * Tree item for asynchronous server call points; all its behaviour comes from AbstractAccessItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

public class AsynchronousServerCallPointAsynchronousservercallpointsItem
		extends AbstractAccessItem {

}
