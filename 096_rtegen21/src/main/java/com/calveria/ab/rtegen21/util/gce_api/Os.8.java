package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * OS module
 */
public class Os extends GCEClass  {

	// GCE to access in configuration
	static GCE gce = new GCE();

	/**
	 * "OsScheduleTable" container
	 */
	static public class OsScheduleTable extends GCEClass {
		// Container
		private Container cOsScheduleTable ;
		
		// Selected choice of the schedule table action (-1: none selected)
		static int choiceOsScheduleTableAction = -1 ;
		
		// Parent Os
		private Os iParent ;

		/**
		 * "OsScheduleTableActivateTask" sub container
		 */
		static public class OsScheduleTableActivateTask extends GCEClass {
			// Container
			private Container cOsScheduleTableActivateTask ;
			// OsScheduleTable
			private OsScheduleTable iParent ;

			@Override
			public boolean equals(Object o) { 
				// Two wrappers are equal exactly when their containers are equal. This lets list
				// removal find a wrapper by its container rather than by instance.
				if( o instanceof OsScheduleTableActivateTask) {
					return cOsScheduleTableActivateTask.equals(((OsScheduleTableActivateTask)o).cOsScheduleTableActivateTask) ;
				}
				return false ; 
			}
			@Override
		    public int hashCode() { 
		    	// This stays consistent with equals(). It needs the container to be set, otherwise
		    	// it throws NullPointerException.
		    	return cOsScheduleTableActivateTask.hashCode() ; 
		    }
			/**
			 * This container has no wrapped sub containers, so a new empty list is returned on
			 * every call.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>() ;
				return result ;
			}
			@Override
			public Container getContainer() {
				return cOsScheduleTableActivateTask ;
			}

			/**
			 * Creates instances of Os.OsScheduleTable.OsScheduleTableActivateTask from cOsScheduleTable
			 * @param md container to get sub elements
			 * @param parent OsScheduleTable parent
			 * @return list of Os.OsScheduleTable.OsScheduleTableActivateTask
			 */
			private static List<OsScheduleTableActivateTask> createFrom( Container md, OsScheduleTable parent ) {
				// An empty lookup result yields an empty list, and the wrappers keep the lookup
				// order.
				List<OsScheduleTableActivateTask> ilst = new ArrayList<OsScheduleTableActivateTask>() ;
				List<Container> lst = gce.findContainers( md, "OsScheduleTableActivateTask") ;
				for( Container c : lst ) {
					OsScheduleTableActivateTask obj = new OsScheduleTableActivateTask() ;
					obj.initialize(c, parent) ;
					ilst.add(obj) ;
				}
				return ilst ;
			}

			/**
			 * Retrieve Os.OsScheduleTable.OsScheduleTableActivateTask data from container
			 * @param c container to get sub elements
			 * @param parent OsScheduleTable parent
			 */
			private void initialize(Container c, OsScheduleTable parent ) {
				cOsScheduleTableActivateTask = c ;
				iParent = parent ;
				iOsScheduleTblActionOffset = gce.findFloatParameter( c, "OsScheduleTblActionOffset") ;
				iOsScheduleTableActivateTaskRef = gce.findReferenceParameter( c, "OsScheduleTableActivateTaskRef") ;
			}


			/**
			 * Duplicates and adds the newly created element in the list
			 * @return The duplicated child
			 */
			public OsScheduleTableActivateTask duplicate()  {
				Container newContainer = gce.copyContainer( getContainer() );
				
				// The suffix is the number of siblings at copy time, counting every container
				// under the same owner and not only this kind. For example, a short name "Act"
				// under a parent holding three sub-containers becomes "Act3".
				int nb = 0 ;
				// A container without an owning container sits directly in the module
				// configuration, so its siblings are counted there.
				if( getContainer().getContainer() == null ) {
					nb = getContainer().getModuleConfiguration().getContainers().size() ;
				} else {
					nb = getContainer().getContainer().getSubContainers().size() ;
				}
				
				newContainer.setShortName( newContainer.getShortName() + nb);
				
				// The copy is wrapped under the same parent table and appended to that table's
				// list, so later calls to getOsScheduleTableActivateTask() include it.
				OsScheduleTableActivateTask newOsScheduleTableActivateTask = new OsScheduleTableActivateTask();
				newOsScheduleTableActivateTask.initialize( newContainer, getParent() );
				
				getParent().getOsScheduleTableActivateTask().add( newOsScheduleTableActivateTask );
				return newOsScheduleTableActivateTask;
			}

