package com.calveria.ab.treeviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.junit.jupiter.api.Test;

/** The explorers' refresh listener of an editing domain (part 098). */
class AutosarResourceSetListenerTest {

	@Test
	void aDisposedDomainLeavesTheCache() throws Exception {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		int before = AutosarResourceSetListener.instances.size();
		AutosarResourceSetListener.getInstance(domain);
		domain.dispose();
		domain = null;
		for (int i = 0; i < 50 && AutosarResourceSetListener.instances.size() > before; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertEquals(before, AutosarResourceSetListener.instances.size());
	}
}
