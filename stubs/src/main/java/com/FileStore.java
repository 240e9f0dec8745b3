// Stand-in for the library's file cache; only handed to LastModifiedComparator, which ignores it.
package com;

public class FileStore {
}
