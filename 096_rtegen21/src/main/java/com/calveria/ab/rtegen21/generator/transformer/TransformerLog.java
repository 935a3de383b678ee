/*
 * Collects messages tagged with a criticality level and echoes each one at once, through the given
 * Log or, when that is null, straight to the standard streams. Every public add method goes
 * through addMessage, which stores the message and then prints it, and printing also raises the
 * recorded highest criticality. errorDetected reads that highest level, and the two getters build
 * string lists from the stored messages in the order they were added.
 */
package com.calveria.ab.rtegen21.generator.transformer;

import com.calveria.ab.rtegen21.log.Log;

import java.util.ArrayList;
import java.util.List;

public class TransformerLog {

	/**
	 * Comparisons use declaration order, so None < Information < Warning < Error < CriticalError,
	 * and reordering the constants changes every comparison.
	 */
	public enum Criticality {
		None, Information, Warning, Error, CriticalError;

		/**
		 * Strict comparison: equal levels are neither lower nor upper than each other.
		 */
		public boolean lowerThan(Criticality criticality) {
			if (this.ordinal() < criticality.ordinal()) {
				return true;
			}
			return false;
		}

		public boolean upperThan(Criticality criticality) {
			if (this.ordinal() > criticality.ordinal()) {
				return true;
			}
			return false;
		}
	}

	private class Message {
		private Criticality criticality;
		private String text;

		public Message(Criticality criticality, String text) {
			this.criticality = criticality;
			this.text = text;
		}

		public Criticality getCriticality() {
			return criticality;
		}

		public String getMessage() {
			return text;
		}
	}

	private List<Message> messages = new ArrayList<Message>();
	private Log log;
	/**
	 * Highest criticality seen so far; it starts at None and only ever rises.
	 */
	private Criticality mostCriticalError;

	public TransformerLog(Log log) {
		this.log = log;
		this.mostCriticalError = Criticality.None;
	}

	private void printMessage(Message message) {
		storeMostCrititity(message.getCriticality());

		// Error and CriticalError go to the error channel, Warning to the warning channel, and
		// everything else to plain output.
		if ((message.getCriticality() == Criticality.Error)
				|| (message.getCriticality() == Criticality.CriticalError)) {
			if (log == null) {
				System.err.print(message.text);
			} else {
				log.printError(message.text);
			}
		} else if (message.getCriticality() == Criticality.Warning) {

			if (log == null) {
				System.err.print(message.text);
			} else {
				log.printWarning(message.text);
			}
		} else {

			if (log == null) {
				System.out.print(message.text);
			} else {
				log.print(message.text);
			}
		}
	}

	private void storeMostCrititity(Criticality criticality) {
		// The strict comparison leaves the stored level unchanged when an equal or lower level
		// arrives.
		if (this.mostCriticalError.lowerThan(criticality)) {
			this.mostCriticalError = criticality;
		}
	}

	public void criticalErrorln(String error) {
		// The ln variants append the platform line separator because the print paths add none.
		this.addMessage(Criticality.CriticalError, error + System.getProperty("line.separator"));
	}

	public void criticalError(String error) {
		this.addMessage(Criticality.CriticalError, error);
	}

	public void errorln(String error) {
		this.addMessage(Criticality.Error, error + System.getProperty("line.separator"));
	}

	public void error(String error) {
		this.addMessage(Criticality.Error, error);
	}

	public void warningln(String warning) {
		this.addMessage(Criticality.Warning, warning + System.getProperty("line.separator"));
	}

	public void warning(String warning) {
		this.addMessage(Criticality.Warning, warning);
	}

	public void informationln(String information) {
		this.addMessage(Criticality.Information, information + System.getProperty("line.separator"));
	}

	public void information(String information) {
		this.addMessage(Criticality.Information, information);
	}

	private void addMessage(Criticality criticality, String string) {
		Message message = new Message(criticality, string);
		this.messages.add(message);
		printMessage(message);
	}

	/**
	 * True once any Error or CriticalError has been added: Warning then Error raises the level to
	 * Error, ordinal 3 above Warning's 2, while Information and warnings alone return false.
	 */
	public boolean errorDetected() {
		if (mostCriticalError.upperThan(Criticality.Warning)) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a new list on each call holding only error-level texts, including any appended line
	 * separators.
	 */
	public List<String> getErrorStrings() {
		List<String> stringList = new ArrayList<String>();
		for (Message message : messages) {
			if (message.criticality == Criticality.CriticalError
					|| message.criticality == Criticality.Error) {
				stringList.add(message.getMessage());
			}
		}
		return stringList;
	}
	
	public List<String> getMessageStrings() {
		List<String> stringList = new ArrayList<String>();
		for (Message message : messages) {
			stringList.add(message.getMessage());
		}
		return stringList;
	}
	

}
