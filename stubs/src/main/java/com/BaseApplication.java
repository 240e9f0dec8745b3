// Stand-in for the ad SDK's BaseApplication: an Application that remembers where its ad config
// comes from.
package com;

import android.app.Application;

public class BaseApplication extends Application {

    public String configSource;

    public void setConfigSource(String configSource) {
        this.configSource = configSource;
    }
}
