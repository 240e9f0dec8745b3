/*
 * Orders files by last-modified time, oldest first; the FileStore passed to the constructor is not
 * kept.
 */
package com;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator<File> {
    public LastModifiedComparator(FileStore fileStore) {
    }

    @Override
    public final int compare(File first, File second) {
        long lastModified = first.lastModified();
        long lastModified2 = second.lastModified();
        if (lastModified < lastModified2) {
            return -1;
        }
        // Equal timestamps compare as 0, and files whose time cannot be read report 0, so they
        // sort first.
        return lastModified == lastModified2 ? 0 : 1;
    }
}
