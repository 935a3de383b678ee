/*
 * Represents a service component prototype: labelled with its short name, it has exactly one
 * child, the service component type it refers to.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.services.ServiceComponentPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;

public class ServiceComponentPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ServiceComponentPrototype)object).getShortName();
	}

    public Collection<?> getChildren(Object object) {
        ServiceComponentPrototype scp = (ServiceComponentPrototype) object;
        // There is always exactly one child; if no service component is set, the list holds a
        // single null.
        return Arrays.asList( new ServiceComponentType[] { scp.getServiceComponent() });
    }
}
