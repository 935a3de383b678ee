package com.calveria.ab.rtegen21.modelinterface;

import com.calveria.ab.rtegen21.util.AbstractPortPrototypeContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This class contains all information concerning an AUTOSAR connector element 
 * <br>The ConnectorType entity is represented by
 * <ul>	<li>a provider which is an instance of AbstractPortPrototypeContext (PPortPrototype)</li>
 * 		<li>a requester which is an instance of AbstractPortPrototypeContext (RPortPrototype)</li>
 * 		<li>a list of actual connector elements (AssemblyConnectorPrototype)</li>
 * </ul>
 */
public class RtegConnector {
	
	private AbstractPortPrototypeContext provider = null;			//PPortPrototype
	private AbstractPortPrototypeContext requester = null;			//RPortPrototype
	private List<EObject> connectorList = new ArrayList<EObject>();	//AssemblyConnectorPrototype
	
	
	/**
	 * Constructor with the compulsory required attributes for the entity ConnectorType.
	 * @param provider provider port prototype of the connector
	 * @param requester requester port prototype of the connector
	 */
	public RtegConnector(AbstractPortPrototypeContext provider, AbstractPortPrototypeContext requester){
		this.provider  	= provider;
		this.requester 	= requester;
	}
	
	/**
	 * Set the attribute provider of the entity ConnectorType.
	 * @param provider the port prototype context of the provider
	 */
	public void setProvider(AbstractPortPrototypeContext provider) {
		this.provider = provider;
	}
	
	/**
	 * Set the attribute requester of the entity ConnectorType.
	 * @param requester the port prototype context of the requester
	 */
	public void setRequester(AbstractPortPrototypeContext requester) {
		this.requester = requester;
	}
	
	/**
	 * Set the list of actual connector elements of the entity ConnectorType.
	 * @param list the list of assembly connector prototype elements (connector element of the connector connector type)
	 */
	public void setActualConnectorList(List<EObject> list) {
		// Stores the caller's list itself, so later calls to addActualConnector add to that same
		// list.
		this.connectorList = list;
	}
	
	/**
	 * Add an element to the list of actual connector of the entity ConnectorType.
	 * @param connector the connector element to be added to the list of connector elements
	 */
	public void addActualConnector(EObject connector) {
		this.connectorList.add(connector);
	}

	/**
	 * Return the value of the attribute provider of the ConnectorType entity.
	 * @return the port prototype context of the provider
	 */
	public AbstractPortPrototypeContext getProvider() {
		return provider;
	}
	
	/**
	 * Return the value of the attribute requester of the ConnectorType entity.
	 * @return the port prototype context of the requester
	 */
	public AbstractPortPrototypeContext getRequester() {
		return requester;
	}
	
	/**
	 * Return the list of assembly connector prototype elements (connector element of the connector connector type)
	 */
	public List<EObject> getActualConnectorList() {
		return connectorList;
	}
	
	@Override
	public boolean equals(Object obj){
		// Two connectors are equal when provider, requester and the connector elements match in
		// the same order. This dereferences this object's provider and requester, so both must be
		// set.
		if (obj instanceof RtegConnector){
			RtegConnector con = (RtegConnector) obj;
			if (    this.provider.equals(con.provider) && 
					this.requester.equals(con.requester) && 
					this.connectorList.size() == con.connectorList.size()){

				for(int i = 0 ; i < this.connectorList.size() ; i++){
					if (!this.connectorList.get(i).equals(con.connectorList.get(i))) return false;
				}
			}else{
				return false;
			}
			
		}else{
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Built from the same three fields as equals, so equal connectors hash alike. The hash
		// changes if the fields or the list change, so don't mutate a connector while it is a key
		// in a hash-based collection.
		return hash(provider, requester, connectorList);
	}
	
	private int hash(Object... objs) {
	    int hashCode = 1;

	    for (Object obj: objs)
	    {
	      // Uses the usual 31-multiplier scheme and counts a null field as 0.
	      hashCode = 31*hashCode + (obj==null ? 0 : obj.hashCode());
	    }

	    return hashCode;
	}
	
}
