package com.calveria.ab.aat20.ui.mainBrowser.software;

/**
 * This class provide treeItems for synchronousservercallpointsCategory
 * 
 */
public class SynchronousServerCallPointSynchronousservercallpointsItem extends
		AbstractAccessItem {
}
