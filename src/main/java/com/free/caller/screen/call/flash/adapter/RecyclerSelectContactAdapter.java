/*
 * Shows contacts with a portrait, a name and a selection toggle, and narrows the visible rows by a
 * keyword. contacts is the full set and filteredContacts is what the rows index into, filled from
 * contacts in the constructor and rebuilt by filterContacts. Selection lives on each ContactBean's
 * checked flag and getSelectedContactIds scans the full list, so contacts hidden by the filter
 * still count as selected.
 */
package com.free.caller.screen.call.flash.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.DisplayUtils;
import com.ItemClickListener;
import com.TextConfig;
import com.TextHelper;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.view.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSelectContactAdapter extends RecyclerView.Adapter<RecyclerSelectContactAdapter.ViewHolder> {

    public Context context;

    public List<ContactBean> contacts;
    public List<ContactBean> filteredContacts = new ArrayList<>();

    /**
     * Rebuilds the visible list from the full list and rebinds every row; a null or empty keyword
     * restores all contacts.
     */
    public void filterContacts(String keyword) {

        filteredContacts.clear();
        if (TextUtils.isEmpty(keyword)) {
            filteredContacts.addAll(contacts);
        }
        else {
            for (ContactBean bean : contacts) {
                // match the display name first
                boolean matched = bean.displayName.toLowerCase().contains(keyword.toLowerCase());
                // otherwise match the converted keys of the name
                if (!matched) {
                    // The name is turned into comma-separated keys by TextHelper.convert; the
                    // keyword is upper-cased before the test but each key is compared as returned.
                    String[] sortKeys = TextHelper.convert(bean.displayName, TextConfig.DEFAULT, ",").split(",");
                    for (String key : sortKeys) {
                        if (key.contains(keyword.toUpperCase())) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (matched) {
                    filteredContacts.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public RecyclerSelectContactAdapter(Context context, @NonNull List<ContactBean> contacts) {

        this.context = context;
        this.contacts = contacts;

        // Until filterContacts runs every contact is visible; later changes to the passed list
        // reach the rows only through the next filter call.
        filteredContacts.addAll(contacts);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_select_contact, parent, false));
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Positions index the filtered list, not the full one.
        final ContactBean contact = filteredContacts.get(position);

        DisplayUtils
                .with(context)
                .load(contact.portraitUri)
                .applyDefaults()
                .placeholder(R.drawable.ic_portrait_default)
                .into(holder.ivThumb);

        holder.tvName.setText(contact.displayName);
        holder.ivSelect.setChecked(contact.checked);
        // Stores the toggle's state after the click on the bean, which is what
        // getSelectedContactIds reads.
        holder.ivSelect.setOnClickListener(v -> {
            contact.checked = holder.ivSelect.isChecked();
        });
        holder.itemView.setOnClickListener(new ItemClickListener(holder));
    }

    @Override
    public int getItemCount() {

        return filteredContacts.size();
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

        public ImageView ivThumb;

        public TextView tvName;

        public ToggleImageView ivSelect;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
