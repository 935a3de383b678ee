/*
 * Empty tree category that adds nothing to AbstractItem's behaviour.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.AbstractItem;

public class IPdusCategory extends AbstractItem {
    
}
