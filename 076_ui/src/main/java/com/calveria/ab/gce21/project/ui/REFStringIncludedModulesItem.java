/*
 * Tree item whose label is the reference name IdentifiableUtil21.getRefName gives for the element.
 */
package com.calveria.ab.gce21.project.ui;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class REFStringIncludedModulesItem extends AbstractItem {
	@Override
	public String getText(Object aModuleDef) {
		return IdentifiableUtil21.getRefName(aModuleDef);
	}
}
