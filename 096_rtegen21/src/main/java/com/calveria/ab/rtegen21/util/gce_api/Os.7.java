package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.util.ArrayList;
import java.util.List;

public class Os extends GCEClass {
	
	/**
	 * A single shared helper used by every wrapper for container lookup and copying.
	 */
	static GCE gce = new GCE();

	public static class OsMessage extends GCEClass {


		public static class OsMsgComCallback extends GCEClass {

			private Container cOsMsgComCallback;
			private OsMessage iParent;
			private StringValue iCallbackRoutineName;
			private List<ReferenceValue> iMessageRef;

			@Override
			public boolean equals( Object o ) {
				if( o instanceof OsMsgComCallback )
					return cOsMsgComCallback.equals( ((OsMsgComCallback) o).cOsMsgComCallback );
				return false;
			}

			@Override
			public int hashCode() {
				return cOsMsgComCallback.hashCode();
			}

			/**
			 * These containers have no wrapped sub-containers, so the list is always empty.
			 */
			public List<GCEClass> getContainers(){
				List<GCEClass> result = new ArrayList<GCEClass>();


				return result;
			}

			@Override
			public Container getContainer() {
				return cOsMsgComCallback;
			}

			/**
			 * Builds one wrapper per "OsMsgComCallback" container under md, all sharing the given
			 * parent. Returns an empty list when none exist.
			 */
			private static List<OsMsgComCallback> createFrom( Container md, OsMessage parent ) {
				List<OsMsgComCallback> ilst = new ArrayList<OsMsgComCallback>();
				List<Container> lst = gce.findContainers( md, "OsMsgComCallback");
				for( Container c : lst ) { 
					OsMsgComCallback obj = new OsMsgComCallback();
					obj.initialize( c, parent );
					ilst.add( obj );
				}
				return ilst;
			}

			/**
			 * Copies this container under its original short name plus the number of siblings it
			 * has before the copy is added. For example, "Cb" with 3 siblings becomes "Cb3". The
			 * copy is wrapped and registered in the parent's callback list.
			 */
			public OsMsgComCallback duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				// A container with no parent container is top level, so its siblings are the
				// module configuration's containers.
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}else{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsMsgComCallback newOsMsgComCallback = new OsMsgComCallback();
				newOsMsgComCallback.initialize(newContainer, getParent());
				getParent().getOsMsgComCallback().add( newOsMsgComCallback );
				return newOsMsgComCallback;
			}

			/**
			 * Detaches the container from whichever list holds it, then drops this wrapper from
			 * the parent's list. Returns this so the caller keeps a handle on the removed element.
			 */
			public OsMsgComCallback remove(){
				if( getContainer().getContainer() == null ){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}else{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				// Relies on equals comparing wrapped containers, so any wrapper of the same
				// container is removed.
				iParent.getOsMsgComCallback().remove(this);
				return this;
			}


			/**
			 * Caches the parameter and reference values at wrap time, so getters and setters work
			 * on these objects.
			 */
			private void initialize( Container c, OsMessage parent ) {
				cOsMsgComCallback = c;
				iParent = parent;
				iCallbackRoutineName = gce.findStringParameter( c, "CallbackRoutineName" );
				iMessageRef = gce.findReferenceParameters( c, "MessageRef" );

			}

			public OsMessage getParent() {
				return iParent;
			}

			public String getCallbackRoutineName(){
				return iCallbackRoutineName.getValue();
			}

			public StringValue getCallbackRoutineNameParameter(){
				return iCallbackRoutineName;
			}

			public void setCallbackRoutineName( String v ){
				iCallbackRoutineName.setValue( v );
			}

			/**
			 * Throws IndexOutOfBoundsException when index is outside the current reference list.
			 */
			public Identifiable getMessageRef( int index ){
				return iMessageRef.get( index ).getValue();
			}

			public ReferenceValue getMessageRefReference( int index ){
				return iMessageRef.get( index );
			}

			/**
			 * Returns the internal list itself, not a copy. Adding or removing through it does not
			 * change the container's reference values; use addMessageRef and removeMessageRef for
			 * that.
			 */
			public List<ReferenceValue> getMessageRefReferences() {
				return iMessageRef;
			}

			public void setMessageRef( int index, Identifiable v ){
				iMessageRef.get( index ).setValue( v );
			}

			/**
			 * Removes the entry from the wrapper list and from the container's reference values,
			 * so both stay in step. An index outside the list throws from List.remove.
			 */
			public void removeMessageRef( int index ){
				ReferenceValue old = iMessageRef.remove( index );
				cOsMsgComCallback.getReferenceValues().remove( old );
			}

			public List<ReferenceValue> getMessageRef(){
				return iMessageRef;
			}

			/**
			 * The new reference takes the "MessageRef" definition from the container's definition.
			 * It is added to both the container and the wrapper list, so later indices cover it.
			 */
			public ReferenceValue addMessageRef(){
				ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
				ConfigReference cr = gce.findConfigReference( cOsMsgComCallback.getDefinition().getReferences(), "MessageRef" );
				newConfig.setDefinition( cr );
				cOsMsgComCallback.getReferenceValues().add( newConfig );
				iMessageRef.add( newConfig );
				return newConfig;
			}

		} // OsMsgComCallback


		public static class OsMsgFlag extends GCEClass {

			private Container cOsMsgFlag;
			private OsMessage iParent;
			private StringValue iFlagName;

			@Override
			public boolean equals( Object o ) {
				if( o instanceof OsMsgFlag )
					return cOsMsgFlag.equals( ((OsMsgFlag) o).cOsMsgFlag );
				return false;
			}

