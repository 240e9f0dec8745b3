// Stand-in for the ad SDK's listener of the ad options panel's back arrow.
package com;

public interface PanelActionListener {
    void onBackClicked();
}
