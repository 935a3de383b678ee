/*
 * Tests the checkout and checkin counting of the licence manager on two tokens that are added
 * straight to its token list: AAT, which checkout grants, and RTE, which it refuses. JUnit makes a
 * new test instance for each method, so each test starts with a new manager and with zero counts.
 */
package com.calveria.ab.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.calveria.ab.licensing.AutosarBuilderLicenseManagement.Token;

/** The token rules of the licence manager, on tokens as start() builds them. */
class LicenseTokenTest {

	private final AutosarBuilderLicenseManagement plugin = new AutosarBuilderLicenseManagement();
	/**
	 * Token is an inner class, so it is created through the manager instance. The two tokens
	 * differ in their third argument, and the tests expect checkout to answer true for AAT and
	 * false for RTE.
	 */
	private final Token aat = plugin.new Token("AAT", "AutosarBuilder", true, 3, "AAT", false);
	private final Token rte = plugin.new Token("RTE", "AutosarBuilder", false, 8, "RTE Generation", true);

	{
		// The instance initializer runs after the field initializers above, so aat and rte already
		// exist when they are added to the list.
		plugin.tokens.add(aat);
		plugin.tokens.add(rte);
	}

	@Test
	void checkoutCountsEveryUseAndAnswersWhetherTheFeatureIsLicensed() {
		assertTrue(plugin.checkout("AAT"));
		assertTrue(plugin.checkout("AAT"));
		// A refused checkout still counts a use, so RTE ends at 1 and reports inUse even though
		// checkout answered false.
		assertFalse(plugin.checkout("RTE"));
		assertEquals(2, aat.usedtokens);
		assertEquals(1, rte.usedtokens);
		assertTrue(rte.inUse());
	}

	@Test
	void checkinNeverGoesBelowZero() {
		plugin.checkout("AAT");
		plugin.checkin("AAT");
		// This second checkin finds the count already at 0 and must leave it there.
		plugin.checkin("AAT");
		assertEquals(0, aat.usedtokens);
		assertFalse(aat.inUse());
	}

	@Test
	void anUnknownFeatureIsNeverLicensedAndCountsNothing() {
		assertFalse(plugin.checkout("NOPE"));
		plugin.checkin("NOPE");
		assertEquals(0, aat.usedtokens + rte.usedtokens);
		assertEquals(null, plugin.getToken("NOPE"));
	}
}
