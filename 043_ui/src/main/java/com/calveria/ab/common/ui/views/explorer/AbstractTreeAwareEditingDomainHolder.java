/*
 * Maps a model root to itself: getMappedModelRoot rejects a null root through Assert and otherwise
 * returns the given root unchanged.
 */
package com.calveria.ab.common.ui.views.explorer;

import com.calveria.ab.common.generic.AutosarEditingDomainHolder;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;

@Deprecated
public abstract class AbstractTreeAwareEditingDomainHolder extends AutosarEditingDomainHolder {

	public Notifier getMappedModelRoot(EObject modelRoot) {
		Assert.isNotNull(modelRoot);
		return modelRoot;
	}
}
