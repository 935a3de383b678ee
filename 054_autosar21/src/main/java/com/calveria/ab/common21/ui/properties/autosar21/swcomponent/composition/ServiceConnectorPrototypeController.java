package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition;

public class ServiceConnectorPrototypeController
    extends ConnectorPrototypeController
{

}
