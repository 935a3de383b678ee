package com.calveria.ab.common.api.holders;

import com.calveria.ab.autosar.api.systemtemplate.IApiSystem;
import com.calveria.ab.autosar.api.systemtemplate.IApiSystemMapping;
import com.calveria.ab.autosar.api.systemtemplate.communication.IApiCommunicationMatrixType;
import com.calveria.ab.autosar.api.systemtemplate.datamapping.IApiSenderReceiverToSignalMapping;
import com.calveria.ab.autosar.api.systemtemplate.swmapping.IApiSwCompToEcuMapping;
import com.calveria.ab.autosar.api.systemtemplate.swmapping.instanceref.IApiSwCompToEcuMappingComponent;
import com.calveria.ab.autosar.api.systemtemplate.systemsignal.IApiSystemSignalGroup;

/**
 * <p>
 * Provides interface for system template artifacts API holder.
 * </p>
 * 
 */
public interface IApiHolderSystemTemplate extends IApiHolderGenericStructureInfrastructure
{
    // system package. /////////////////////////////////////////////////////////////////////////////

    /**
     * Provides the the API Holder for System meta-class<br>
     * 
     * @return the API Holder for IApiSystem.
     */
    public IApiSystem getApiSystem ();

    /**
     * Provides the the API Holder for SystemMapping meta-class<br>
     * 
     * @return the API Holder for IApiSystemMapping.
     */
    public IApiSystemMapping getApiSystemMapping ();

    // communication package. //////////////////////////////////////////////////////////////////////

    /**
     * Provides the the API Holder for CommunicationMatrixType meta-class<br>
     * 
     * @return the API Holder for IApiCommunicationMatrixType.
     */
    public IApiCommunicationMatrixType getApiCommunicationMatrixType ();

    // datamapping package /////////////////////////////////////////////////////////////////////////

    /**
     * Provides the the API Holder for SenderReceiverToSignalMapping meta-class<br>
     * 
     * @return the API Holder for IApiSenderReceiverToSignalMapping.
     */
    public IApiSenderReceiverToSignalMapping getApiSenderReceiverToSignalMapping ();

    // swmapping package. //////////////////////////////////////////////////////////////////////////

    /**
     * Provides the the API Holder for SwCompToEcuMapping meta-class<br>
     * 
     * @return the API Holder for IApiSwCompToEcuMapping.
     */
    public IApiSwCompToEcuMapping getApiSwCompToEcuMapping ();

    /**
     * Provides the the API Holder for swCompToEcuMapping_component artifact<br>
     * 
     * @return the API Holder for IApiSwCompToEcuMappingComponent.
     */
    public IApiSwCompToEcuMappingComponent getApiSwCompToEcuMappingComponent ();

    // systemsignal package. ///////////////////////////////////////////////////////////////////////

    /**
     * Provides the the API Holder for SystemSignalGroup meta-class<br>
     * 
     * @return the API Holder for IApiSystemSignalGroup.
     */
    public IApiSystemSignalGroup getApiSystemSignalGroup ();

}
