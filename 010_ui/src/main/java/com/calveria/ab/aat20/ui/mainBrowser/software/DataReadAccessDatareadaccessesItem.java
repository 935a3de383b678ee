/*
 * Access tree item that inherits all of its behaviour from AbstractAccessItem unchanged.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

public class DataReadAccessDatareadaccessesItem extends AbstractAccessItem{
}
