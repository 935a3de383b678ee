/*
 * Contract for fields that reload on demand or when another field changes.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.eclipse.dialogs.IField;

public interface IDynamicField extends IField {
	public IDynamicField refreshFor(IField fld);

	public void forceRefresh();
}
