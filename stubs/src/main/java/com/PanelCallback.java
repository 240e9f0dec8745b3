// Stand-in for the ad SDK's callback of an ad options panel; the panel calls nothing on it directly.
package com;

public interface PanelCallback {
}
