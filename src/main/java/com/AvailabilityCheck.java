/*
 * Contract for reporting whether something is currently available.
 */
package com;

public interface AvailabilityCheck {
  boolean isAvailable();
}
