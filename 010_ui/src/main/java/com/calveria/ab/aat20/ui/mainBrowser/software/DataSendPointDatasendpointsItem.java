/*
 * Browser tree item that inherits all its behaviour from AbstractAccessItem unchanged.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

public class DataSendPointDatasendpointsItem extends AbstractAccessItem {
}
