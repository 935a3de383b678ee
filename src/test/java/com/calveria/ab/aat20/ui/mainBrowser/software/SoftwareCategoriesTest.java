/*
 * Builds small AUTOSAR 2.0 models in memory with the generated factories and checks which children
 * two kinds of explorer category return for them. No program or workspace is started, so each test
 * needs only the model classes and the categories.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentsFactory;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.InternalbehaviorFactory;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;

/** The rules by which the software explorer's categories pick their children. */
class SoftwareCategoriesTest {

	@Test
	void portCategoriesSplitTheComponentsPortsByDirection() {
		AtomicSoftwareComponentType type = ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
		PPortPrototype provided = ComponentsFactory.eINSTANCE.createPPortPrototype();
		RPortPrototype required = ComponentsFactory.eINSTANCE.createRPortPrototype();
		// The required port is added first, so the split is shown to depend on the port's type and
		// not on its position in the list.
		type.getPorts().add(required);
		type.getPorts().add(provided);
		// List.copyOf turns the returned children into an ordered list for the comparison; it
		// would also fail on a null child.
		assertEquals(List.of(provided), List.copyOf(new AtomicComponentTypeProvidedPortsCategory().getChildren(type)));
		assertEquals(List.of(required), List.copyOf(new AtomicComponentTypeRequiredPortsCategory().getChildren(type)));
	}

	@Test
	void behaviorEventsListOnlyEventsThatStartNoRunnable() {
		InternalBehavior behavior = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
		RunnableEntity runnable = InternalbehaviorFactory.eINSTANCE.createRunnableEntity();
		behavior.getRunnables().add(runnable);
		TimingEvent started = RteeventsFactory.eINSTANCE.createTimingEvent();
		// started is tied to the runnable; loose refers to none.
		started.setStartOnEvent(runnable);
		TimingEvent loose = RteeventsFactory.eINSTANCE.createTimingEvent();
		// Both events are in the behavior, in this order; only the one without a runnable is
		// expected back.
		behavior.getEvents().add(started);
		behavior.getEvents().add(loose);
		// the events of a runnable show below the runnable; the behavior's category keeps the others
		assertEquals(List.of(loose), List.copyOf(new InternalBehaviorEventsCategory().getChildren(behavior)));
		// an event refers to its runnable, which stays in the behavior
		assertEquals(List.of(runnable), List.copyOf(behavior.getRunnables()));
	}
}
