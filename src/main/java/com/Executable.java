package com;

/**
 * The step a rationale runs once the user has read it.
 */
public interface Executable {
    void execute();
}
