package com.calveria.ab.aat20.ui.mainBrowser.software;

/**
 * This class provide treeItems for waitPointWaitpointsCategory
 * 
 */
public class WaitPointWaitpointsItem extends AbstractAccessItem {
}
