// Stand-in for the library's base of labelled entries; it adds nothing to Object.
package com;

public class BaseEntry {
}
