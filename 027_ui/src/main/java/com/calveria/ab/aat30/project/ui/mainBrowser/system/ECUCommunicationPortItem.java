/*
 * Tree item for an ECUCommunicationPort, labelled with the port's short name and shown with a
 * fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.ecuresource.peripherals.ECUCommunicationPort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * The single parent path is written in braces: the EcuMappingItem ID, then a hardware port mapping
 * item id, joined by a comma.
 */
@Tree(parents = { "{"+EcuMappingItem.ID +",com.calveria.ab.aat30.ui.mainBrowser.system.HWPortMappingItem}" }, extendedClasses = { ECUCommunicationPort.class })
public class ECUCommunicationPortItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ECUCommunicationPortItem";

    @Override
    public String getText(Object object) {
        return ((ECUCommunicationPort) object).getShortName();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ECUCommunicationPort.gif";
    }


}
