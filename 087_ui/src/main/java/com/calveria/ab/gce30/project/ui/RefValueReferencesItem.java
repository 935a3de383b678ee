/*
 * Tree node for ConfigReferenceValue elements, whose icon reflects removability and whether the
 * upper multiplicity allows more. The menu offers delete. duplicateReferenceValue clones a
 * reference while the upper cardinality of its definition permits, and delete asks for
 * confirmation before removing a reference that cannot be removed.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucdescription.ConfigReferenceValue;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ConfigReferenceValue.class)
public class RefValueReferencesItem extends AbstractItem {

   /** The id. */
   public static final String ID = "com.calveria.ab.gce30.project.ui.RefValueReferencesItem";

   @Override
   protected String getImageName(final Object object) {
      final ConfigReferenceValue rv = (ConfigReferenceValue) object;
      if (GceUtil30.canBeRemoved(rv)) {
         return GceUtil30.isUpperMore(rv) ? "trelementRemovableMore" : "trelementRemovable";
      }
      return GceUtil30.isUpperMore(rv) ? "trelementMandatoryMore" : "trelementMandatory";
   }

   public String getText(final Object object) {
      return UiUtil.getText(object);
   }

   @Override
   public List<IAction> getActions(Object refValueObject) {
      return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
   }
   
   public void duplicateReferenceValue(final ConfigReferenceValue currentReference) {
      int cnt = 0;
      // The container's reference values are all ConfigReferenceValue, so only the definition is
      // compared, and the current reference counts itself.
      for (ConfigReferenceValue crv : currentReference.getContainer().getReferenceValues()) {
         if (currentReference.getDefinition().equals(crv.getDefinition())) {
            cnt++;
         }
      }
      int upperCard = GceUtil30.getUpperCard(currentReference.getDefinition());
      // Duplication is blocked only when the count reaches a bounded limit: an upper cardinality
      // of 2 with two references present gives 2 >= 2 and an info message, while -1 always clones.
      if (cnt >= upperCard && upperCard != -1) {
         Ops.INFO("Cannot duplicate: upper multiplicity already reached");
      } else {
         ConfigReferenceValue newReference = GceUtil30.clone(currentReference);
         currentReference.getContainer().getReferenceValues().add(newReference);
         showObjectsInView(Collections.singleton(newReference));
      }
   }

   public void delete(final ConfigReferenceValue currentReference) {
      // Same rule as parameter deletion: removable references go at once, and others only after
      // Ops.OK returns true.
      if (GceUtil30.canBeRemoved(currentReference)) {
         EcoreUtil.remove(currentReference);
      } else {
         if (Ops.OK("The reference lower multiplicity is > 0 : do yo want to delete ?")) {
            EcoreUtil.remove(currentReference);
         }
      }
   }
}
