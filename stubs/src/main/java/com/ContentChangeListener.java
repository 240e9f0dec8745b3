// Stand-in for the library's listener of content changes, told the id and key it registered with.
package com;

public interface ContentChangeListener {
    void onChanged(int id, String key);
}
