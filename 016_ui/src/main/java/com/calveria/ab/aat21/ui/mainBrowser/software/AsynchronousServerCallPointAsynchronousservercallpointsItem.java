/*
 * Tree item for asynchronous server call points; all behaviour comes from AbstractAccessItem.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

public class AsynchronousServerCallPointAsynchronousservercallpointsItem extends AbstractAccessItem {

	public AsynchronousServerCallPointAsynchronousservercallpointsItem() {
		super();
	}

}
