/*
 * Tree item for an asynchronous server call point, inheriting all behaviour from
 * AbstractAccessItem.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

public class AsynchronousServerCallPointAsynchronousservercallpointsItem extends AbstractAccessItem {
}
