package com.calveria.ab.gce21.project.ui;

import autosar21.ecucdescription.ConfigReferenceValue;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Content element corresponding to an EMF model element corresponding to 'ReferenceValues'<br>
 * Tree content provider for the generic model editor. <br>
 * Implement common content of this element and its representation into the tree.
 */
@Tree(parents={"default","default"},extendedClasses={ConfigReferenceValue.class})
public class RefValueReferencesItem extends AbstractItem {

	/** Element identifier. */
	public static final String ID =
			"com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.RefValueReferencesItem";  //$NON-NLS-1$

	@Override
	protected String getImageName(Object object) {
		// The cast expects a ConfigReferenceValue; any other object throws ClassCastException.
		ConfigReferenceValue rv=(ConfigReferenceValue) object;
		// The icon has two parts: removable or mandatory, plus a "More" variant when isUpperMore
		// holds.
		if (GceUtil21.canBeRemoved(rv)) {
			return GceUtil21.isUpperMore(rv)? "trelementRemovableMore": "trelementRemovable"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return GceUtil21.isUpperMore(rv)? "trelementMandatoryMore": "trelementMandatory"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	public List<IAction> getActions(Object refValueObject) {
		// The action id "delete" matches the name of the delete method of this class.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void duplicateReferenceValue(ConfigReferenceValue currentReference) {
			int cnt=0;
			// Counts the values in the same container that share this definition, the current one
			// included, so cnt is at least 1.
			for (ConfigReferenceValue crv: currentReference.getContainer().getReferenceValues()) {
				// A null definition on the current value makes this equals call throw.
				if (((Object)currentReference.getDefinition()).equals(crv.getDefinition())) {
					cnt++;
				}
			}
			int upperCard= GceUtil21.getUpperCard(currentReference.getDefinition());
			// Duplication is allowed only while the count compares below the upper cardinality.
			// For example, 2 existing values with an upper bound of 3 allow a third.
			if (GceUtil21.cmpCard(cnt,upperCard)<0) {
				ConfigReferenceValue newReference=GceUtil21.clone(currentReference);
				currentReference.getContainer().getReferenceValues().add(newReference);

				// The hook runs after the clone is already in the container.
				duplicateOtherActions(currentReference);

				// Make the duplicated value to be shown in the tree.
				showObjectsInView(Collections.singleton(newReference));
			} else {
				Ops.INFO("Cannot duplicate: upper multiplicity already reached"); //$NON-NLS-1$
			}
		}

	/**
	 * Default empty implementation.<br>
	 * Specific implementation may be added by client, according to their extended items.
	 * @param currentReferenceValue reference value to process
	 */
	public void duplicateOtherActions(ConfigReferenceValue currentReferenceValue) {}

	@SuppressWarnings("boxing")
	public void delete(ConfigReferenceValue currentReference) {
		// Removal is refused when canBeRemoved is false; the message treats that as a lower
		// multiplicity above zero.
		if (GceUtil21.canBeRemoved(currentReference)) {
			EcoreUtil.remove(currentReference);
		} else {
			Ops.INFO("The reference lower multiplicity is > 0 : cannot delete"); //$NON-NLS-1$
		}
		// The parent is refreshed whether or not the value was removed.
		refreshParent();
	}

}
