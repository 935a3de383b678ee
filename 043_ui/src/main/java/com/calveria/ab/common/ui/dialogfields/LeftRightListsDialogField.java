/*
 * A subclass of DialogField that adds no fields or methods.
 */
package com.calveria.ab.common.ui.dialogfields;

public class LeftRightListsDialogField extends DialogField {

}
