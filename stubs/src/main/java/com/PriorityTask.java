// Stand-in for the library's prioritized work item: a priority and the item it carries.
package com;

public class PriorityTask<T> {
    public final int priority;
    public final T item;

    public PriorityTask(int priority, T item) {
        this.priority = priority;
        this.item = item;
    }
}
