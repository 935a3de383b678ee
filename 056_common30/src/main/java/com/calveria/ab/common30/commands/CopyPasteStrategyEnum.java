/*
 * Names three copy-paste strategies; getDescription maps each to a fixed label, and the fallback
 * is reached only by a constant without a case.
 */
package com.calveria.ab.common30.commands;

public enum CopyPasteStrategyEnum {
	Merge,
	Copy,
	Dialog;

	public String getDescription() {
		switch(this) {
		case Merge:
			return "Merge matching elements if possible";
		case Copy:
			return "Copy elements anyway";
		case Dialog:
			return "Show dialogs when strategy choices are necessary";
		}
		return "No title";
	}
}
