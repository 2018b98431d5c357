/*
 * Displays PersonInfo entries in the lettered, sectioned list built by IndexedAdapter, and filters
 * them by text. updateItems keeps the full source collection in items2 and loads it into the
 * adapter. BankFilter later copies that collection, keeps the matches, and publishes them by
 * rebuilding the adapter's entries and section headers through clear and addAll. Header rows and
 * person rows come from separate layouts, and each person row caches its name view in a ViewHolder
 * tag.
 */
package com.dortefen.certify.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.PersonInfo;

import java.util.ArrayList;
import java.util.Collection;

public class BankAdapter extends IndexedAdapter<PersonInfo> implements Filterable {
    private BankFilter filter;
    private final Object filterLock = new Object();
    private LayoutInflater inflater;
    /**
     * Full unfiltered source list; every filter pass starts from it, so one search never narrows
     * the next.
     */
    private Collection<? extends PersonInfo> items2;

    public BankAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    protected View getSectionView(int position, View view, ViewGroup parent) {
        // The base reports two view types, so a recycled view here is always a header. The header
        // layout's root is cast straight to TextView, so it must be one; it shows the letter of
        // the row's section.
        if (view == null) {
            view = this.inflater.inflate(R.layout.certify_bank_key, parent, false);
        }
        ((TextView) view).setText(getLetters()[getSectionForPosition(position)]);
        return view;
    }

    protected View getItemView(PersonInfo personInfo, View view, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row looks up its name view once and keeps it in a ViewHolder tag; recycled rows
        // reuse that tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.certify_pub_bank, parent, false);

            holder = new ViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.certify_txt);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameView.setText(personInfo.getName());
        return view;
    }

    public void updateItems(Collection<? extends PersonInfo> items) {
        // The kept reference lets the filter restore or re-search the full list; clear then addAll
        // rebuilds all section positions from scratch.
        this.items2 = items;
        clear();
        addAll(items);
    }

    public Filter getFilter() {
        // One filter instance is created on first request and reused afterwards.
        if (this.filter == null) {
            this.filter = new BankFilter();
        }
        return this.filter;
    }

    private class BankFilter extends Filter {
        private BankFilter() {
        }

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query restores a copy of the whole source list.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<PersonInfo> values;
                synchronized (BankAdapter.this.filterLock) {
                    values = new ArrayList<>(BankAdapter.this.items2);
                }
                results.values = values;
                results.count = values.size();
            } else {
                String prefixString = constraint.toString().toLowerCase();

                ArrayList<? extends PersonInfo> values;
                int count;
                // The source is copied under filterLock because performFiltering runs on a worker
                // thread; the matching loop then reads only the private copy.
                synchronized (BankAdapter.this.filterLock) {
                    values = new ArrayList(BankAdapter.this.items2);
                    count = values.size();
                }
                ArrayList<PersonInfo> newValues = new ArrayList();
                for (int i = 0; i < count; i++) {
                    final PersonInfo value = (PersonInfo) values.get(i);
                    final String valueText = value.getName().toLowerCase();
                    final String valueText2 = value.getLetter().toLowerCase();
                    // Case-insensitive substring match on either the name or the index letter,
                    // e.g. query "AN" keeps a person named "Hannah".
                    if (valueText.contains(prefixString) || valueText2.contains(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; clearing first is required because addAll only inserts, so
            // old rows and section positions would otherwise stay.
            BankAdapter.this.clear();
            BankAdapter.this.addAll((Collection) results.values);
        }
    }


    private static class ViewHolder {
        private TextView nameView;

        private ViewHolder() {
        }
    }

}
