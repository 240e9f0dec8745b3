// Stand-in for the ad SDK's entry of an ad options panel: its title, description and sub-entries.
package com;

import java.util.ArrayList;
import java.util.List;

public class PanelData {
    public String title;
    public String description;
    public final List<PanelData> children = new ArrayList<>();
}
