/*
 * Runnable carrying an integer priority; run simply delegates to the wrapped runnable.
 */
package com;

public class PrioritizedRunnable extends PriorityTask<Runnable> implements Runnable {

  public PrioritizedRunnable(int priority, Runnable runnable) {
    super(priority, runnable);
  }

  @Override
  public void run() {
    item.run();
  }
}
