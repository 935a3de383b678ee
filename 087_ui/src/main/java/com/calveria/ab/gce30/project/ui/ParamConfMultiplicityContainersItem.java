/*
 * Tree node for ParamConfMultiplicity elements in the default tree. It picks an icon from whether
 * the element was cloned and whether it can be removed, takes its label from UiUtil, and lists
 * sub-containers or enumeration literals as children. The two create methods build a definition
 * through ContainerDef_ExtendedApi with the dialog utility, attach it to the selected parent and
 * then reveal it in the view. Delete hands the container to GceBmdUtil.deleteAndPropagate. The
 * create and delete action ids in getActions match the names of methods on this class.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Registers this item with the default parent for ParamConfMultiplicity model objects.
 */
@Tree(parents = "default", extendedClasses = ParamConfMultiplicity.class)
public class ParamConfMultiplicityContainersItem extends AbstractItem {

   /** The id. */
   public static final String ID = "com.calveria.ab.gce30.project.ui.ParamConfMultiplicityContainersItem";

   @Override
   protected String getImageName(final Object object) {
      // Any other kind of object throws ClassCastException here.
      ParamConfMultiplicity c = (ParamConfMultiplicity) object;
      // Only a definition with a clone source can get the mandatory icon; one without it always
      // shows the plain container icon, whatever canBeRemoved would say.
      if (GceUtil30.getClonedFrom(c) != null) {
         return GceUtil30.canBeRemoved(c) ? "trContainer" : "trContainerMandatory";
      }
      return "trContainer";
   }

   public String getText(final Object object) {
      return UiUtil.getText(object);
   }

   /**
    * The children depend on the runtime type: sub-containers for a ParamConfContainerDef, literals
    * for an EnumerationParamDef, and null for anything else, including a null argument.
    */
   public Collection<?> getChildren(final Object paramConfContainerDefObject) {
      if (paramConfContainerDefObject instanceof ParamConfContainerDef) {
         ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef) paramConfContainerDefObject;
         return paramConfContainerDef.getSubContainers();
      }
      if (paramConfContainerDefObject instanceof EnumerationParamDef) {
         EnumerationParamDef enumerationParamDef = (EnumerationParamDef) paramConfContainerDefObject;
         return enumerationParamDef.getLiterals();
      }
      return null;
   }

   @Override
   public List<IAction> getActions(final Object paramConfMultiplicityObject) {
      // The delete label comes from the EMF edit UI string table rather than from the project's
      // message classes.
      return Arrays
         .asList(action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
            action(GceUIMessages.createChoiceContainerDefinition, "createChoiceContainerDefinition"),
            action(CommonUIMessages.moveUp, "moveUp"), action(CommonUIMessages.moveDown, "moveDown"),
            action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
   }
   
   /**
    * If the creation call throws, for example the declared OperationCanceledException, the method
    * ends before anything is attached, updated or shown.
    */
   public void createParameterContainerDefinition(final ParamConfMultiplicity currentParamConfMultiplicity) throws OperationCanceledException {
      final ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef(currentParamConfMultiplicity,
         getDialogUtil());
      // A ParamConfContainerDef parent receives the new definition as a sub-container, and a
      // ChoiceContainerDef parent receives it as a choice.
      if (currentParamConfMultiplicity instanceof ParamConfContainerDef) {
         ((ParamConfContainerDef) currentParamConfMultiplicity).getSubContainers().add(newParamConfContainerDef);
      } else if (currentParamConfMultiplicity instanceof ChoiceContainerDef) {
         ((ChoiceContainerDef) currentParamConfMultiplicity).getChoices().add(newParamConfContainerDef);
      }
      // Update existing ecuc parameters for pre-conf - recommended
      GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, getDialogUtil(), UI());
      // Revealing runs last, after the new definition is attached and the pre-configuration update
      // has run.
      showObjectsInView(Collections.singleton(newParamConfContainerDef));
   }

   public void createChoiceContainerDefinition(ParamConfMultiplicity currentParamConfMultiplicity) throws OperationCanceledException {
      final ChoiceContainerDef newChoiceContainerDef = ContainerDef_ExtendedApi.createChoiceContainerDef(currentParamConfMultiplicity,
         getDialogUtil());
      // Only a ParamConfContainerDef parent gets the new choice container as a sub-container; for
      // any other parent it is created and shown but not attached by this method.
      if (currentParamConfMultiplicity instanceof ParamConfContainerDef) {
         ((ParamConfContainerDef) currentParamConfMultiplicity).getSubContainers().add(newChoiceContainerDef);
      }
      showObjectsInView(Collections.singleton(newChoiceContainerDef));
   }

   public void delete(final Object object) {
      ContainerDef cont = (ContainerDef)object;
      // The cast rejects any object that is not a ContainerDef; the removal, and whatever it
      // propagates to, are left to GceBmdUtil.
      GceBmdUtil.deleteAndPropagate(cont);
   }
}
