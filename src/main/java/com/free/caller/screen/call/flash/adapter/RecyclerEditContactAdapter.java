/*
 * Shows contacts with the name and thumbnail of each one's chosen theme, plus a selection toggle
 * that appears only in edit mode. The selection is stored in each ContactBean's checked flag, so
 * it survives rebinding and setContacts, and getSelectedContactIds reads it back in list order.
 * enterEditMode and exitEditMode flip one shared flag and rebind every row, and exitEditMode also
 * clears all flags.
 */
package com.free.caller.screen.call.flash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.DisplayUtils;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.free.caller.screen.call.flash.view.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the contacts with their chosen themes, with an edit mode for selecting contacts
 */

public class RecyclerEditContactAdapter extends RecyclerView.Adapter<RecyclerEditContactAdapter.ViewHolder> {

    /**
     * Receives true when no contact in the current list is checked after a toggle click.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean selectedEmpty);
    }

    public Context context;
    public List<ContactBean> contacts;

    /**
     * Read only at bind time, so a change takes effect through the full rebinds in enterEditMode
     * and exitEditMode.
     */
    public boolean editMode;
    public OnSelectionChangeListener listener;

    public RecyclerEditContactAdapter(Context context, @NonNull List<ContactBean> contacts) {

        this.context = context;
        this.contacts = contacts;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_edit_contact, parent, false));
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final ContactBean contact = contacts.get(position);

        holder.ivSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The state comes from the bean, not the recycled view, so a reused row never shows the
        // previous contact's selection.
        holder.ivSelect.setChecked(contact.checked);
        holder.ivSelect.setColorFilter(Color.parseColor(holder.ivSelect.isChecked() ? "#0060D6" : "#AAAAAA"));
        // After a click the state is read back from the toggle and stored on the bean, then the
        // tint is redone; the emptiness check scans the whole list.
        holder.ivSelect.setOnClickListener(v -> {
            contact.checked = holder.ivSelect.isChecked();
            holder.ivSelect.setColorFilter(Color.parseColor(holder.ivSelect.isChecked() ? "#0060D6" : "#AAAAAA"));
            if (listener != null) {
                listener.onSelectionChanged(getSelectedContactIds().isEmpty());
            }
        });

        holder.tvContactName.setText(contact.displayName);

        // getIdentifier gives 0 when no string resource is named after the theme key; the key is
        // then shown with underscores as spaces, e.g. my_theme becomes my theme.
        int stringId = context.getResources().getIdentifier(contact.chosenTheme, "string", context.getPackageName());
        String themeName = stringId > 0 ? context.getString(stringId) : contact.chosenTheme.replace("_", " ");

        holder.tvThemeName.setText(themeName);

        DisplayUtils.with(context)
                .load(ThemeBean.getThumbPath(contact.chosenTheme))
                .applyDefaults()
                .into(holder.ivTheme);

        // Outside edit mode a row click does nothing; inside, it goes through the toggle's click
        // so bean, tint and listener update as for a direct tap.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                holder.ivSelect.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void enterEditMode() {

        editMode = true;
        notifyDataSetChanged();
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {

        this.listener = listener;
    }

    public void exitEditMode() {

        editMode = false;
        // Clearing here makes the next enterEditMode start with nothing selected.
        for (ContactBean contact : contacts) {
            contact.checked = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The new list brings its own checked flags; nothing is reset.
     */
    public void setContacts(@NonNull List<ContactBean> contacts) {

        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public List<String> getSelectedContactIds() {

        List<String> result = new ArrayList<>();
        for (ContactBean contact : contacts) {
            if (contact.checked) {
                result.add(contact.contactId);
            }
        }
        return result;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ToggleImageView ivSelect;

        public TextView tvContactName;

        public TextView tvThemeName;

        public ImageView ivTheme;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
