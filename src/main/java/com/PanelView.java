/*
 * Builds a vertical panel in code, in this order: an optional header row with a back arrow and a
 * centered title, then a divider line, then an optional description row with an icon, and last a
 * flow layout with one clickable item per child of the panel data. The header appears only for a
 * non-empty title and the description row only for non-empty description text, so a panel with
 * neither shows just the item grid. When a title is given, the callback must also be a
 * PanelActionListener, because a back click casts it. Item clicks go through
 * PanelItemClickListener, which receives this view, the item and its child data.
 */
package com;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class PanelView extends LinearLayout {
    public final PanelData data;
    public final PanelCallback callback;

    /**
     * Pixel sizes are fixed once at class load from ViewUtils.density: 40dp icons, 20dp small
     * icons and 10dp spacing.
     */
    public static final int iconSize = (int) (40 * ViewUtils.density);
    public static final int smallIconSize = (int) (20 * ViewUtils.density);
    public static final int spacing = (int) (10 * ViewUtils.density);

    public PanelView(Context context, PanelData panelData, PanelCallback panelCallback, @Nullable String title, IconType iconType) {
        super(context);
        this.data = panelData;
        this.callback = panelCallback;
        setOrientation(VERTICAL);
        // Shared by the header, description and flow sections, so each one spans the full width
        // and wraps its height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(title)) {
            ImageView imageView = new ImageView(getContext());
            imageView.setColorFilter(-10459280);
            imageView.setImageBitmap(DisplayUtils.getIconBitmap(IconType.BACK_ARROW));
            // Inside the 40dp box, the right padding of twice the spacing separates the arrow from
            // the title.
            imageView.setPadding(0, spacing, spacing * 2, spacing);
            LayoutParams backParams = new LayoutParams(iconSize, iconSize);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PanelActionListener)PanelView.this.callback).onBackClicked();
                }
            });
            TextView titleTView = new TextView(getContext());
            titleTView.setGravity(Gravity.CENTER);
            titleTView.setText(title);
            ViewUtils.styleText(titleTView, true, 16);
            titleTView.setTextColor(-14934495);
            LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // A right margin equal to the icon width offsets the back arrow on the left, so the
            // title centers on the whole row.
            titleParams.setMargins(0, 0, iconSize, 0);
            titleParams.gravity = Gravity.CENTER;
            LinearLayout titleViewContainer = new LinearLayout(getContext());
            titleViewContainer.setOrientation(HORIZONTAL);
            titleViewContainer.addView(imageView, backParams);
            titleViewContainer.addView(titleTView, titleParams);
            titleViewContainer.setPadding(0, 0, 0, 0);
            View line = new View(getContext());
            // One-pixel-high divider under the header.
            line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            ViewUtils.setBackgroundColor(line, -10459280);
            addView(titleViewContainer, layoutParams);
            addView(line);
        }
        if (!TextUtils.isEmpty(panelData.description)) {
            ImageView logoIView = new ImageView(getContext());
            logoIView.setColorFilter(-10459280);
            LayoutParams logoParams = new LayoutParams(smallIconSize, smallIconSize);
            logoParams.gravity = Gravity.CENTER_VERTICAL;
            logoIView.setImageBitmap(DisplayUtils.getIconBitmap(iconType));
            TextView descriptionTView = new TextView(getContext());
            ViewUtils.styleText(descriptionTView, true, 14);
            descriptionTView.setTextColor(-10459280);
            LayoutParams descriptionParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            descriptionTView.setText(panelData.description);
            // Left padding separates the description text from its small icon.
            descriptionTView.setPadding(spacing, 0, 0, 0);
            LinearLayout descriptionViewContainer = new LinearLayout(getContext());
            descriptionViewContainer.setOrientation(HORIZONTAL);
            descriptionViewContainer.addView(logoIView, logoParams);
            descriptionViewContainer.addView(descriptionTView, descriptionParams);
            descriptionViewContainer.setPadding(0, spacing, 0, spacing);
            addView(descriptionViewContainer, layoutParams);
        }
        FlowLayout flowLayout = new FlowLayout(getContext());
        // An empty children list still adds an empty flow layout.
        for (PanelData child : panelData.children) {
            PanelItemView itemView = new PanelItemView(getContext());
            itemView.setContent(child.title, null);
            itemView.setOnClickListener(new PanelItemClickListener(this, itemView, child));
            flowLayout.addView(itemView);
        }
        flowLayout.setPadding(0, spacing, 0, 0);
        addView(flowLayout, layoutParams);
    }
}
