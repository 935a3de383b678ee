/*
 * Accessors for a 3.x RunnableEntity given as an EObject. Most getters cast straight away and then
 * either return a single model value, such as the concurrency flag, the symbol or the internal
 * behavior reference, or copy a contained or referenced list into a new array in list order.
 * assertInstanceOfRunnableEntity, which delegates to AutosarApiUtil, and
 * isInstanceOfRunnableEntity provide the type test. Only getMinimumStartInterval runs the
 * assertion itself. No state is held between calls.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.commonstructure.internalbehavior.ExclusiveArea;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This meta-class represents the ability to describe the implementation
 * of an RTEEvent and the connection to its static declaration in an AUTOSAR SWC.
 * It aggregates declarations of required and provided data and the write- and read
 * access to them as well as calls to operation (synchronously, asynchronously, blocking, non-blocking)
 * and the reception of operation calls from other components. It also aggregates data
 * related to the triggering of runnable entities like the description of timing and events.
 * Related data like types, exclusive areas, etc. may either be imported from other atomic
 * software components or defined locally in the internal behavior of the component.
 *
 */
public class Api30RunnableEntity extends Api30Identifiable 
	implements IApiRunnableEntity {
	
	@Override
	public void assertInstanceOfRunnableEntity(EObject runnableEntity) {
		// Accepts any RunnableEntity subclass, which is the same set that
		// isInstanceOfRunnableEntity accepts.
		AutosarApiUtil.assertExpectedInstanceOf(runnableEntity, RunnableEntity.class);	
	}

	/**
	 * From here to getWrittenVariables the argument is cast without a prior type check. A value of
	 * the wrong type fails at the cast with ClassCastException, and null fails on the model call.
	 */
	@Override
	public boolean getCanBeInvokedConcurrently(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getCanBeInvokedConcurrently();
	}

	/**
	 * The model accessor is getDataReadAccess, singular. Its items are copied into a new array in
	 * list order, and an empty list gives a zero-length array.
	 */
	@Override
	public EObject[] getDataReadAccesses(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getDataReadAccess().toArray(new EObject[0]);
	}

	@Override
	public EObject[] getDataReceivePoints(EObject runnableEntity) {
		// Receive points are copied in list order into a new array that the caller owns.
		return ((RunnableEntity) runnableEntity).getDataReceivePoints().toArray(new EObject[0]);
	}

	@Override
	public EObject[] getDataSendPoints(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getDataSendPoints().toArray(new EObject[0]);
	}

	@Override
	public EObject[] getDataWriteAccesses(EObject runnableEntity) {
		// Like getDataReadAccesses, this maps to the singular model accessor, here
		// getDataWriteAccess.
		return ((RunnableEntity) runnableEntity).getDataWriteAccess().toArray(new EObject[0]);
	}

	@Override
	public EObject getInternalBehavior(EObject runnableEntity) {
		// The internal behavior reference is returned as an EObject, ready to be passed to the
		// getters of Api30InternalBehavior.
		return ((RunnableEntity) runnableEntity).getInternalBehavior();
	}

	@Override
	public EObject[] getReadVariables(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getReadVariables().toArray(new EObject[0]);
	}

	@Override
	public EObject[] getServerCallPoints(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getServerCallPoints().toArray(new EObject[0]);
	}

	@Override
	public String getSymbol(EObject runnableEntity) {
		// The symbol string is returned unchanged, with no check on its content.
		return ((RunnableEntity) runnableEntity).getSymbol();
	}

	@Override
	public EObject[] getWaitPoints(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getWaitPoints().toArray(new EObject[0]);
	}

	@Override
	public EObject[] getWrittenVariables(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getWrittenVariables().toArray(new EObject[0]);
	}

	/**
	 * In 3.x the runnable refers to its exclusive areas directly (no link objects as in 2.1).
	 */
	@Override
	public EObject[] getRunsInsideExclusiveAreas(EObject runnableEntity) {
		return ((RunnableEntity) runnableEntity).getRunsInsideExclusiveAreas().toArray(new EObject[0]);
	}

	@Override
	public EObject[] getCanEnterExclusiveAreas(EObject runnableEntity) {
		// Like getRunsInsideExclusiveAreas, this yields the exclusive area objects themselves,
		// copied into a new array.
		return ((RunnableEntity) runnableEntity).getCanEnterExclusiveAreas().toArray(new EObject[0]);
	}

	@Override
	public boolean isInstanceOfRunnableEntity(Object runnableEntity) {
		// Unlike the assertion, this takes any Object, and null gives false.
		return (runnableEntity instanceof RunnableEntity);
	}

	/**
	 * An unset interval, which the model reports as null, comes back as 0. Callers therefore
	 * cannot tell unset from an explicit zero. A set value is narrowed with floatValue, which may
	 * round a wider number.
	 */
	@Override
	public Float getMinimumStartInterval(EObject runnableEntity) {
		// This is the one getter in this class that checks the type before casting.
		assertInstanceOfRunnableEntity(runnableEntity);
		// Example: a model interval of 0.5 comes back as 0.5f, and an unset one comes back as
		// 0.0f. The model getter is read twice, once for the null test and once for the value.
		if(((RunnableEntity)runnableEntity).getMinimumStartInterval() != null)
			return ((RunnableEntity)runnableEntity).getMinimumStartInterval().floatValue();
		else
			return new Float(0);
	}


}