			/**
			 * Removes the object
			 * @return The removed object
			 */
			public OsScheduleTableActivateTask remove() {
				// This detaches the container from whichever list owns it in the model: the module
				// configuration for a top-level container, otherwise the parent container's
				// sub-containers.
				if( getContainer().getContainer() == null ) {
					getContainer().getModuleConfiguration().getContainers().remove( getContainer() );
				} else {
					getContainer().getContainer().getSubContainers().remove( getContainer() );
				}
				
				// List.remove(Object) relies on equals(), which matches by container, so any
				// wrapper over the same container is taken out.
				iParent.getOsScheduleTableActivateTask().remove( this );
				return this;
			}


			/**
			 * "OsScheduleTblActionOffset" parameter
			 */
			private FloatValue iOsScheduleTblActionOffset ;

			/**
			 * "OsScheduleTableActivateTaskRef" reference
			 */
			private ReferenceValue iOsScheduleTableActivateTaskRef ;

			/**
			 * Returns the parent
			 * @return The parent
			 */
			public OsScheduleTable getParent() {
				return iParent ;
			}

			/**
			 * Returns the "OsScheduleTblActionOffset" parameter Double value
			 * @return Double value or null if not found
			 */
			public Double getOsScheduleTblActionOffset() {
				// This returns null when the parameter holds no value. The parameter object itself
				// must exist, since it is dereferenced without a check.
				if( iOsScheduleTblActionOffset.getValue() == null ) return null ;
				return iOsScheduleTblActionOffset.getValue().doubleValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTblActionOffset" parameter FloatValue object
			 * @return FloatValue object or null if not found
			 */
			public FloatValue getOsScheduleTblActionOffsetParameter() {
				return iOsScheduleTblActionOffset ;
			}
			
			/**
			 * Set the "OsScheduleTblActionOffset" parameter Double value
			*/
			public void setOsScheduleTblActionOffset(Double v)  {
				iOsScheduleTblActionOffset.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableActivateTaskRef() {
				return iOsScheduleTableActivateTaskRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableActivateTaskRefReference() {
				return iOsScheduleTableActivateTaskRef ;
			}
			
			/**
			 * Set the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			*/
			public void setOsScheduleTableActivateTaskRef(Identifiable v)  {
				iOsScheduleTableActivateTaskRef.setValue( v );
			}

		}

		/**
		 * "OsScheduleTableSetEvent" sub container
		 */
		static public class OsScheduleTableSetEvent extends GCEClass {
			// Container
			private Container cOsScheduleTableSetEvent ;
			// OsScheduleTable
			private OsScheduleTable iParent ;

			@Override
			public boolean equals(Object o) { 
				// Equality follows the wrapped container, as for task activations.
				if( o instanceof OsScheduleTableSetEvent) {
					return cOsScheduleTableSetEvent.equals(((OsScheduleTableSetEvent)o).cOsScheduleTableSetEvent) ;
				}
				return false ; 
			}
			@Override
		    public int hashCode() { 
		    	return cOsScheduleTableSetEvent.hashCode() ; 
		    }
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>() ;
				return result ;
			}
			@Override
			public Container getContainer() {
				return cOsScheduleTableSetEvent ;
			}

			/**
			 * Creates instances of Os.OsScheduleTable.OsScheduleTableSetEvent from cOsScheduleTable
			 * @param md container to get sub elements
			 * @param parent OsScheduleTable parent
			 * @return list of Os.OsScheduleTable.OsScheduleTableSetEvent
			 */
			private static List<OsScheduleTableSetEvent> createFrom( Container md, OsScheduleTable parent ) {
				List<OsScheduleTableSetEvent> ilst = new ArrayList<OsScheduleTableSetEvent>() ;
				List<Container> lst = gce.findContainers( md, "OsScheduleTableSetEvent") ;
				for( Container c : lst ) {
					OsScheduleTableSetEvent obj = new OsScheduleTableSetEvent() ;
					obj.initialize(c, parent) ;
					ilst.add(obj) ;
				}
				return ilst ;
			}

			/**
			 * Retrieve Os.OsScheduleTable.OsScheduleTableSetEvent data from container
			 * @param c container to get sub elements
			 * @param parent OsScheduleTable parent
			 */
			private void initialize(Container c, OsScheduleTable parent ) {
				cOsScheduleTableSetEvent = c ;
				iParent = parent ;
				// An event setting also reads the task activation reference from its own
				// container.
				iOsScheduleTblActionOffset = gce.findFloatParameter( c, "OsScheduleTblActionOffset") ;
				iOsScheduleTableActivateTaskRef = gce.findReferenceParameter( c, "OsScheduleTableActivateTaskRef") ;
				iOsScheduleTableSetEventRef = gce.findReferenceParameter( c, "OsScheduleTableSetEventRef") ;
			}


			/**
			 * Duplicates and adds the newly created element in the list
			 * @return The duplicated child
			 */
			public OsScheduleTableSetEvent duplicate()  {
				Container newContainer = gce.copyContainer( getContainer() );
				
				// The same naming rule as for task activations applies: the short name plus the
				// count of all siblings under the same owner.
				int nb = 0 ;
				if( getContainer().getContainer() == null ) {
					nb = getContainer().getModuleConfiguration().getContainers().size() ;
				} else {
					nb = getContainer().getContainer().getSubContainers().size() ;
				}
				
				newContainer.setShortName( newContainer.getShortName() + nb);
				
				OsScheduleTableSetEvent newOsScheduleTableSetEvent = new OsScheduleTableSetEvent();
				newOsScheduleTableSetEvent.initialize( newContainer, getParent() );
				
				getParent().getOsScheduleTableSetEvent().add( newOsScheduleTableSetEvent );
				return newOsScheduleTableSetEvent;
			}

			/**
			 * Removes the object
			 * @return The removed object
			 */
			public OsScheduleTableSetEvent remove() {
				// This detaches the container from its owner in the model first, then drops the
				// wrapper from the parent table's list.
				if( getContainer().getContainer() == null ) {
					getContainer().getModuleConfiguration().getContainers().remove( getContainer() );
				} else {
					getContainer().getContainer().getSubContainers().remove( getContainer() );
				}
				
				iParent.getOsScheduleTableSetEvent().remove( this );
				return this;
			}


			/**
			 * "OsScheduleTblActionOffset" parameter
			 */
			private FloatValue iOsScheduleTblActionOffset ;

			/**
			 * "OsScheduleTableActivateTaskRef" reference
			 */
			private ReferenceValue iOsScheduleTableActivateTaskRef ;

			/**
			 * "OsScheduleTableSetEventRef" reference
			 */
			private ReferenceValue iOsScheduleTableSetEventRef ;

			/**
			 * Returns the parent
			 * @return The parent
			 */
			public OsScheduleTable getParent() {
				return iParent ;
			}

			/**
			 * Returns the "OsScheduleTblActionOffset" parameter Double value
			 * @return Double value or null if not found
			 */
			public Double getOsScheduleTblActionOffset() {
				if( iOsScheduleTblActionOffset.getValue() == null ) return null ;
				return iOsScheduleTblActionOffset.getValue().doubleValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTblActionOffset" parameter FloatValue object
			 * @return FloatValue object or null if not found
			 */
			public FloatValue getOsScheduleTblActionOffsetParameter() {
				return iOsScheduleTblActionOffset ;
			}
			
			/**
			 * Set the "OsScheduleTblActionOffset" parameter Double value
			*/
			public void setOsScheduleTblActionOffset(Double v)  {
				iOsScheduleTblActionOffset.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableActivateTaskRef() {
				return iOsScheduleTableActivateTaskRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableActivateTaskRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableActivateTaskRefReference() {
				return iOsScheduleTableActivateTaskRef ;
			}
			
			/**
			 * Set the "OsScheduleTableActivateTaskRef" parameter Identifiable value
			*/
			public void setOsScheduleTableActivateTaskRef(Identifiable v)  {
				iOsScheduleTableActivateTaskRef.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableSetEventRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableSetEventRef() {
				return iOsScheduleTableSetEventRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableSetEventRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableSetEventRefReference() {
				return iOsScheduleTableSetEventRef ;
			}
			
			/**
			 * Set the "OsScheduleTableSetEventRef" parameter Identifiable value
			*/
			public void setOsScheduleTableSetEventRef(Identifiable v)  {
				iOsScheduleTableSetEventRef.setValue( v );
			}

		}

		/**
		 * "OsScheduleTableAutostart" sub container
		 */
		static public class OsScheduleTableAutostart extends GCEClass {
			// Container
			private Container cOsScheduleTableAutostart ;
			// OsScheduleTable
			private OsScheduleTable iParent ;

			@Override
			public boolean equals(Object o) { 
				// Equality follows the wrapped container, as for task activations.
				if( o instanceof OsScheduleTableAutostart) {
					return cOsScheduleTableAutostart.equals(((OsScheduleTableAutostart)o).cOsScheduleTableAutostart) ;
				}
				return false ; 
			}
			@Override
		    public int hashCode() { 
		    	return cOsScheduleTableAutostart.hashCode() ; 
		    }
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>() ;
				return result ;
			}
			@Override
			public Container getContainer() {
				return cOsScheduleTableAutostart ;
			}

			/**
			 * Creates instances of Os.OsScheduleTable.OsScheduleTableAutostart from cOsScheduleTable
			 * @param md container to get sub elements
			 * @param parent OsScheduleTable parent
			 * @return list of Os.OsScheduleTable.OsScheduleTableAutostart
			 */
			private static List<OsScheduleTableAutostart> createFrom( Container md, OsScheduleTable parent ) {
				List<OsScheduleTableAutostart> ilst = new ArrayList<OsScheduleTableAutostart>() ;
				List<Container> lst = gce.findContainers( md, "OsScheduleTableAutostart") ;
				for( Container c : lst ) {
					OsScheduleTableAutostart obj = new OsScheduleTableAutostart() ;
					obj.initialize(c, parent) ;
					ilst.add(obj) ;
				}
				return ilst ;
			}

			/**
			 * Retrieve Os.OsScheduleTable.OsScheduleTableAutostart data from container
			 * @param c container to get sub elements
			 * @param parent OsScheduleTable parent
			 */
			private void initialize(Container c, OsScheduleTable parent ) {
				cOsScheduleTableAutostart = c ;
				iParent = parent ;
				iOsScheduleTableOffset = gce.findIntegerParameter( c, "OsScheduleTableOffset") ;
				iOsScheduleTableAppModeRef = gce.findReferenceParameter( c, "OsScheduleTableAppModeRef") ;
			}


			/**
			 * Duplicates and adds the newly created element in the list
			 * @return The duplicated child
			 */
			public OsScheduleTableAutostart duplicate()  {
				Container newContainer = gce.copyContainer( getContainer() );
				
				// The same naming rule as for task activations applies: the short name plus the
				// count of all siblings under the same owner.
				int nb = 0 ;
				if( getContainer().getContainer() == null ) {
					nb = getContainer().getModuleConfiguration().getContainers().size() ;
				} else {
					nb = getContainer().getContainer().getSubContainers().size() ;
				}
				
				newContainer.setShortName( newContainer.getShortName() + nb);
				
				OsScheduleTableAutostart newOsScheduleTableAutostart = new OsScheduleTableAutostart();
				newOsScheduleTableAutostart.initialize( newContainer, getParent() );
				
				getParent().getOsScheduleTableAutostart().add( newOsScheduleTableAutostart );
				return newOsScheduleTableAutostart;
			}

			/**
			 * Removes the object
			 * @return The removed object
			 */
			public OsScheduleTableAutostart remove() {
				// This detaches the container from its owner in the model first, then drops the
				// wrapper from the parent table's list.
				if( getContainer().getContainer() == null ) {
					getContainer().getModuleConfiguration().getContainers().remove( getContainer() );
				} else {
					getContainer().getContainer().getSubContainers().remove( getContainer() );
				}
				
				iParent.getOsScheduleTableAutostart().remove( this );
				return this;
			}


			/**
			 * "OsScheduleTableOffset" parameter
			 */
			private IntegerValue iOsScheduleTableOffset ;

			/**
			 * "OsScheduleTableAppModeRef" reference
			 */
			private ReferenceValue iOsScheduleTableAppModeRef ;

			/**
			 * Returns the parent
			 * @return The parent
			 */
			public OsScheduleTable getParent() {
				return iParent ;
			}

			/**
			 * Returns the "OsScheduleTableOffset" parameter Integer value
			 * @return Integer value or null if not found
			 */
			public Integer getOsScheduleTableOffset() {
				// BigInteger.intValue() keeps only the low 32 bits, so an offset of 2^32 + 5 reads
				// back as 5.
				if( iOsScheduleTableOffset.getValue() == null ) return null ;
				return iOsScheduleTableOffset.getValue().intValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableOffset" parameter IntegerValue object
			 * @return IntegerValue object or null if not found
			 */
			public IntegerValue getOsScheduleTableOffsetParameter() {
				return iOsScheduleTableOffset ;
			}
			
			/**
			 * Set the "OsScheduleTableOffset" parameter BigInteger value
			*/
			public void setOsScheduleTableOffset(BigInteger v)  {
				// This takes a BigInteger although the getter returns Integer, so values beyond
				// the int range can be stored but not read back intact.
				iOsScheduleTableOffset.setValue( v );
			}

			/**
			 * Returns the "OsScheduleTableAppModeRef" parameter Identifiable value
			 * @return Identifiable value or null if not found
			 */
			public Identifiable getOsScheduleTableAppModeRef() {
				return iOsScheduleTableAppModeRef.getValue() ;
			}
			
			/**
			 * Returns the "OsScheduleTableAppModeRef" parameter ReferenceValue object
			 * @return ReferenceValue object or null if not found
			 */
			public ReferenceValue getOsScheduleTableAppModeRefReference() {
				return iOsScheduleTableAppModeRef ;
			}
			
			/**
			 * Set the "OsScheduleTableAppModeRef" parameter Identifiable value
			*/
			public void setOsScheduleTableAppModeRef(Identifiable v)  {
				iOsScheduleTableAppModeRef.setValue( v );
			}

		}

		/**
		 * "OsScheduleTableLength" parameter
		 */
		private FloatValue iOsScheduleTableLength ;

		/**
		 * "OsScheduleTablePeriodic" parameter
		 */
		private BooleanValue iOsScheduleTablePeriodic ;

		/**
		 * "OsScheduleTableCounterRef" reference
		 */
		private ReferenceValue iOsScheduleTableCounterRef ;

		/**
		 * List of OsScheduleTable.OsScheduleTableActivateTask (Submodule)
		 */
		private List< OsScheduleTableActivateTask > iOsScheduleTableActivateTask ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTableActivateTask (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTableActivateTask
		 */
		public List< OsScheduleTableActivateTask > getOsScheduleTableActivateTask() {
			return  iOsScheduleTableActivateTask ;
		}
		/**
		 * List of OsScheduleTable.OsScheduleTableSetEvent (Submodule)
		 */
		private List< OsScheduleTableSetEvent > iOsScheduleTableSetEvent ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTableSetEvent (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTableSetEvent
		 */
		public List< OsScheduleTableSetEvent > getOsScheduleTableSetEvent() {
			return  iOsScheduleTableSetEvent ;
		}
		/**
		 * List of OsScheduleTable.OsScheduleTableAutostart (Submodule)
		 */
		private List< OsScheduleTableAutostart > iOsScheduleTableAutostart ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTableAutostart (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTableAutostart
		 */
		public List< OsScheduleTableAutostart > getOsScheduleTableAutostart() {
			return  iOsScheduleTableAutostart ;
		}
		/**
		 * List of OsScheduleTable.OsScheduleTblTimeSync (Submodule)
		 */
		private List< OsScheduleTblTimeSync > iOsScheduleTblTimeSync ;

		/**
		 * Get list of OsScheduleTable.OsScheduleTblTimeSync (Submodule)
		 * @return List of OsScheduleTable.OsScheduleTblTimeSync
		 */
		public List< OsScheduleTblTimeSync > getOsScheduleTblTimeSync() {
			return  iOsScheduleTblTimeSync ;
		}

		/**
		 * Retrieve Os.OsScheduleTable data from container
		 * @param c container to get sub elements
		 * @param parent Os parent
		 */
		private void initialize( Container c, Os parent ) {
			// The container and parent must be set before the sub lists are built. The removal
			// loops below go through cOsScheduleTable, and every child keeps a reference to this
			// table.
			cOsScheduleTable = c ;
			iParent = parent ;

			// Adds sub containers; when a choice is selected, only the chosen action kind is kept
			iOsScheduleTableActivateTask = OsScheduleTableActivateTask.createFrom( c, this );
			// The choice is a static field, so the value it holds when this runs applies to every
			// table initialized from then on, not only this one. The values -1 and 0 keep the task
			// activations. Any other value, such as 1 or 2, empties the list. Each removal also
			// deletes the sub-container from the configuration, so the loaded model itself
			// changes.
			if( choiceOsScheduleTableAction != 0 && choiceOsScheduleTableAction != -1 ) {
				// Removing index 0 until the list is empty means the shrinking list never skips an
				// element, as a forward index would.
				while(iOsScheduleTableActivateTask.size() > 0 ) {
					removeOsScheduleTableActivateTask( 0 );
				}
			}
			iOsScheduleTableSetEvent = OsScheduleTableSetEvent.createFrom( c, this );
			// This mirrors the check above for event settings: -1 and 1 keep them. A value such as
			// 2 therefore strips both action kinds from the table.
			if( choiceOsScheduleTableAction != 1 && choiceOsScheduleTableAction != -1 ) {
				while(iOsScheduleTableSetEvent.size() > 0 ) {
					removeOsScheduleTableSetEvent( 0 );
				}
			}
			// Autostart and time-sync entries are never filtered by the action choice.
			iOsScheduleTableAutostart = OsScheduleTableAutostart.createFrom( c, this );
			iOsScheduleTblTimeSync = OsScheduleTblTimeSync.createFrom( c, this );

			iOsScheduleTableLength = gce.findFloatParameter( c, "OsScheduleTableLength") ;
			iOsScheduleTablePeriodic = gce.findBooleanParameter( c, "OsScheduleTablePeriodic") ;
			iOsScheduleTableCounterRef = gce.findReferenceParameter( c, "OsScheduleTableCounterRef") ;
		}


		/**
		 * Returns the parent
		 * @return The parent
		 */
		public Os getParent() {
			return iParent ;
		}


		/**
		 * Add a new OsScheduleTableActivateTask element in the list
		 * @return The added list element
		 */
		public OsScheduleTableActivateTask addOsScheduleTableActivateTask() {
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTableActivateTask");
			OsScheduleTableActivateTask obj = new OsScheduleTableActivateTask() ;
			// The wrapper is added to the list before it is initialized. initialize() sets the
			// container again, so the assignment below carries the same value.
			iOsScheduleTableActivateTask.add( obj ) ;
	        obj.cOsScheduleTableActivateTask = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTableActivateTask element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTableActivateTask( int index ) {
			// An index outside the list throws IndexOutOfBoundsException before the model is
			// touched. Otherwise the wrapper leaves the list first, then its container leaves the
			// table's sub-containers.
			Container old = iOsScheduleTableActivateTask.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}

		/**
		 * Add a new OsScheduleTableSetEvent element in the list
		 * @return The added list element
		 */
		public OsScheduleTableSetEvent addOsScheduleTableSetEvent() {
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTableSetEvent");
			OsScheduleTableSetEvent obj = new OsScheduleTableSetEvent() ;
			iOsScheduleTableSetEvent.add( obj ) ;
	        obj.cOsScheduleTableSetEvent = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTableSetEvent element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTableSetEvent( int index ) {
			Container old = iOsScheduleTableSetEvent.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}

		/**
		 * Add a new OsScheduleTableAutostart element in the list
		 * @return The added list element
		 */
		public OsScheduleTableAutostart addOsScheduleTableAutostart() {
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTableAutostart");
			OsScheduleTableAutostart obj = new OsScheduleTableAutostart() ;
			iOsScheduleTableAutostart.add( obj ) ;
	        obj.cOsScheduleTableAutostart = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTableAutostart element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTableAutostart( int index ) {
			Container old = iOsScheduleTableAutostart.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}

		/**
		 * Add a new OsScheduleTblTimeSync element in the list
		 * @return The added list element
		 */
		public OsScheduleTblTimeSync addOsScheduleTblTimeSync() {
			Container cont = gce.addContainer(cOsScheduleTable, "OsScheduleTblTimeSync");
			OsScheduleTblTimeSync obj = new OsScheduleTblTimeSync() ;
			iOsScheduleTblTimeSync.add( obj ) ;
	        obj.cOsScheduleTblTimeSync = cont ;
			obj.initialize( cont, this );
			return obj ;
		}

		/**
		 * Remove a OsScheduleTblTimeSync element from the list
		 * @param index element of the list
		 */
		public void removeOsScheduleTblTimeSync( int index ) {
			// Time-sync entries are removed from both the wrapper list and the table's
			// sub-containers, in that order.
			Container old = iOsScheduleTblTimeSync.remove( index ).getContainer();
			cOsScheduleTable.getSubContainers().remove(old);
		}


		/**
		 * Returns the "OsScheduleTableLength" parameter Double value
		 * @return Double value or null if not found
		 */
		public Double getOsScheduleTableLength() {
			// This returns null when no length is set; otherwise the stored number is converted to
			// double.
			if( iOsScheduleTableLength.getValue() == null ) return null ;
			return iOsScheduleTableLength.getValue().doubleValue() ;
		}
		
		/**
		 * Returns the "OsScheduleTableLength" parameter FloatValue object
		 * @return FloatValue object or null if not found
		 */
		public FloatValue getOsScheduleTableLengthParameter() {
			return iOsScheduleTableLength ;
		}
		
		/**
		 * Set the "OsScheduleTableLength" parameter Double value
		*/
		public void setOsScheduleTableLength(Double v)  {
			iOsScheduleTableLength.setValue( v );
		}

		/**
		 * Returns the "OsScheduleTablePeriodic" parameter Boolean value
		 * @return Boolean value or null if not found
		 */
		public Boolean getOsScheduleTablePeriodic() {
			// This returns null when no flag is set, so callers must handle three states rather
			// than two.
			if( iOsScheduleTablePeriodic.getValue() == null ) return null ;
			return iOsScheduleTablePeriodic.getValue().booleanValue() ;
		}
		
		/**
		 * Returns the "OsScheduleTablePeriodic" parameter BooleanValue object
		 * @return BooleanValue object or null if not found
		 */
		public BooleanValue getOsScheduleTablePeriodicParameter() {
			return iOsScheduleTablePeriodic ;
		}
		
		/**
		 * Set the "OsScheduleTablePeriodic" parameter Boolean value
		*/
		public void setOsScheduleTablePeriodic(Boolean v)  {
			iOsScheduleTablePeriodic.setValue( v );
		}

		/**
		 * Returns the "OsScheduleTableCounterRef" parameter Identifiable value
		 * @return Identifiable value or null if not found
		 */
		public Identifiable getOsScheduleTableCounterRef() {
			return iOsScheduleTableCounterRef.getValue() ;
		}
		
		/**
		 * Returns the "OsScheduleTableCounterRef" parameter ReferenceValue object
		 * @return ReferenceValue object or null if not found
		 */
		public ReferenceValue getOsScheduleTableCounterRefReference() {
			return iOsScheduleTableCounterRef ;
		}
		
		/**
		 * Set the "OsScheduleTableCounterRef" parameter Identifiable value
		*/
		public void setOsScheduleTableCounterRef(Identifiable v)  {
			iOsScheduleTableCounterRef.setValue( v );
		}

	}


}
