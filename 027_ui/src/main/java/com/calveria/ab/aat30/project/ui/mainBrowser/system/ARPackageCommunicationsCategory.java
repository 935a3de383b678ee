/*
 * Adds no members; all its behaviour is inherited from AbstractItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.AbstractItem;

public class ARPackageCommunicationsCategory extends AbstractItem {}
