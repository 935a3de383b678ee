/*
 * Tree item that takes all of its behaviour from AbstractAccessItem unchanged.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

public class SynchronousServerCallPointSynchronousservercallpointsItem extends AbstractAccessItem {


}
