/*
 * Shows a communication cluster by its short name, with its physical channels as children, and
 * offers one action that creates a new physical channel. createPhysicalChannel builds the channel
 * through the factory and asks for a short name in a dialog. It then assigns identifiers, attaches
 * the channel to the cluster and shows it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = {CommunicationCluster.class})
public class CommunicationClusterItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CommunicationClusterItem";

  @Override
  public String getText(Object object) {
    return ((CommunicationCluster) object).getShortName();
  }

  public Collection<?> getChildren(Object object) {
    CommunicationCluster communicationCluster = (CommunicationCluster) object;
    // The cluster's physical channel list is returned as is, unfiltered and unsorted.
    return communicationCluster.getPhysicalChannels();
  }

  @Override
  public List<IAction> getActions(Object currentSystem) {
    // The method-name argument must match createPhysicalChannel below.
    return Arrays.asList(action("Create Physical Channel", "createPhysicalChannel"));
  }

  public void createPhysicalChannel(CommunicationCluster current) throws OperationCanceledException {
    PhysicalChannel newPhysicalChannel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();

    // The proposed name is the factory default, passed together with the identifiables found under
    // the cluster.
    TextField fShortName = UiUtil.createShortNameTextField(newPhysicalChannel.getShortName(), IdentifiableUtil30
        .getIdentifiables(current));

    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPhysicalChannel, current,
        fShortName, this);
    openDialog(CREATE_DLG, "Create Physical Channel", new IField[] { shortNameAndPackageFields });
    // The name is set first, computeIdentifiers runs next, and only then is the channel added to
    // the cluster, so it enters the model already named and identified.
    newPhysicalChannel.setShortName(shortNameAndPackageFields.getValue());

    IdentifiableUtil30.computeIdentifiers(newPhysicalChannel);

    current.getPhysicalChannels().add(newPhysicalChannel);

    showObjectsInView(Collections.singleton(newPhysicalChannel));
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/CommunicationCluster.gif";
  }
}
