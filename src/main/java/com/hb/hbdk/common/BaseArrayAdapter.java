/*
 * Backs a list or spinner with a List<T>, writing each item's text into a TextView inflated from
 * one layout resource. CharSequence items are shown as they are and other items through toString.
 * A prefix filter saves the list into originalObjects on first use. From then on, objects holds
 * the filtered copy, while add, remove and addAll write to the saved list. Every list write
 * synchronizes on lock. Each change calls notifyDataSetChanged unless setNotifyOnChange(false) was
 * called, and that setting lasts only until the next notify.
 */
package com.hb.hbdk.common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaseArrayAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * Layout used by getView; initAdapter sets it equal to dropDownResource, so list rows and
     * drop-down rows share one layout.
     */
    private int resource;

    private int dropDownResource;

    /**
     * Id of the TextView inside the layout, where 0 means the inflated root is itself the
     * TextView; the only constructor passes 0.
     */
    private int fieldId = 0;

    /**
     * Cleared by setNotifyOnChange(false) and set back to true by every notifyDataSetChanged call.
     */
    private boolean notifyOnChange = true;

    private Context context;

    // The original data set provided by the user.
    List<T> objects;

    // Lock used to modify the content of objects. Any write operation
    // performed on objects must occur inside a synchronized block on lock.
    final Object lock = new Object();

    private LayoutInflater inflater;

    // A copy of the original objects list, initialized from and then used
    // instead as soon as the adapter's filter is used for the first time
    ArrayList<T> originalObjects;

    /**
     * Content Filter
     */
    private ArrayFilter filter;

    /**
     * Constructor
     *
     * @param context The current context.
     * @param resource The resource ID for a layout file containing a TextView
     *            to use when instantiating views.
     * @param objects The objects to represent in the ListView.
     */
    public BaseArrayAdapter(Context context, int resource, List<T> objects) {
        // Passes 0 as the field id, so the root view of the given layout must be a TextView.
        initAdapter(context, resource, 0, objects);
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, which is why the list copies below are taken under lock.
     */
    private class ArrayFilter extends Filter {
        private BaseArrayAdapter<T> adapter;
        public ArrayFilter(BaseArrayAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first pass saves the full list into originalObjects, and later passes always
            // read from it, because by then objects holds a filtered result.
            if (originalObjects == null) {
                synchronized (lock) {
                    originalObjects = new ArrayList<T>(objects);
                }
            }

            // A null or empty prefix returns a full copy of the saved list, which brings back
            // every item.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<T>(originalObjects);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching ignores case, since both the prefix and each item's text are lowercased
                // with the default locale.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<T> values;
                synchronized (lock) {
                    values = new ArrayList<T>(originalObjects);
                }

                final int count = values.size();
                final ArrayList<T> newValues = new ArrayList<T>();

                for (int i = 0; i < count; i++) {
                    final T value = values.get(i);
                    final String valueText = value.toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // Otherwise an item still matches if any space-separated word starts with
                        // the prefix; for prefix "ne", "san nemo" fails the whole-text test but
                        // matches on "nemo".
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with
                        // space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                // Stops at the first matching word, so an item with several
                                // matching words is added only once.
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the result, so getCount and getItem read the filtered
            // copy from here on.
            adapter.objects = (List<T>) results.values;
            // A non-empty result refreshes the views, while an empty one invalidates the data set.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    /**
     * Reuses convertView when one is given, otherwise inflates resource without attaching it to
     * parent, then writes the item's text into the TextView.
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent,
            int resource) {
        View view;
        TextView text;

        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            // A ClassCastException means the root view, or the view at fieldId, is not a TextView;
            // it is logged and rethrown as IllegalStateException.
            if (fieldId == 0) {
                // If no custom field is assigned, assume the whole resource is
                // a TextView
                text = (TextView) view;
            } else {
                // Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(fieldId);
            }
        } catch (final ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        final T item = getItem(position);
        // CharSequence items are set directly, which keeps any styling spans, while other items
        // use toString.
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    private void initAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        this.context = context;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dropDownResource = resource;
        this.resource = this.dropDownResource;
        this.objects = objects;
        this.fieldId = textViewResourceId;
    }

    /**
     * Returns the context associated with this array adapter. The context is used
     * to create views from the resource passed to the constructor.
     *
     * @return The Context associated with this adapter.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        // While a filter snapshot exists, new items go into originalObjects and only show up after
        // the next filter pass.
        synchronized (lock) {
            if (originalObjects != null) {
                originalObjects.add(object);
            } else {
                objects.add(object);
            }
        }
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    /**
     * Adds the specified Collection at the end of the array.
     *
     * @param collection The Collection to add at the end of the array.
     */
    public void addAll(List<T> collection) {
        // Empties the adapter first by removing item 0 while getCount is above zero, with getCount
        // and getItem reading objects and each remove possibly notifying; after a filter pass both
        // lists are emptied here, as remove writes to originalObjects alone. It then appends
        // collection to whichever list add would write to.
        synchronized (lock) {
            if (originalObjects != null) {
                originalObjects.clear();
                objects.clear();
            }
            // Clear the ListView firstly...
            while (0 < getCount()) {
                remove(getItem(0));
            }

            if (originalObjects != null) {
                originalObjects.addAll(collection);
            } else {
                objects.addAll(collection);
            }
        }
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    /**
     * Control whether methods that change the list ({@link #add},
     * {@link #addAll}, {@link #remove}) automatically call
     * {@link #notifyDataSetChanged}. If set to false, caller must manually call
     * notifyDataSetChanged() to have the changes reflected in the attached view.
     *
     * The default is true, and calling notifyDataSetChanged() resets the flag to
     * true.
     *
     * @param notifyOnChange if true, modifications to the list will automatically
     *            call {@link #notifyDataSetChanged}
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Remove the specified object from the array.
     *
     * @param object The object to remove.
     */
    public void remove(T object) {
        // Removes the first equal element, as List.remove(Object) does; an object that is not
        // present leaves the list unchanged.
        synchronized (lock) {
            if (originalObjects != null) {
                originalObjects.remove(object);
            } else {
                objects.remove(object);
            }
        }
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts objects, which is the filtered list once a filter has run.
        return objects.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResource);
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and then reused, so every caller shares one ArrayFilter.
        if (filter == null) {
            filter = new ArrayFilter(this);
        }
        return filter;
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, resource);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Resets the flag after each notify, so setNotifyOnChange(false) only suppresses
        // notifications for changes made before the next notify.
        notifyOnChange = true;
    }
}
