// Stand-in for the ad SDK's click on an ad options panel item. The SDK sent the choice to the ad
// network; the stand-in has no network, so a click does nothing.
package com;

import android.view.View;

public class PanelItemClickListener implements View.OnClickListener {
    public final PanelView panel;
    public final PanelItemView itemView;
    public final PanelData data;

    public PanelItemClickListener(PanelView panel, PanelItemView itemView, PanelData data) {
        this.panel = panel;
        this.itemView = itemView;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
    }
}
