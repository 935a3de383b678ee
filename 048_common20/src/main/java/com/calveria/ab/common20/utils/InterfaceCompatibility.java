package com.calveria.ab.common20.utils;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.ConnectorPrototype;
import autosar20.swcomponent.composition.DelegationConnectorPrototype;
import autosar20.swcomponent.datatype.computationmethod.CompuMethod;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.units.Unit;
import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.PortInterface;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.swcomponent.vfberrors.ApplicationError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class InterfaceCompatibility {

	/**
	 * Null and unresolved EMF proxies both count as absent. The argument must be an EObject or
	 * null, otherwise the cast throws ClassCastException.
	 */
	private static boolean isValidRef( final Object ref )
	{
		if (ref==null)
			return false;
		if ( ((EObject)ref).eIsProxy() )
			return false;
		return true;
	}

	/**
	 * Return the list of {cp,rp} (ComponentPrototype,RPortPrototype) compatible with the source port pp, it means with a range not intersecting..
	 * @param compositionType Container of the components 
	 * @param sourceProto in the typical use case, this is the start point of the connector (meaning the connector graphics is drawn from this componenet and attached to the end point computed using the current method)
	 * @param targetProto the reference componenet of the geometry editor where the connector is being drawn, 
	 * 					  the connection will have to be attached to it (its border has to be clicked), its port must be compatible
	 * @param samePortInterface specify if the RPort prototype must require the same interface as the one provided by the source port
	 * @param differentComponentPrototypes avoid target port in same component prototype as source port
	 */
	public static List<Object[]> requesterPortRange( final CompositionType compositionType, final ComponentPrototype sourceProto, final PPortPrototype sourcePort, 
			final ComponentPrototype targetProto, final boolean samePortInterface, final boolean differentComponentPrototypes )
	{
		List<Object[]> connectableRPorts = new ArrayList<Object[]>();
		// Missing inputs give an empty new list instead of an exception.
		if ( (sourcePort==null) || (sourceProto==null) || (compositionType==null) ) return connectableRPorts;

		// list of componentPrototypes to investigate
		List<ComponentPrototype> targetComponents = new ArrayList<ComponentPrototype>();
		// With no explicit target, every component of the composition is a candidate, and only
		// then is the source excluded when differentComponentPrototypes is set; an explicit target
		// equal to the source is kept.
		if (targetProto==null )
			targetComponents.addAll(compositionType.getComponents());
		else
			targetComponents.add(targetProto);
		// remove sourceProto compoennt from targets is possible to avoid connection from component to itself
		if ( (targetProto==null) && differentComponentPrototypes )
			targetComponents.remove(sourceProto);


		// prepare list of existing connections
		List<Object[]> exceptionList = new ArrayList<Object[]>();
		for ( ConnectorPrototype cx : compositionType.getConnectors() ) {
			if ( cx instanceof AssemblyConnectorPrototype )
			{
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
				// Collects the requester ends already wired to exactly this source port on this
				// source prototype, compared by identity.
				if ( ass.getProvider().getContexts().contains(sourceProto)
						&& (ass.getProvider().getPPortPrototype() == sourcePort) ) {
					// Each entry is {component prototype, RPort}; both must match, since one port
					// type can appear in several prototypes.
					exceptionList.add( new Object[] { ass.getRequester().getContexts().isEmpty() ? null : ass.getRequester().getContexts().get(0), ass.getRequester().getRPortPrototype()} );
				}
			}
		}

		for ( ComponentPrototype cp : targetComponents )
		{
			// Prototypes whose type is null or an unresolved proxy are skipped, since their ports
			// cannot be listed.
			if ( ! isValidRef(cp.getType()) ) continue;
			for ( PortPrototype port : cp.getType().getPorts() )
			{
				if ( port instanceof RPortPrototype )
				{
					RPortPrototype rport = (RPortPrototype)port;
					// do not reconnect existing connections
					boolean keepOn = true;
					for ( Object[] obj : exceptionList )
						if ( (obj[0]==cp) && (obj[1]==rport) ) {
							keepOn = false;
							break;
						}
					if ( ! keepOn ) continue;

					if ( samePortInterface ) {
						// Identity comparison: two distinct interface objects with identical
						// content do not match here. If both interfaces are null, they are equal
						// under this test.
						if ( ( sourcePort.getProvidedInterface() == rport.getRequiredInterface() ) // they are the same object
								&& ! connectableRPorts.contains(rport) )
							connectableRPorts.add(new Object[]{cp,rport});
					}
					else {
						if ( canBeProvidedBy(rport,sourcePort) )
							if ( ! connectableRPorts.contains(rport) ) connectableRPorts.add( new Object[]{cp,rport} );
					}
				}
			}
		}
		return connectableRPorts;
	}

	/**
	 * With sameInterface set, the test is identity of the two interfaces; otherwise the required
	 * interface must be included in the provided one.
	 */
	public static boolean pPortCanProvideRPort(final PPortPrototype providedPort, final RPortPrototype requiredPort, final boolean sameInterface)
	{
		if ( sameInterface ) {
			if ( providedPort.getProvidedInterface() == requiredPort.getRequiredInterface() )
				return true;
			else
				return false;
		}
		else {
			return compatibleProvidedRequiredInterfaces(providedPort.getProvidedInterface(), requiredPort.getRequiredInterface());
		}
	}

	/**
	 * Argument order matters: the provided interface goes first, because the check is that the
	 * required interface is included in the provided one, not the reverse.
	 */
	private static boolean canBeProvidedBy(final RPortPrototype requiredPort, final PPortPrototype providedPort)
	{
		return compatibleProvidedRequiredInterfaces(providedPort.getProvidedInterface(), requiredPort.getRequiredInterface());
	}

	/**
	 * Return the list of {component prototype,port} compatible with the outer port param, it means with a range not intersecting both side. 
	 * The output list is the set of inner port that must be connected to the outer port.
	 * @param compositionType
	 * @param outerPort the outer port of the composition that has to be delegated to an inner port.
	 * @param innerProto a componenet prototype, reference for the internal port, if given (not null).
	 * 					this becomes the start of the delegation or assembly connection.
	 * @param samePortInterface set it to true if JUST the result inner port should have the same interface
	 */
	public static List<Object[]> innerPortRange( final CompositionType compositionType, final PortPrototype outerPort, 
			final ComponentPrototype innerProto, final boolean samePortInterface )
	{
		// Each result entry is {inner component prototype, inner port}.
		List<Object[]> connectablePorts = new ArrayList<Object[]>(); 
		if ( (outerPort==null)  || (compositionType==null) )
			return connectablePorts;

		// list of componentPrototypes to investigate
		List<ComponentPrototype> innerComponents = new ArrayList<ComponentPrototype>();
		if (innerProto==null)
			innerComponents.addAll(compositionType.getComponents());
		else
			innerComponents.add(innerProto);

		// list of existing connections (delegation connectors are not collected yet)
		List<Object[]> exceptionList = new ArrayList<Object[]>();
		for ( ConnectorPrototype cx : compositionType.getConnectors() ) {
			if ( cx instanceof DelegationConnectorPrototype )
			{
				DelegationConnectorPrototype prototype = (DelegationConnectorPrototype)cx;
			}
		}

		for ( ComponentPrototype cp : innerComponents )
		{
			if ( ! isValidRef(cp.getType()) ) continue;
			for ( PortPrototype innerPort : cp.getType().getPorts() ) {
				// do not reconnect existing connections
				boolean keepOn = true;
				for ( Object[] obj : exceptionList )
					if ( (obj[0]==cp) && (obj[1]==innerPort) ) {
						keepOn = false;
						break;
					}
				if ( ! keepOn ) continue;

				// Only ports of the same direction as the outer port can qualify.
				if ( canDelegate(outerPort, innerPort, samePortInterface) )
					if ( ! connectablePorts.contains(innerPort) ) connectablePorts.add( new Object[]{cp,innerPort} );
			}
		}
		return connectablePorts;
	}

	/**
	 * Test the compatibility between a port extern and a port intern in order to see if it's possible to delegate.
	 * test is based on :
	 *  - RPort<->RPort
	 *  - PPort<->PPort
	 * 
	 * @param portExt port of the CompositionType
	 * @param innerPort port for internal compenet
	 * @return true if it's possible to delegate
	 */
	public static boolean canDelegate(PortPrototype portExt, PortPrototype innerPort, boolean samePortInterface)
	{
		if (portExt instanceof RPortPrototype) {
			// For R ports the outer port's required interface takes the provided role: everything
			// the inner port requires must be found in the outer port's interface.
			if (innerPort instanceof RPortPrototype)
				if ( samePortInterface ) {
					if ( ( (RPortPrototype)portExt ).getRequiredInterface() == ( (RPortPrototype)innerPort ).getRequiredInterface() )
						return true;
					else
						return false;
				}
				else
					return compatibleProvidedRequiredInterfaces(( (RPortPrototype)portExt ).getRequiredInterface(), ( (RPortPrototype)innerPort ).getRequiredInterface());
			else
				return false;
		}
		else if( portExt instanceof PPortPrototype) {
			// For P ports the roles flip: the inner port's provided interface must cover
			// everything the outer port provides.
			if (innerPort instanceof PPortPrototype)
				if ( samePortInterface ) {
					if ( ( (PPortPrototype)portExt ).getProvidedInterface() == ( (PPortPrototype)innerPort ).getProvidedInterface() )
						return true;
					else
						return false;
				}
				else
					return compatibleProvidedRequiredInterfaces(( (PPortPrototype)innerPort ).getProvidedInterface(), ( (PPortPrototype)portExt ).getProvidedInterface());
			else
				return false;
		}
		else
			return false;
	}	

	/**
	 * @return Test Interface compatibility The interface recquired is included in the interface provided
	 * 			So if two interfaces are identical the could be connected, then return true.
	 * 			If either interface is 'null' or a proxy then return false.
	 */
	public static boolean compatibleProvidedRequiredInterfaces( final PortInterface providedInterface, final PortInterface requiredInterface )
	{
		// Null or proxy interfaces are rejected before any kind test, so nothing below reads an
		// unresolved interface.
		if ( (providedInterface==null) || (requiredInterface==null) || (providedInterface.eIsProxy()) || (requiredInterface.eIsProxy()) )
			return false;

		// Kinds must agree: client-server only with client-server, sender-receiver only with
		// sender-receiver; any other interface kind is never compatible.
		if ( requiredInterface instanceof ClientServerInterface ) {
			if ( providedInterface instanceof ClientServerInterface )
				if ( compatibleInterfaces( (ClientServerInterface)requiredInterface, (ClientServerInterface)providedInterface ) )
					return true;
				else
					return false;
			else
				return false;
		}
		else if ( requiredInterface instanceof SenderReceiverInterface ) {
			if ( providedInterface instanceof SenderReceiverInterface )
				if ( compatibleInterfaces( (SenderReceiverInterface)requiredInterface, (SenderReceiverInterface)providedInterface ) )
					return true;
				else
					return false;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Inclusion test: the providing interface may have extra operations. An interface without
	 * operations is compatible with any client-server interface.
	 */
	protected static boolean compatibleInterfaces(final ClientServerInterface mainInterface, final ClientServerInterface providingInterface )
	{
		// check that all operations of mainInterface have also an operation with compatible name and type 
		// in providingInterface.
		for ( OperationPrototype opMain : mainInterface.getOperations() ) {
			if ( ! hasEquivalentOperationIn( opMain, providingInterface ) ) return false;
		}
		return true;
	}

	private static boolean hasEquivalentOperationIn(final OperationPrototype opMain, final ClientServerInterface providingInterface)
	{
		for ( OperationPrototype providingOp : providingInterface.getOperations() ) {
			// Any providing operation with the same name, signature and errors is enough.
			if ( compatible( opMain, providingOp ) ) return true;
		}
		return false;
	}

	public static boolean compatible(final OperationPrototype opMain, final OperationPrototype providingOp)
	{
		// Short names are compared with equals, so opMain must have a non-null short name.
		if ( ! opMain.getShortName().equals(providingOp.getShortName()) )
			return false;
		// Sizes are compared first so that get(i) in the positional loop below never runs past the
		// end of the providing list.
		if ( opMain.getArguments().size() != providingOp.getArguments().size() )
			return false;
		// Error counts must be equal, and each error of opMain must also be found in providingOp.
		if ( opMain.getPossibleErrors().size() != providingOp.getPossibleErrors().size() )
			return false;
		int i=0;
		for ( ArgumentPrototype argMain : opMain.getArguments() )
		{
			// Arguments are matched by position, not by name, so the same arguments in a different
			// order are not compatible.
			if ( ! compatible( argMain, providingOp.getArguments().get(i) ) )
				return false;
			++i;
		}

		for ( ApplicationError errorMain : opMain.getPossibleErrors() ) {
			if ( ! hasEquivalentErrorIn( errorMain, providingOp ) ) return false;
		}
		return true;
	}

	private static boolean compatible(final ArgumentPrototype argMain, final ArgumentPrototype providingArg)
	{
		// check prerequites 
		if ( ! argMain.getDirection().equals(providingArg.getDirection()) ) return false;
		// Two absent or unresolved types count as compatible, while exactly one valid type fails.
		boolean valid = isValidRef(argMain.getType());
		if ( valid != isValidRef(providingArg.getType()) ) return false;
		if ( valid ) {
			if ( ! equivalent(argMain.getType(), providingArg.getType()) ) return false;
		}
		return true;
	}

	/**
	 * An error with a code matches any providing error with an equal code, whatever its name; an
	 * error without a code matches only a codeless providing error with the same short name.
	 */
	private static boolean hasEquivalentErrorIn(final ApplicationError errMain, final OperationPrototype providingOp)
	{
		// equivalence of error only depends on error code; without error code the short name is compared.
		if ( errMain.getErrorCode()==null )
			for ( ApplicationError errProvided : providingOp.getPossibleErrors() )
				if ( (errProvided.getErrorCode()==null) && (errMain.getShortName().equals(errProvided.getShortName()) ) )
					return true;
				else
					continue;
		else
			for ( ApplicationError errProvided : providingOp.getPossibleErrors() )
				if ( errMain.getErrorCode().equals(errProvided.getErrorCode()) )
					return true;
		return false;
	}

	/**
	 * Same inclusion rule as for client-server interfaces, applied to data elements.
	 */
	protected static boolean compatibleInterfaces(final SenderReceiverInterface mainInterface, final SenderReceiverInterface providingInterface )
	{
		// check that all data elements of mainInterface have also a data element with compatible name and type 
		// in providingInterface.
		for ( DataElementPrototype depMain : mainInterface.getDataElements() ) {
			if ( ! hasEquivalentAttributeIn( depMain, providingInterface ) ) return false;
		}
		return true;
	}

	private static boolean hasEquivalentAttributeIn(DataElementPrototype depMain, SenderReceiverInterface providingInterface)
	{
		for ( DataElementPrototype providingDep : providingInterface.getDataElements() ) {
			if ( compatible( depMain, providingDep ) ) return true;
		}
		return false;
	}

	/**
	 * An unset queued flag counts as false, so null and explicit false compare equal.
	 */
	private static boolean valueOf( final Boolean b)
	{
		return (b==null)? false : b.booleanValue();
	}

	public static boolean compatible(final DataElementPrototype depMain, final DataElementPrototype providingDep)
	{
		if ( ! depMain.getShortName().equals(providingDep.getShortName()) ) return false;
		// Queued and unqueued data elements never match, even when their names and types agree.
		if ( valueOf(depMain.getIsQueued()) != valueOf(providingDep.getIsQueued())) return false;

		// check types equivalence
		boolean valid = isValidRef(depMain.getType());
		if ( valid != isValidRef(providingDep.getType()) )
			return false;
		if ( valid ) {
			if ( ! equivalent( depMain.getType(), providingDep.getType() ) ) return false;
		}

		return true;
	}

	/* ***** check the equivalence of datatype ****** */
	private static boolean equivalent(final Datatype type1, final Datatype type2)
	{
		// Exact runtime class equality is required first, so the instanceof chain below always
		// sends both values to the same overload; a datatype class without a branch here is never
		// equivalent.
		if ( type1.getClass() != type2.getClass() ) return false;

		if ( type1 instanceof BooleanType ) return equivalent((BooleanType)type1, (BooleanType)type2);
		if ( type1 instanceof CharType ) return equivalent((CharType)type1, (CharType)type2);
		if ( type1 instanceof StringType ) return equivalent((StringType)type1, (StringType)type2);
		if ( type1 instanceof OpaqueType ) return equivalent((OpaqueType)type1, (OpaqueType)type2);
		if ( type1 instanceof IntegerType ) return equivalent((IntegerType)type1, (IntegerType)type2);
		if ( type1 instanceof RealType ) return equivalent((RealType)type1, (RealType)type2);
		if ( type1 instanceof ArrayType ) return equivalent((ArrayType)type1, (ArrayType)type2);
		if ( type1 instanceof RecordType ) return equivalent((RecordType)type1, (RecordType)type2);
		return false;
	}

	/**
	 * Boolean types carry no attributes to compare.
	 */
	private static boolean equivalent(final BooleanType type1, final BooleanType type2) {
		return true;
	}

	/**
	 * Null-safe equality: null equals only null.
	 */
	private static boolean eq(Object o1, Object o2)
	{
		if (o1==null) return (o2==null);
		return o1.equals(o2);
	}

	private static boolean equivalent(final CharType type1, final CharType type2) {
		if ( eq( type1.getEncoding(), type2.getEncoding() ) )
			return true;
		return false;
	}

	private static boolean equivalent(final StringType type1, final StringType type2) {
		// Encoding and maximum character count must both match.
		if ( eq( type1.getEncoding(), type2.getEncoding() )
				&& eq( type1.getMaxNumberOfChars(), type2.getMaxNumberOfChars() ) )
			return true;
		return false;
	}

	private static boolean equivalent(final OpaqueType type1, final OpaqueType type2) {
		if ( eq( type1.getNumberOfBits(), type2.getNumberOfBits() ) )
			return true;
		return false;
	}

	/**
	 * Limits compare interval type and literal text, so "0" and "00" differ, and a closed bound
	 * never equals an open one at the same value. Two absent limits match.
	 */
	private static boolean equivalent(final IntegerType type1, final IntegerType type2) {
		if ( (type1.getLowerLimit()==null) && (type2.getLowerLimit()!=null) ) return false;
		if ( (type1.getLowerLimit()!=null) && (type2.getLowerLimit()==null) ) return false;
		if ( (type1.getLowerLimit()!=null) && (type2.getLowerLimit()!=null) ) {
			if ( ! type1.getLowerLimit().getIntervalType().equals( type2.getLowerLimit().getIntervalType() ) )
				return false;
			if ( ! type1.getLowerLimit().getText().equals( type2.getLowerLimit().getText() ) )
				return false;
		}
		if ( (type1.getUpperLimit()==null) && (type2.getUpperLimit()!=null) ) return false;
		if ( (type1.getUpperLimit()!=null) && (type2.getUpperLimit()==null) ) return false;
		if ( (type1.getUpperLimit()!=null) && (type2.getUpperLimit()!=null) ) {
			if ( ! type1.getUpperLimit().getIntervalType().equals( type2.getUpperLimit().getIntervalType() ) )
				return false;
			if ( ! type1.getUpperLimit().getText().equals( type2.getUpperLimit().getText() ) )
				return false;
		}

		return true;
	}

	/**
	 * Java picks this overload over eq(Object,Object) only when both arguments are statically
	 * Boolean; then null and FALSE compare equal.
	 */
	private static boolean eq(final Boolean b1, final Boolean b2) {
		// a NULL value for Boolean stands for the default BOOL_FALSE
		Boolean tb1 = (b1==null)? Boolean.FALSE : b1;
		Boolean tb2 = (b2==null)? Boolean.FALSE : b2;
		if (tb1.booleanValue() == tb2.booleanValue() ) return true;
		return false;
	}

	private static boolean equivalent(final RealType type1, final RealType type2) {
		if ( ! eq( type1.getAllowNaN(), type2.getAllowNaN() ) )
			return false;
		// Encoding is compared with equals, so type1 must have a non-null encoding.
		if ( ! type1.getEncoding().equals( type2.getEncoding() ) )
			return false;
		if ( (type1.getLowerLimit()==null) && (type2.getLowerLimit()!=null) ) return false;
		if ( (type1.getLowerLimit()!=null) && (type2.getLowerLimit()==null) ) return false;
		if ( (type1.getLowerLimit()!=null) && (type2.getLowerLimit()!=null) ) {
			if ( ! type1.getLowerLimit().getIntervalType().equals( type2.getLowerLimit().getIntervalType() ) )
				return false;
			// A bound of type INFINITE ignores its text; finite bounds compare text literally, so
			// "1.0" and "1" differ.
			if ( (type1.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE)
					&& (! type1.getLowerLimit().getText().equals( type2.getLowerLimit().getText() ) ) )
				return false;
		}
		if ( (type1.getUpperLimit()==null) && (type2.getUpperLimit()!=null) ) return false;
		if ( (type1.getUpperLimit()!=null) && (type2.getUpperLimit()==null) ) return false;
		if ( (type1.getUpperLimit()!=null) && (type2.getUpperLimit()!=null) ) {
			if ( ! type1.getUpperLimit().getIntervalType().equals( type2.getUpperLimit().getIntervalType() ) )
				return false;
			if ( (type1.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE)
					&& (! type1.getUpperLimit().getText().equals( type2.getUpperLimit().getText() ) ) )
				return false;
		}
		return true;
	}

	private static boolean equivalent(final ArrayType type1, final ArrayType type2) {
		// The maximum element count is compared with equals, so type1 must have one. Element types
		// are then compared recursively; two unresolved element types count as equivalent.
		if ( ! type1.getMaxNumberOfElements().equals( type2.getMaxNumberOfElements() ) )
			return false;
		boolean valid = isValidRef(type1.getElementType());
		if ( valid != isValidRef(type2.getElementType()) ) return false;
		if ( valid ) {
			if ( ! equivalent( type1.getElementType(), type2.getElementType() ) ) return false;
		}
		return true;
	}

	private static boolean equivalent(final RecordType type1, final RecordType type2) {
		// Element order does not matter, but matching is by name and not one-to-one: duplicated
		// names in type1 can all match the same element of type2.
		if ( type1.getElements().size() != type2.getElements().size() )
			return false;
		for ( RecordElement reMain : type1.getElements() )
		{
			if ( ! hasEquivalentRecordElementIn( reMain, type2 ) )
				return false;
		}
		return true;
	}

	private static boolean hasEquivalentRecordElementIn(RecordElement reMain, RecordType providingRt)
	{
		for ( RecordElement providingRe : providingRt.getElements() ) {
			if ( compatible( reMain, providingRe ) ) return true;
		}
		return false;
	}

	private static boolean compatible(final RecordElement reMain, final RecordElement providingRe)
	{
		if ( ! reMain.getShortName().equals( providingRe.getShortName() ) )
			return false;
		// check types equivalence
		boolean valid = isValidRef(reMain.getType());
		if ( valid != isValidRef(providingRe.getType()) )
			return false;
		if ( valid ) {
			if ( ! equivalent( reMain.getType(), providingRe.getType() ) ) return false;
		}
		return true;
	}
	/* ***** end of check equivalence of datatype ***** */


	/**
	 * @param cm1 Computation method of data element 1
	 * @param cm2 Computation method of data element 2
	 * @return		true if the two computation method are the same 
	 * 				false if both are references with different short names
	 * 				false if only one of them is null
	 */
	private static boolean compatible(final CompuMethod cm1, final CompuMethod cm2 )
	{
		// Both null match; one null or either unresolved fails; two valid methods match on short
		// name alone.
		if ( (cm1==null) && (cm2==null) ) return true;
		if ( isValidRef(cm1) && isValidRef(cm2) ) {
			if (! cm1.getShortName().equals(cm2.getShortName()) )
				return false;
			return true;
		}
		return false;
	}

	/**
	 * @param unit1 Unit of data element 1
	 * @param unit2 Unit of data element 2
	 * @return		true if the two units are the same 
	 * 				false if both are references with different short names
	 * 				false if only one of them is null
	 */
	public static boolean compatible(final Unit unit1, final Unit unit2 )
	{
		// Both null match; one null or either unresolved fails; two valid units match on short
		// name alone.
		if ( (unit1==null) && (unit2==null) ) return true;
		if ( isValidRef(unit1) && isValidRef(unit2) ) {
			if (! unit1.getShortName().equals(unit2.getShortName()) )
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Return the list of {cp,pp} (ComponentPrototype,PPortPrototype) possible 
	 * for the current target port (this port is a RPortPrototype and should be added to allow to specify which port to connect)
	 * @param compositionType
	 * @param sourceProto the proto used as reference to connect, this is the end point of a connection ending on the targetProto
	 * @param samePortInterface set it to true if JUST the result pp should have the same interface
	 */
	public static List<Object[]> providerPortRange( final CompositionType compositionType, final ComponentPrototype targetProto, final RPortPrototype targetPort, 
			final ComponentPrototype sourceProto, final boolean samePortInterface, final boolean differentComponentPrototypes )
	{
		// Mirror of requesterPortRange with the roles swapped: here the RPort is fixed and
		// candidate PPorts are collected.
		List<Object[]> connectablePPorts = new ArrayList<Object[]>();
		if ( (targetProto==null) || (targetPort==null) || (compositionType==null) ) return connectablePPorts;

		// list of componentPrototypes to investigate
		List<ComponentPrototype> sourceComponents = new ArrayList<ComponentPrototype>();
		// differentComponentPrototypes applies only when no source prototype is given.
		if (sourceProto==null )
			sourceComponents.addAll(compositionType.getComponents());
		else
			sourceComponents.add(sourceProto);
		// remove targetProto component from sources to avoid connection from component to itself
		if ( (sourceProto==null) && differentComponentPrototypes )
			sourceComponents.remove(targetProto);


		// prepare list of existing connections
		List<Object[]> exceptionList = new ArrayList<Object[]>();
		for ( ConnectorPrototype cx : compositionType.getConnectors() ) {
			if ( cx instanceof AssemblyConnectorPrototype )
			{
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
				// Collects the provider ends already wired to this target port on this target
				// prototype.
				if ( ass.getRequester().getContexts().contains(targetProto)
						&& (ass.getRequester().getRPortPrototype() == targetPort) ) {
					exceptionList.add( new Object[] { ass.getProvider().getContexts().isEmpty() ? null : ass.getProvider().getContexts().get(0), ass.getProvider().getPPortPrototype()} );
				}
			}
		}

		for ( ComponentPrototype cp : sourceComponents )
		{
			if ( ! isValidRef(cp.getType()) ) continue;
			for ( PortPrototype port : cp.getType().getPorts() )
			{
				if ( port instanceof PPortPrototype )
				{
					PPortPrototype pport = (PPortPrototype)port;
					// do not reconnect existing connections
					boolean keepOn = true;
					for ( Object[] obj : exceptionList )
						if ( (obj[0]==cp) && (obj[1]==pport) ) {
							keepOn = false;
							break;
						}
					if ( ! keepOn ) continue;

					if ( samePortInterface ) {
						// Identity comparison, as in requesterPortRange.
						if ( ( pport.getProvidedInterface() == targetPort.getRequiredInterface() ) // they are the same object
								&& ! connectablePPorts.contains(pport) )
							connectablePPorts.add(new Object[]{cp,pport});
					}
					else {
						if ( canBeProvidedBy(targetPort,pport) )
							if ( ! connectablePPorts.contains(pport) ) connectablePPorts.add( new Object[]{cp,pport} );
					}
				}
			}
		}
		return connectablePPorts;
	}

	/**
	 * Return the list of ports of the composition compatible with the inner Port, it means with a range not intersecting
	 * @param compositionType
	 * @param innerPort
	 * @param innerProto a componenet prototype; not used
	 * @param samePortInterface set it to true if JUST the result outer port should have the same interface
	 */
	public static List<PortPrototype> outerPortRange( final CompositionType compositionType, final PortPrototype innerPort, 
			final ComponentPrototype innerProto, final boolean samePortInterface )
	{
		// Outer ports belong to the composition itself, so plain ports are returned without a
		// component prototype.
		List<PortPrototype> connectablePorts = new ArrayList<PortPrototype>(); 

		if ( (innerPort==null)  || (compositionType==null) )
			return connectablePorts;

		// existing delegations are not collected yet
		List<PortPrototype> exceptionList = new ArrayList<PortPrototype>();
		for ( ConnectorPrototype cx : compositionType.getConnectors() ) {
			if ( cx instanceof DelegationConnectorPrototype )
			{
				DelegationConnectorPrototype prototype = (DelegationConnectorPrototype)cx;
			}
		}

		for ( PortPrototype outerPort : compositionType.getPorts() )
		{
			// do not reconnect existing connections
			boolean keepOn = true;
			if ( exceptionList.contains(outerPort) )
				keepOn = false;
			if ( ! keepOn ) continue;

			// The composition port always takes the outer role.
			if ( canDelegate(outerPort, innerPort, samePortInterface) )
				if ( ! connectablePorts.contains(outerPort) ) connectablePorts.add( outerPort );
		}
		return connectablePorts;
	}

}
