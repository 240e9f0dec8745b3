package com;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first by lastModified. The FileStore argument is ignored.
 */
public final class LastModifiedComparator implements Comparator {
    public LastModifiedComparator(FileStore fileStore) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        long lastModified = ((File) obj).lastModified();
        long lastModified2 = ((File) obj2).lastModified();
        if (lastModified < lastModified2) {
            return -1;
        }
        // Uses explicit comparisons instead of subtraction, so large long differences cannot
        // overflow an int.
        return lastModified == lastModified2 ? 0 : 1;
    }
}