			@Override
			public int hashCode() {
				return cOsMsgFlag.hashCode();
			}

			public List<GCEClass> getContainers(){
				List<GCEClass> result = new ArrayList<GCEClass>();


				return result;
			}

			@Override
			public Container getContainer() {
				return cOsMsgFlag;
			}

			private static List<OsMsgFlag> createFrom( Container md, OsMessage parent ) {
				List<OsMsgFlag> ilst = new ArrayList<OsMsgFlag>();
				List<Container> lst = gce.findContainers( md, "OsMsgFlag");
				for( Container c : lst ) { 
					OsMsgFlag obj = new OsMsgFlag();
					obj.initialize( c, parent );
					ilst.add( obj );
				}
				return ilst;
			}

			/**
			 * Same naming and registration rule as OsMsgComCallback.duplicate, registering in the
			 * parent's flag list.
			 */
			public OsMsgFlag duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}else{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsMsgFlag newOsMsgFlag = new OsMsgFlag();
				newOsMsgFlag.initialize(newContainer, getParent());
				getParent().getOsMsgFlag().add( newOsMsgFlag );
				return newOsMsgFlag;
			}

			public OsMsgFlag remove(){
				if( getContainer().getContainer() == null ){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}else{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				iParent.getOsMsgFlag().remove(this);
				return this;
			}


			private void initialize( Container c, OsMessage parent ) {
				cOsMsgFlag = c;
				iParent = parent;
				iFlagName = gce.findStringParameter( c, "FlagName" );

			}

			public OsMessage getParent() {
				return iParent;
			}

			public String getFlagName(){
				return iFlagName.getValue();
			}

			public StringValue getFlagNameParameter(){
				return iFlagName;
			}

			public void setFlagName( String v ){
				iFlagName.setValue( v );
			}

		} // OsMsgFlag


		public static class OsMsgSetEvent extends GCEClass {

			private Container cOsMsgSetEvent;
			private OsMessage iParent;
			private ReferenceValue iEventRef;
			private ReferenceValue iTaskRef;

			@Override
			public boolean equals( Object o ) {
				if( o instanceof OsMsgSetEvent )
					return cOsMsgSetEvent.equals( ((OsMsgSetEvent) o).cOsMsgSetEvent );
				return false;
			}

			@Override
			public int hashCode() {
				return cOsMsgSetEvent.hashCode();
			}

			public List<GCEClass> getContainers(){
				List<GCEClass> result = new ArrayList<GCEClass>();


				return result;
			}

			@Override
			public Container getContainer() {
				return cOsMsgSetEvent;
			}

			private static List<OsMsgSetEvent> createFrom( Container md, OsMessage parent ) {
				List<OsMsgSetEvent> ilst = new ArrayList<OsMsgSetEvent>();
				List<Container> lst = gce.findContainers( md, "OsMsgSetEvent");
				for( Container c : lst ) { 
					OsMsgSetEvent obj = new OsMsgSetEvent();
					obj.initialize( c, parent );
					ilst.add( obj );
				}
				return ilst;
			}

			/**
			 * Same naming and registration rule as OsMsgComCallback.duplicate, registering in the
			 * parent's set-event list.
			 */
			public OsMsgSetEvent duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}else{
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				OsMsgSetEvent newOsMsgSetEvent = new OsMsgSetEvent();
				newOsMsgSetEvent.initialize(newContainer, getParent());
				getParent().getOsMsgSetEvent().add( newOsMsgSetEvent );
				return newOsMsgSetEvent;
			}

			public OsMsgSetEvent remove(){
				if( getContainer().getContainer() == null ){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				}else{
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				iParent.getOsMsgSetEvent().remove(this);
				return this;
			}


			/**
			 * Each set-event holds exactly one event reference and one task reference, unlike the
			 * list of message references in a callback.
			 */
			private void initialize( Container c, OsMessage parent ) {
				cOsMsgSetEvent = c;
				iParent = parent;
				iEventRef = gce.findReferenceParameter( c, "EventRef" );
				iTaskRef = gce.findReferenceParameter( c, "TaskRef" );

			}

			public OsMessage getParent() {
				return iParent;
			}

			public Identifiable getEventRef(){
				return iEventRef.getValue();
			}

			public ReferenceValue getEventRefReference(){
				return iEventRef;
			}

			public void setEventRef( Identifiable v ){
				iEventRef.setValue( v );
			}

			public Identifiable getTaskRef(){
				return iTaskRef.getValue();
			}

			public ReferenceValue getTaskRefReference(){
				return iTaskRef;
			}

			public void setTaskRef( Identifiable v ){
				iTaskRef.setValue( v );
			}

		} // OsMsgSetEvent

	} // OsMessage


	public static class OsNm extends GCEClass {

		private Container cOsNm;
		private Os iParent;

		@Override
		public boolean equals( Object o ) {
			if( o instanceof OsNm )
				return cOsNm.equals( ((OsNm) o).cOsNm );
			return false;
		}

		@Override
		public int hashCode() {
			return cOsNm.hashCode();
		}

		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();


			return result;
		}

		@Override
		public Container getContainer() {
			return cOsNm;
		}

		/**
		 * Wraps the single "OsNm" container of the module configuration, not a list.
		 */
		private static OsNm createFrom( ModuleConfiguration md, Os parent ) {
			OsNm obj = new OsNm();
			Container c = gce.findContainer( md, "OsNm" );
			obj.initialize( c, parent );
			return obj;
		}


		private void initialize( Container c, Os parent ) {
			cOsNm = c;
			iParent = parent;

		}

		public Os getParent() {
			return iParent;
		}


	} // OsNm

}
