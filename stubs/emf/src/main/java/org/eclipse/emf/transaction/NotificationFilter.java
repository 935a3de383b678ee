/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.NotificationFilter (not served): a
 * predicate on notifications, combinable with and/or/negated, that selects what a listener receives.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class NotificationFilter {

	/** Matches every notification that is not a touch. */
	public static final NotificationFilter NOT_TOUCH = new NotificationFilter() {
		@Override
		public boolean matches(Notification notification) {
			return !notification.isTouch();
		}
	};

	/** Matches a resource's change to loaded. */
	public static final NotificationFilter RESOURCE_LOADED = new NotificationFilter() {
		@Override
		public boolean matches(Notification notification) {
			return isLoadedChange(notification) && notification.getNewBooleanValue();
		}
	};

	/** Matches a resource's change to unloaded. */
	public static final NotificationFilter RESOURCE_UNLOADED = new NotificationFilter() {
		@Override
		public boolean matches(Notification notification) {
			return isLoadedChange(notification) && !notification.getNewBooleanValue();
		}
	};

	public abstract boolean matches(Notification notification);

	public NotificationFilter and(final NotificationFilter other) {
		final NotificationFilter self = this;
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return self.matches(notification) && other.matches(notification);
			}
		};
	}

	public NotificationFilter or(final NotificationFilter other) {
		final NotificationFilter self = this;
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return self.matches(notification) || other.matches(notification);
			}
		};
	}

	public NotificationFilter negated() {
		final NotificationFilter self = this;
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return !self.matches(notification);
			}
		};
	}

	/**
	 * Matches the notifications of the feature with the given id of notifiers of the owner type: an
	 * EClass (its instances, or resources for EcorePackage's EResource) or a Java class.
	 */
	public static NotificationFilter createFeatureFilter(final Object ownerType, final int featureId) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				Object notifier = notification.getNotifier();
				boolean ownerMatches;
				if (ownerType instanceof EClass) {
					EClass eClass = (EClass) ownerType;
					ownerMatches = notifier instanceof EObject ? eClass.isSuperTypeOf(((EObject) notifier).eClass())
							: eClass.getInstanceClass() != null && eClass.getInstanceClass().isInstance(notifier);
				} else {
					ownerMatches = ownerType instanceof Class<?> && ((Class<?>) ownerType).isInstance(notifier);
				}
				return ownerMatches && notification.getFeatureID(null) == featureId;
			}
		};
	}

	private static boolean isLoadedChange(Notification notification) {
		return notification.getNotifier() instanceof Resource
				&& notification.getFeatureID(Resource.class) == Resource.RESOURCE__IS_LOADED;
	}
}
