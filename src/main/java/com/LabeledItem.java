package com;

/**
 * toString appends "=label" to what the base class returns.
 */
public class LabeledItem extends BaseEntry implements ValueHolder {
    public String label;

    @Override
    public String toString() {
        return super.toString() + "=" + this.label;
    }
}
