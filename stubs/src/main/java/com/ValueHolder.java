// Stand-in for the library's marker of value holders; it has no members.
package com;

public interface ValueHolder {
}
